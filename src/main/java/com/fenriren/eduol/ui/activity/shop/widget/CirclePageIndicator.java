/*
 * Draws a row of dots, one per page of a ViewPager, centred in the view. setViewPager takes the
 * current page and registers a listener that updates current and redraws on each page change.
 * onDraw reads the page count from the adapter on every draw, so no dots appear before a pager
 * with an adapter is attached.
 */
package com.fenriren.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, centred; the current page's dot filled.
 */
public class CirclePageIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, set from 3 dp; the gap between dot centres is 4 radii.
     */
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, at display density 2.0 the radius is 6 px, giving 24 px between dot
        // centres.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0xFFCCCCCC);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Taken from the pager up front because onPageSelected fires only on later changes.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The wanted height is four radii plus vertical
        // padding, e.g. 6 px radius and 4 px padding each side gives 32 px; resolveSize may shrink
        // it to fit the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is 0, so the loop draws nothing.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float gap = radius * 4;
        // Centres the row horizontally, ignoring horizontal padding. For example, width 200, gap
        // 24 and 3 pages give a first x of (200 - 48) / 2 = 76, so the dots sit at 76, 100 and
        // 124.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += gap) {
            // Only the dot whose index equals current is filled; if current is outside 0 to count
            // - 1, every dot uses the page colour.
            canvas.drawCircle(x, y, radius, i == current ? fillPaint : pagePaint);
        }
    }
}
