/*
 * Connects LoginRegisterAct's view fields and click handling to its layout. The constructor finds
 * each view by resource id under a root view and stores it in the activity's field. For nine of
 * those views it also attaches a click listener that forwards to target.onViewClicked, and keeps
 * the view in a private field here. unbind, which may run only once, later detaches those
 * listeners and nulls both the activity's fields and these references.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class LoginRegisterAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects that the bindings were already cleared.
   */
  private LoginRegisterAct target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other eight view
   * fields below follow the same pattern for their own clickable view.
   */
  private View view7f090581;

  private View view7f090c61;

  private View view7f090bd1;

  private View view7f090311;

  private View view7f090308;

  private View view7f090328;

  private View view7f0904ea;

  private View view7f090526;

  private View view7f0901ed;

  @UiThread
  public LoginRegisterAct_ViewBinding(LoginRegisterAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterAct_ViewBinding(final LoginRegisterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the quoted field, when the id is absent under
    // source, so a layout missing any of these ids stops binding here instead of leaving a null
    // field.
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    view = Utils.findRequiredView(source, R.id.tv_login_text, "field 'tvLoginText' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView and throws with the quoted
    // description if it is not.
    target.tvLoginText = Utils.castView(view, R.id.tv_login_text, "field 'tvLoginText'", TextView.class);
    view7f090581 = view;
    // Each DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, and
    // doClick passes the clicked view on, so one onViewClicked method serves all nine clickable
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view7f090c61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which looks up and type-checks in
    // one call and keeps no extra reference here, since there is no listener to remove later.
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    view7f090bd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTextOther = Utils.findRequiredViewAsType(source, R.id.ll_text_other, "field 'llTextOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbUserAgree = Utils.findRequiredViewAsType(source, R.id.cb_user_agree, "field 'cbUserAgree'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llLoginVcodeLine = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode_line, "field 'llLoginVcodeLine'", LinearLayout.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.tvResetPasswrd = Utils.findRequiredViewAsType(source, R.id.tv_reset_passwrd, "field 'tvResetPasswrd'", TextView.class);
    target.img_padding = Utils.findRequiredViewAsType(source, R.id.img_padding, "field 'img_padding'", ImageView.class);
    // The last clickable view gets the same forwarding listener as the other eight.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onViewClicked'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before anything else makes a second unbind
    // call throw instead of repeating the cleanup.
    LoginRegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity holds no references to its
    // views after unbinding.
    target.vHeader = null;
    target.tvLoginText = null;
    target.tvRegist = null;
    target.llLoginPhone = null;
    target.llLoginPassword = null;
    target.tvVcode = null;
    target.llLoginVcode = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.llTextOther = null;
    target.llWechatLogin = null;
    target.rlLogin = null;
    target.imgLogo = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbUserAgree = null;
    target.etPhone = null;
    target.etPassword = null;
    target.llLoginVcodeLine = null;
    target.etVcode = null;
    target.tvResetPasswrd = null;
    target.img_padding = null;
    target.img_finish = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view7f090581.setOnClickListener(null);
    view7f090581 = null;
    view7f090c61.setOnClickListener(null);
    view7f090c61 = null;
    view7f090bd1.setOnClickListener(null);
    view7f090bd1 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
