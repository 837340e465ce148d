/*
 * Supplies ViewPager pages from a list of filter entries, with one plain TextView per entry
 * showing its name; getPageTitle returns the same name for tab titles. instantiateItem adds the
 * view to the container and returns it as the page key. That is why isViewFromObject compares by
 * identity and destroyItem can cast the key straight back to a View.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShopFilterAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, so the page count and names follow whatever the caller later puts in this
     * list.
     */
    private List<ShopFilterInfo> list;

    public ShopFilterAdapter(Context mContext, List<ShopFilterInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(@NotNull ViewGroup container, int position) {
        TextView textView = new TextView(mContext);
        textView.setText(list.get(position).getName());
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public java.lang.CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
