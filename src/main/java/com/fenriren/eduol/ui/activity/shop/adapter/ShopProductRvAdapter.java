/*
 * Binds product records into list rows. It picks the photo flagged as main picture, loads it with
 * Glide under the shared image base URL, and shows the name, market price and sales count.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.shop.entity.ShopProductListByItemsIdBean;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

public class ShopProductRvAdapter extends BaseRecycleAdapter<ShopProductListByItemsIdBean.RecordsBean> {

    public ShopProductRvAdapter(List<ShopProductListByItemsIdBean.RecordsBean> list) {
        super(R.layout.item_product,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProductListByItemsIdBean.RecordsBean item) {
        String url="";
        // The loop does not break, so if several photos have isMainPic equal to 1 the last one
        // wins. If none does, url stays empty and only the base URL is loaded.
        for (int i = 0; i <item.getShopProductPhotoList().size() ; i++) {
            if(item.getShopProductPhotoList().get(i).getIsMainPic()==1){
                url=item.getShopProductPhotoList().get(i).getUrl();
            }
        }
        GlideUtils.loadImage(mContext,StringUtils.getImageUrl()+url, (ImageView) helper.getView(R.id.img_product_icon));
        helper.setText(R.id.tv_product_title,item.getName());
        helper.setText(R.id.item_product_price,""+item.getMarketPrice());
        // The sales count is placed ahead of the suffix, so 12 sales gives "12人付款".
        helper.setText(R.id.tv_product_payment,item.getSales()+"人付款");
    }
}
