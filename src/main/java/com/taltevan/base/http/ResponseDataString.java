/*
 * Same envelope as ResponseData but with S read as a string, matched by handleResult(String).
 */
package com.taltevan.base.http;

public class ResponseDataString<T> {
    private String S;
    private String msg;
    private T V;

    public String getS() {
        return S;
    }

    public String getMsg() {
        return msg;
    }

    public T getV() {
        return V;
    }
}
