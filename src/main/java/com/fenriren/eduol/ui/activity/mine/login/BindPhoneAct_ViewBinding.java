/*
 * Links BindPhoneAct's annotated view fields to views inside a root view and routes clicks on
 * img_finish and tv_login to the activity's onViewClicked. Construction fills every field at once
 * and attaches the click listeners. unbind undoes this: it nulls the activity's fields, then
 * removes the listeners. Each lookup is required, so a layout that lacks one of these ids throws
 * during construction.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings have already been released.
   */
  private BindPhoneAct target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View imgFinishView;

  private View tvLoginView;

  @UiThread
  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
    this.target = target;

    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    View view;
    // The view is first found untyped so the same instance can be cast into the field, kept for
    // unbind and given a listener; the message names both the field and the method for the error
    // text.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after an accepted one, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, which throws if the view has a
    // different type.
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.tvBindPhoneToast = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_toast, "field 'tvBindPhoneToast'", TextView.class);
    target.etPhoneOrVcode = Utils.findRequiredViewAsType(source, R.id.et_phone_or_vcode, "field 'etPhoneOrVcode'", EditText.class);
    target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
    target.llLoginVcodeLine = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode_line, "field 'llLoginVcodeLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeader = null;
    target.imgFinish = null;
    target.tvBindPhone = null;
    target.tvBindPhoneToast = null;
    target.etPhoneOrVcode = null;
    target.llLoginVcode = null;
    target.llLoginVcodeLine = null;
    target.tvLogin = null;
    target.rlLogin = null;
    target.imgLogo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
