/*
 * Turns each page title of a ViewPager into an equal-width TextView tab and draws a 2dp line under
 * the selected one. setupWithViewPager builds the tabs and hooks an adapter observer that
 * refreshes titles, plus a page listener that drives select. select restyles the tabs, moves the
 * line and notifies listeners. Taps on another tab go through the pager, so selection flows from
 * onPageSelected. dispatchDraw places the line from indicatorPosition, a fractional tab index that
 * follows swipes only when animation is on.
 */
package com.fenriren.eduol.widget.tablelayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs under a ViewPager's page titles, with a line under the selected one.
 * Tapping a tab turns the pager; turning the pager selects the tab. A change of the pager's adapter
 * re-reads the titles.
 */
public class TabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF5F8BFF;
    private static final int NORMAL_COLOR = 0xFF333333;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TextView view;
        private final int position;

        Tab(TextView view, int position) {
            this.view = view;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * -1 means nothing is selected yet, and dispatchDraw then draws no line.
     */
    private int selected = -1;
    /**
     * A tab index with a fraction; e.g. 1.25 is a quarter of the way from tab 1 to tab 2.
     */
    private float indicatorPosition;
    private boolean animate;
    private boolean wrapContent;
    private int selectedSize = 15;
    private int unselectedSize = 14;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicator.setColor(SELECTED_COLOR);
    }

    /** Slide the line along while the pages are swiped. */
    public void setNeedSwitchAnimation(boolean animate) {
        // When false, indicatorPosition changes only in select, so the line jumps straight to the
        // new tab.
        this.animate = animate;
    }

    /** The line as wide as the tab's text rather than the whole tab. */
    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        invalidate();
    }

    public void setonTabSelectedSize(int sp) {
        selectedSize = sp;
        // Restyles at once, so the size applies to the tab that is currently selected.
        styleTabs();
    }

    public void setonTabUnSelectedSize(int sp) {
        unselectedSize = sp;
        styleTabs();
    }

    /**
     * Listeners are called in the order added; adding the same one twice makes it run twice.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        // An index out of range gives null instead of an exception.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Starts over: old views, tabs and selection are dropped, so the select call at the end
        // fires for the current page.
        removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            view.setText(adapter.getPageTitle(i));
            Tab tab = new Tab(view, i);
            view.setOnClickListener(v -> {
                // A tap on the selected tab only reports reselection and leaves the pager alone.
                if (tab.position == selected) {
                    // Iterating a copy lets a listener add or remove listeners without a
                    // ConcurrentModificationException.
                    for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                        l.onTabReselected(tab);
                    }
                } else {
                    // Selection itself happens when the pager calls onPageSelected.
                    pager.setCurrentItem(tab.position);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Only titles are refreshed, up to the smaller of the two counts; tabs are
                    // never added or removed here.
                    for (int i = 0; i < tabs.size() && i < adapter.getCount(); i++) {
                        tabs.get(i).view.setText(adapter.getPageTitle(i));
                    }
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (animate) {
                    // position + offset moves the line continuously between the two pages being
                    // swiped.
                    indicatorPosition = position + offset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Selects the pager's current page so the line and styles show before any swipe.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Reselecting, or a position with no tab, changes nothing and notifies no one.
        if (position == selected || position < 0 || position >= tabs.size()) {
            return;
        }
        int old = selected;
        selected = position;
        // Snaps the line onto the tab, dropping any swipe fraction.
        indicatorPosition = position;
        styleTabs();
        invalidate();
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            // Each listener gets the old tab's unselect before the new tab's select; the first
            // selection has no old tab.
            if (old >= 0) {
                l.onTabUnselected(tabs.get(old));
            }
            l.onTabSelected(tabs.get(position));
        }
    }

    private void styleTabs() {
        for (Tab tab : tabs) {
            boolean on = tab.position == selected;
            tab.view.setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
            tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? selectedSize : unselectedSize);
        }
    }

    private float[] edges(int index) {
        TextView view = tabs.get(index).view;
        float left = view.getLeft();
        float right = view.getRight();
        if (wrapContent) {
            // Text width from the view's own paint, centred in the tab; e.g. a tab spanning
            // 100..300 with 80px of text gives a line from 160 to 240.
            float text = view.getPaint().measureText(String.valueOf(view.getText()));
            float center = (left + right) / 2;
            left = center - text / 2;
            right = center + text / 2;
        }
        return new float[]{left, right};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0) {
            return;
        }
        int index = (int) indicatorPosition;
        float fraction = indicatorPosition - index;
        float[] a = edges(index);
        // The last tab has no right neighbour, so it blends with itself.
        float[] b = index + 1 < tabs.size() ? edges(index + 1) : a;
        // A linear blend of both tabs' edges; e.g. edges 0..100 and 100..200 at fraction 0.25 give
        // 25..125.
        float left = a[0] + (b[0] - a[0]) * fraction;
        float right = a[1] + (b[1] - a[1]) * fraction;
        float thickness = 2 * getResources().getDisplayMetrics().density;
        // Drawn after the children, so it lies over their bottom edge.
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), indicator);
    }
}
