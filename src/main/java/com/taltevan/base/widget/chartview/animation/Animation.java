package com.taltevan.base.widget.chartview.animation;

import android.view.animation.Interpolator;

/** How LineChartView.show brings its lines in: rising from the bottom edge while fading in. */
public class Animation {
    public Interpolator interpolator;
    public float fromAlpha = 1;
    public Runnable endAction;
    public long duration = 1000;

    public Animation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Starting opacity, 0..1. */
    public Animation fromAlpha(float alpha) {
        fromAlpha = alpha;
        return this;
    }

    public Animation withEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }
}
