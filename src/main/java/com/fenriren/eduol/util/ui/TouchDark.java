/*
 * Darkens a view while it is pressed. ImageViews get a colour filter over their image, other views
 * a filter over their background, and views with no background are faded instead. Returning false
 * leaves the event unconsumed.
 */
package com.fenriren.eduol.util.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Tints the touched view with the given colour while it is pressed; the touch still reaches the
 * view, so its click listener works as usual.
 */
public class TouchDark implements View.OnTouchListener {
    private final int colorRes;

    public TouchDark(int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masked action, so pointer bits do not hide DOWN or UP; MOVE is ignored, so the tint
        // stays while the finger drifts.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tint(v, true);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL clears the tint as well, for example when a parent scroll takes the gesture,
            // so the view is not left dark.
            case MotionEvent.ACTION_CANCEL:
                tint(v, false);
                break;
        }
        return false;
    }

    private void tint(View v, boolean dark) {
        // colorRes is a colour resource id, resolved again on every touch.
        int color = ContextCompat.getColor(v.getContext(), colorRes);
        if (v instanceof ImageView) {
            if (dark) {
                ((ImageView) v).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                ((ImageView) v).clearColorFilter();
            }
        } else {
            Drawable bg = v.getBackground();
            if (bg != null) {
                if (dark) {
                    // mutate() keeps the filter off other views whose backgrounds share drawable
                    // state, such as ones loaded from the same resource.
                    bg.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    bg.clearColorFilter();
                }
            } else {
                // No background to tint, so the view falls back to 60% opacity.
                v.setAlpha(dark ? 0.6f : 1f);
            }
        }
    }
}
