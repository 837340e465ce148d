/*
 * Binds hot-province chips with the province name, and colors the chip whose id equals the
 * selectCityId given at construction. The selection stays fixed for the adapter's life, since
 * nothing here changes it.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.home.city.ProvinceInfoRsBean;

import java.util.List;

/**
 * Hot provinces; the one currently chosen is shown in blue.
 */
public class HotProvinceAdapter extends BaseRecycleAdapter<ProvinceInfoRsBean.VBean.HotProvinceBean> {
    private int selectCityId;

    public HotProvinceAdapter(int layoutResId, List<ProvinceInfoRsBean.VBean.HotProvinceBean> data, int selectCityId) {
        super(layoutResId, data);
        this.selectCityId = selectCityId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfoRsBean.VBean.HotProvinceBean item) {
        helper.setText(R.id.rtv_item_rv_choose_location_content, item.getProvince_name());
        // Both colors are set explicitly, so a recycled chip does not keep the highlight of the
        // row it showed before.
        helper.setTextColor(R.id.rtv_item_rv_choose_location_content, ContextCompat.getColor(mContext,
                item.getId() == selectCityId ? R.color.text_color_3A77EC : R.color.text_color_333333));
    }
}
