package com.fenriren.eduol.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Chosen photos plus a last "add" cell (an entry with an empty local path). The add cell posts the
 * "selectPhoto" event and is hidden once max photos are chosen; a photo's delete button removes it.
 */
public class CommonSelectPhotoAdapter extends BaseRecycleAdapter<MediaEntity> {
    private int max;

    public CommonSelectPhotoAdapter(int layoutResId, List<MediaEntity> data, int max) {
        super(layoutResId, data);
        this.max = max;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MediaEntity item) {
        boolean add = StringUtils.isEmpty(item.getLocalPath());
        ImageView img = helper.getView(R.id.item_img);
        helper.getView(R.id.item_img_delete).setVisibility(add ? View.GONE : View.VISIBLE);
        helper.itemView.setVisibility(add && mData.size() > max ? View.GONE : View.VISIBLE);
        if (add) {
            img.setImageResource(R.drawable.question_social_photo);
            img.setOnClickListener(v -> EventBus.getDefault().post("selectPhoto"));
        } else {
            img.setOnClickListener(null);
            GlideUtils.loadImage(mContext, item.getLocalPath(), img);
        }
        helper.getView(R.id.item_img_delete).setOnClickListener(v -> {
            mData.remove(item);
            notifyDataSetChanged();
        });
    }
}
