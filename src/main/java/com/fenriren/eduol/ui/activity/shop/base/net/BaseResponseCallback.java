/*
 * Receives either one parsed result body or a failure message with a numeric code.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

public interface BaseResponseCallback<T> {

    void onSuccess(T body);

    void onFailure(String s, int code);
}
