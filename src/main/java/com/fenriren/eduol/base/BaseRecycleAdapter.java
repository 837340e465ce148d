/*
 * Base RecyclerView adapter built on BaseQuickAdapter with a fixed item layout. notifyChangeData
 * replaces all items in the adapter's own list and refreshes the whole view, returning whether any
 * data arrived.
 */
package com.fenriren.eduol.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.util.StringUtils;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseRecycleAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }


    public boolean notifyChangeData(List<T> data) {
        // Null or empty input clears the current rows and returns false. Otherwise the items are
        // copied into mData, the view is refreshed and true is returned.
        if (StringUtils.isListEmpty(data)) {
            mData.clear();
            notifyDataSetChanged();
            return false;
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
        return true;
    }
}
