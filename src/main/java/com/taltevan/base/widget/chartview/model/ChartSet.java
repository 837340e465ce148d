/*
 * Holds a series as parallel label and value lists, read by index; subclasses add how the series
 * is drawn.
 */
package com.taltevan.base.widget.chartview.model;

import java.util.List;

/** A series: one value per x label. */
public abstract class ChartSet {
    public final List<String> labels;
    public final List<Float> values;

    protected ChartSet(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
    }

    /**
     * Counts only indices present in both lists: 5 labels and 3 values give 3.
     */
    public int size() {
        return Math.min(labels.size(), values.size());
    }

    public float getValue(int index) {
        return values.get(index);
    }
}
