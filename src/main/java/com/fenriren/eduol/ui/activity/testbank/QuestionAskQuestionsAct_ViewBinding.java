/*
 * Binds QuestionAskQuestionsAct's annotated fields to views found by id and routes clicks on
 * question_qus and main_top_back to its clicked method. Each required lookup throws if the id is
 * missing, so binding must happen after the activity's layout is set. unbind then clears every
 * bound field and both click listeners, and may run only once.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class QuestionAskQuestionsAct_ViewBinding implements Unbinder {
  private QuestionAskQuestionsAct target;

  /**
   * Kept so unbind can detach the listener after the target's field is cleared.
   */
  private View questionQusView;

  private View mainTopBackView;

  @UiThread
  public QuestionAskQuestionsAct_ViewBinding(QuestionAskQuestionsAct target) {
    // Uses the window's decor view, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAskQuestionsAct_ViewBinding(final QuestionAskQuestionsAct target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.question_back = Utils.findRequiredView(source, R.id.question_back, "field 'question_back'");
    target.question_ques = Utils.findRequiredViewAsType(source, R.id.question_ques, "field 'question_ques'", EditText.class);
    // question_qus is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.question_qus, "field 'question_qus' and method 'clicked'");
    target.question_qus = Utils.castView(view, R.id.question_qus, "field 'question_qus'", TextView.class);
    questionQusView = view;
    // The debouncing listener drops rapid repeated clicks before calling clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    // main_top_back has no field, only the click handler, so its view is kept solely for
    // unbinding.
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
    QuestionAskQuestionsAct target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.question_back = null;
    target.question_ques = null;
    target.question_qus = null;
    target.ll_view = null;

    questionQusView.setOnClickListener(null);
    questionQusView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
