/*
 * Adds a tap to HomeLiveVideoAdapter's rows that opens HomeCourseDetailsAct with the whole course
 * bean as the cItem extra.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.home.HomeCourseDetailsAct;

import java.util.List;

/**
 * Course rows that open the course's detail screen when tapped.
 */
public class HomeLiveVideoTwoAdapter extends HomeLiveVideoAdapter {
    public HomeLiveVideoTwoAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeVideoBean item) {
        // The parent binds first, so this only adds the listener. The listener is replaced on each
        // bind, so a recycled row opens its current item.
        super.convert(helper, item);
        helper.itemView.setOnClickListener(v ->
                mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class).putExtra("cItem", item)));
    }
}
