/*
 * Points CourseEvaluateAct's view fields at the views in its layout and sends commit-button taps
 * to onViewClicked; unbind undoes both. The one-argument constructor binds against the activity
 * window's decor view. Every lookup is required, so a missing id or a view of the wrong type
 * throws at bind time instead of leaving a null field.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class CourseEvaluateAct_ViewBinding implements Unbinder {
  private CourseEvaluateAct target;

  /**
   * Keeps the commit button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131297284;

  @UiThread
  public CourseEvaluateAct_ViewBinding(CourseEvaluateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseEvaluateAct_ViewBinding(final CourseEvaluateAct target, View source) {
    this.target = target;

    View view;
    target.tvCourseEvaluateBack = Utils.findRequiredViewAsType(source, R.id.tv_course_evaluate_back, "field 'tvCourseEvaluateBack'", TextView.class);
    target.etCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.et_course_evaluate, "field 'etCourseEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit' and method 'onViewClicked'");
    target.rtvCourseEvaluateCommit = Utils.castView(view, R.id.rtv_course_evaluate_commit, "field 'rtvCourseEvaluateCommit'", TextView.class);
    view2131297284 = view;
    // The debouncing listener drops taps that arrive in quick succession, on top of the activity's
    // own 3-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluateAct target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseEvaluateBack = null;
    target.etCourseEvaluate = null;
    target.rtvCourseEvaluateCommit = null;
    target.ratingbar = null;

    view2131297284.setOnClickListener(null);
    view2131297284 = null;
  }
}
