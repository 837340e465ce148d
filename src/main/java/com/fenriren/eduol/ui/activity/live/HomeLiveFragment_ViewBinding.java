/*
 * Binds nine views of HomeLiveFragment by id into its fields and wires three of them to
 * onViewClicked. Each clickable view is also kept in a field of this class, so that unbind can
 * remove its listener after clearing the fragment's fields. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.fenriren.eduol.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  /**
   * Holds the ll_vip_review view until unbind removes its click listener.
   */
  private View view2131296904;

  /**
   * Holds the ll_live_custom_center view for the same purpose.
   */
  private View view2131296871;

  /**
   * Holds the tv_look_more view for the same purpose.
   */
  private View view2131297594;

  @UiThread
  public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
    this.target = target;

    View view;
    target.tvIndexMonth = Utils.findRequiredViewAsType(source, R.id.tv_index_month, "field 'tvIndexMonth'", TextView.class);
    // The view is looked up once, then cast for the field, so the same instance gets the listener.
    // The message names both the field and the method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_vip_review, "field 'llVipReview' and method 'onViewClicked'");
    target.llVipReview = Utils.castView(view, R.id.ll_vip_review, "field 'llVipReview'", LinearLayout.class);
    view2131296904 = view;
    // DebouncingOnClickListener ignores a second click delivered before the first one has been
    // handled, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_custom_center, "field 'llLiveCustomCenter' and method 'onViewClicked'");
    target.llLiveCustomCenter = Utils.castView(view, R.id.ll_live_custom_center, "field 'llLiveCustomCenter'", LinearLayout.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTodayLive = Utils.findRequiredViewAsType(source, R.id.rv_today_live, "field 'rvTodayLive'", RecyclerView.class);
    target.rvBeforeLive = Utils.findRequiredViewAsType(source, R.id.rv_before_live, "field 'rvBeforeLive'", RecyclerView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndexMonth = null;
    target.llVipReview = null;
    target.llLiveCustomCenter = null;
    target.rvTodayLive = null;
    target.rvBeforeLive = null;
    target.rvCalendar = null;
    target.tvLookMore = null;
    target.smart_refresh = null;
    target.ll_view = null;

    // The fragment's fields are already null at this point, but these fields still hold the views,
    // so their listeners can be removed before the references are dropped.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
  }
}
