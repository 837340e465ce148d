package com.fenriren.eduol.ui.activity.shop.base;

public class ClickUtil {
    private static long lastClickTime;

    /**
     * True when at least 1 s passed since the last allowed click, so the click may go ahead.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
