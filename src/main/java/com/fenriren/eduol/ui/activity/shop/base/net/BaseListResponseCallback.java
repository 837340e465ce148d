/*
 * Receives either a list of results or a failure message with a numeric code.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import java.util.List;

public interface BaseListResponseCallback<T> {

    void onSuccess(List<T> list);

    void onFailure(String status,int code);
}
