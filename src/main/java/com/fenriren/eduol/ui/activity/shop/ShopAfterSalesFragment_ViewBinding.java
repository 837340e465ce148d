/*
 * Connects ShopAfterSalesFragment's mAfterServiceTv to its layout view and releases it again, as a
 * ButterKnife Unbinder.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class ShopAfterSalesFragment_ViewBinding implements Unbinder {
  private ShopAfterSalesFragment target;

  @UiThread
  public ShopAfterSalesFragment_ViewBinding(ShopAfterSalesFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id, or if that view is not a
    // TextView.
    target.mAfterServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_after_sale_service, "field 'mAfterServiceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAfterSalesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfterServiceTv = null;
  }
}
