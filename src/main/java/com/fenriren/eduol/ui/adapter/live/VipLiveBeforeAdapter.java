/*
 * Binds replay rows with a title and, depending on VideoExpandableAdapter.canPlay, either the
 * duration or a locked label. A tap checks canPlay again. A playable video goes to the ChlickVidoe
 * callback with its layout position and then becomes the highlighted row. Otherwise the callback's
 * FalseVidoePlay runs.
 */
package com.fenriren.eduol.ui.adapter.live;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.ui.adapter.course.VideoExpandableAdapter;

import java.util.List;

/**
 * Past live classes. A free or bought replay plays in the screen's player and becomes the
 * selected row; a locked one asks to buy.
 */
public class VipLiveBeforeAdapter extends BaseRecycleAdapter<Video> {
    private ChlickVidoe chlick;
    /**
     * Layout position of the highlighted row. -1 matches no row.
     */
    private int selectIndex = -1;

    public VipLiveBeforeAdapter(Activity act, int layoutResId, List<Video> data, ChlickVidoe chlick) {
        super(layoutResId, data);
        this.chlick = chlick;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Video item) {
        boolean free = VideoExpandableAdapter.canPlay(item);
        helper.setText(R.id.item_tv_title, item.getVideoTitle());
        helper.setText(R.id.item_tv_info, free ? item.getDuration() : "未解锁");
        helper.setTextColor(R.id.item_tv_title, ContextCompat.getColor(mContext,
                helper.getLayoutPosition() == selectIndex ? R.color.text_color_3A77EC : R.color.text_color_333333));
        helper.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it reflects any shift in rows
            // since the row was bound.
            int pos = helper.getLayoutPosition();
            if (VideoExpandableAdapter.canPlay(item)) {
                chlick.TrueVidoePlay(item, pos);
                // The callback runs first, then the highlight moves and the whole list redraws.
                setSelectIndex(pos);
            } else {
                chlick.FalseVidoePlay();
            }
        });
    }

    public interface ChlickVidoe {
        void FalseVidoePlay();

        void TrueVidoePlay(Video video, int position);
    }
}
