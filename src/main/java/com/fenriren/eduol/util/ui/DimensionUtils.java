/*
 * Converts sp to px as an unrounded float, applying both density and the user's font scale.
 */
package com.fenriren.eduol.util.ui;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
