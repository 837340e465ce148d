/*
 * Fills HomeProcessAct's title, web view, tab row and content container from the layout.
 * Back-button clicks go to onViewClicked through a debouncing listener. unbind clears the four
 * fields and that listener, and throws if it is called a second time.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeProcessAct_ViewBinding implements Unbinder {
  private HomeProcessAct target;

  private View imgFinishView;

  @UiThread
  public HomeProcessAct_ViewBinding(HomeProcessAct target) {
    // The decor view is the search root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeProcessAct_ViewBinding(final HomeProcessAct target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.process_web = Utils.findRequiredViewAsType(source, R.id.process_web, "field 'process_web'", WebView.class);
    target.process_item = Utils.findRequiredViewAsType(source, R.id.process_item, "field 'process_item'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // The back button gets a listener only; no activity field stores it.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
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
    HomeProcessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tv_title = null;
    target.process_web = null;
    target.process_item = null;
    target.ll_view = null;

    // Removing the listener drops the back button's reference to the activity, which the listener
    // captured.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
