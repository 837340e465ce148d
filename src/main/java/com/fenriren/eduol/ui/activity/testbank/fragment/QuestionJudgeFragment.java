/*
 * Shows one true/false question with two option boxes, records the user's pick and reveals the
 * correct answer. initView builds the boxes through QuestionUtils.checkQustion, which receives
 * both click listeners, and then restores any saved answer. The listeners, showAnswer and
 * showLastQuestionResult share the options map. They also treat the option container's enabled
 * flag as the "still open" marker, so each answering path disables the container once it is done.
 * ZuotiOnClicked advances only after a correct pick and shows the wrong-answer panel otherwise.
 * PagerOnClicked uses MockTestAct.isanwer to decide whether to reveal the answer or advance.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.activity.testbank.QuestionZuotiDataViewAct;
import com.fenriren.eduol.ui.activity.testbank.problem.MockTestAct;
import com.fenriren.eduol.ui.dialog.QuestionSocialReplyPop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.QuestionUtils;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.Map;

/**
 * 功能描述:题库判断题Fragment
 */
public class QuestionJudgeFragment extends BaseQuestionFragment {

    @BindView(R.id.tv_teacher_help)
    TextView teacher_help;
    @BindView(R.id.tv_review_comments)
    TextView review_comments;
    @BindView(R.id.tv_reference_answer)
    TextView tv_reference_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout question_reference_answer;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_mine_answer)
    TextView tv_mine_answer;
    @BindView(R.id.tv_quesition_index)
    TextView tv_quesition_index;
    @BindView(R.id.tv_quesition_all)
    TextView tv_quesition_all;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;
    @BindView(R.id.tv_activity_prepare_test_mroe)
    TextView tv_activity_prepare_test_mroe;
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.tv_dxsubmit)
    TextView tv_dxsubmit;

    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout ll_activity_prepare_test_radioBtnLayout;
    /**
     * Last option view passed to choose; it is set before the double-tap check runs.
     */
    private View selcheck;
    /**
     * Maps each option key to its checkbox and is filled in initView. Keys are matched against the
     * answer letters with contains, and every handler returns early while the map is still null.
     */
    private Map<String, CheckBox> coptions;

    /**
     * Time in ms of the last tap that choose accepted; starting at 0 lets the first tap through.
     * Rejected taps leave it unchanged.
     */
    private long lastClick = 0;

    /**
     * Builds the fragment with its question, optional saved answer, mode flag and position, all
     * packed into the arguments by QuestionUtils.
     */
    public static QuestionJudgeFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean ispager, int index, int allNum) {
        QuestionJudgeFragment fragment = new QuestionJudgeFragment();
        fragment.setArguments(QuestionUtils.getQuestionCommonBunlde(questionLib, saveProblem, ispager, index, allNum));
        return fragment;
    }


    /**
     * Comment popup, created on the first tap of the comments button and reused afterwards.
     */
    public QuestionSocialReplyPop mQuestionSocialReplyPop;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setPageView(tv_quesition_index, tv_quesition_all);
        setQuestionView(tv_question_type, xrt_prepare_test_question);
        setAnswerView(tv_reference_answer);
        // The two option boxes come from a separate layout added into the option container, so
        // they exist only after this inflate.
        View choosView = getLayoutInflater().inflate(R.layout.check_item, null);
        ll_activity_prepare_test_radioBtnLayout.addView(choosView);
        coptions = QuestionUtils.checkQustion(true, choosView, mQuestionLib, mCheckCallback, isPager, mRootView, new PagerOnClicked(mRootView, mQuestionLib), new ZuotiOnClicked(mRootView, mQuestionLib));
        // Must follow checkQustion, because it does nothing until coptions is set.
        showLastQuestionResult();
        SkinSPUtils.getInstance();
        // Applies the stored text size and night mode so a newly built page matches the saved
        // settings.
        changeTextSize(SkinSPUtils.GetSaveTextSize());
        changeSkinMode(SkinSPUtils.getInstance().getNightMode());
    }


    /**
     * Reveals or hides the analysis and answer marks. The container's enabled flag tells whether
     * the question is still open, and only then are the boxes locked or unlocked and the correct
     * box checked to match show, so an answered question keeps its marks. Hiding also leaves the
     * wrong-answer panel up for an answered question.
     */
    @Override
    public void showAnswer(boolean show) {
        if (mRootView == null) {
            return;
        }
        // The analysis text is set on every call, whether showing or hiding.
        xrt_resolution.callback(mTextCallback).text(mQuestionLib.getAnalyzeWord() + "");
        boolean status = ll_activity_prepare_test_radioBtnLayout.isEnabled();

        if (status) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!show);
                entry.getValue().setEnabled(!show);
                if (entry.getKey().contains(mQuestionLib.getObAnswer())) {
                    entry.getValue().setChecked(show);
                }
            }
        }

        if (show) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            tv_dxsubmit.setVisibility(View.GONE);
        } else {
            if (status) {
                activity_prepare_test_wrongLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replays a saved answer: every box becomes unclickable and the correct box is checked. A box
     * matching the saved pick gets the selected state used for wrong picks and opens the
     * wrong-answer panel, unless the pick equals the answer. Example: with answer "A" and saved
     * "B", A is checked and B selected; with saved "A", only A is checked. Disabling the container
     * afterwards tells showAnswer the question is closed.
     */
    @Override
    public void showLastQuestionResult() {
        if (mSaveProblem != null && coptions != null) {
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                if (entry.getKey().contains(mQuestionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
                // Using contains in both directions makes this an equality test between the stored
                // answer and the saved pick.
                if (entry.getKey().contains(mQuestionLib.getObAnswer()) && mQuestionLib.getObAnswer().contains(mSaveProblem.getDidAnswer())) {
                    entry.getValue().setSelected(false);
                    entry.getValue().setChecked(true);
                } else if (entry.getKey().contains(mSaveProblem.getDidAnswer())) {
                    entry.getValue().setSelected(true);
                    activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
                }
            }
            // When isPager is set, the panel is shown even after a correct saved pick.
            if (isPager) {
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
        }
    }

    @Override
    protected void showReadingMaterial(boolean isShow) {
        if (isShow) {
            tv_activity_prepare_test_mroe.setVisibility(View.VISIBLE);
        } else {
            tv_activity_prepare_test_mroe.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes below 15 are ignored. Each view is null-checked because unbind sets these fields to
     * null.
     */
    @Override
    public void changeTextSize(final int saveTextSize) {
        if (saveTextSize >= 15) {
            if (xrt_prepare_test_question != null) {
                xrt_prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, saveTextSize);
            }
            if (xrt_resolution != null) {
                xrt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, saveTextSize);
            }
            if (tv_activity_prepare_test_mroe != null) {
                tv_activity_prepare_test_mroe.setTextSize(TypedValue.COMPLEX_UNIT_SP, saveTextSize);
            }
            QuestionUtils.checkTextSize(saveTextSize);
        }
    }

    @Override
    public void changeSkinMode(boolean isNight) {
        // Only ll_answer is tested for null; the other two views are bound and cleared together
        // with it in the binding class.
        if (isNight) {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                question_reference_answer.setBackgroundResource(R.drawable.shape_sd_round_bg);
                view_line.setBackgroundColor(getResources().getColor(R.color.text_color_353537));
            }
        } else {
            if (ll_answer != null) {
                ll_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                question_reference_answer.setBackgroundResource(R.drawable.bg_round_stoke_gray);
                view_line.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
            }
        }
    }


    /**
     * Handles a tap on an option. It locks all boxes and checks the correct one before reading the
     * pick, so the right answer shows whatever was chosen. An exact match saves state 2 and
     * advances; anything else marks the tapped box selected, opens the wrong-answer panel and
     * saves state 4.
     */
    public class ZuotiOnClicked implements View.OnClickListener {
        String selectidStr = "";
        View selectid;
        QuestionLib questionLib;

        public ZuotiOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View cview) {
            if (coptions == null)
                return;
            cview.setEnabled(false);
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(questionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
            }
            selectidStr = choose(cview);
            int answerState = 0;
            // The two contains calls together require the pick and the answer to be equal, e.g.
            // "A" and "A".
            if (selectidStr.contains(questionLib.getObAnswer()) && questionLib.getObAnswer().contains(selectidStr)) {
                ((CheckBox) cview).setChecked(true);
                answerState = 2;
                //正确倒计时自动跳转错误则显示查看答案
                handlerTime(false);
                //设置已选中答案
                setChooseText(selectidStr, true);
            } else {
                ((CheckBox) cview).setSelected(true);
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
                setChooseText(selectidStr, false);
                answerState = 4;
            }
            // Closes the question for showAnswer before the result is saved.
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            saveQuestionResult(selectidStr, answerState);
        }
    }

    /**
     * Maps the tapped box to its letter, A or B, and any other id to an empty string. A tap within
     * 1000 ms of the last accepted one returns an empty string and keeps that box checked.
     * Example: after an accepted tap at 5000 ms, a tap at 5800 (gap 800) is ignored and one at
     * 6200 (gap 1200) is accepted.
     */
    private String choose(View checkchoose) {
        selcheck = checkchoose;
        String result = "";
        //防止双击操作
        long gaptime = System.currentTimeMillis() - lastClick;
        if (gaptime <= 1000) {
            ((CheckBox) selcheck).setChecked(true);
            if (selcheck.getId() != checkchoose.getId()) {
                ((CheckBox) checkchoose).setChecked(false);
            }
            return result;
        }
        lastClick = System.currentTimeMillis();
        switch (checkchoose.getId()) {
            case R.id.check_a:
                result = "A";
                break;
            case R.id.check_b:
                result = "B";
                break;
        }
        return result;
    }

    /**
     * Handles a tap by locking every box, reading the pick, and saving 2 if the pick contains the
     * answer or 4 otherwise. With MockTestAct.isanwer at 1, a wrong pick is marked and the answer
     * shown at once. At 0 it moves to the next question, and other values do neither.
     */
    public class PagerOnClicked implements View.OnClickListener {
        String selectidStr = "";
        View selectid;
        QuestionLib questionLib;

        public PagerOnClicked(View selectid, QuestionLib questionLib) {
            this.selectid = selectid;
            this.questionLib = questionLib;
        }

        @Override
        public void onClick(View cview) {
            if (coptions == null)
                return;
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            cview.setEnabled(false);
            selectidStr = choose(cview);
            int answerResult = 0;
            // Unlike ZuotiOnClicked, this checks containment in one direction only.
            if (selectidStr.contains(questionLib.getObAnswer())) {
                ((CheckBox) cview).setChecked(true);
                answerResult = 2;
                //设置已选中答案
                setChooseText(selectidStr, true);
            } else {
                if (MockTestAct.isanwer == 1) {
                    ((CheckBox) cview).setSelected(true);
                }

                setChooseText(selectidStr, false);
                answerResult = 4;
            }
            // showAnswer runs while the container is still enabled, so it still checks the correct
            // box; the disabling comes afterwards.
            if (MockTestAct.isanwer == 1) {
                showAnswer(true);
            }
            if (MockTestAct.isanwer == 0) {
                handlerTime(true);
            }
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            saveQuestionResult(selectidStr, answerResult);
        }
    }

    /**
     * Writes the pick into the my-answer view and colours it by flag, true for a right pick and
     * false for a wrong one. A null view or an empty pick is skipped, so a tap rejected by choose
     * writes nothing.
     */
    private void setChooseText(String selectidStr, boolean flag) {
        if (tv_mine_answer == null || TextUtils.isEmpty(selectidStr)) {
            return;
        }
        tv_mine_answer.setText(selectidStr, TextView.BufferType.SPANNABLE);
        if (flag) {
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, selectidStr, R.color.personal_report_analysis, 18);
        } else {
            EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, selectidStr, R.color.edu_text_solid, 18);
        }
    }


    /**
     * Moves straight to the next question through nextQustion.
     */
    private void handlerTime(boolean isanwer) {
        nextQustion();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.eduol_zuodome_item;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Routes the three bound buttons: open the material page with the question, show the help
     * dialog, or drop the comment popup below the button.
     */
    @OnClick({R.id.tv_activity_prepare_test_mroe, R.id.tv_teacher_help, R.id.tv_review_comments})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_prepare_test_mroe:
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class).putExtra("QuestionLib", mQuestionLib));
                break;
            case R.id.tv_teacher_help:
                new XPopup.Builder(getActivity()).asCustom(new WechatDialog(getActivity(), 1)).show();
                break;
            case R.id.tv_review_comments:
                if (null == mQuestionSocialReplyPop) {
                    mQuestionSocialReplyPop = new QuestionSocialReplyPop(getActivity(), mQuestionLib, "1", null);
                }
                mQuestionSocialReplyPop.showAsDropDown(view);
                break;
        }
    }
}
