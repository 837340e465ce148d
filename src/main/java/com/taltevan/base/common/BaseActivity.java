/*
 * Base class for screens. onCreate sets the layout, binds views, obtains the presenter, registers
 * with EventBus and the activity stack, then hands off to initData; onDestroy undoes each of
 * these. Subclasses supply the layout id, the presenter and their own setup.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Activity mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the bind, since ButterKnife looks views up in the inflated layout.
        setContentView(getResViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // The presenter is set before initData so that subclass setup can use it.
        mPresenter = getPresenter();
        register(this);
        ActivityManager.getAppManager().addActivity(this);
        initData(savedInstanceState);
    }

    protected abstract int getResViewId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract P getPresenter();

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // getPresenter may return null, so unsubscribing is skipped in that case.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        unregister(this);
        ActivityManager.getAppManager().removeActivity(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    /** Registers subscriber on the default EventBus when its class has @Subscribe methods. */
    public static void register(Object subscriber) {
        // The check avoids EventBus's exception for registering the same object twice. The catch
        // covers subscriber classes with no @Subscribe methods, which EventBus rejects with
        // EventBusException.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException noSubscriberMethods) {
            }
        }
    }

    public static void unregister(Object subscriber) {
        // Objects that were never registered are skipped, so this is harmless for activities
        // without subscriber methods.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
