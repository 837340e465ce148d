/*
 * Connects ExamPreparationPageAct to its layout by finding each bound view by id, storing it in
 * the activity's field, and routing clicks on tif_istest, tif_btstart and main_top_back to
 * onViewClicked. The constructor does all binding at once, and unbind reverses it by nulling
 * fields and detaching listeners.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class ExamPreparationPageAct_ViewBinding implements Unbinder {
  private ExamPreparationPageAct target;

  /**
   * These three hold the clickable views so that unbind can remove their listeners later.
   */
  private View view2131297500;

  private View view2131297499;

  private View view2131296964;

  @UiThread
  public ExamPreparationPageAct_ViewBinding(ExamPreparationPageAct target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPreparationPageAct_ViewBinding(final ExamPreparationPageAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so layout
    // changes fail at bind time.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.tif_num = Utils.findRequiredViewAsType(source, R.id.tif_num, "field 'tif_num'", TextView.class);
    target.tif_time = Utils.findRequiredViewAsType(source, R.id.tif_time, "field 'tif_time'", TextView.class);
    target.tif_standard = Utils.findRequiredViewAsType(source, R.id.tif_standard, "field 'tif_standard'", TextView.class);
    target.tif_name = Utils.findRequiredViewAsType(source, R.id.tif_name, "field 'tif_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tif_istest, "field 'tif_istest' and method 'onViewClicked'");
    target.tif_istest = Utils.castView(view, R.id.tif_istest, "field 'tif_istest'", TextView.class);
    view2131297500 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which adds to the button disabling in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btstart, "field 'tif_btstart' and method 'onViewClicked'");
    target.tif_btstart = Utils.castView(view, R.id.tif_btstart, "field 'tif_btstart'", TextView.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a listener and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    view2131296964 = view;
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
    ExamPreparationPageAct target = this.target;
    // A second unbind call fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.tif_num = null;
    target.tif_time = null;
    target.tif_standard = null;
    target.tif_name = null;
    target.tif_istest = null;
    target.tif_btstart = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
