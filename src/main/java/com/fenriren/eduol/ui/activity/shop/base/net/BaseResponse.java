/*
 * Reply header with a numeric status, a message and a success flag; it has no setters, and each
 * field holds 0, null or false until it is set.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

public class BaseResponse {
    private int status;
    private String msg;
    private boolean success;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
