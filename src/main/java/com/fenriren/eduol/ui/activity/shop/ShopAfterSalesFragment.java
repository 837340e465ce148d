/*
 * Shows the after-sales tab of the order screen. Its only behaviour is a service text view whose
 * tap, when ClickUtil.isFastClick returns true, opens the phone dialer with a fixed number.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.base.ClickUtil;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;

public class ShopAfterSalesFragment extends BaseLazyFragment {
    @BindView(R.id.shop_after_sale_service)
    TextView mAfterServiceTv;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_after_sale;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mAfterServiceTv.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                // ACTION_DIAL only fills in the number in the dialer and places no call, so it
                // needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13800000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
