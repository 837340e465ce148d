/*
 * Gives a ViewPager one page per fragment, in the order of the list, and the page count is the
 * list's size. FragmentPagerAdapter keeps created fragments in the FragmentManager and calls
 * getItem only for pages not yet made.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The offline centre's pages: cached and caching.
 */
public class OfflieCenterPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public OfflieCenterPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
