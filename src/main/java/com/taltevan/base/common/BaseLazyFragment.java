/*
 * Base fragment that inflates getLayoutResId(), binds its views with ButterKnife and creates its
 * presenter in onCreate. It calls lazyLoad() whenever the user-visible hint is true and the view
 * has been built. The hint can be set either before or after the view exists: onViewCreated covers
 * the first case and setUserVisibleHint covers the second. lazyLoad can therefore run again on
 * each later switch back to visible. Registration with BaseActivity lasts from view creation to
 * view destruction, and the presenter's subscriptions are cleared in onDestroy.
 */
package com.taltevan.base.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltevan.base.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A fragment that builds its view from getLayoutResId() and calls lazyLoad() once shown. */
public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected P mPresenter;
    /** Whether the fragment is the one the user sees. */
    protected boolean isVisible;
    private boolean isPrepared;
    private Unbinder mUnbinder;
    private String title;
    private int iconId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assigned in onAttach, so mContext is already set when onCreate builds the presenter.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPresenter may return null; onDestroy checks for that before unsubscribing.
        mPresenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        BaseActivity.register(this);
        finishCreateView(savedInstanceState);
        // Set only after finishCreateView, so a lazyLoad triggered from setUserVisibleHint never
        // runs before the subclass has set up its views.
        isPrepared = true;
        // If the hint was already true before the view existed, setUserVisibleHint saw isPrepared
        // false and skipped lazyLoad; this branch makes up for it.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Follows the hint even while no view is built, so isVisible can be true while isPrepared
        // is false.
        isVisible = isVisibleToUser;
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    protected abstract P getPresenter();

    /** Called each time the fragment becomes visible with its view built. */
    protected void lazyLoad() {
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that a visibility change after this point does not call lazyLoad on
        // unbound views until onViewCreated runs again.
        isPrepared = false;
        BaseActivity.unregister(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
