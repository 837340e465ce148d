// Stand-in for XPopup's entry class: the Builder that carries the popup options the app sets
// (back key, outside tap, anchor view, callback) onto a custom popup view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    /** Popups appear without animation here, so the duration is not used. */
    public static void setAnimationDuration(int duration) {
    }

    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private View atView;
        private XPopupCallback callback;

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.atView = atView;
            popupView.xPopupCallback = callback;
            return popupView;
        }
    }
}
