/*
 * Feeds a list of BaseLazyFragment pages to a FragmentPagerAdapter. As an IconPagerAdapter, it
 * also reports each page's title and icon resource, taken from the fragment itself. Page order,
 * titles and icons therefore all follow the order of the list passed in.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenriren.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconPagerAdapter;
import com.taltevan.base.common.BaseLazyFragment;

import java.util.List;

/**
 * The main screen's tabs: each fragment gives its own title and icon to the bottom indicator.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private List<BaseLazyFragment> fragments;

    public HomeFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position yet,
        // and this returns the same instance from the list each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @Override
    public int getIconResId(int index) {
        return fragments.get(index).getIconId();
    }
}
