/*
 * Binds the mock-test activity's views with ButterKnife and sends six of them to its onViewClicked
 * handler. The second constructor finds each view under a root view and assigns it to a field on
 * the activity, casting where that field has a specific type. Each clickable view is also kept in
 * a field of this class. unbind, which may run only once, nulls the activity's fields and removes
 * those listeners.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class MockTestAct_ViewBinding implements Unbinder {
  /**
   * Set at construction; unbind clears it, which also marks the binding as used up.
   */
  private MockTestAct target;

  /**
   * Holds the clickable views so that unbind can take their listeners off again; tv_timer,
   * ll_bottom and the other non-clickable views are not kept.
   */
  private View view2131296471;
  private View view2131296852;
  private View view2131296849;
  private View view2131296426;
  private View view2131296373;
  private View view2131297029;

  @UiThread
  public MockTestAct_ViewBinding(MockTestAct target) {
    // Searches from the decor view, so any view in the window can be found, provided the layout is
    // already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockTestAct_ViewBinding(final MockTestAct target, View source) {
    this.target = target;

    // Throws IllegalStateException with this description when the ViewPager is missing or of
    // another type.
    target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
    // rl_back is stored as an untyped View, so any widget with that id is accepted.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = view;
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView only checks that the view exists, with no type check, because ll_bottom is
    // a plain View here.
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
    target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
    target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView' and method 'onViewClicked'");
    // Here ll_collectionView must be a LinearLayout; castView throws if the layout gives that id
    // another widget type.
    target.ll_collectionView = Utils.castView(view, R.id.ll_collectionView, "field 'll_collectionView'", LinearLayout.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    // The view with id img_setting is stored as set_up, and error messages use the field name.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
    target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tv_parsing' and method 'onViewClicked'");
    target.tv_parsing = Utils.castView(view, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
    // tv_parsing's view is the one kept for unbind, so its listener can be removed along with the
    // others.
    view2131296471 = view;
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
    MockTestAct target = this.target;
    // Throws on a repeat call, so the fields and views below are never nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields, since each is now null.
    target.vp_groupsViewPager = null;
    target.rl_back = null;
    target.ll_bottom = null;
    target.tv_test = null;
    target.tv_timer = null;
    target.tv_answerSheet = null;
    target.ll_collectionView = null;
    target.iv_collection = null;
    target.set_up = null;
    target.tv_colltxt = null;
    target.tv_parsing = null;

    // Detaching every listener releases the anonymous listeners and the activity they capture.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
