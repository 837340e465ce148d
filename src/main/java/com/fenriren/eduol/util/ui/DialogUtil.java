/*
 * Keeps at most one loading dialog in the static mDialog: each show call dismisses and drops any
 * earlier dialog before building a new one for the given Activity.
 */
package com.fenriren.eduol.util.ui;

import android.app.Activity;

import com.fenriren.eduol.ui.dialog.LoadingDialog;

public class DialogUtil {

    public static LoadingDialog mDialog = null;

    public static void showLoadingDialog(Activity ctx) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctx);
        mDialog.showAnimation();
        mDialog.show();
    }

    public static void showLoadingDialog(Activity ctx, String name) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctx);
        mDialog.showAnimation();
        mDialog.setMessage(name);
        mDialog.show();
    }

    public static void dismissLoadingDialog() {

        // Clearing the field makes repeated dismiss calls do nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
