/*
 * Shows a short toast with the application context from any thread: a call made off the main
 * thread re-posts itself to the main looper and runs there.
 */
package com.taltevan.base.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltevan.base.common.BaseApplication;

public class ToastUtils {

    public static void showShort(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showShort(msg));
            return;
        }
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int argument is ignored; this overload shows the same short toast.
     */
    public static void showShort(String msg, int unused) {
        showShort(msg);
    }
}
