/*
 * Binds course rows. The cover is loaded through GlideUtils from a fixed host plus getBigPicUrl,
 * and the course name is set as the title. One info line combines the class type, the learner
 * count and the discounted price. Subclasses add click handling by calling this convert first.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * Course rows: picture, name, class type with student count, and price.
 */
public class HomeLiveVideoAdapter extends BaseRecycleAdapter<HomeVideoBean> {
    public HomeLiveVideoAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        GlideUtils.loadImage(mContext, "http://img.course-host.example/" + item.getBigPicUrl(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_tv_title, item.getKcname());
        // A null class-type name is dropped along with its two-space separator. The line then
        // starts with the learner count.
        helper.setText(R.id.item_tv_info, (item.getBanxingTypeName() == null ? "" : item.getBanxingTypeName() + "  ")
                + item.getNumber() + "人已学  ¥" + item.getDisPrice());
    }
}
