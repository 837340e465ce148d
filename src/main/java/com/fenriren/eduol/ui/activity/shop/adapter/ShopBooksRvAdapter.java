/*
 * Binds one shop book per row: cover image, sales count, discounted price, name and brief
 * introduction. Two tags are shown or hidden depending on the delivery method and the deduction
 * amount. The "more" view opens a share popup anchored under it.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBookInfo;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * @description 商城书籍的adapter
 */
public class ShopBooksRvAdapter extends BaseRecycleAdapter<ShopBookInfo> {
    public ShopBooksRvAdapter(int layoutResId, @Nullable List<ShopBookInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopBookInfo item) {
        //item_book_icon item_book_sales item_book_price item_book_title item_book_hint item_book_more

        String itemUrl = "";
        // The last photo flagged isMainPic == 1 is used as the cover. If none is flagged, only the
        // image URL prefix is loaded.
        for (int i = 0; i < item.getShopProductPhotoList().size(); i++) {
            if (item.getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                itemUrl = item.getShopProductPhotoList().get(i).getUrl();
            }
        }
        GlideUtils.loadImage(mContext, StringUtils.getImageUrl() + itemUrl, (ImageView) helper.getView(R.id.item_book_icon));
        helper.setText(R.id.item_book_sales, item.getSales() + "人付款");
        helper.setText(R.id.item_book_price, item.getDiscountPrice()+"");
        helper.setText(R.id.item_book_title, item.getName());
        helper.setText(R.id.item_book_hint, item.getBriefIntroduction());
        // tv_no_postage is visible only when deliveryMethod is 1.
        if (item.getDeliveryMethod() == 1) {
            helper.getView(R.id.tv_no_postage).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_no_postage).setVisibility(View.GONE);
        }
        // The deduction amount is the discounted price times the deduction value, for example 20.0
        // × 0.1 = 2.0, which shows the tag. A zero in either factor gives 0 and hides it.
        double xkbDeduction= item.getDiscountPrice() * item.getDeduction();
        if (xkbDeduction > 0) {
            helper.getView(R.id.tv_xkb_deduction).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_xkb_deduction).setVisibility(View.GONE);
        }

        helper.getView(R.id.item_book_more).setOnClickListener(v -> {
            // The cast requires the adapter's context to be an Activity.
            SharePop sharePop = new SharePop((Activity) mContext);
            sharePop.showAsDropDown(v, null, null, null);
        });
    }
}
