/*
 * Connects BaseWebView's rl_back, tv_title and web_loading fields to views under the given root.
 * It also routes rl_back clicks to Clicked. unbind clears those fields and detaches the listener,
 * and can run only once.
 */
package com.fenriren.eduol.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class BaseWebView_ViewBinding implements Unbinder {
  private BaseWebView target;

  private View view2131297253;

  @UiThread
  public BaseWebView_ViewBinding(BaseWebView target) {
    // Binds against the decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebView_ViewBinding(final BaseWebView target, View source) {
    this.target = target;

    View view;
    // rl_back is both a bound field and the click target. So the view is looked up once, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'Clicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131297253 = view;
    // Repeat taps that come right after a first tap are ignored, so Clicked is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'web_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebView target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_title = null;
    target.web_loading = null;

    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
