/*
 * Makes the shared NiceImageView available under the shop widget package, passing XML inflation
 * straight to it.
 */
package com.fenriren.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shop's name for com.fenriren.eduol.widget.NiceImageView.
 */
public class NiceImageView extends com.fenriren.eduol.widget.NiceImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
