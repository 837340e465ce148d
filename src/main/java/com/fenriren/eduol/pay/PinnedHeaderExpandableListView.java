/*
 * Keeps a group header drawn over the top of the list: setOnHeaderUpdateListener takes the view
 * from the listener, onMeasure sizes it with the list's specs, and onLayout and onScroll both call
 * refreshHeader, which finds the first visible group, positions the header and lets the listener
 * fill it. dispatchDraw paints the header after the rows so it stays on top.
 */
package com.fenriren.eduol.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the group at the top pinned over the list (the
 * next group's row pushes it up); tapping the pinned header opens or closes that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener listener;
    private View header;
    /**
     * Stays -1 until the first refresh; while it is negative the header is neither drawn nor
     * touchable.
     */
    private int firstGroup = -1;
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        this.listener = listener;
        // header is only set together with a listener, so refreshHeader can call the listener
        // whenever header is non-null.
        header = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && firstGroup >= 0) {
            drawChild(canvas, header, getDrawingTime());
        }
    }

    private void refreshHeader() {
        if (header == null) {
            return;
        }
        int first = getFirstVisiblePosition();
        firstGroup = getPackedPositionGroup(getExpandableListPosition(first));
        int height = header.getMeasuredHeight();
        int top = 0;
        int nextGroup = getPackedPositionGroup(getExpandableListPosition(first + 1));
        View next = getChildAt(1);
        // When the next row starts the next group and reaches into the header, the header moves up
        // with it: a height of 60 and a next top of 40 give a top of -20.
        if (nextGroup == firstGroup + 1 && next != null && next.getTop() < height) {
            top = next.getTop() - height;
        }
        header.layout(0, top, header.getMeasuredWidth(), top + height);
        listener.updatePinnedHeader(header, firstGroup);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean onHeader = header != null && firstGroup >= 0 && ev.getY() < header.getBottom();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture on ACTION_DOWN, so a drag that starts on the header stays
            // with it.
            headerTouched = onHeader;
        }
        // All events of a header gesture are consumed, so the rows below neither scroll nor click;
        // on ACTION_UP the group toggles only if the finger is still over the header, and then
        // that group is selected.
        if (headerTouched) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                headerTouched = false;
                if (onHeader) {
                    if (isGroupExpanded(firstGroup)) {
                        collapseGroup(firstGroup);
                    } else {
                        expandGroup(firstGroup);
                    }
                    setSelectedGroup(firstGroup);
                }
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
    }
}
