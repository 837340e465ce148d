/*
 * Gson-filled reply envelope; RxSchedulerHepler.handleResult checks its int S and passes V on as
 * the payload.
 */
package com.taltevan.base.http;

public class ResponseData<T> {
    private int S;
    private String msg;
    private T V;

    public int getS() {
        return S;
    }

    public String getMsg() {
        return msg;
    }

    public T getV() {
        return V;
    }
}
