/*
 * Shows one single-choice question, lets the learner pick an option, then marks the result and
 * saves it. initView builds the option boxes through QuestionUtils into coptions, keyed by option
 * string, and replays any saved answer. A tap reaches one of two handlers: both pass it through
 * choose(), lock the boxes, mark right or wrong, disable the option layout and call
 * saveQuestionResult. The disabled option layout is the shared "already answered" flag that
 * showAnswer reads and showLastQuestionResult sets.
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
 * 单选题
 */
public class QuestionSingleFragment extends BaseQuestionFragment {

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
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout ll_activity_prepare_test_radioBtnLayout;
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

    /**
     * Option key to its box; every handler tests a key with contains() against the correct or
     * saved answer.
     */
    private Map<String, CheckBox> coptions;
    /**
     * The box of the last tap choose() accepted; it is checked again when a too-quick tap follows.
     */
    private View selcheck;
    /**
     * Time in ms of the last accepted tap; starting at 0 lets the first tap through.
     */
    private long lastClick = 0;
    /**
     * Created on the first comments tap and reused afterwards.
     */
    public QuestionSocialReplyPop mQuestionSocialReplyPop;

    /**
     * Packs the question, the saved result, the paper flag and the position into the fragment's
     * arguments through QuestionUtils.
     */
    public static QuestionSingleFragment newInstance(QuestionLib questionLib, SaveProblem saveProblem, boolean isPager, int index, int allNum) {
        QuestionSingleFragment fragment = new QuestionSingleFragment();
        fragment.setArguments(QuestionUtils.getQuestionCommonBunlde(questionLib, saveProblem, isPager, index, allNum));
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eduol_zuodome_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setPageView(tv_quesition_index, tv_quesition_all);
        setQuestionView(tv_question_type, xrt_prepare_test_question);
        setAnswerView(tv_reference_answer);
        // The option row is inflated detached and then added to the option container, so the boxes
        // live under that container.
        View choosView = getLayoutInflater().inflate(R.layout.check_item, null);
        ll_activity_prepare_test_radioBtnLayout.addView(choosView);
        // Both click handlers are handed over with isPager; the map must exist before
        // showLastQuestionResult, which returns early on a null map.
        coptions = QuestionUtils.checkQustion(true, choosView, mQuestionLib, mCheckCallback, isPager, mRootView, new PagerOnClicked(), new ZuotiOnClicked());
        showLastQuestionResult();
        changeTextSize(SkinSPUtils.GetSaveTextSize());
        changeSkinMode(SkinSPUtils.getInstance().getNightMode());
    }

