/*
 * Connects an AllShopSearchActivity to its layout. The constructor looks up ten views by id and
 * stores each one in a field of the activity. It then attaches debounced click listeners to the
 * back view and the search view, and both forward to the activity's onClick. unbind undoes this by
 * nulling the activity fields and removing both listeners. A binding can be unbound once, because
 * a second call finds target already null and throws.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllShopSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is how a repeated unbind is detected.
   */
  private AllShopSearchActivity target;

  /**
   * The back view has no field in the activity, so the binding keeps it here until unbind can
   * remove its listener.
   */
  private View view2131296793;

  private View view2131297651;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  @UiThread
  public AllShopSearchActivity_ViewBinding(AllShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllShopSearchActivity_ViewBinding(final AllShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the view tree or the view has another
    // type; the quoted text names the field in that error.
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.shop_filter_layout, "field 'mFilterLayout'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.shop_filter_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.channel_content = Utils.findRequiredViewAsType(source, R.id.shop_filter_content, "field 'channel_content'", LinearLayout.class);
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.shop_filter_button, "field 'mFilterBtn'", TextView.class);
    target.mFilterViewPager = Utils.findRequiredViewAsType(source, R.id.shop_filter_viewpager, "field 'mFilterViewPager'", ViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.shop_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_loading_view, "field 'loadingView'", CustomLoadingView.class);
    target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.shop_result_rv, "field 'mSearchResultRv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The temporary view variable is reused for both click-only views; the binding field is what
    // survives for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296793 = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShopSearchActivity target = this.target;
    // Guards the one-time rule: unbinding twice is treated as a usage error rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterLayout = null;
    target.horizontalScrollView = null;
    target.channel_content = null;
    target.mFilterBtn = null;
    target.mFilterViewPager = null;
    target.smartRefresh = null;
    target.nestedScrollView = null;
    target.loadingView = null;
    target.mSearchResultRv = null;
    target.etSearch = null;

    // Clearing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
