/*
 * Fills an inflated layout's text view with an entry's value and places itself, through
 * layout-param margins, centred above the entry's area. The owner sets size, margins, unit and
 * animators first, then calls prepare for an entry and animateIn to show it. animateIn does
 * nothing until setEnterAnimation has been called.
 */
package com.taltevan.base.widget.chartview.tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A value label shown by LineChartView over one of its entries. */
public class Tooltip extends FrameLayout {

    public enum Alignment {
        /** The tooltip's bottom on the entry area's top. */
        BOTTOM_TOP
    }

    private final TextView valueView;
    /**
     * Zero or less in either one, as by default, makes prepare use the measured size instead.
     */
    private int width;
    private int height;
    /**
     * Offsets added to the computed position; right and bottom are subtracted, so they move the
     * tooltip left and up.
     */
    private final Rect margins = new Rect();
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private String unit = "";

    public Tooltip(Context context, int layoutId, int valueTextViewId) {
        super(context);
        inflate(context, layoutId, this);
        valueView = findViewById(valueTextViewId);
    }

    /** BOTTOM_TOP, the only alignment, is always used. */
    public void setVerticalAlignment(Alignment alignment) {
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        margins.set(left, top, right, bottom);
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Shows value (plus the unit) and places the tooltip over area. */
    public void prepare(Rect area, float value) {
        if (valueView != null) {
            // Whole values drop their decimals: 3.0 shows "3", while 2.5 shows "2.5".
            valueView.setText((value == (int) value ? String.valueOf((int) value) : String.valueOf(value)) + unit);
        }
        int w = width, h = height;
        if (w <= 0 || h <= 0) {
            // Both specs 0 mean UNSPECIFIED, so the view takes its content's natural size.
            measure(0, 0);
            w = getMeasuredWidth();
            h = getMeasuredHeight();
        }
        LayoutParams lp = new LayoutParams(w, h);
        // Centred over the area: centerX 100, w 40 and a left margin of 4 give 100 - 20 + 4 = 84.
        lp.leftMargin = area.centerX() - w / 2 + margins.left - margins.right;
        // Puts the bottom edge on area.top: top 200 and h 30 give 170 before margins.
        lp.topMargin = area.top - h + margins.top - margins.bottom;
        setLayoutParams(lp);
    }

    /** Plays the enter animation, starting from where the exit animation ends. */
    public void animateIn() {
        if (enterAnimator != null) {
            if (exitAnimator != null) {
                // Jumping the exit animator to its last frame writes its end values onto this view
                // before the enter animator starts.
                exitAnimator.setCurrentFraction(1);
            }
            enterAnimator.start();
        }
    }
}
