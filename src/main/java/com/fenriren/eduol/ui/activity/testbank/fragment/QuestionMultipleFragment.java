/*
 * Shows one multiple-choice question as a fragment. initView inflates the option list, builds a
 * map from option key to CheckBox and restores any saved result. Submitting joins the checked
 * keys, checks the minimum count, compares them with the question's answer string, locks the
 * options, marks correct and wrong picks, and passes the answer and a result code to
 * saveQuestionResult. Pager mode (isPager) takes a separate submit path, and its feedback depends
 * on the static MockTestAct.isanwer flag. showAnswer turns the answer display on or off and uses
 * pendingChecks to restore the user's picks when it is turned off, while the option container's
 * enabled flag records whether the question is still open.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.activity.testbank.QuestionZuotiDataViewAct;
import com.fenriren.eduol.ui.activity.testbank.problem.MockTestAct;
import com.fenriren.eduol.ui.dialog.QuestionSocialReplyPop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.QuestionUtils;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.util.ToastUtils;
import com.taltevan.base.widget.rictextview.XRichText;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 多选
 */
public class QuestionMultipleFragment extends BaseQuestionFragment {

    @BindView(R.id.tv_teacher_help)
    TextView teacher_help;// 辅导老师
    @BindView(R.id.tv_review_comments)
    TextView review_comments;// 辅导讨论吧
    @BindView(R.id.tv_reference_answer)
    TextView tv_reference_answer;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_question_reference_answer)
    LinearLayout question_reference_answer;//参考答案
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
    // 答案选项
    @BindView(R.id.ll_activity_prepare_test_radioBtnLayout)
    LinearLayout ll_activity_prepare_test_radioBtnLayout;
    // 题目显示
    @BindView(R.id.xrt_prepare_test_question)
    XRichText xrt_prepare_test_question;
    //题目结果
    @BindView(R.id.xrt_resolution)
    XRichText xrt_resolution;// 题目分析
    // 题目材料
    @BindView(R.id.tv_activity_prepare_test_mroe)
    TextView tv_activity_prepare_test_mroe;
    // 答案错误显示
    @BindView(R.id.ll_activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    /**
     * Submit button; visible while the question is open, hidden once it is answered, restored or
     * the answer display is on.
     */
    @BindView(R.id.tv_dxsubmit)
    TextView tv_dxsubmit;//提交

    /**
     * Correct answer as a comma-separated string (e.g. "A,C"); each method reloads it from
     * mQuestionLib before use, and showAnswer stores it with a trailing comma.
     */
    private String obanwerstr;

    /**
     * Option key to its CheckBox, filled once in initView; while it is still null,
     * showLastQuestionResult and both submit paths return early.
     */
    private Map<String, CheckBox> coptions;
    /**
     * Keys the user had checked before the answer display was turned on; null while it is off.
     */
    private Set<String> pendingChecks;
    /**
     * Each submit path compares this value with the current time and ignores a submit made within
     * 1000 ms of it.
     */
    private long lastClick = 0;
    /**
     * Created on the first tap of the discussion view and reused for later taps.
     */
    public QuestionSocialReplyPop mQuestionSocialReplyPop;

    /**
     * Arguments are packed by QuestionUtils.getQuestionCommonBunlde from the question, saved
     * record, pager flag, index and total count.
     */
    public static QuestionMultipleFragment newInstance(QuestionLib mQuestionLib, SaveProblem mSaveProblem, boolean isPager,int mIndex,int mAllSize) {
        QuestionMultipleFragment mQuestionMultipleFragment = new QuestionMultipleFragment();
        Bundle bundle = QuestionUtils.getQuestionCommonBunlde(mQuestionLib, mSaveProblem,isPager,mIndex, mAllSize);
        mQuestionMultipleFragment.setArguments(bundle);
        return mQuestionMultipleFragment;
    }

    /**
     * Order matters: the option view must be inflated and coptions filled before
     * showLastQuestionResult, which returns early while coptions is null. The submit button shown
     * here is hidden again if a saved result is restored.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setPageView(tv_quesition_index, tv_quesition_all);
        setAnswerView(tv_reference_answer);
        setQuestionView(tv_question_type, xrt_prepare_test_question);
        View checkItemView = getLayoutInflater().inflate(R.layout.check_item, null);// 关联布局填充器
        ll_activity_prepare_test_radioBtnLayout.addView(checkItemView);
        tv_dxsubmit.setVisibility(View.VISIBLE);
        /**设置选项*/
        coptions = QuestionUtils.checkQustion(false, checkItemView, mQuestionLib, mCheckCallback, true, null, null, null);
        showLastQuestionResult();
    }

    @Override
    public void showAnswer(boolean isShow) {
        // Before the view exists (mRootView null), the call does nothing.
        if (mRootView == null) {
            return;
        }
        xrt_resolution.callback(mTextCallback).text(mQuestionLib.getAnalyzeWord() + "");
        // An enabled container means the question is still open; both submit paths and
        // showLastQuestionResult disable it, after which option states are no longer touched here.
        boolean isShowAnswerDetail = ll_activity_prepare_test_radioBtnLayout.isEnabled();
        if (isShowAnswerDetail) {
            obanwerstr = mQuestionLib.getObAnswer() + ",";
            // Only the first switch-on takes a snapshot of the checked keys, so repeated calls
            // with true don't overwrite it with the forced answer marks.
            if (isShow && pendingChecks == null) {
                pendingChecks = new HashSet<>();
                for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                    if (entry.getValue().isChecked()) {
                        pendingChecks.add(entry.getKey());
                    }
                }
            }
            // Options whose key contains an answer part are forced checked while showing and
            // restored from the snapshot when hiding; other options keep their state. Example:
            // answer "A,C", user picked B: showing checks A and C and leaves B checked; hiding
            // unchecks A and C again because neither is in the snapshot {B}.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(!isShow);
                entry.getValue().setEnabled(!isShow);
                for (int i = 0; i < obanwerstr.split(",").length; i++) {
                    if (entry.getKey().contains(obanwerstr.split(",")[i])) {
                        entry.getValue().setChecked(isShow || (pendingChecks != null
                                ? pendingChecks.contains(entry.getKey()) : entry.getValue().isChecked()));
                    }
                }
            }
            // The snapshot is cleared on hide so the next show takes a fresh one.
            if (!isShow) {
                pendingChecks = null;
            }
        }
        if (isShow) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            tv_dxsubmit.setVisibility(View.GONE);
        } else {
            // For an answered question, hiding leaves the wrong-answer panel visible and the
            // submit button hidden.
            if (isShowAnswerDetail) {
                activity_prepare_test_wrongLayout.setVisibility(View.GONE);
                tv_dxsubmit.setVisibility(View.VISIBLE);
            }
        }

        // Reapplies the saved text size and night mode after the resolution text has been reset
        // above.
        int textSize = SkinSPUtils.getInstance().GetSaveTextSize();
        changeTextSize(textSize);
        boolean nightMode = SkinSPUtils.getInstance().getNightMode();
        changeSkinMode(nightMode);
    }

    /**
     * Restores a saved attempt: locks the options, marks the correct answer, shows the saved
     * answer and hides submit. It returns without changes when there is no saved record, no
     * options yet or no answer string.
     */
    @Override
    public void showLastQuestionResult() {
        if (mSaveProblem == null) {
            return;
        }
        if (coptions == null) {
            return;
        }
        obanwerstr = mQuestionLib.getObAnswer();
        if (StringUtils.isEmpty(obanwerstr)) {
            return;
        }
        // For each option, the inner loop walks the answer parts. A key equal to a part is checked
        // with selected cleared, and the loop stops. Before any match, a checked option gets
        // selected set, which separates wrong picks from correct ones. Example: answer "A,C" with
        // B checked: B stays checked and selected, while A and C become checked and unselected.
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            entry.getValue().setClickable(false);
            for (int i = 0; i < obanwerstr.split(",").length; i++) {
                if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                    entry.getValue().setChecked(true);
                    if (entry.getValue().isChecked()) {
                        //当前选择画勾状态，并让其不选择，然后在重新选择就是画勾了
                        entry.getValue().setSelected(false);
                        entry.getValue().setChecked(true);
                    }
                    break;
                } else if (entry.getValue().isChecked()) {
                    entry.getValue().setSelected(true);
                }
            }
            // Disabling the container marks the question as answered, which showAnswer reads.
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
        tv_mine_answer.setText(mSaveProblem.getDidAnswer());
        if (isPager) {
            activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
        }
        tv_dxsubmit.setVisibility(View.GONE);
    }

    @Override
    protected void showReadingMaterial(boolean haveMaterial) {
        if (haveMaterial) {
            tv_activity_prepare_test_mroe.setVisibility(View.VISIBLE);
        } else {
            tv_activity_prepare_test_mroe.setVisibility(View.GONE);
        }

    }

    /**
     * Sizes below 15 are ignored entirely, including the option size passed to
     * QuestionUtils.checkTextSize. Each view is null-checked because this may run after the
     * bindings are cleared.
     */
    @Override
    public void changeTextSize(int textSize) {
        if (textSize<15){
            return;
        }
        if (xrt_prepare_test_question != null) {
            xrt_prepare_test_question.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);//设置题目文字大小
        }
        if (xrt_resolution != null) {
            xrt_resolution.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);//设置分析文字大小
        }
        if (tv_activity_prepare_test_mroe != null) {
            tv_activity_prepare_test_mroe.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);//设置材料文字大小
        }
        QuestionUtils.checkTextSize(textSize);
    }

    /**
     * Only ll_answer is null-checked, since all three views are bound and cleared together.
     */
    @Override
    public void changeSkinMode(boolean isNoght) {
        if (isNoght) {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eduol_zuodome_item;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_activity_prepare_test_mroe, R.id.tv_teacher_help, R.id.tv_review_comments,
            R.id.tv_dxsubmit})
    void onViewClicked(View view) {
        // The discussion popup is built once and reused, the teacher-help view opens a
        // WechatDialog through XPopup, the material view starts QuestionZuotiDataViewAct with the
        // question, and submit goes to PagerSubCommit in pager mode and to subCommit otherwise.
        switch (view.getId()) {
            case R.id.tv_review_comments:// 辅导讨论吧
                if (mQuestionSocialReplyPop == null) {
                    mQuestionSocialReplyPop = new QuestionSocialReplyPop(getActivity(), mQuestionLib, "1", null);
                }
                mQuestionSocialReplyPop.showAsDropDown(view);
                break;
            case R.id.tv_teacher_help:
                new XPopup.Builder(getActivity())
                        .asCustom(new WechatDialog(getActivity(), 1))
                        .show();
                break;
            case R.id.tv_activity_prepare_test_mroe:
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAct.class)
                        .putExtra("QuestionLib", mQuestionLib));
                break;
            case R.id.tv_dxsubmit:// 提交
                if (isPager) {
                    PagerSubCommit(view);
                } else {
                    subCommit(view);
                }

                break;
        }
    }

    /**
     * Judges a practice answer. It returns with no change within 1000 ms of lastClick, without
     * options, or without an answer string.
     */
    private void subCommit(View view) {
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return;
        }
        obanwerstr = mQuestionLib.getObAnswer();
        if (coptions == null) {
            return;
        }
        if (StringUtils.isEmpty(obanwerstr)) {
            return;
        }
        // Checked keys are joined with a trailing comma, e.g. A and C give "A,C,"; split drops the
        // trailing empty part, so this counts as 2 picks.
        String check = "";// 多选得到的结果
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            if (entry.getValue().isChecked()) {
                check += entry.getKey() + ",";
            }
        }
        // 题目类型为4时至少选1项，否则至少选2项
        int questionType = 2;
        if (mQuestionLib.getQuestionType().getId() == 4) {
            questionType = 1;
        } else {
            questionType = 2;
        }
        // Type 4 needs one pick, so "A," passes; other types need two, so "A," shows the toast and
        // the question stays open.
        if (check.equals("") || (check.split(",").length < questionType)) {
            ToastUtils.showShort("这个多选题,有多个答案");
        } else {
            // Strips the final comma: "A,C," becomes "A,C".
            String answer = check.substring(0, check.lastIndexOf(','));
            tv_mine_answer.setText(answer);
            tv_mine_answer.setText(answer, TextView.BufferType.SPANNABLE);
            int wrong;
            // Options are locked before judging so the marks set below can't be changed by taps.
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            // Mutual containment holds only for equal strings: "A,C" against "A,C" passes, "A"
            // against "A,C" fails. A correct answer is coloured, posts NEXT_QUESTION on the
            // EventBus and stores result code 2; a wrong one gets another colour, code 4, the
            // correct options marked as in showLastQuestionResult, and the wrong-answer panel.
            if (answer.contains(obanwerstr) && obanwerstr.contains(answer)) {
                EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, answer,
                        R.color.text_color_FF6E60, 18);
                EventBus.getDefault().post(new MessageEvent("NEXT_QUESTION"));
                wrong = 2;
            } else {
                EduolGetUtil.SetSpann(getActivity(), tv_mine_answer, 0, answer,
                        R.color.text_color_ff4040, 18);
                wrong = 4;
                for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                    for (int i = 0; i < obanwerstr.split(",").length; i++) {
                        if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                            entry.getValue().setChecked(true);
                            if (entry.getValue().isChecked()) {
                                //当前选择画勾状态，并让其不选择，然后在重新选择就是画勾了
                                entry.getValue().setSelected(false);
                                entry.getValue().setChecked(true);
                            }
                            break;
                        } else if (entry.getValue().isChecked()) {
                            entry.getValue().setSelected(true);
                        }
                    }
                }
                activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);
            }
            // The container is disabled before the result is saved and the submit view hidden, so
            // later showAnswer calls treat the question as answered.
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            saveQuestionResult(answer, wrong);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Pager version of subCommit with the same guards, minimum count and judging, but without
     * answer colouring and without the NEXT_QUESTION event.
     */
    private void PagerSubCommit(View view) {
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return;
        }
        obanwerstr = mQuestionLib.getObAnswer();
        if (coptions == null) {
            return;
        }
        if (StringUtils.isEmpty(obanwerstr)) {
            return;
        }
        String check = "";// 多选得到的结果
        for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
            if (entry.getValue().isChecked()) {
                check += entry.getKey() + ",";
            }
        }
        // 题目类型为4时至少选1项，否则至少选2项
        int questionType = 2;
        if (mQuestionLib.getQuestionType().getId() == 4) {
            questionType = 1;
        } else {
            questionType = 2;
        }
        if (check.equals("") || (check.split(",").length < questionType)) {
            ToastUtils.showShort("这个多选题,有多个答案");
        } else {
            String answer = check.substring(0, check.lastIndexOf(','));
            int wrong;
            for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                entry.getValue().setClickable(false);
                entry.getValue().setEnabled(false);
            }
            if (answer.contains(obanwerstr) && obanwerstr.contains(answer)) {

                wrong = 2;
            } else {
                wrong = 4;
                // Only when MockTestAct.isanwer is 1 are the correct options marked at once;
                // otherwise a wrong pick gets no marks here.
                if (MockTestAct.isanwer == 1) {
                    for (Map.Entry<String, CheckBox> entry : coptions.entrySet()) {
                        for (int i = 0; i < obanwerstr.split(",").length; i++) {
                            if (entry.getKey().equals(obanwerstr.split(",")[i])) {
                                entry.getValue().setChecked(true);
                                if (entry.getValue().isChecked()) {
                                    //当前选择画勾状态，并让其不选择，然后在重新选择就是画勾了
                                    entry.getValue().setSelected(false);
                                    entry.getValue().setChecked(true);
                                }
                                break;
                            } else if (entry.getValue().isChecked()) {
                                entry.getValue().setSelected(true);
                            }
                        }
                    }
                }

            }
            // With isanwer 1, the answer and the answer display are shown; with 0, nextQustion is
            // called before the result is saved; any other value does neither.
            if (MockTestAct.isanwer == 1) {
                tv_mine_answer.setText(answer);
                showAnswer(true);
            }
            ll_activity_prepare_test_radioBtnLayout.setEnabled(false);
            if (MockTestAct.isanwer == 0)
                nextQustion();
            saveQuestionResult(answer, wrong);
            view.setVisibility(View.GONE);
        }
    }
}
