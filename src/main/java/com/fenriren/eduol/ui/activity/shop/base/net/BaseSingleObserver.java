/*
 * Maps request failures from an RxJava Single into user-facing messages. onError first chooses
 * which callback to notify. It uses baseCallback when only that one is set and listCallback when
 * only that one is set; if both or neither are set, it writes only a log line. Each branch turns
 * the exception type, and for HTTP errors the status code, into one fixed message passed to
 * onFailure with code 0. Subclasses supply onSuccess.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public abstract class BaseSingleObserver<T> extends DisposableSingleObserver<T> {

    private static final String TAG = "BaseSingleObserver";

    private BaseResponseCallback baseCallback;
    /**
     * The constructor sets only baseCallback, so within this class this field keeps its default of
     * null.
     */
    private BaseListResponseCallback listCallback;

    public BaseSingleObserver(BaseResponseCallback callback) {
        this.baseCallback = callback;
    }

    @Override
    public void onError(@NonNull Throwable e) {

        // Requiring the other callback to be null makes the two branches exclusive, so a failure
        // is reported at most once.
        if (baseCallback != null && listCallback == null) {
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                baseCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                baseCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                baseCallback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                // Codes outside 504, 503, 500 and 404 get the generic retry message, so a 401
                // response reaches the final else.
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    baseCallback.onFailure("网络异常，请检查您的网络状态:504", 0);
                } else if (code == 503) {
                    baseCallback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    baseCallback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    baseCallback.onFailure("请求的地址不存在:404", 0);
                } else {
                    baseCallback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                baseCallback.onFailure("域名解析失败", 0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                // Unmatched exceptions, such as a TimeoutException, have their own message
                // appended to the prefix, so a null message shows as "null".
                baseCallback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } else if (baseCallback == null && listCallback != null) {
            // Same type-to-message mapping as above, sent to the list callback instead.
            if (e instanceof SocketTimeoutException) {
                Log.i(TAG, "error：SocketTimeoutException");
                listCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof ConnectException) {
                Log.i(TAG, "error：ConnectException");
                listCallback.onFailure("网络连接超时", 0);
            } else if (e instanceof SSLHandshakeException) {
                Log.i(TAG, "error：SSLHandshakeException");
                listCallback.onFailure("安全证书异常", 0);
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                Log.i(TAG, "error：HttpException Code=" + code);
                if (code == 504) {
                    listCallback.onFailure("网络异常，请检查您的网络状态:504", 0);
                } else if (code == 503) {
                    listCallback.onFailure("请求ip限制，请切换网络重试...", 0);
                } else if (code == 500) {
                    listCallback.onFailure("服务器错误,请联络网络管理员", 0);
                } else if (code == 404) {
                    listCallback.onFailure("请求的地址不存在:404", 0);
                } else {
                    listCallback.onFailure("请求失败,请重试...", 0);
                }
            } else if (e instanceof UnknownHostException) {
                Log.i(TAG, "error：UnknownHostException");
                listCallback.onFailure("域名解析失败", 0);
            } else {
                Log.i(TAG, "error：" + e.getMessage());
                listCallback.onFailure("请求失败:" + e.getMessage(), 0);
            }
        } else {
            // Reached when both callbacks or neither are set. The failure is only logged and no
            // callback is told about it.
            Log.i(TAG, "error：CallBack is null,Check your code");
        }
    }

}
