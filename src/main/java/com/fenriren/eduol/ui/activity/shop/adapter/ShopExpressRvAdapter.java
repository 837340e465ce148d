/*
 * Binds logistics tracking entries into a RecyclerView list. The row at layout position 0 is
 * styled as the highlighted latest step and every other row as a gray earlier step. Each row then
 * gets its status text and time.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.shop.entity.ShopExpressInfo;

import java.util.List;

/**
 * @des 物流列表adapter
 */
public class ShopExpressRvAdapter extends BaseRecycleAdapter<ShopExpressInfo.ExpressDetail> {

    public ShopExpressRvAdapter(int layoutResId, @Nullable List<ShopExpressInfo.ExpressDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopExpressInfo.ExpressDetail item) {
        // Both branches set the same four properties because rows are recycled. Otherwise a reused
        // top row scrolled further down would keep the blue color, hidden line and unpadded dot.
        if (holder.getLayoutPosition() == 0) {
            //判断顶部第一条物流数据
            holder.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.color_5F8BFF));
            holder.getView(R.id.item_express_topLine).setVisibility(View.INVISIBLE);
            holder.getView(R.id.item_express_midDot).setPadding(0, 0, 0, 0);
            holder.setImageResource(R.id.item_express_midDot, R.drawable.icon_express_blue_dot);
        } else {
            holder.setTextColor(R.id.item_express_content, mContext.getResources().getColor(R.color.course_light_gray));
            holder.getView(R.id.item_express_topLine).setVisibility(View.VISIBLE);
            // Padding is in pixels, so the 3-pixel inset shrinks the gray dot inside the same view
            // that shows the blue dot at full size.
            holder.getView(R.id.item_express_midDot).setPadding(3,3,3,3);
            holder.setImageResource(R.id.item_express_midDot,R.drawable.icon_express_gray_dot);
        }
        holder.setText(R.id.item_express_content, item.getStatus());
        holder.setText(R.id.item_express_time, item.getTime());
    }
}
