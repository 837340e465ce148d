package com.taltevan.base.widget.rictextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView showing HTML text with its images; image and link taps go to the callback. */
public class XRichText extends TextView implements RichText {
    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        RichText.show(this, html, callback);
    }
}
