// Stand-in for XPopup's CenterPopupView: a popup whose content is centred over the activity.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
