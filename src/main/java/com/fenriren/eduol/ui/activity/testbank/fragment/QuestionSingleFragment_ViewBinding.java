/*
 * Connects QuestionSingleFragment's fields to the views of a given root and sends taps on three of
 * its text views to onViewClicked. The constructor looks up each id as a required view, so a
 * layout missing any of them fails with an exception naming the field instead of leaving a null.
 * The clickable views are also kept here so unbind() can drop their listeners after it has nulled
 * every field, and unbind() may run only once per binding.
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

/**
 * Binds the single-choice page's views and clicks from eduol_zuodome_item; unbind() undoes both.
 */
public class QuestionSingleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private QuestionSingleFragment target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View teacherHelpView;
    private View reviewCommentsView;
    private View activityPrepareTestMoreView;


    @UiThread
    public QuestionSingleFragment_ViewBinding(final QuestionSingleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names the field and method
        // so the failure points at this binding.
        view = Utils.findRequiredView(source, R.id.tv_teacher_help, "field 'teacher_help' and method 'onViewClicked'");
        // castView fails with that message if the view is not a TextView.
        target.teacher_help = Utils.castView(view, R.id.tv_teacher_help, "field 'teacher_help'", TextView.class);
        teacherHelpView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onViewClicked, which tells the three apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_review_comments, "field 'review_comments' and method 'onViewClicked'");
        target.review_comments = Utils.castView(view, R.id.tv_review_comments, "field 'review_comments'", TextView.class);
        reviewCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.tv_reference_answer = Utils.findRequiredViewAsType(source, R.id.tv_reference_answer, "field 'tv_reference_answer'", TextView.class);
        target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
        target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.ll_question_reference_answer, "field 'question_reference_answer'", LinearLayout.class);
        // view_line is a plain View, so no cast is needed.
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
        activityPrepareTestMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
        target.tv_dxsubmit = Utils.findRequiredViewAsType(source, R.id.tv_dxsubmit, "field 'tv_dxsubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionSingleFragment target = this.target;
        // A second unbind is an error, not a no-op; target is cleared before the fields so this
        // check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's own null checks, as in changeTextSize,
        // changeSkinMode and setChooseText, see that the views are gone.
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

        // Removing the listeners drops their captured reference to the fragment.
        teacherHelpView.setOnClickListener(null);
        teacherHelpView = null;
        reviewCommentsView.setOnClickListener(null);
        reviewCommentsView = null;
        activityPrepareTestMoreView.setOnClickListener(null);
        activityPrepareTestMoreView = null;
    }
}
