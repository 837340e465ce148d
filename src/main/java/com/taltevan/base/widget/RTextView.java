/*
 * TextView subclass with only the code and attribute-set constructors and no added behaviour; the
 * second constructor lets layouts inflate it.
 */
package com.taltevan.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
