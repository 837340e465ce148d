// Stand-in for XPopup's BottomPopupView: a full-width popup sheet at the bottom of the activity.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getPopupContentLayoutParams() {
        return new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
    }
}
