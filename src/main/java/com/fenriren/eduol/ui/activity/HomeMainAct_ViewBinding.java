/*
 * Attaches HomeMainAct's layout views to its annotated fields and routes clicks on six views to
 * its Clicked method. The constructor looks each id up in the source view, which defaults to the
 * window's decor view, and fails on any required view that is missing; unbind later clears the
 * fields and listeners. Each clickable view is kept in its own field only so unbind can remove its
 * listener.
 */
package com.fenriren.eduol.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.fenriren.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconTabPageIndicator;

public class HomeMainAct_ViewBinding implements Unbinder {
  private HomeMainAct target;

  private View indexallSwitchView;
  private View llSwitchView;
  private View indexallCousenameView;
  private View nowWxView;
  private View indexallZxView;
  private View tvLocationView;

  @UiThread
  public HomeMainAct_ViewBinding(HomeMainAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMainAct_ViewBinding(final HomeMainAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method only for the error raised when the view is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.indexall_switch, "field 'indexall_switch' and method 'Clicked'");
    target.indexall_switch = Utils.castView(view, R.id.indexall_switch, "field 'indexall_switch'", TextView.class);
    indexallSwitchView = view;
    // DebouncingOnClickListener drops a click that arrives while another click dispatch is still
    // pending, so rapid taps call Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.indexall_topbgview = Utils.findRequiredView(source, R.id.indexall_topbg, "field 'indexall_topbgview'");
    target.view_line_top = Utils.findRequiredView(source, R.id.view_line_top, "field 'view_line_top'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", HomeViewPager.class);
    target.bottom_navigation_bar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottom_navigation_bar'", IconTabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'Clicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // Views bound only for clicks get no field on the activity, just a listener and a reference
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.indexall_cousename, "method 'Clicked'");
    indexallCousenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_wx, "method 'Clicked'");
    nowWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indexall_zx, "method 'Clicked'");
    indexallZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'Clicked'");
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; any later use of them in HomeMainAct hits
    // null.
    target.indexall_switch = null;
    target.indexall_topbgview = null;
    target.view_line_top = null;
    target.view_pager = null;
    target.bottom_navigation_bar = null;
    target.tv_location = null;

    indexallSwitchView.setOnClickListener(null);
    indexallSwitchView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    indexallCousenameView.setOnClickListener(null);
    indexallCousenameView = null;
    nowWxView.setOnClickListener(null);
    nowWxView = null;
    indexallZxView.setOnClickListener(null);
    indexallZxView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
  }
}
