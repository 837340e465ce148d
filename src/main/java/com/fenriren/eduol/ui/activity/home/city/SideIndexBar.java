/*
 * Maps vertical touches on a strip of letters to letter slots and draws the strip with the touched
 * letter highlighted; onDraw and onTouchEvent both size the slots with itemHeight, so the slot a
 * finger hits matches the letter drawn there.
 */
package com.fenriren.eduol.ui.activity.home.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z strip beside the province list: touching or sliding over a letter reports it (and its
 * index) and shows it large in the overlay text view until the finger lifts.
 */
public class SideIndexBar extends View {
    private static final String[] INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationBarHeight;
    /**
     * Index of the touched letter, -1 while no finger is down; it drives both the highlight and
     * the change check.
     */
    private int current = -1;
    private TextView overlay;
    private OnIndexChangedListener listener;

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** The bar reaches behind the navigation bar; letters stay above it. */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        invalidate();
    }

    public void setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        overlay.setVisibility(GONE);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        int available = getHeight() - navigationBarHeight;
        // If removing the navigation bar leaves half the view or less, the full height is used: a
        // height of 1000 with a bar of 100 shares 900 among the letters, but with a bar of 600 all
        // 1000 are used.
        return (available > getHeight() / 2 ? available : getHeight()) / (float) INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        for (int i = 0; i < INDEX.length; i++) {
            paint.setColor(i == current ? 0xFF5F8BFF : 0xFF666666);
            // The baseline is the slot's middle minus half of ascent plus descent, which centres
            // the glyph vertically; x is the middle of the view because the paint aligns text to
            // the centre.
            canvas.drawText(INDEX[i], getWidth() / 2f, item * i + item / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped so a finger above or below the strip still picks the first or last
                // letter.
                int index = Math.max(0, Math.min(INDEX.length - 1, (int) (event.getY() / itemHeight())));
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setText(INDEX[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(INDEX[index], index);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