    @Override
    public void showAnswer(boolean show) {
        if (mRootView == null) {
            return;
        }
        // The explanation text is set on every call, whether showing or hiding.
        xrt_resolution.callback(mTextCallback).text(mQuestionLib.getAnalyzeWord() + "");
        // An enabled option layout means the question is still unanswered.
        boolean status = ll_activity_prepare_test_radioBtnLayout.isEnabled();
        // Only an unanswered question has its boxes changed: showing locks them and checks each
        // box whose key contains the correct answer, hiding unlocks and unchecks them.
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
        } else if (status) {
            activity_prepare_test_wrongLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLastQuestionResult() {
        // Nothing to replay without a saved result; this also covers a call before initView has
        // built the boxes.
        if (mSaveProblem == null || coptions == null) {
            return;
        }
        // A null saved answer becomes "", and the isEmpty test below then skips matching, since
        // every key contains "".
        String did = mSaveProblem.getDidAnswer() == null ? "" : mSaveProblem.getDidAnswer();
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            // Example: correct "B", saved "C": box B is checked but not selected, box C is checked
            // and selected and the explanation shows; the answer text reads "C" in the
            // wrong-answer colour. When the saved answer equals the correct one only this first
            // branch runs, so nothing is selected.
            if (entry.getKey().contains(mQuestionLib.getObAnswer())) {
                entry.getValue().setChecked(true);
                entry.getValue().setSelected(false);
            } else if (!did.isEmpty() && entry.getKey().contains(did)) {
                entry.getValue().setChecked(true);
                entry.getValue().setSelected(true);
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
        }
        setChooseText(did, did.equals(mQuestionLib.getObAnswer()));
        // On a paper the explanation shows on replay whether the saved answer was right or wrong.
        if (isPager) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
        // Disabling marks the question answered, so later showAnswer calls leave the boxes alone.
        ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
    }

    @Override
    protected void showReadingMaterial(boolean isShow) {
        tv_activity_prepare_test_mroe.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeTextSize(int saveTextSize) {
        // Sizes under 15 sp are ignored, keeping the current size.
        if (saveTextSize < 15) {
            return;
        }
        // The bound fields are null before binding and after unbind, so each one is checked.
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

    @Override
    public void changeSkinMode(boolean isNight) {
        // A null ll_answer means the views are not bound, so nothing is themed.
        if (ll_answer == null) {
            return;
        }
        // The same background goes on both answer boxes, and the divider gets a matching colour.
        int bg = isNight ? R.drawable.shape_sd_round_bg : R.drawable.bg_round_stoke_gray;
        ll_answer.setBackgroundResource(bg);
        question_reference_answer.setBackgroundResource(bg);
        view_line.setBackgroundColor(getResources().getColor(isNight ? R.color.text_color_353537 : R.color.color_f8f8f8));
    }

    /**
     * Practice: the options lock and the right one is checked; a right pick moves on, a wrong
     * one stays with the explanation shown.
     */
    public class ZuotiOnClicked implements View.OnClickListener {
        @Override
        public void onClick(View cview) {
            if (coptions == null) {
                return;
            }
            // All boxes lock and the correct one is checked before choose() runs, so even a
            // rejected quick tap leaves the answer shown.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
                if (entry.getKey().contains(mQuestionLib.getObAnswer())) {
                    entry.getValue().setChecked(true);
                }
            }
            String answer = choose(cview);
            // An empty key means choose() rejected the tap, so nothing is marked or saved.
            if (answer.isEmpty()) {
                return;
            }
            int answerState;
            // A right pick records state 2 and moves on at once; a wrong pick is flagged with
            // setSelected, shows the explanation, records state 4 and stays.
            if (answer.equals(mQuestionLib.getObAnswer())) {
                ((CheckBox) cview).setChecked(true);
                answerState = 2;
                setChooseText(answer, true);
                nextQustion();
            } else {
                cview.setSelected(true);
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
                setChooseText(answer, false);
                answerState = 4;
            }
            // Disabling the layout marks the question answered for showAnswer.
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            saveQuestionResult(answer, answerState);
        }
    }

    /**
     * Paper: the pick is recorded; MockTestAct.isanwer 1 reveals the answer, 0 moves on.
     */
    public class PagerOnClicked implements View.OnClickListener {
        @Override
        public void onClick(View cview) {
            if (coptions == null) {
                return;
            }
            // Unlike the other handler, the correct box is not checked here; it is revealed only
            // through showAnswer when isanwer is 1.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            String answer = choose(cview);
            if (answer.isEmpty()) {
                return;
            }
            ((CheckBox) cview).setChecked(true);
            // The state starts as 4 and becomes 2 on a match; a wrong pick is flagged as selected
            // only when the answer is revealed.
            int answerState = 4;
            if (answer.equals(mQuestionLib.getObAnswer())) {
                answerState = 2;
            } else if (MockTestAct.isanwer == 1) {
                cview.setSelected(true);
            }
            setChooseText(answer, answerState == 2);
            // showAnswer runs while the layout is still enabled, so it treats the question as
            // unanswered, locks the boxes and checks the correct one; disabling first would skip
            // that. isanwer values other than 0 and 1 neither reveal nor advance.
            if (MockTestAct.isanwer == 1) {
                showAnswer(true);
            }
            if (MockTestAct.isanwer == 0) {
                nextQustion();
            }
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            saveQuestionResult(answer, answerState);
        }
    }

    /**
     * The key ("A".."J") of the tapped box; empty for a tap within 1000 ms of the last one.
     */
    private String choose(View checkchoose) {
        // A tap within 1000 ms of the last accepted tap is undone: the earlier box is checked
        // again, the new box is unchecked unless it is the same one, and "" is returned. Example:
        // accepted at 5000, a tap at 5800 is rejected, one at 6001 is accepted; rejected taps do
        // not move lastClick.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            if (selcheck != null) {
                ((CheckBox) selcheck).setChecked(true);
            }
            if (selcheck != checkchoose) {
                ((CheckBox) checkchoose).setChecked(false);
            }
            return "";
        }
        selcheck = checkchoose;
        lastClick = System.currentTimeMillis();
        // The key is found by identity, and a view not in the map also yields "".
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            if (entry.getValue() == checkchoose) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void setChooseText(String answer, boolean right) {
        // Skipped when unbound or for an empty answer, which covers replay with no saved answer.
        if (tv_mine_answer == null || TextUtils.isEmpty(answer)) {
            return;
        }
        tv_mine_answer.setText(answer, TextView.BufferType.SPANNABLE);
        // The colour resource is picked by whether the answer was right.
        EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, answer, right ? R.color.personal_report_analysis : R.color.edu_text_solid, 18);
    }

    @OnClick({R.id.tv_activity_prepare_test_mroe, R.id.tv_teacher_help, R.id.tv_review_comments})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_prepare_test_mroe:
                // Opens the reading-material page with the whole question passed as the extra
                // "QuestionLib".
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class).putExtra("QuestionLib", mQuestionLib));
                break;
            case R.id.tv_teacher_help:
                // The teacher-help dialog is shown through XPopup as a WechatDialog built with
                // argument 1.
                new XPopup.Builder(getActivity()).asCustom(new WechatDialog(getActivity(), 1)).show();
                break;
            case R.id.tv_review_comments:
                // Built once per fragment, then shown below the tapped view on every later tap.
                if (null == mQuestionSocialReplyPop) {
                    mQuestionSocialReplyPop = new QuestionSocialReplyPop(getActivity(), mQuestionLib, "1", null);
                }
                mQuestionSocialReplyPop.showAsDropDown(view);
                break;
        }
    }
}
