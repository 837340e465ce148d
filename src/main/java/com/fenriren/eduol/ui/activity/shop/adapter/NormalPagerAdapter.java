/*
 * Supplies page titles from a String array so a tab strip can label its pages. Each page itself is
 * a new blank TextView, and resetTitles swaps the array and asks the pager to refresh.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public class NormalPagerAdapter extends PagerAdapter {
    private String[] titles;
    private Context mContext;
    public NormalPagerAdapter(Context context,String[] titles) {
        mContext = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count and the titles come from the same array, so replacing it with resetTitles
        // changes both together.
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(@NotNull ViewGroup container, int position) {
        TextView view = new TextView(mContext);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 重新设定标题栏并刷新
     * 布局view显示为textView
     * @param titles
     */
    public void resetTitles(String[] titles){
        this.titles = titles;
        // notifyDataSetChanged makes the pager read getCount and getPageTitle again from the new
        // array reference.
        notifyDataSetChanged();
    }

}
