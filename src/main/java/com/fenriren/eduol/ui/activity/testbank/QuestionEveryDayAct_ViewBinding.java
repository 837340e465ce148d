/*
 * Binds QuestionEveryDayAct's annotated fields to views found by id and sends clicks on
 * main_top_advisory and main_top_back to its clicked method. The main_top_advisory view serves as
 * both a field and a click target, while main_top_back has only a listener. Both views are kept so
 * unbind can detach them. unbind nulls the four fields and both listeners, and throws if called a
 * second time.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class QuestionEveryDayAct_ViewBinding implements Unbinder {
  private QuestionEveryDayAct target;

  private View mainTopAdvisoryView;

  private View mainTopBackView;

  @UiThread
  public QuestionEveryDayAct_ViewBinding(QuestionEveryDayAct target) {
    // Uses the window's decor view, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionEveryDayAct_ViewBinding(final QuestionEveryDayAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // Found once as a plain View because it is both a field and a click target, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'every_shamain_top_advisoryre' and method 'clicked'");
    target.every_shamain_top_advisoryre = Utils.castView(view, R.id.main_top_advisory, "field 'every_shamain_top_advisoryre'", TextView.class);
    mainTopAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.every_listview = Utils.findRequiredViewAsType(source, R.id.every_listview, "field 'every_listview'", ListView.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    // main_top_back has no field; its view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionEveryDayAct target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.every_shamain_top_advisoryre = null;
    target.every_listview = null;
    target.ll_view = null;

    mainTopAdvisoryView.setOnClickListener(null);
    mainTopAdvisoryView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
