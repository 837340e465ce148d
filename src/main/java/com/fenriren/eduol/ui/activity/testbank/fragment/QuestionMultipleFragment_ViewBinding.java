/*
 * Connects QuestionMultipleFragment's fields to the views of its layout by id and forwards taps on
 * four of them to onViewClicked through butterknife's DebouncingOnClickListener. The constructor
 * runs on the UI thread with the inflated layout as source, and a missing id or wrong view type
 * fails there. The four clickable views are kept in fields so unbind can detach their listeners.
 * unbind then clears every bound field and the target, so a second call throws.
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

public class QuestionMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private QuestionMultipleFragment target;

  /**
   * Views that hold click listeners, kept only so unbind can remove them.
   */
  private View viewTeacherHelp;
  private View viewReviewComments;
  private View viewPrepareTestMore;
  private View viewSubmit;

  /**
   * Each clickable view is looked up, cast to its field type, remembered and given a listener,
   * while the other views are assigned directly. The field and method names in the description
   * strings are only used in the error raised when a lookup or cast fails.
   */
  @UiThread
  public QuestionMultipleFragment_ViewBinding(final QuestionMultipleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'teacher_help' and method 'onViewClicked'");
    target.teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'teacher_help'", TextView.class);
    viewTeacherHelp = view;
    // Every listener calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'review_comments' and method 'onViewClicked'");
    target.review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'review_comments'", TextView.class);
    viewReviewComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reference_answer = Utils.findRequiredViewAsType(source, R.id.tv_reference_answer, "field 'tv_reference_answer'", TextView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'question_reference_answer'", LinearLayout.class);
    // view_line is declared as a plain View, so this lookup needs no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_mine_answer = Utils.findRequiredViewAsType(source, R.id.tv_mine_answer, "field 'tv_mine_answer'", TextView.class);
    target.tv_quesition_index = Utils.findRequiredViewAsType(source, R.id.tv_quesition_index, "field 'tv_quesition_index'", TextView.class);
    target.tv_quesition_all = Utils.findRequiredViewAsType(source, R.id.tv_quesition_all, "field 'tv_quesition_all'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    target.ll_activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_radioBtnLayout, "field 'll_activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.xrt_prepare_test_question = Utils.findRequiredViewAsType(source, R.id.xrt_prepare_test_question, "field 'xrt_prepare_test_question'", XRichText.class);
    target.xrt_resolution = Utils.findRequiredViewAsType(source, R.id.xrt_resolution, "field 'xrt_resolution'", XRichText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_prepare_test_mroe, "field 'tv_activity_prepare_test_mroe' and method 'onViewClicked'");
    target.tv_activity_prepare_test_mroe = Utils.castView(view, R.id.tv_activity_prepare_test_mroe, "field 'tv_activity_prepare_test_mroe'", TextView.class);
    viewPrepareTestMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dxsubmit, "field 'tv_dxsubmit' and method 'onViewClicked'");
    target.tv_dxsubmit = Utils.castView(view, R.id.tv_dxsubmit, "field 'tv_dxsubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared before the fields, so a repeat call hits the null check and throws
   * IllegalStateException. Afterwards the fragment's view fields are null, which is what the null
   * checks in changeTextSize and changeSkinMode meet.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_help = null;
    target.review_comments = null;
    target.tv_reference_answer = null;
    target.ll_answer = null;
    target.question_reference_answer = null;
    target.view_line = null;
    target.tv_mine_answer = null;
    target.tv_quesition_index = null;
    target.tv_quesition_all = null;
    target.tv_question_type = null;
    target.ll_activity_prepare_test_radioBtnLayout = null;
    target.xrt_prepare_test_question = null;
    target.xrt_resolution = null;
    target.tv_activity_prepare_test_mroe = null;
    target.activity_prepare_test_wrongLayout = null;
    target.tv_dxsubmit = null;

    // Removing the listeners drops the references these views hold to the fragment through them.
    viewTeacherHelp.setOnClickListener(null);
    viewTeacherHelp = null;
    viewReviewComments.setOnClickListener(null);
    viewReviewComments = null;
    viewPrepareTestMore.setOnClickListener(null);
    viewPrepareTestMore = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
