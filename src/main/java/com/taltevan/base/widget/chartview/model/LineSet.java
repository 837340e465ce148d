/*
 * Keeps a line series' drawing settings as public fields with defaults: a black line of thickness
 * 2, transparent fill and dots, no smoothing and the full index range. Each setter stores one
 * field and returns the same set, so calls can be chained after the constructor.
 */
package com.taltevan.base.widget.chartview.model;

import android.graphics.Color;

import java.util.List;

/** A series drawn as a line with dots, optionally smoothed and filled below. */
public class LineSet extends ChartSet {
    /**
     * Colors are packed ARGB ints as android.graphics.Color defines them.
     */
    public int color = Color.BLACK;
    public int fill = Color.TRANSPARENT;
    public int dotsColor = Color.TRANSPARENT;
    public int dotsStrokeColor = Color.TRANSPARENT;
    public float dotsStrokeThickness;
    public boolean smooth;
    public float thickness = 2;
    /**
     * First index of the range, inclusive; with the default 0 and end's default of -1, the range
     * spans the whole set.
     */
    public int begin;
    /** Exclusive; -1 = the end of the set. */
    public int end = -1;

    public LineSet(List<String> labels, List<Float> values) {
        super(labels, values);
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setFill(int color) {
        fill = color;
        return this;
    }

    public LineSet setDotsColor(int color) {
        dotsColor = color;
        return this;
    }

    public LineSet setDotsStrokeColor(int color) {
        dotsStrokeColor = color;
        return this;
    }

    public LineSet setDotsStrokeThickness(float thickness) {
        dotsStrokeThickness = thickness;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public LineSet beginAt(int index) {
        begin = index;
        return this;
    }

    public LineSet endAt(int index) {
        end = index;
        return this;
    }
}
