/*
 * Loads a daily practice paper from the server by a question-id string and shows one question per
 * ViewPager page, sorted by question type. An answer-sheet popup and a settings popup (text size,
 * night mode, feedback) are built once the questions arrive. Answers are kept in LocalDataUtils
 * under "SaveProblem". Submitting runs postPapers, which shows a confirmation dialog, then
 * postShow, which uploads the answers with the elapsed time. The score screen opens with request
 * code 6; when it comes back RESULT_CANCELED, the activity switches to review mode, where each
 * page shows the saved answer and the correct one.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.fenriren.eduol.ui.adapter.testbank.QuestionPagerAdapter;
import com.fenriren.eduol.ui.dialog.ContactPopMenu;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.ui.dialog.NewQuestionSetUp;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeDailyAct extends BaseSkinActivity {

    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    @BindView(R.id.rl_back)
    View rl_back;
    public List<View> iniImgs = new ArrayList<>();
    /**
     * questionLibslist keeps the list as the server returned it. iproblemList is a sorted copy
     * whose indexes match the ViewPager positions and the fragment list.
     */
    public List<QuestionLib> questionLibslist;
    public List<QuestionLib> iproblemList;
    public SpotsDialog spdialog;
    /**
     * Snapshot of the stored answers, taken in postPapers and uploaded by postShow, so postShow
     * relies on postPapers having run first.
     */
    private List<SaveProblem> spromlistAs;
    /**
     * Saved answers read back only after the score screen is cancelled. It stays null during the
     * first attempt, so getProblem returns null for every page then.
     */
    public List<SaveProblem> savplm;
    public QuestionPagerAdapter fAdapter;
    public NewQuestionSetUp onSetUp;
    public ContactPopMenu coMenu;
    /**
     * Receives one comma-terminated label per question that gets a page, in sorted order. For
     * example, type ids 1, 1, 3 give "单选,单选,判断,". The answer-sheet menu receives it.
     */
    public StringBuffer questionType = new StringBuffer();
    public String questionstr = "";
    public int subcourseId = 0;
    public int dayid = 0;
    public int challid;
    private int questionId = 0;
    private List<BaseQuestionFragment> mViewPagerFragments;
    /**
     * False while answering. onActivityResult sets it to true to enter review mode, and only then
     * does lookerTest do anything.
     */
    private boolean isSelect =false;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.eduol_zuodome_groups_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the request in loadingView uses questionstr from the intent, and it shows
        // spdialog, which initView creates.
        initIntentData();
        initView();
        loadingView();
        // Start time for the elapsed seconds that postShow computes. It is stored before the
        // asynchronous load finishes, so the loading time is counted too.
        SPUtils.getInstance().put("test_time", System.currentTimeMillis());
    }

    private void initIntentData() {
        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            questionstr = bd.getString("Questionstr");
            subcourseId = bd.getInt("SubcourseId", 0);
            dayid = bd.getInt("DayId", 0);
            challid = bd.getInt("ChallId", 0);
        }
        // The pages read the exam mode the last paper left; here answers show only after handing in.
        MockTestAct.isanwer = 0;
    }

    // 初始化相关进度条
    private void initView() {
        tv_test.setVisibility(View.VISIBLE);
        tv_parsing.setVisibility(View.GONE);
        ll_collectionView.setVisibility(View.GONE);
        spdialog = new SpotsDialog(this, BaseApplication.getInstance().getString(R.string.mian_out_of_question));
        if(SkinSPUtils.getInstance().getNightMode()){//夜间模式
            set_up.setImageResource(R.drawable.question_content_setting_night);
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
        }else{
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
    }

    /**
     * 加载试卷
     */
    @SuppressLint("CheckResult")
    public void loadingView() {
        // questionstr is sent unchanged as "questionIds". Without a network connection no request
        // is made and no message appears.
        Map<String, String> map = new HashMap<>();
        map.put("questionIds", questionstr);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog.show();
            RetrofitFactory.getRetrofit().create(TestBankApi.class).questionListByIds(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                        @Override
                        protected void onFail(String message, int code, boolean isNetError) {
                            // A failed load closes the activity, so there is no empty screen to
                            // retry from.
                            if(spdialog != null) spdialog.dismiss();
                            ToastUtils.showShort("亲>_<,加载失败！");
                            finish();
                        }

                        @Override
                        protected void onSuccess(List<QuestionLib> questionLibs) {
                            if(spdialog != null) spdialog.dismiss();
                            // A null or empty list closes the activity with a toast. Otherwise the
                            // pages are built from a sorted copy.
                            if(null != questionLibs && questionLibs.size() > 0) {//正常
                                iproblemList = new ArrayList<>();
                                questionLibslist = questionLibs;
                                if (questionLibslist != null) {
                                    iproblemList.addAll(questionLibslist);
                                    // 按习题类型进行排序
                                    Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                                        @Override
                                        public int compare(QuestionLib o1, QuestionLib o2) {
                                            return o1.getQuestionType().getId().compareTo(o2.getQuestionType().getId());
                                        }});
                                    createViewPagerFragments();
                                }
                            }else{//没数据的情况
                                finish();
                                showToast("暂无题目数据，导师正在上传中");
                            }
                        }
                    });

        }
    }

    private void createViewPagerFragments() {
        // 清空原有的本地做答数据
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        // 构建VP的Fragment集合
        mViewPagerFragments = new ArrayList<>();
        for (int i = 0; i < iproblemList.size(); i++) {
            // Type id 4 reuses the multiple-choice fragment. A type id outside 1–5 gets no page
            // and no label.
            if (iproblemList.get(i).getQuestionType().getId().equals( 1)) { //判断单选题目
                // Arguments are the question, its saved answer (null here on the first attempt), a
                // flag, the 1-based question number and the total count.
                mViewPagerFragments.add(QuestionSingleFragment.newInstance(iproblemList.get(i), getProblem(i),true, i + 1, iproblemList.size()));
                questionType.append("单选,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
                mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i), getProblem(i),true, i + 1, iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionJudgeFragment.newInstance(iproblemList.get(i), getProblem(i),true, i + 1, iproblemList.size()));
                questionType.append("判断,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i), getProblem(i),true, i + 1, iproblemList.size()));
                questionType.append("不定项,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                questionType.append("简答,");
                mViewPagerFragments.add(QuestionAnswerFragment.newInstance(iproblemList.get(i), getProblem(i),true, i + 1, iproblemList.size()));
            }
        }
        // 将Fragment集合设置给FragmentPagerAdapter
        fAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, mViewPagerFragments);
        // 给ViewPager设置页面切换监听
        vp_groupsViewPager.setOnPageChangeListener(onPageChangeListener);
        if (iproblemList != null && iproblemList.size() > 0) {
            questionId = iproblemList.get(0).getId();
        }
        // ViewPager does not report the initial page as selected, so page 0 is announced by hand.
        // With a single question this also shows the last-question toast at once.
        onPageChangeListener.onPageSelected(0);
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        // The answer sheet gets the sorted list and the labels. Its submit button runs the same
        // postPapers flow as the submit button and the back key.
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString(), new ContactPopMenu.onSubmitClickListener() {
            @Override
            public void click() {
                postPapers();
            }
        });
        onSetUp = new NewQuestionSetUp(this, new NewQuestionSetUp.SetUpListener() {

            @Override
            public void selectTextSize(int textSize) {
                // Only the page now visible gets the new text size.
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(), textSize,false);
            }

            @Override
            public void clickSuggest() {
                // Opening feedback requires login. When isLogin returns false nothing opens.
                if (!HaoOuBaUtils.isLogin(PracticeDailyAct.this))
                    return;
                startActivity(new Intent(PracticeDailyAct.this, FeedBackAct.class));
            }

            @Override
            public void setMode(boolean mode) {
                if(mode){
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                }else{
                    set_up.setImageResource(R.drawable.question_content_setting);
                }
                //日夜模式的切换
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(),0,mode);
            }
        });
    }

    public void postPapers() {
        // The number of unanswered questions is the total minus the stored answers; for example,
        // 10 questions with 7 stored gives 3. With nothing answered, the no button sets RESULT_OK
        // and closes without uploading. With some left, the no button submits. With all answered,
        // a single button submits. If more answers are stored than questions exist, no branch
        // matches and no dialog shows.
        int allNumq = iproblemList != null ? iproblemList.size() : 0;
        spromlistAs = LocalDataUtils.getInstance().getsetProblem();
        int answerCount = spromlistAs != null ? spromlistAs.size() : 0;
        BasePopupView popupView = null;
        if(answerCount==0){
            popupView  = new XPopup.Builder(PracticeDailyAct.this).asCustom(new DefaultDialog(this,new PopViewBean().setTitle("您一道题都没有做哦！相信自己！")
                    .setBtnYesName("继续做题").setBtnNoName("下次再说"),new DefaultDialog.OnPopClick(){
                @Override
                public void onCancle() {
                    setResult(RESULT_OK);
                    finish();
                }

                // The yes button ("继续做题") takes no action here, so the user stays on the paper.
                @Override
                public void onClick() {

                }
            }));
        }else{
            int i = allNumq - answerCount;
            if(i > 0){
                String btnNameYes= getString(R.string.mian_finish_job);
                String  title= "您还有<font color=\"#f2a501\">"+i+"</font>题没做，是否交卷?";
                popupView = new XPopup.Builder(PracticeDailyAct.this).asCustom(new DefaultDialog(this,new PopViewBean().setTitle(title)
                        .setBtnYesName("继续做题").setBtnNoName(btnNameYes),new DefaultDialog.OnPopClick(){
                    @Override
                    public void onCancle() {
                        postShow();
                    }

                    @Override
                    public void onClick() {

                    }
                }));
            }
            else if(i == 0){
                String  title= getString(R.string.mian_commit_Papers);
                String  btnNameYes= getString(R.string.mian_finish_job);
                popupView = new XPopup.Builder(PracticeDailyAct.this).asCustom(new DefaultDialog(this,new PopViewBean().setTitle(title).setBtnYesName(btnNameYes).setShowBtnNo(false),new DefaultDialog.OnPopClick(){

                    @Override
                    public void onClick() {
                        postShow();
                    }

                    @Override
                    public void onCancle() {

                    }
                }));
            }
        }

        if(popupView != null){
            popupView.show();
        }
    }

    public void postShow(){
        if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
            spdialog.show();
            // The elapsed time is sent as whole seconds in a string: 95,400 ms since test_time
            // gives "95". The answer snapshot from postPapers goes along with the subcourse, day
            // and challenge ids.
            EduolGetUtil.SavaDaysChall(this, subcourseId, dayid, challid, questionstr, (System.currentTimeMillis() - SPUtils.getInstance().getLong("test_time")) / 1000 + "", true, spromlistAs, new CommonSubscriber<String>() {
                @Override
                protected void onFail(String message, int code, boolean isNetError) {
                    spdialog.dismiss();
                    submitAgain();
                }

                @Override
                protected void onSuccess(String message) {
                    spdialog.dismiss();
                    if(message != null && !message.equals("")){
                        // A flag of 1 opens the score screen with request code 6 and passes the
                        // raw reply. A flag of 1001 logs in again and then retries postShow. Any
                        // other flag offers a retry. A null or empty reply does nothing after the
                        // progress dialog closes.
                        int flag = EduolGetUtil.ReJsonStr(message);
                        if(flag == 1){//成功
                            startActivityForResult(new Intent(PracticeDailyAct.this, MineScoreAct.class)
                                    .putExtra("SubId", subcourseId).putExtra("Message", message), 6);
                        } else if (flag == 1001) {//token失效
                            EduolGetUtil.userLogin(PracticeDailyAct.this, new OnRefreshView() {
                                @Override
                                public void RefreshView() {
                                    postShow();
                                }
                            });
                        }else{//失败
                            submitAgain();
                        }
                    }
                }
            });
        }
    }

    // 失败，重试
    private void submitAgain() {
        // Skips the dialog when the activity is already closing, for example when the reply
        // arrives after the user has left.
        if(isFinishing())
            return;
        // The yes button retries the upload with the same snapshot; the no button closes the
        // activity without submitting.
        new XPopup.Builder(PracticeDailyAct.this).asCustom(new DefaultDialog(this,new PopViewBean().setTitle(getString(R.string.main_finish_job_again))

                .setBtnYesName(getString(R.string.main_finish_job)).setBtnNoName(getString(R.string.main_give_up)),new DefaultDialog.OnPopClick(){

            @Override
            public void onClick() {
                postShow();
            }

            @Override
            public void onCancle() {
                finish();
            }
        })).show();
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // In review mode, each page gets its saved answer and the correct answer as it is
            // selected, not all pages at once.
            lookerTest(position);
            if (iproblemList != null && iproblemList.size() > 0) {
                questionId = iproblemList.get(position).getId();
            }
            // Positions are 0-based, so the toast shows on the page at position size − 1.
            if (position + 1 == iproblemList.size()) {
                ToastUtils.showShort("亲>_<,最后一题了！");
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };



    /**
     * Acts only in review mode. For a page within range of the fragment list, it hands over the
     * saved answer, if there is one, and replays it with showLastQuestionResult. It then reveals
     * the correct answer with showAnswer.
     */
    public void lookerTest(int position) {
        if (isSelect) {
            if (mViewPagerFragments != null && mViewPagerFragments.size() > position) {
                if (mViewPagerFragments.get(position) != null) {
                    if (getProblem(position) != null) {
                        mViewPagerFragments.get(position).mSaveProblem = getProblem(position);
                        mViewPagerFragments.get(position).showLastQuestionResult();

                    }
                    mViewPagerFragments.get(position).showAnswer(isSelect);
                }
            }
        }
    }

    /**
     * @param position cursize
     * @param textSize
     * @void 方法作用： 设置当前字体大小  设置黑夜模式
     */
    private void setTextSizeOrMode(int position, int textSize, boolean mode) {
        // A textSize of 0 means a mode change: it recolours the bottom bar and changes the page's
        // skin. Any other value only changes the page's text size. The change reaches only the
        // fragment at position.
        if (mViewPagerFragments != null && mViewPagerFragments.size() > position) {
            if (mViewPagerFragments.get(position) != null) {
                if(textSize == 0){
                    if(mode){
                        ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
                    }else{
                        ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
                    }
                }
                BaseQuestionFragment fragment = mViewPagerFragments.get(position);
                if(textSize != 0){
                    fragment.changeTextSize(textSize);
                }else{
                    fragment.changeSkinMode(mode);
                }


            }
        }
    }

    /**
     * Linear search of the saved answers for the id of the question at index kid in iproblemList.
     * Returns null when savplm is null or no answer matches.
     */
    public SaveProblem getProblem(int kid) {
        if (savplm == null) {
            return null;
        }
        for (SaveProblem temmn : savplm) {
            if (temmn.getDidQuestionId().equals(iproblemList.get(kid).getId())) {
                return temmn;
            }
        }
        return null;
    }


    /**
     * Both the submit button and the back button open the submit confirmation. In review mode,
     * onActivityResult gives rl_back a listener that only closes the activity.
     */
    @OnClick({R.id.img_setting, R.id.tv_test, R.id.tv_answerSheet, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answerSheet:
                if (coMenu != null)
                    coMenu.showAsDropDown(view);

                break;
            case R.id.img_setting:
                if (onSetUp != null)
                    onSetUp.showAsDropDown(set_up);
                break;
            case R.id.tv_test:
                postPapers();
                break;
            case R.id.rl_back:
                postPapers();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the score screen enters review mode: the saved answers are reloaded and the
        // submit button is hidden. Hiding it also lets onKeyDown fall through to the default back.
        // Any other result, RESULT_OK included, closes this activity.
        if (requestCode == 6 && resultCode == RESULT_CANCELED) {
            savplm = LocalDataUtils.getInstance().getsetProblem();
            tv_parsing.setVisibility(View.INVISIBLE);
            tv_test.setVisibility(View.GONE);
            ll_collectionView.setVisibility(View.INVISIBLE);
            // Replaces the bound click listener, so in review mode back closes the activity
            // instead of asking to submit.
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            isSelect = true;
            // Only the current page is refreshed here; other pages get their answers through
            // onPageSelected when reached.
            lookerTest(vp_groupsViewPager.getCurrentItem());
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent messageEvent) {
        // Guards against events that arrive after the views have been unbound.
        if(vp_groupsViewPager == null){
            return;
        }
        if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
            //跳到下一题
            vp_groupsViewPager.setCurrentItem(vp_groupsViewPager.getCurrentItem() + 1);
        } else if (messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")) {
            //跳到某道题
            int targetPosition= messageEvent.getEventIntValue();
            vp_groupsViewPager.setCurrentItem(targetPosition);
            //关闭答题卡页面
            if(coMenu != null)coMenu.dismiss();

        }
    }


    /**
     * 重写返回键的效果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the submit button is visible, the back key asks to submit and the event is
        // consumed. In review mode the button is gone and back behaves normally.
        if (tv_test.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            postPapers();
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }
}
