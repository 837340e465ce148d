/*
 * Shows one short-answer question page: it fills the question title, type and a combined
 * answer-plus-analysis text, and keeps the answer area visible. getLayoutResId and initView both
 * check whether the question has situation material with content. Only in that case are the
 * material views (drawer, header image, number label, material text) looked up. Otherwise those
 * fields stay null, and the null checks in changeTextSize and changeSkinMode skip them. Text size
 * and night mode are read from SkinSPUtils at the end of initView and again in showAnswer. Two
 * tappable labels open a teacher-help dialog or a review-comment popup.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.dialog.QuestionSocialReplyPop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.QuestionUtils;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.widget.group.SlidingDrawerLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.widget.rictextview.XRichText;

/**
 * 简答题碎片
 */

public class QuestionAnswerFragment extends BaseQuestionFragment {
    @BindView(R.id.tv_review_comments)
    TextView tv_review_comments;//写题评
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_teacher_help)
    TextView tv_teacher_help;
    SlidingDrawerLayout sdl_question_material = null;
    TextView tv_question_material_num;//题号
    XRichText xrt_question_material_content;//背景材料
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;//题名称
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;//题解析
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout ll_question_reference_answer;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.ll_short_answer_questions)
    LinearLayout ll_short_answer_questions;//简答题布局
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout ll_activity_prepare_test_radioBtnLayout;//选项布局
    public QuestionSocialReplyPop questionSocialReplyPop;
    ImageView img_header;
    @BindView(R.id.ll_question_answer)
    LinearLayout ll_question_answer;//答案节点
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;//总页数
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;//当前页数
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    private String quesition_num = "1/1";

    /**
     * Puts the question, saved record, pager flag and page position into the arguments bundle
     * through QuestionUtils.
     */
    public static QuestionAnswerFragment newInstance(QuestionLib questionListData,
                                                     SaveProblem saveProblem, boolean isPager, int indexPage, int pageSize) {
        QuestionAnswerFragment questionAnswerFragment = new QuestionAnswerFragment();
        Bundle bundle = QuestionUtils.getQuestionCommonBunlde(questionListData, saveProblem, isPager, indexPage, pageSize);
        questionAnswerFragment.setArguments(bundle);
        return questionAnswerFragment;
    }

    /**
     * Does nothing for this question type, and materialClose is ignored.
     */
    @Override
    protected void showReadingMaterial(boolean materialClose) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The material views are found by id here rather than with @BindView, because only the
        // material layout has them. A required binding would fail on the plain layout.
        if (mQuestionLib.getSituationData() != null && mQuestionLib.getSituationData().getContent() != null) {

            sdl_question_material = (SlidingDrawerLayout) mRootView.findViewById(R.id.sdl_question_material);
            img_header = (ImageView) mRootView.findViewById(R.id.img_header);

            tv_question_material_num = (TextView) mRootView.findViewById(R.id.tv_question_material_num);
            xrt_question_material_content = (XRichText) mRootView.findViewById(R.id.xrt_question_material_content);
            // For example, page 3 of 10 gives "3/10", and that text is styled by HaoOuBaUtils
            // before it is shown.
            quesition_num = mIndexPage + "/" + mPageSize;
            tv_question_material_num.setText(HaoOuBaUtils.setTextSpan(quesition_num));
            xrt_question_material_content.callback(mTextCallback).text(mQuestionLib.getSituationData().getContent());
        }
        //简答布局
        ll_short_answer_questions.setVisibility(View.VISIBLE);
        ll_activity_prepare_test_radioBtnLayout.setVisibility(View.GONE);
        activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        ll_question_reference_answer.setVisibility(View.GONE);

        setPageView(tv_quesition_index, tv_quesition_all);
        //设置题内容
        xrt_prepare_test_question.callback(mTextCallback).text(mQuestionLib.getQuestionTitle());
        //设置题型
        tv_question_type.setText(mQuestionLib.getQuestionType().getName());
        // When the sub-answer is empty, only the analysis is shown. Otherwise the analysis is
        // appended unless it equals "略". For example, "A" plus "B" gives "AB", while "A" with "略"
        // stays "A".
        String correct = mQuestionLib.getSubAnswer();
        if (TextUtils.isEmpty(correct)) {
            correct = mQuestionLib.getAnalyzeWord();
        } else if (!mQuestionLib.getAnalyzeWord().equals("略")) {
            correct += mQuestionLib.getAnalyzeWord();
        }
        xrt_resolution.callback(mTextCallback).text("<font>" + correct + "</font>");
        //显示上次做题答案或未做题的答案
        showLastQuestionResult();
        SkinSPUtils.getInstance();
        // Skin settings are applied after all text is set, so the size reaches the filled views.
        changeTextSize(SkinSPUtils.GetSaveTextSize());
        changeSkinMode(SkinSPUtils.getInstance().getNightMode());
    }

    @Override
    public void showAnswer(boolean isShow) {
        // Returns without touching views while mRootView is null.
        if (mRootView == null) {
            return;
        }
        // With isShow false, visibility is left unchanged and only size and skin are reapplied.
        if (isShow) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            ll_question_reference_answer.setVisibility(View.GONE);
        }
        SkinSPUtils.getInstance();
        changeTextSize(SkinSPUtils.GetSaveTextSize());
        changeSkinMode(SkinSPUtils.getInstance().getNightMode());
    }

    @Override
    protected int getLayoutResId() {
        // This must use the same test as initView, or initView would look for material views in a
        // layout that lacks them.
        if (mQuestionLib.getSituationData() != null && mQuestionLib.getSituationData().getContent() != null) {
            return R.layout.question_material_item;
        }
        return R.layout.eduol_zuodome_item;
    }

    @Override
    public void showLastQuestionResult() {

        // Acts only for a saved record in pager mode; otherwise visibility stays as initView set
        // it.
        if (mSaveProblem != null && isPager) {
            //默认设置有答案显示
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeTextSize(int size) {
        // Sizes below 15 are ignored and the current size is kept. For example, 14 changes
        // nothing, while 18 sets 18sp on each view that is present. The material text is absent on
        // the plain layout.
        if (size >= 15) {
            if (xrt_prepare_test_question != null) {
                xrt_prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (xrt_resolution != null) {
                xrt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (xrt_question_material_content != null) {
                xrt_question_material_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * One handler serves both labels, telling them apart by view id.
     */
    @OnClick({R.id.tv_teacher_help, R.id.tv_review_comments})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_teacher_help:
                // A new dialog, with argument 1, is built and shown on every tap.
                BasePopupView popupView = new XPopup.Builder(getActivity())
                        .asCustom(new WechatDialog(getActivity(), 1));
                popupView.show();
                break;
            case R.id.tv_review_comments:
                // The review popup is created on first tap, then reused and shown below the tapped
                // label.
                if (questionSocialReplyPop == null) {
                    questionSocialReplyPop = new QuestionSocialReplyPop(getActivity(), mQuestionLib, "1", null);
                }
                questionSocialReplyPop.showAsDropDown(view);
                break;
        }
    }

    @Override
    public void changeSkinMode(boolean isNight) {
        // Night and day mode each set their own backgrounds for the answer area and header image.
        // The header image exists only on the material layout, hence the null checks.
        if (isNight) {
            if (img_header != null) {
                img_header.setBackgroundResource(R.drawable.black_slide_bottom_hand_img);
            }
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
            }

        } else {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
            }
            if (img_header != null) {
                img_header.setBackgroundResource(R.drawable.slide_bottom_hand_img);
            }

        }
    }
}
