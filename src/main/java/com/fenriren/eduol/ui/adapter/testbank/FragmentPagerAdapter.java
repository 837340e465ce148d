/*
 * Holds a fixed list of fragment pages. When given a pager, it becomes that pager's adapter during
 * construction, so callers need not call setAdapter. A null pager skips this, and the adapter must
 * then be set by hand.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Fragment pages that attach themselves to the given pager.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (viewPager != null) {
            viewPager.setAdapter(this);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
