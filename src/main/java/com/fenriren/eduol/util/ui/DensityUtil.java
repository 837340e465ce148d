/*
 * Converts dp to px, rounded to nearest, using the system resources' density, so no Context is
 * needed.
 */
package com.fenriren.eduol.util.ui;

import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
