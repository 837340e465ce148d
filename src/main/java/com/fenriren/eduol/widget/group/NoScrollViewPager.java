package com.fenriren.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;

import com.fenriren.eduol.widget.pedant.iconbottomtab.HomeViewPager;

/**
 * A pager that does not swipe (see HomeViewPager).
 */
public class NoScrollViewPager extends HomeViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
