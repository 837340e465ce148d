/*
 * Single-method callback with no arguments or result, for refresh notifications.
 */
package com.fenriren.eduol.api;

public interface OnRefreshView {
    void RefreshView();
}
