/*
 * Builds one equal-width CheckedTextView tab per page of the attached ViewPager and keeps the
 * selected tab in step with the pager in both directions. It registers itself as the pager's
 * page-change listener, and taps call setCurrentItem. Page events are also forwarded to one
 * optional outside listener. Tabs are built only in notifyDataSetChanged, so it must be called
 * again after the adapter's pages or titles change.
 */
package com.fenriren.eduol.widget.pedant.iconbottomtab.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * The main screen's bottom tab strip: one tab per page, its icon (an IconPagerAdapter's
 * selector drawable) above its page title. The current page's tab is selected and checked;
 * tapping a tab shows its page.
 */
public class IconTabPageIndicator extends LinearLayout implements PageIndicator {
    /**
     * The first matching state wins, so selected tabs are blue and all others fall through to the
     * empty set and are grey.
     */
    private static final ColorStateList TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF5F8BFF, 0xFF999999});
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again returns early, so the listener is not registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The previous pager stops sending page events to this strip.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Attaching first makes the tabs exist before the initial one is selected.
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CheckedTextView tab = new CheckedTextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setCompoundDrawablePadding(pad / 2);
            tab.setTextSize(11);
            tab.setTextColor(TEXT_COLORS);
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconPagerAdapter) {
                int icon = ((IconPagerAdapter) adapter).getIconResId(i);
                // 0 means no icon, and the tab then shows text only.
                if (icon != 0) {
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                }
            }
            // An effectively final copy for the click lambda.
            int index = i;
            tab.setOnClickListener(v -> setCurrentItem(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Clamped to the last tab; e.g. current item 5 with 3 tabs selects tab 2, and with no tabs
        // selectTab's loop does nothing.
        selectTab(Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1)));
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            CheckedTextView tab = (CheckedTextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setChecked(i == position);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            // Jumps without scrolling; when the page changes, the pager's onPageSelected call
            // selects the same tab again.
            viewPager.setCurrentItem(item, false);
        }
        // Also run here so the strip updates when there is no pager or the page is already
        // current.
        selectTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated before forwarding, so the outside listener sees the strip
        // already in its new state.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
