/*
 * Binds ZoomImageActivity's pager and page indicator to their views. The constructor finds both by
 * id under the window's decor view or a given root and casts them to FixedViewPager and
 * CirclePageIndicator, throwing if either is missing. unbind clears the target and both fields,
 * and it throws if called again.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.CirclePageIndicator;
import com.fenriren.eduol.widget.FixedViewPager;

public class ZoomImageActivity_ViewBinding implements Unbinder {
  private ZoomImageActivity target;

  @UiThread
  public ZoomImageActivity_ViewBinding(ZoomImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomImageActivity_ViewBinding(ZoomImageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zoom_image_viewpager, "field 'mViewPager'", FixedViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.zoom_image_indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.mViewPager = null;
    target.indicator = null;
  }
}
