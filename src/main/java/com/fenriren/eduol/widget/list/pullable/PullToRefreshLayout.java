/*
 * Lays out a header bar above the content and a footer bar below it, and shifts all three by the
 * current pull distance so that pulling reveals one bar. dispatchTouchEvent tracks the finger
 * while IDLE. It grows pullDown or pullUp only when no descendant can scroll further that way, and
 * moves to BUSY on a release past the trigger. onLayout reads both offsets on each requestLayout.
 * The header and footer are added in the constructor, so inflated content comes after them in
 * child order.
 */
package com.fenriren.eduol.widget.list.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull down at the top of its content to refresh, pull up at the bottom to load more. The
 * listener is told once the pull passes 60dp and is let go; the page ends the state with
 * refreshFinish / loadmoreFinish (SUCCEED or FAIL), and the content slides back half a second
 * after the result shows.
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * IDLE accepts pulls; BUSY ignores them until settle, queued by refreshFinish or
     * loadmoreFinish, has run.
     */
    private static final int IDLE = 0, BUSY = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView header;
    private final TextView footer;
    private final float trigger;
    private OnRefreshListener listener;
    private int state = IDLE;
    /**
     * Pull offsets in pixels; the branch order in dispatchTouchEvent keeps at most one of them
     * above zero.
     */
    private float pullDown, pullUp, lastY;
    private boolean childCancelled;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = 60 * getResources().getDisplayMetrics().density;
        header = bar(context);
        footer = bar(context);
    }

    private TextView bar(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setMinHeight((int) trigger);
        addView(t, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        header.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        settle();
    }

    public void loadmoreFinish(int result) {
        footer.setText(result == SUCCEED ? "加载成功" : "加载失败");
        settle();
    }

    private void settle() {
        // The delay leaves the result text readable before the content jumps back; the reset is a
        // single layout pass, not an animation.
        postDelayed(() -> {
            pullDown = pullUp = 0;
            state = IDLE;
            requestLayout();
        }, 500);
    }

    private boolean canScroll(View v, int direction) {
        // The bars are skipped so they never count as scrollable content.
        if (v == header || v == footer) {
            return false;
        }
        // Depth-first: true as soon as this view or any descendant can still scroll that way (-1
        // up, 1 down).
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (canScroll(((ViewGroup) v).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            childCancelled = false;
        } else if (action == MotionEvent.ACTION_MOVE && state == IDLE) {
            // Half the finger's travel, so a 40px drag moves the content 20px.
            float dy = (ev.getY() - lastY) / 2;
            lastY = ev.getY();
            // && binds tighter than ||, so a pull already under way continues in either direction,
            // while a new one needs a downward move, no upward pull and nothing left to scroll up.
            if (pullDown > 0 || pullUp == 0 && dy > 0 && !canScroll(this, -1)) {
                // Clamped at zero, so pushing back past the start ends the pull instead of
                // reversing it.
                pullDown = Math.max(0, pullDown + dy);
                header.setText(pullDown >= trigger ? "释放立即刷新" : "下拉刷新");
            } else if (pullUp > 0 || dy < 0 && !canScroll(this, 1)) {
                pullUp = Math.max(0, pullUp - dy);
                footer.setText(pullUp >= trigger ? "释放立即加载" : "上拉加载更多");
            }
            if (pullDown > 0 || pullUp > 0) {
                requestLayout();
                // Children get one cancel per gesture so they drop the press or scroll they began
                // before the pull took over.
                if (!childCancelled) {
                    childCancelled = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state == IDLE) {
            if (pullDown >= trigger) {
                state = BUSY;
                // Held at the trigger while BUSY so the bar stays in view; a longer pull snaps
                // back to that distance.
                pullDown = trigger;
                header.setText("正在刷新...");
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (pullUp >= trigger) {
                state = BUSY;
                pullUp = trigger;
                footer.setText("正在加载...");
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            } else {
                pullDown = pullUp = 0;
            }
            requestLayout();
            // Children that were cancelled are not sent the release.
            if (childCancelled) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // E.g. a pullDown of 120 puts the content top at 120 with the header just above it; a
        // pullUp of 120 gives -120, lifting the content and bringing the footer up from the bottom
        // edge.
        int offset = (int) (pullDown - pullUp);
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int top = child == header ? offset - h : child == footer ? height + offset : offset;
            child.layout(0, top, width, top + h);
        }
    }
}
