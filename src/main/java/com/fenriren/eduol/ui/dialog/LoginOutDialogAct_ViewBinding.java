/*
 * Binds LoginOutDialogAct's four annotated views by id from a source view and sends clicks on the
 * OK text and the dismiss image to onViewClicked through debouncing listeners; unbind nulls the
 * fields, removes both listeners and throws if called a second time.
 */
package com.fenriren.eduol.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class LoginOutDialogAct_ViewBinding implements Unbinder {
  private LoginOutDialogAct target;

  private View viewPopTvOk;

  private View viewPopImgDismiss;

  @UiThread
  public LoginOutDialogAct_ViewBinding(LoginOutDialogAct target) {
    // The one-argument form uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutDialogAct_ViewBinding(final LoginOutDialogAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // names the field in the message.
    target.popImgHeader = Utils.findRequiredViewAsType(source, R.id.pop_img_header, "field 'popImgHeader'", ImageView.class);
    target.popTvTitle = Utils.findRequiredViewAsType(source, R.id.pop_tv_title, "field 'popTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_tv_ok, "field 'popTvOk' and method 'onViewClicked'");
    target.popTvOk = Utils.castView(view, R.id.pop_tv_ok, "field 'popTvOk'", TextView.class);
    // The raw views are kept so unbind can remove their listeners after the target's fields are
    // nulled.
    viewPopTvOk = view;
    // After a click, DebouncingOnClickListener ignores further clicks until the main thread has
    // run once more, which drops double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_img_dismiss, "field 'popImgDismiss' and method 'onViewClicked'");
    target.popImgDismiss = Utils.castView(view, R.id.pop_img_dismiss, "field 'popImgDismiss'", ImageView.class);
    viewPopImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOutDialogAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeat call hit the exception above.
    this.target = null;

    target.popImgHeader = null;
    target.popTvTitle = null;
    target.popTvOk = null;
    target.popImgDismiss = null;

    viewPopTvOk.setOnClickListener(null);
    viewPopTvOk = null;
    viewPopImgDismiss.setOnClickListener(null);
    viewPopImgDismiss = null;
  }
}
