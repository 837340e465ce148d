/*
 * Converts dp to px by the system display density: 2 dp at density 3.0 is 6 px.
 */
package com.taltevan.base.widget.chartview.util;

import android.content.res.Resources;

public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
