/*
 * Binds HomeComproblemsAct's four view fields and routes taps on the notice icon and on img_finish
 * to onViewClicked, which tells them apart by view id. img_finish is looked up only to attach its
 * click listener and is never assigned to a field. Both clickable views are kept so that unbind
 * can detach their listeners after clearing the target's fields. Each lookup is required, so a
 * missing id or a wrong view type throws while binding.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeComproblemsAct_ViewBinding implements Unbinder {
  private HomeComproblemsAct target;

  /**
   * Notice icon, kept so unbind can remove its click listener.
   */
  private View view2131296667;

  /**
   * Back icon; this field is its only reference from the binding.
   */
  private View view2131296659;

  @UiThread
  public HomeComproblemsAct_ViewBinding(HomeComproblemsAct target) {
    // Binds against the activity window's decor view, so ids resolve anywhere in the content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeComproblemsAct_ViewBinding(final HomeComproblemsAct target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    // The notice icon is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_notice, "field 'img_notice' and method 'onViewClicked'");
    target.img_notice = Utils.castView(view, R.id.img_notice, "field 'img_notice'", ImageView.class);
    view2131296667 = view;
    // Debouncing drops taps that arrive in quick succession, so a rapid double tap opens only one
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // No cast and no field assignment here, since the activity has no img_finish field and only
    // needs the tap.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    view2131296659 = view;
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
    HomeComproblemsAct target = this.target;
    // Clearing twice throws, so a repeated unbind cannot go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_notice = null;
    target.every_listview = null;
    target.ll_view = null;

    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
