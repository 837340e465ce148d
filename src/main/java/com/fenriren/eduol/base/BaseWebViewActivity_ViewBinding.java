/*
 * Connects BaseWebViewActivity's annotated fields to views found in the given root, and routes
 * clicks on ag_back to the activity's Clicked method. unbind clears the fields and the listener,
 * and may be called only once.
 */
package com.fenriren.eduol.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View view2131296307;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Uses the window's decor view as the root, so it can find any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, findRequiredViewAsType throws at bind time, and
    // the message names the field.
    target.wv1 = Utils.findRequiredViewAsType(source, R.id.hd_details_wv1, "field 'wv1'", WebView.class);
    target.ag_topname = Utils.findRequiredViewAsType(source, R.id.hd_details_title, "field 'ag_topname'", TextView.class);
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.hd_details_loading, "field 'web_loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ag_back, "method 'Clicked'");
    // Keeps the clicked view so unbind can remove its listener later.
    view2131296307 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive right after the first one, so a
    // double tap calls Clicked once.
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
    BaseWebViewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv1 = null;
    target.ag_topname = null;
    target.web_loading = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
