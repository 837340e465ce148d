/*
 * Binds the fragment's @BindView fields to views found under the given root, and sends clicks on
 * the review and teacher-help labels to onViewClicked. The constructor fills the fields in one
 * pass and keeps the two clickable views. unbind reverses this: it clears every bound field and
 * removes both listeners. unbind may run only once per binding.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.rictextview.XRichText;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private QuestionAnswerFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view2131297646;

  private View view2131297667;

  @UiThread
  public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. So every layout chosen by getLayoutResId must
    // contain this id and every other id bound here.
    view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'tv_review_comments' and method 'onViewClicked'");
    target.tv_review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'tv_review_comments'", TextView.class);
    view2131297646 = view;
    // The debouncing listener filters repeated taps arriving in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are only looked up and cast to their field type.
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'tv_teacher_help' and method 'onViewClicked'");
    target.tv_teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'tv_teacher_help'", TextView.class);
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xrt_prepare_test_question = Utils.findRequiredViewAsType(source, R.id.xrt_prepare_test_question, "field 'xrt_prepare_test_question'", XRichText.class);
    target.xrt_resolution = Utils.findRequiredViewAsType(source, R.id.xrt_resolution, "field 'xrt_resolution'", XRichText.class);
    target.ll_question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'll_question_reference_answer'", LinearLayout.class);
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    target.ll_short_answer_questions = Utils.findRequiredViewAsType(source, R.id.ll_short_answer_questions, "field 'll_short_answer_questions'", LinearLayout.class);
    target.ll_activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_radioBtnLayout, "field 'll_activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.ll_question_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_answer, "field 'll_question_answer'", LinearLayout.class);
    target.tv_quesition_all = Utils.findRequiredViewAsType(source, R.id.tv_quesition_all, "field 'tv_quesition_all'", TextView.class);
    target.tv_quesition_index = Utils.findRequiredViewAsType(source, R.id.tv_quesition_index, "field 'tv_quesition_index'", TextView.class);
    // The material views are not bound here; initView looks them up itself when present.
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its views without holding them.
    target.tv_review_comments = null;
    target.tv_question_type = null;
    target.tv_teacher_help = null;
    target.xrt_prepare_test_question = null;
    target.xrt_resolution = null;
    target.ll_question_reference_answer = null;
    target.activity_prepare_test_wrongLayout = null;
    target.ll_short_answer_questions = null;
    target.ll_activity_prepare_test_radioBtnLayout = null;
    target.ll_question_answer = null;
    target.tv_quesition_all = null;
    target.tv_quesition_index = null;
    target.ll_answer = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
  }
}
