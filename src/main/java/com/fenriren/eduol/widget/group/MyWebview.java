package com.fenriren.eduol.widget.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that can ignore cancelled touches, so a page's own gesture handling (page turns)
 * still gets the end of a swipe that a parent took over.
 */
public class MyWebview extends WebView {
    private boolean ignoreTouchCancel;

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void ignoreTouchCancel(boolean ignore) {
        ignoreTouchCancel = ignore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreTouchCancel && event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
