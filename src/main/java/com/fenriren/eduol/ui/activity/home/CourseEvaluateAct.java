/*
 * Collects a text review and a star rating for a course, posts them to the server, and on success
 * hands a result back to the screen that opened this one. initData reads the course, item and
 * order identifiers from the launching intent. onViewClicked checks the text and blocks repeat
 * taps, then shows a progress dialog and calls CommitData. CommitData's callback dismisses the
 * dialog and, on success, calls success to set the result and close. A stored account is required:
 * without one, only a toast is shown and nothing is sent.
 */
package com.fenriren.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

public class CourseEvaluateAct extends BaseActivity {

    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    TextView rtvCourseEvaluateCommit;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    private int courseId;
    private String orderId;
    /**
     * Starts at 5, but CommitData overwrites it from the rating bar before every post, so the
     * initial value is never sent.
     */
    private int score = 5;
    private int itemId;
    /**
     * Time in milliseconds of the last submit; 0 means nothing has been submitted yet, which skips
     * the 3-second throttle.
     */
    private long isTimeOut = 0;
    /**
     * A new dialog is created on each submit, and both request callbacks dismiss it.
     */
    private SpotsDialog spdialog;

    @Override
    protected int getResViewId() {
        return R.layout.course_evaluate_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Missing int extras fall back to 0, and a missing orderId is null; these values are
        // passed to the post unchanged.
        courseId = getIntent().getIntExtra("courseId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    private void CommitData() {
        // getRating returns a float and the cast truncates it, so a rating of 3.5 is sent as 3.
        score = (int) ratingbar.getRating();
        EduolGetUtil.PostCourseComtNew(this, courseId, etCourseEvaluate.getText().toString(), itemId, orderId, score, new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String s, int i, boolean b) {
                showToast("评论失败");
                spdialog.dismiss();
            }

            @Override
            protected void onSuccess(Object result) {
                success();
                spdialog.dismiss();
            }
        });
    }

    private void success() {
        showToast("评价成功");
        Intent intent = new Intent().putExtra("isSuccess", true);
        // Result code 2 with isSuccess=true is how the calling screen learns the review went
        // through; finish closes this screen right after.
        setResult(2, intent);
        finish();
    }

    @OnClick(R.id.rtv_course_evaluate_commit)
    public void onViewClicked() {
        if (LocalDataUtils.getInstance().getAccount() != null) {
            // Trimming rejects whitespace-only input, but the 5-character minimum below counts the
            // untrimmed text, so "ab" followed by three spaces passes.
            if (etCourseEvaluate.getText().toString().trim().equals("")) {
                showToast("不能为空！");
            } else {
                if (etCourseEvaluate.getText().toString().length() < 5) {
                    showToast("不少于5个字！");
                    return;
                }
                if (isTimeOut != 0) {
                    // A second tap 2000 ms after the previous submit is rejected; at 3000 ms or
                    // later it goes through.
                    if (System.currentTimeMillis() - isTimeOut < 3000) {
                        showToast("禁止快速发言！");
                        return;
                    }
                }
                spdialog = new SpotsDialog(this);
                spdialog.show();
                // The keyboard is hidden before the request so the progress dialog and the result
                // toast are not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(etCourseEvaluate.getWindowToken(), 0);
                }
                CommitData();
                // The timestamp is recorded as soon as the request is dispatched, so the throttle
                // runs from the tap even if the request later fails.
                isTimeOut = System.currentTimeMillis();
            }
        } else {
            SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            };
            showToast(getString(R.string.person_course));
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
