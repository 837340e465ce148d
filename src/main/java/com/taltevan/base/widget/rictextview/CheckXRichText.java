/*
 * A check box whose label is built by RichText.show, which parses the HTML, loads its images and
 * sends image and link taps to the callback.
 */
package com.taltevan.base.widget.rictextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** An answer option: a CheckBox whose label is HTML text with its images. */
public class CheckXRichText extends CheckBox implements RichText {
    private CheckCallback callback;

    public CheckXRichText(Context context) {
        super(context);
    }

    public CheckXRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set this before text(), because show captures the callback held at that moment; setting it
     * later does not reach text that is already shown.
     */
    public CheckXRichText callback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void text(String html) {
        RichText.show(this, html, callback);
    }

    public interface CheckCallback extends Callback {
    }
}
