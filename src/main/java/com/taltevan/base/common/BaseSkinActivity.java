/*
 * Base for skinnable activities. onCreate sets the layout from getResViewId(), binds the views,
 * creates the presenter and registers the activity with BaseActivity and ActivityManager, then
 * hands over to initData. onDestroy undoes these steps: it clears the subscriptions, removes both
 * registrations and unbinds the views.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.os.Bundle;

import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import skin.support.app.SkinCompatActivity;

/** BaseActivity's contract on a skinnable (day/night) activity. */
public abstract class BaseSkinActivity<P extends BasePresenter> extends SkinCompatActivity {
    protected Activity mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views inside it.
        setContentView(getResViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mPresenter = getPresenter();
        BaseActivity.register(this);
        ActivityManager.getAppManager().addActivity(this);
        // Runs last, so subclasses can use bound views, mContext and mPresenter here.
        initData(savedInstanceState);
    }

    protected abstract int getResViewId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract P getPresenter();

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        BaseActivity.unregister(this);
        ActivityManager.getAppManager().removeActivity(this);
        mUnbinder.unbind();
        super.onDestroy();
    }
}
