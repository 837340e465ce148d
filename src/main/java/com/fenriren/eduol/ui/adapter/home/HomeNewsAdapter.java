/*
 * Binds news rows in the fixed item_home_news layout: title, a thumbnail loaded from a fixed host
 * plus getThumb, and an info view shown only for video items. An item counts as a video when its
 * video URL is non-empty. A tap then opens VideoPlayBlackAct with that URL and the title. Any
 * other item opens AgreementWebViewAct with its page URL, plus the whole item as the AppShare
 * extra.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.ui.activity.live.VideoPlayBlackAct;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * The home news feed. A video item plays its video; any other opens its page in the web screen,
 * which can share it.
 */
public class HomeNewsAdapter extends BaseRecycleAdapter<AppNews> {
    public HomeNewsAdapter(List<AppNews> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppNews item) {
        // Computed once per bind and captured by the click listener, so the visible marker and the
        // tap target always agree.
        final boolean video = !StringUtils.isEmpty(item.getVideoUrl());
        helper.setText(R.id.item_tv_title, item.getTitle());
        helper.getView(R.id.item_tv_info).setVisibility(video ? View.VISIBLE : View.GONE);
        GlideUtils.loadImage(mContext, "http://m.eduapp.example/" + item.getThumb(), (ImageView) helper.getView(R.id.item_img));
        helper.itemView.setOnClickListener(v -> mContext.startActivity(video
                ? new Intent(mContext, VideoPlayBlackAct.class).putExtra("VideoUrl", item.getVideoUrl()).putExtra("Videotitle", item.getTitle())
                : new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", item.getUrl()).putExtra("AppShare", item)));
    }
}
