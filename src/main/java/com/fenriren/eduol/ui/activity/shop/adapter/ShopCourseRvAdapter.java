/*
 * Binds a course item into item_shop_course: cover image from a fixed host plus bigPicUrl, course
 * name, discounted price and payer count.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * @description 商城课程的adapter
 */
public class ShopCourseRvAdapter extends BaseRecycleAdapter<HomeVideoBean> {
    public ShopCourseRvAdapter(List<HomeVideoBean> data) {
        super(R.layout.item_shop_course, data);
    }

    /**
     * The price and count are joined with strings so TextView shows them as text and never treats
     * a number as a resource id.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        //img_product_icon tv_product_title item_product_price tv_product_payment

        GlideUtils.loadImage(mContext,"http://www.course-site.example/" + item.getBigPicUrl(),(ImageView)helper.getView(R.id.img_product_icon));
        ((TextView)helper.getView(R.id.tv_product_title)).setText(item.getKcname());
        ((TextView)helper.getView(R.id.item_product_price)).setText(item.getDisPrice()+"");
        ((TextView)helper.getView(R.id.tv_product_payment)).setText(item.getNumber()+"人付款");
    }

}
