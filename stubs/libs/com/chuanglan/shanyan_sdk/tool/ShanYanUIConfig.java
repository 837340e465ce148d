// Stand-in for ShanYan's ShanYanUIConfig: the look of the one-key sign-in page. The stand-in never
// shows that page, so the Builder takes every setting and keeps none.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        public Builder setNavColor(int v) { return this; }
        public Builder setNavReturnImgPath(Drawable v) { return this; }
        public Builder setNavReturnImgHidden(boolean v) { return this; }
        public Builder setAuthNavHidden(boolean v) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setLogoImgPath(Drawable v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoOffsetX(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberBold(boolean v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumFieldWidth(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setNumFieldOffsetX(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextBold(boolean v) { return this; }
        public Builder setLogBtnImgPath(Drawable v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setUncheckedImgPath(Drawable v) { return this; }
        public Builder setCheckedImgPath(Drawable v) { return this; }
        public Builder setCheckBoxHidden(boolean v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganHidden(boolean v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setShanYanSloganOffsetBottomY(int v) { return this; }
        public Builder setShanYanSloganTextColor(int v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        /**
         * The view is never attached anywhere and the listener is never called here, whereas the
         * SDK places the view on its sign-in page and reports its clicks to the listener.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean onNavBar, ShanYanCustomInterface listener) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
