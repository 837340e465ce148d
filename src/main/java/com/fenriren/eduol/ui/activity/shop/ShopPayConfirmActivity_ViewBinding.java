/*
 * Fills the view fields of ShopPayConfirmActivity by looking up each view id in a root view and
 * casting it to the field's type. The constructor binds all fifteen fields at once, and unbind
 * clears them and the activity reference, so it can be called only once.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.NiceImageView;

/**
 * Each lookup uses findRequiredViewAsType, whose description string names the field for error
 * reporting when a view is absent or of the wrong type.
 */
public class ShopPayConfirmActivity_ViewBinding implements Unbinder {
  private ShopPayConfirmActivity target;

  @UiThread
  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPayConfirmActivity_ViewBinding(ShopPayConfirmActivity target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.pay_confirm_back, "field 'mBackImage'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_title, "field 'mTitleTv'", TextView.class);
    target.mDetailIcon = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_icon, "field 'mDetailIcon'", NiceImageView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_title, "field 'mDetailTitle'", TextView.class);
    target.mDetailHint = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_hint, "field 'mDetailHint'", TextView.class);
    target.mDetailPrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_price, "field 'mDetailPrice'", TextView.class);
    target.mDetailRebate = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_rebate, "field 'mDetailRebate'", TextView.class);
    target.mDetailCheckBox = Utils.findRequiredViewAsType(source, R.id.pay_confirm_detail_check, "field 'mDetailCheckBox'", CheckBox.class);
    target.mDetailXbRebate = Utils.findRequiredViewAsType(source, R.id.pay_confirm_rebate_xb, "field 'mDetailXbRebate'", TextView.class);
    target.mDetailRebatePrice = Utils.findRequiredViewAsType(source, R.id.pay_confirm_rebate_count, "field 'mDetailRebatePrice'", TextView.class);
    target.mMessageInput = Utils.findRequiredViewAsType(source, R.id.pay_confirm_message_input, "field 'mMessageInput'", EditText.class);
    target.mWechatPayTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_pay_wechat, "field 'mWechatPayTv'", TextView.class);
    target.mAliPayTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_pay_ali, "field 'mAliPayTv'", TextView.class);
    target.mLastPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_last_price, "field 'mLastPriceTv'", TextView.class);
    target.mLastPayingTv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_paying, "field 'mLastPayingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPayConfirmActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to its views after unbinding.
    target.mBackImage = null;
    target.mTitleTv = null;
    target.mDetailIcon = null;
    target.mDetailTitle = null;
    target.mDetailHint = null;
    target.mDetailPrice = null;
    target.mDetailRebate = null;
    target.mDetailCheckBox = null;
    target.mDetailXbRebate = null;
    target.mDetailRebatePrice = null;
    target.mMessageInput = null;
    target.mWechatPayTv = null;
    target.mAliPayTv = null;
    target.mLastPriceTv = null;
    target.mLastPayingTv = null;
  }
}
