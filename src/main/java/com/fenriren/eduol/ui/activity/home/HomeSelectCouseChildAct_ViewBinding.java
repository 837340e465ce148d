/*
 * Butter Knife view binding for HomeSelectCouseChildAct. It finds the banner, list, title and
 * ll_rv views by id and stores them in the activity's fields. It attaches debounced click
 * listeners to the banner and the title, both forwarding to onViewClicked. unbind nulls the fields
 * and listeners and may run only once.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.NiceImageView;

public class HomeSelectCouseChildAct_ViewBinding implements Unbinder {
  private HomeSelectCouseChildAct target;

  /**
   * Keeps the banner view so unbind can remove its listener.
   */
  private View view2131297751;

  /**
   * Keeps the title view so unbind can remove its listener.
   */
  private View view2131297674;

  @UiThread
  public HomeSelectCouseChildAct_ViewBinding(HomeSelectCouseChildAct target) {
    // Looks ids up across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSelectCouseChildAct_ViewBinding(final HomeSelectCouseChildAct target, View source) {
    this.target = target;

    View view;
    // The banner is both a field and a click target, so the found view is cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner' and method 'onViewClicked'");
    target.viewBanner = Utils.castView(view, R.id.view_banner, "field 'viewBanner'", NiceImageView.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCouseChild = Utils.findRequiredViewAsType(source, R.id.rv_couse_child, "field 'rvCouseChild'", RecyclerView.class);
    // The title is bound the same way, so tapping it reaches the case in onViewClicked that
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is a plain View, so no cast is needed; the view must still exist, or the lookup
    // throws.
    target.ll_rv = Utils.findRequiredView(source, R.id.ll_rv, "field 'll_rv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectCouseChildAct target = this.target;
    // A repeat call throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBanner = null;
    target.rvCouseChild = null;
    target.tvTitle = null;
    target.ll_rv = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
  }
}
