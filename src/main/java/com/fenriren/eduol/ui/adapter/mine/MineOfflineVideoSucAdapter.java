/*
 * Binds cached courses, showing each one's cover, title and downloaded-video count. In edit mode a
 * row tap flips its checkbox and updates checkMap, which is keyed by layout position. The screen
 * reads that map through getCheckMap and learns of each change through OnItemCheckedListener.
 * Leaving edit mode or loading new data clears the marks.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.ui.activity.mine.CacheCourseItemAct;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses with downloaded videos. A tap opens the course's cached lessons; in edit mode it
 * toggles the row's check (the map holds checked positions only).
 */
public class MineOfflineVideoSucAdapter extends BaseRecycleAdapter<OrderDetial> {
    private OnItemCheckedListener listener;
    /**
     * Only checked positions are stored. An unchecked row is removed rather than set to false, so
     * the map's size is the number of checked rows.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();
    private boolean edit;

    public MineOfflineVideoSucAdapter(int layoutResId, List<OrderDetial> data, OnItemCheckedListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    public void setEditStatus(boolean edit) {
        this.edit = edit;
        // Leaving edit mode drops every mark, so re-entering starts with nothing checked.
        if (!edit) checkMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean notifyChangeData(List<OrderDetial> data) {
        // Marks are keyed by position, so they would land on the wrong rows once the list is
        // replaced.
        checkMap.clear();
        return super.notifyChangeData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDetial item) {
        GlideUtils.loadImage(mContext, "http://img.course-host.example/" + item.getPicUrl(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_tv_title, item.getKcname());
        helper.setText(R.id.item_tv_info, "已缓存" + item.getCount() + "个视频");
        final CheckBox cb = helper.getView(R.id.item_cb);
        cb.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Rebinding restores the check from the map, because recycled views keep the state of
        // whichever row they last showed.
        cb.setChecked(Boolean.TRUE.equals(checkMap.get(helper.getLayoutPosition())));
        // The checkbox is display-only; the row click below is the one place that toggles it, so
        // the box and the map cannot drift apart.
        cb.setClickable(false);
        helper.itemView.setOnClickListener(v -> {
            // The position is read at click time, not at bind time, so it matches the row's
            // current place.
            int pos = helper.getLayoutPosition();
            if (!edit) {
                mContext.startActivity(new Intent(mContext, CacheCourseItemAct.class).putExtra("OrderDetial", item));
                return;
            }
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) checkMap.put(pos, true);
            else checkMap.remove(pos);
            // The listener receives the new state after the map has been updated.
            listener.onChecked(pos, cb.isChecked());
        });
    }

    public interface OnItemCheckedListener {
        void onChecked(int position, boolean isChecked);
    }
}
