/*
 * Connects each @BindView field of ShopExpressDialog to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content must already be set. Each lookup throws if the id is missing or
 * the view has another type, and the message names the field. unbind works once: it drops the
 * target first, and a second call throws IllegalStateException.
 */
package com.fenriren.eduol.ui.activity.shop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;

public class ShopExpressDialog_ViewBinding implements Unbinder {
    private ShopExpressDialog target;

    @UiThread
    public ShopExpressDialog_ViewBinding(ShopExpressDialog target) {
        // Uses the decor view as the search root, so views added through setContentView are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopExpressDialog_ViewBinding(ShopExpressDialog target, View source) {
        this.target = target;

        target.mExpressTitle = Utils.findRequiredViewAsType(source, R.id.shop_express_title, "field 'mExpressTitle'", TextView.class);
        target.mExpressHead = Utils.findRequiredViewAsType(source, R.id.shop_express_head, "field 'mExpressHead'", ImageView.class);
        target.mExpressName = Utils.findRequiredViewAsType(source, R.id.shop_express_name, "field 'mExpressName'", TextView.class);
        target.mExpressId = Utils.findRequiredViewAsType(source, R.id.shop_express_id, "field 'mExpressId'", TextView.class);
        target.mExpressCopy = Utils.findRequiredViewAsType(source, R.id.shop_express_copy, "field 'mExpressCopy'", TextView.class);
        target.mExpressAddress = Utils.findRequiredViewAsType(source, R.id.shop_express_address, "field 'mExpressAddress'", TextView.class);
        target.mExpressOrderId = Utils.findRequiredViewAsType(source, R.id.shop_express_orderId, "field 'mExpressOrderId'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_express_loading, "field 'loadingView'", CustomLoadingView.class);
        target.mExpressRv = Utils.findRequiredViewAsType(source, R.id.shop_express_rv, "field 'mExpressRv'", RecyclerView.class);
        target.mExpressClose = Utils.findRequiredViewAsType(source, R.id.shop_express_close, "field 'mExpressClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopExpressDialog target = this.target;
        // This check makes unbind single-use. The target is cleared before the fields, so a
        // repeated call fails at once instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the dialog's references to its views after unbinding.
        target.mExpressTitle = null;
        target.mExpressHead = null;
        target.mExpressName = null;
        target.mExpressId = null;
        target.mExpressCopy = null;
        target.mExpressAddress = null;
        target.mExpressOrderId = null;
        target.loadingView = null;
        target.mExpressRv = null;
        target.mExpressClose = null;
    }
}
