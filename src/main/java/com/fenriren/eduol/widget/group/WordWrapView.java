/*
 * Gives WordWrapViewGroup constructors for code and for XML inflation and passes their arguments
 * on unchanged, adding no behaviour of its own.
 */
package com.fenriren.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;

import com.fenriren.eduol.widget.pedant.viewgroup.WordWrapViewGroup;

/**
 * The popups' name for WordWrapViewGroup.
 */
public class WordWrapView extends WordWrapViewGroup {

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
