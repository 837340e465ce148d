package com.taltevan.base.widget.chartview.renderer;

public class AxisRenderer {

    /** Where the chart puts its value labels; the app's charts show none. */
    public enum LabelPosition {
        NONE
    }
}
