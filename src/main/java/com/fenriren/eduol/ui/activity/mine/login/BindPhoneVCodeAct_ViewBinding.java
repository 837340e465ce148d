/*
 * Links BindPhoneVCodeAct's annotated fields to views inside a root view. It routes clicks on five
 * views (close, send code, login, user agreement, privacy policy) to the activity's single
 * onViewClicked, which tells them apart by view id. Construction looks up each required view,
 * casts it to its declared type and attaches a debouncing listener where clicks are handled.
 * unbind nulls every field first, then detaches the five listeners. A missing or wrongly typed
 * view throws during construction.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class BindPhoneVCodeAct_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private BindPhoneVCodeAct target;

  /**
   * These five references exist only so unbind can remove the listeners; the activity's fields
   * cannot be used for this because unbind nulls them first.
   */
  private View imgFinishView;

  private View tvVcodeView;

  private View tvLoginView;

  private View tvUserAgreementView;

  private View tvPrivacyPolicyView;

  @UiThread
  public BindPhoneVCodeAct_ViewBinding(BindPhoneVCodeAct target) {
    // The decor view is the root, so binding must happen after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneVCodeAct_ViewBinding(final BindPhoneVCodeAct target, View source) {
    this.target = target;

    View view;
    // A single untyped lookup serves the field cast, the saved reference and the listener, so all
    // three use the same view.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Each listener only forwards the clicked view, and the debounce drops a second tap that
    // arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code input has no click handling; it is only bound so the activity can read its text.
    target.etPhoneOrVcode = Utils.findRequiredViewAsType(source, R.id.et_phone_or_vcode, "field 'etPhoneOrVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    tvVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a listener; onViewClicked reads its checked state when login
    // is pressed.
    target.cbUserAgree = Utils.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneVCodeAct target = this.target;
    // Calling unbind twice fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.etPhoneOrVcode = null;
    target.tvVcode = null;
    target.tvLogin = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbUserAgree = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvVcodeView.setOnClickListener(null);
    tvVcodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
