/*
 * Adds a typed data value, with getter only, to BaseResponse's reply fields.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

public class BaseObjectResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
