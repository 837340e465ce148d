/*
 * Binds each order to a row showing its cover, title, study percentage and end date. It works out
 * the days left to decide whether the renew button shows. The click hands the order and those days
 * to ClickReBuy.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.util.TimeUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * Bought courses with their study progress (watched of all video time) and expiry date. Within 15 days of expiry a renew button shows, which
 * hands the order and its remaining days to the screen.
 */
public class MineCourseAdapter extends BaseRecycleAdapter<OrderDetial> {
    private ClickReBuy clickReBuy;

    public MineCourseAdapter(int layoutResId, List<OrderDetial> data, ClickReBuy clickReBuy) {
        super(layoutResId, data);
        this.clickReBuy = clickReBuy;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetial item) {
        // The cover path from the order is appended to a fixed image host.
        GlideUtils.loadImage(mContext, "http://img.course-host.example/" + item.getBigPicUrl(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_tv_title, item.getKcname());
        String end = EduolGetUtil.convertDateFormat(item.getEtime(), "yyyy-MM-dd");
        // With no end date, days is Long.MAX_VALUE, so the remaining-days text and the renew
        // button stay hidden.
        final long days = end == null ? Long.MAX_VALUE : TimeUtil.getCountDownDays("yyyy-MM-dd", end);
        int total = item.getTotalVideoTime() == null ? 0 : item.getTotalVideoTime();
        int watched = item.getWatchedTime() == null ? 0 : item.getWatchedTime();
        // Integer division truncates: 1,799 watched of 3,600 gives 49%. A zero or missing total
        // shows 0% rather than dividing by zero.
        String progress = "已学" + (total > 0 ? watched * 100 / total : 0) + "%";
        // The remaining-days note appears only within 15 days, and expired orders show 0 rather
        // than a negative count.
        helper.setText(R.id.item_tv_info, progress + (end == null ? "" : "  有效期至 " + end + (days <= 15 ? "（剩余" + Math.max(days, 0) + "天）" : "")));
        View rebuy = helper.getView(R.id.item_tv_btn);
        rebuy.setVisibility(days <= 15 ? View.VISIBLE : View.GONE);
        // The button is visible only when days is at most 15, so a tap passes that small count; a
        // missing end date keeps the button hidden.
        rebuy.setOnClickListener(v -> clickReBuy.rebuy(item, (int) days));
    }

    public interface ClickReBuy {
        void rebuy(OrderDetial mine, int remainDays);
    }
}
