/*
 * Pages a fixed list of prebuilt views: each page is added to the container when instantiated and
 * removed when destroyed, and the view itself serves as the page key, so isViewFromObject compares
 * by identity.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public  class TViewPagerAdapter extends PagerAdapter {
    //界面列表
    private ArrayList<View> pageViews = null;


    public TViewPagerAdapter(ArrayList<View> views) {
        this.pageViews = views;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Removes by position, so the list order must match the page order.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));

    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);

    }


}
