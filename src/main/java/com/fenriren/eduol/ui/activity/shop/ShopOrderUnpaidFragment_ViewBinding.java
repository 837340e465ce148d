/*
 * Connects the fragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each view in source by id and casts it to the field's type. unbind sets the
 * same six fields to null, which is why the fragment checks mRefreshLayout before touching views
 * in late network replies.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderUnpaidFragment_ViewBinding implements Unbinder {
    private ShopOrderUnpaidFragment target;

    @UiThread
    public ShopOrderUnpaidFragment_ViewBinding(ShopOrderUnpaidFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // a different type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_order_loading, "field 'loadingView'", CustomLoadingView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_order_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_order_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.rv_may_like = Utils.findRequiredViewAsType(source, R.id.rv_may_like, "field 'rv_may_like'", RecyclerView.class);
        target.view_no_data_layout = Utils.findRequiredViewAsType(source, R.id.view_no_data_layout, "field 'view_no_data_layout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopOrderUnpaidFragment target = this.target;
        // A second unbind throws instead of doing nothing, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference before nulling its fields, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.mRefreshLayout = null;
        target.loadingView = null;
        target.nestedScrollView = null;
        target.mRecyclerView = null;
        target.rv_may_like = null;
        target.view_no_data_layout = null;
    }
}
