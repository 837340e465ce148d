package com.fenriren.eduol.ui.activity.home.city;

import android.content.Context;

public class ScreenUtil {

    /**
     * Height of the system navigation bar in px, 0 when the platform gives none.
     */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
