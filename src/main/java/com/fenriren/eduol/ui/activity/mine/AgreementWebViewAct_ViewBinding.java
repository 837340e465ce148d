/*
 * Connects AgreementWebViewAct's annotated fields to views in its layout and routes clicks on four
 * of them to its Clicked method. The constructor looks up each view by id and fails if the view is
 * absent or of the wrong type. It also keeps its own reference to every clickable view, so unbind
 * can still remove the listeners after the activity's fields are cleared.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class AgreementWebViewAct_ViewBinding implements Unbinder {
  private AgreementWebViewAct target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these to
   * detach the listeners.
   */
  private View agBackView;
  private View webShareView;
  private View agLiveBackView;
  private View agLiveShareView;

  @UiThread
  public AgreementWebViewAct_ViewBinding(AgreementWebViewAct target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementWebViewAct_ViewBinding(final AgreementWebViewAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ag_back, "field 'ag_back' and method 'Clicked'");
    target.ag_back = view;
    agBackView = view;
    // The debouncing listener ignores a click that arrives before the previous handled click's
    // posted reset has run, so one rapid double tap calls Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.ag_topname = Utils.findRequiredViewAsType(source, R.id.ag_topname, "field 'ag_topname'", TextView.class);
    target.ag_view = Utils.findRequiredView(source, R.id.ag_view, "field 'ag_view'");
    view = Utils.findRequiredView(source, R.id.web_share, "field 'web_share' and method 'Clicked'");
    // web_share must be a TextView; otherwise castView fails with the field name in its message.
    target.web_share = Utils.castView(view, R.id.web_share, "field 'web_share'", TextView.class);
    webShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.myProgressBar = Utils.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.web_loading = Utils.findRequiredView(source, R.id.web_loading, "field 'web_loading'");
    target.ag_live_view = Utils.findRequiredView(source, R.id.ag_live_view, "field 'ag_live_view'");
    view = Utils.findRequiredView(source, R.id.ag_live_back, "field 'ag_live_back' and method 'Clicked'");
    target.ag_live_back = view;
    agLiveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ag_live_share, "field 'ag_live_share' and method 'Clicked'");
    target.ag_live_share = Utils.castView(view, R.id.ag_live_share, "field 'ag_live_share'", TextView.class);
    agLiveShareView = view;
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
    AgreementWebViewAct target = this.target;
    // A second unbind is rejected, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ag_back = null;
    target.ag_topname = null;
    target.ag_view = null;
    target.web_share = null;
    target.myProgressBar = null;
    target.web_loading = null;
    target.ag_live_view = null;
    target.ag_live_back = null;
    target.ag_live_share = null;

    agBackView.setOnClickListener(null);
    agBackView = null;
    webShareView.setOnClickListener(null);
    webShareView = null;
    agLiveBackView.setOnClickListener(null);
    agLiveBackView = null;
    agLiveShareView.setOnClickListener(null);
    agLiveShareView = null;
  }
}
