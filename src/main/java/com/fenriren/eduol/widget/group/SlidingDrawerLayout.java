/*
 * Splits its height between the first child and the rest, and lets a vertical drag that starts
 * near the first child's bottom edge resize it. onInterceptTouchEvent decides on ACTION_DOWN
 * whether a drag begins and then claims the gesture. onTouchEvent turns each move into a new fixed
 * height for the first child until the finger lifts or the gesture is cancelled.
 */
package com.fenriren.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical split (reading material above, question below) whose border can be dragged: a
 * touch that starts at the bottom edge of the first child resizes it.
 */
public class SlidingDrawerLayout extends LinearLayout {
    private final int slop;
    private boolean dragging;
    private float lastY;

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Three times the system touch slop, used as the grab zone around the border and as the
        // smallest size either part may shrink to.
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = getChildCount() > 1 && Math.abs(ev.getY() - getChildAt(0).getBottom()) < slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View top = getChildAt(0);
            LayoutParams lp = (LayoutParams) top.getLayoutParams();
            // The new height is the old height plus the finger's travel, clamped to [slop, height
            // - slop]; e.g. slop 30, layout 1000 and top 400 give 450 for a move of +50, while
            // +600 stops at 970.
            lp.height = (int) Math.max(slop, Math.min(getHeight() - slop, top.getHeight() + ev.getY() - lastY));
            // Zero weight lets the fixed height win over any weight set in XML.
            lp.weight = 0;
            top.setLayoutParams(lp);
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
