/*
 * Connects MineScoreAct's annotated fields and click handler to its layout. It finds each view by
 * id in the source view, casts it to the field's type and stores it on the activity. The seven
 * clickable views get debouncing listeners that forward to onViewClicked, and those views are kept
 * so unbind can detach the listeners. unbind nulls every bound field and throws if it is called a
 * second time.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class MineScoreAct_ViewBinding implements Unbinder {
  private MineScoreAct target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View itlBackView;
  private View itlShowView;
  private View tvLookAnswerView;
  private View llLookWrongListView;
  private View llTestAganView;
  private View llCustomsCoursesView;
  private View viewWantTeacherView;

  @UiThread
  public MineScoreAct_ViewBinding(MineScoreAct target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineScoreAct_ViewBinding(final MineScoreAct target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the description text is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.itl_back, "field 'itlBack' and method 'onViewClicked'");
    target.itlBack = Utils.castView(view, R.id.itl_back, "field 'itlBack'", TextView.class);
    itlBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // onViewClicked does not finish or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itl_show, "field 'itlShow' and method 'onViewClicked'");
    target.itlShow = Utils.castView(view, R.id.itl_show, "field 'itlShow'", TextView.class);
    itlShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.intellLayout = Utils.findRequiredViewAsType(source, R.id.intell_layout, "field 'intellLayout'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
    target.tvIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_index_num, "field 'tvIndexNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_answer, "field 'tvLookAnswer' and method 'onViewClicked'");
    target.tvLookAnswer = Utils.castView(view, R.id.tv_look_answer, "field 'tvLookAnswer'", TextView.class);
    tvLookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_wrong_list, "field 'llLookWrongList' and method 'onViewClicked'");
    target.llLookWrongList = Utils.castView(view, R.id.ll_look_wrong_list, "field 'llLookWrongList'", LinearLayout.class);
    llLookWrongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_agan, "field 'llTestAgan' and method 'onViewClicked'");
    target.llTestAgan = Utils.castView(view, R.id.ll_test_agan, "field 'llTestAgan'", LinearLayout.class);
    llTestAganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customs_courses, "field 'llCustomsCourses' and method 'onViewClicked'");
    target.llCustomsCourses = Utils.castView(view, R.id.ll_customs_courses, "field 'llCustomsCourses'", LinearLayout.class);
    llCustomsCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itlAdvice = Utils.findRequiredViewAsType(source, R.id.itl_advice, "field 'itlAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_want_teacher, "field 'viewWantTeacher' and method 'onViewClicked'");
    // Declared as a plain View, so no cast is needed.
    target.viewWantTeacher = view;
    viewWantTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashRoot = Utils.findRequiredViewAsType(source, R.id.splash_root, "field 'splashRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineScoreAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itlBack = null;
    target.itlShow = null;
    target.intellLayout = null;
    target.ll_view = null;
    target.tvScore = null;
    target.tvExerciseTime = null;
    target.tvWrongNum = null;
    target.tvIndexNum = null;
    target.tvLookAnswer = null;
    target.llLookWrongList = null;
    target.llTestAgan = null;
    target.llCustomsCourses = null;
    target.itlAdvice = null;
    target.viewWantTeacher = null;
    target.splashRoot = null;

    // Removing the listeners drops their references to the activity along with the fields above.
    itlBackView.setOnClickListener(null);
    itlBackView = null;
    itlShowView.setOnClickListener(null);
    itlShowView = null;
    tvLookAnswerView.setOnClickListener(null);
    tvLookAnswerView = null;
    llLookWrongListView.setOnClickListener(null);
    llLookWrongListView = null;
    llTestAganView.setOnClickListener(null);
    llTestAganView = null;
    llCustomsCoursesView.setOnClickListener(null);
    llCustomsCoursesView = null;
    viewWantTeacherView.setOnClickListener(null);
    viewWantTeacherView = null;
  }
}
