package com.fenriren.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenriren.eduol.widget.pedant.iconbottomtab.HomeViewPager;

/**
 * A swipeable pager for zoomable pictures (see HomeViewPager).
 */
public class FixedViewPager extends HomeViewPager {

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
