/*
 * Maps request failures from an RxJava Observable into user-facing messages for a
 * BaseResponseCallback. onError checks the exception type, and for HTTP errors the status code,
 * then picks one fixed message. It passes that message to callback.onFailure with code 0.
 * Subclasses supply onNext, while onComplete does nothing.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "HttpDisposableObserver";
    private BaseResponseCallback callback;

    public BaseDisposableObserver(BaseResponseCallback callback) {
        this.callback=callback;
    }
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // The try block keeps an exception thrown by the callback from escaping onError. Such an
        // exception is only printed, and the finally log still runs.
        try {
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                callback.onFailure("网络连接超时",0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                callback.onFailure("网络连接超时",0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                callback.onFailure("安全证书异常",0);
            } else if (e instanceof HttpException) {
                // Status codes other than 504, 503, 500 and 404 share the generic retry message,
                // so a 401 falls to the last else.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    callback.onFailure("网络异常，请检查您的网络状态:504",0);
                } else if (code == 503) {
                    callback.onFailure("请求ip限制，请切换网络重试...",0);
                } else if (code == 500) {
                    callback.onFailure("服务器错误,请联络网络管理员",0);
                } else if (code == 404) {
                    callback.onFailure("请求的地址不存在:404",0);
                } else {
                    callback.onFailure("请求失败,请重试...",0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                callback.onFailure("域名解析失败",0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                // Any other exception has its own message appended, so a null message shows as the
                // text "null".
                callback.onFailure("请求失败:"+e.getMessage(),0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.i(TAG, "error:" + e.getMessage());
        }
    }
}
