/*
 * Rounded-corner image view. It sets RoundImageView's cornerRadius to 6dp, which switches the clip
 * from a circle to a rounded rectangle.
 */
package com.fenriren.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenriren.eduol.util.img.RoundImageView;

/**
 * An ImageView with rounded corners (6dp).
 */
public class NiceImageView extends RoundImageView {

    public NiceImageView(Context context) {
        // No attributes when built in code.
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3 this is 18px; any radius of 0 or more selects the rounded rectangle.
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }
}
