package com.taltevan.base.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a request on io, delivers on the main thread and unwraps the S/V envelope. */
public class RxSchedulerHepler {

    public static <T> FlowableTransformer<ResponseData<T>, T> handleResult() {
        return handleResult(1);
    }

    /** Success is S == 1 or S == successCode. */
    public static <T> FlowableTransformer<ResponseData<T>, T> handleResult(int successCode) {
        return upstream -> schedule(upstream.flatMap(r -> r.getS() == 1 || r.getS() == successCode
                ? value(r.getV()) : Flowable.<T>error(new ApiException(r.getS(), r.getMsg()))));
    }

    public static <T> FlowableTransformer<ResponseDataString<T>, T> handleResult(String successCode) {
        return upstream -> schedule(upstream.flatMap(r -> successCode.equals(r.getS())
                ? value(r.getV()) : Flowable.<T>error(new ApiException(code(r.getS()), r.getMsg()))));
    }

    /** No status check: the raw body goes to the caller. */
    public static <T> FlowableTransformer<T, T> handleStringResult() {
        return RxSchedulerHepler::schedule;
    }

    private static <T> Flowable<T> schedule(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A null V completes without an item; CommonSubscriber then reports onSuccess(null). */
    private static <T> Flowable<T> value(T v) {
        return v == null ? Flowable.<T>empty() : Flowable.just(v);
    }

    private static int code(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A reply whose S is not a success code. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
