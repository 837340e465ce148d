// Stand-in for the githang StatusBarTools helper: the status bar height from the system dimen.
package com.githang.statusbar;

import android.content.Context;

public class StatusBarTools {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
