/*
 * Holds a view and the model it creates, and collects RxJava subscriptions so they can be dropped
 * together. initPresenter must run before mView or mModel is used, because both stay null until
 * then.
 */
package com.taltevan.base.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<M extends BaseModel, V extends IBaseView> {
    protected M mModel;
    protected V mView;
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so the presenter
     * can still add subscriptions after unSubscribe.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    protected void initPresenter(V view) {
        mView = view;
        mModel = createModel();
    }

    protected abstract M createModel();

    protected void addSubscribe(Disposable disposable) {
        mDisposable.add(disposable);
    }

    /** Drops the running requests; called by the screens in onDestroy. */
    public void unSubscribe() {
        mDisposable.clear();
    }
}
