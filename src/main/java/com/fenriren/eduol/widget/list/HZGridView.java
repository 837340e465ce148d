package com.fenriren.eduol.widget.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course chooser's grid (see CustomGridView).
 */
public class HZGridView extends CustomGridView {

    public HZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
