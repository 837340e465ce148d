/*
 * Lets a signed-in user rate a course or product from one to five stars and write a text review,
 * then sends it to the server. initData reads productId, courseId, itemId and orderId from the
 * launching Intent. In onViewClicked, a star tap sets score and redraws the five icons, and the
 * commit tap validates the text, shows a progress dialog and calls CommitData. CommitData picks
 * the endpoint from productId: zero sends a course comment, any other value sends a shop comment.
 * Both success paths end in success, which returns result code 2 with isSuccess true and finishes.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponse;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtils;
import com.taltevan.base.widget.RTextView;

public class CourseEvaluateActivity extends BaseActivity {


    @BindView(R.id.tv_course_evaluate_back)
    TextView tvCourseEvaluateBack;
    @BindView(R.id.iv_course_evaluate_one)
    ImageView ivCourseEvaluateOne;
    @BindView(R.id.iv_course_evaluate_two)
    ImageView ivCourseEvaluateTwo;
    @BindView(R.id.iv_course_evaluate_three)
    ImageView ivCourseEvaluateThree;
    @BindView(R.id.iv_course_evaluate_four)
    ImageView ivCourseEvaluateFour;
    @BindView(R.id.iv_course_evaluate_five)
    ImageView ivCourseEvaluateFive;
    @BindView(R.id.et_course_evaluate)
    EditText etCourseEvaluate;
    @BindView(R.id.rtv_course_evaluate_commit)
    RTextView rtvCourseEvaluateCommit;
    /**
     * Sent as the rating; stays 5 if the user never taps a star, and the star cases only ever set
     * it to 1 through 5.
     */
    private int score = 5;
    private int itemId;
    private String orderId;
    /**
     * Zero, which is also the value when the extra is absent, routes CommitData to the course
     * comment endpoint.
     */
    private int productId;
    private int courseId;
    /**
     * Created anew for each accepted commit and dismissed by the network callbacks or by success.
     */
    private SpotsDialog spdialog;
    /**
     * Time in milliseconds of the last sent review; 0 means nothing has been sent yet, which skips
     * the throttle check.
     */
    private long isTimeOut = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Absent int extras come back as 0 and an absent orderId as null.
        productId = getIntent().getIntExtra("productId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    /**
     * One handler serves back, the five stars and commit. Each star case checks that star and
     * every star before it and unchecks the rest. For example, tapping the third star gives
     * checked, checked, checked, unchecked, unchecked and sets score to 3.
     */
    @OnClick({R.id.tv_course_evaluate_back, R.id.iv_course_evaluate_one, R.id.iv_course_evaluate_two, R.id.iv_course_evaluate_three, R.id.iv_course_evaluate_four, R.id.iv_course_evaluate_five, R.id.rtv_course_evaluate_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_evaluate_back:
                finish();
                break;
            case R.id.iv_course_evaluate_one:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 1;
                break;
            case R.id.iv_course_evaluate_two:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 2;
                break;
            case R.id.iv_course_evaluate_three:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_unchecked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 3;
                break;
            case R.id.iv_course_evaluate_four:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_unchecked);
                score = 4;
                break;
            case R.id.iv_course_evaluate_five:
                ivCourseEvaluateOne.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateTwo.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateThree.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFour.setImageResource(R.drawable.ic_rating_bar_checked);
                ivCourseEvaluateFive.setImageResource(R.drawable.ic_rating_bar_checked);
                score = 5;
                break;
            case R.id.rtv_course_evaluate_commit:
                // With no account the review is not sent; the user only gets a prompt.
                if(LocalDataUtils.getInstance().getAccount()!=null){
                    // Text made only of whitespace counts as empty and falls through to the else
                    // branch.
                    if (!etCourseEvaluate.getText().toString().trim().equals("")) {

                        // This length is measured on the untrimmed text, so surrounding spaces
                        // count: "ab" followed by three spaces has length 5 and passes.
                        if (etCourseEvaluate.getText().toString().length() < 5) {
                            ToastUtils.showShort("不少于5个字！");
                            return;
                        }
                        // Text for which StringUtils.isNumberStr returns true is refused, so the
                        // review cannot be only that kind of content.
                        if (StringUtils.isNumberStr(etCourseEvaluate.getText().toString())) {
                            ToastUtils.showShort("不能输入纯数字");
                            return;
                        }

                        // A commit within 3000 ms of the last one is refused. With isTimeOut at
                        // 10000, a tap at 12500 is blocked and a tap at 13000 goes through.
                        if (isTimeOut != 0) {
                            if ((System.currentTimeMillis() - isTimeOut) < 3000) {
                                ToastUtils.showShort("禁止快速发言！");
                                return;
                            }
                        }

                        // The dialog must exist before CommitData runs, because the callbacks
                        // dismiss it.
                        spdialog = new SpotsDialog(this);
                        spdialog.show();
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            //如果开启
                            imm.hideSoftInputFromWindow(etCourseEvaluate.getWindowToken(), 0);
                            //关闭软键盘
                        }

                        // The request is asynchronous, so the throttle timestamp below is taken
                        // right after sending, not after the reply.
                        CommitData();
                        // The timestamp is recorded whether the request later succeeds or fails,
                        // so a retry after a failure also waits three seconds.
                        isTimeOut = System.currentTimeMillis();
                    } else {
                        ToastUtils.showShort("不能为空！");
                    }
                }else{
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };
                    // The prompt text comes from the person_course string resource.
                    EduolGetUtil.Toastpop(this, getString(R.string.person_course));
                }

                break;
        }
    }

    /**
     * Sends the text exactly as typed, untrimmed, together with score. Numeric ids become strings
     * by concatenation, so an absent courseId is sent as "0".
     */
    private void CommitData() {
        if (productId == 0) {
            // The course endpoint takes courseId, text, itemId, orderId and score, all as strings.
            HttpManager.getIns().getEduolServer().updateCourseCommentNew(courseId + "", etCourseEvaluate.getText().toString(),  itemId + "", orderId,  score + "", new BaseResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    success();
                }

                @Override
                public void onFailure(String msg, int code) {
                    // On failure this path only dismisses the dialog and shows nothing else; the
                    // screen stays open for another attempt.
                    spdialog.dismiss();
                }
            });
        } else {
            String content = etCourseEvaluate.getText().toString();
            // Unlike the course path, score is passed as an int here. orderId+"" turns a null
            // orderId into the text "null".
            HttpManager.getIns().getEduolServer().addShopComment(content,orderId+"",productId+"", score, new BaseResponseCallback<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse response) {
                     success();

                }

                @Override
                public void onFailure(String msg, int code) {
                    // On failure this path shows a toast before dismissing the dialog.
                    Toast.makeText(mContext, "评价失败", Toast.LENGTH_SHORT).show();
                    spdialog.dismiss();
                }
            });
        }

    }

    /**
     * Shared by both endpoints. The launching screen receives result code 2 and the isSuccess
     * extra through onActivityResult.
     */
    private void success() {
        ToastUtils.showShort("评价成功");
        spdialog.dismiss();
        setResult(2, new Intent().putExtra("isSuccess", true));
        finish();
    }
}
