/*
 * Turns a request stream into two callbacks. onNext marks that a value arrived. onComplete reports
 * onSuccess(null) only when no value came, so an empty stream still counts as success. onError
 * sorts the failure into a message, a code and a network flag.
 */
package com.taltevan.base.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/** Calls onSuccess with the value (null when the reply has none) or onFail(msg, code, isNetError). */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private boolean received;

    @Override
    public void onNext(T t) {
        received = true;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Order matters here: SocketTimeoutException is an IOException, so it must be tested
        // before the IOException branch. The codes are the server status for ApiException, the
        // HTTP status, -1 for network, -2 for parsing and -3 for anything else.
        if (e instanceof RxSchedulerHepler.ApiException) {
            onFail(e.getMessage(), ((RxSchedulerHepler.ApiException) e).code, false);
        } else if (e instanceof HttpException) {
            onFail("请求失败,请重试:" + ((HttpException) e).code(), ((HttpException) e).code(), true);
        } else if (e instanceof SocketTimeoutException) {
            onFail("网络连接超时", -1, true);
        } else if (e instanceof IOException) {
            onFail("网络异常，请检查您的网络状态", -1, true);
        } else if (e instanceof JsonParseException) {
            onFail("数据解析错误", -2, false);
        } else {
            onFail("请求失败:" + e.getMessage(), -3, false);
        }
    }

    @Override
    public void onComplete() {
        if (!received) {
            onSuccess(null);
        }
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String msg, int code, boolean isNetError);
}
