/*
 * Runs a chapter practice session. It builds a comma-separated list of question ids, taken from
 * the intent or picked from a filter map for the chosen question type, then loads those questions
 * from the local database or, failing that, from the server, and shows one fragment per question
 * in a ViewPager. Answers stored through LocalDataUtils drive the submit flow: postTestPapers
 * counts unanswered questions and asks for confirmation, and postPapers uploads the answers with
 * the elapsed seconds and opens the score screen. Returning from that screen with result code 0
 * switches to review mode, where analysis is shown and back simply closes. The page listener,
 * EventBus messages, the answer sheet and the settings popup all work on the same current page
 * index and fragment list.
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
import com.greendao.util.QuestionDaoUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.Filter;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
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
import com.fenriren.eduol.util.data.MapValueSorting;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterExercisesAct extends BaseSkinActivity {
    @BindView(R.id.vp_groupsViewPager)
    ViewPager vp_groupsViewPager;
    @BindView(R.id.tv_answerSheet)
    TextView tv_answerSheet;
    @BindView(R.id.tv_colltxt)
    TextView tv_colltxt;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_parsing)
    TextView tv_parsing;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.rl_back)
    View rl_back;
    @BindView(R.id.ll_collectionView)
    View ll_collectionView;
    @BindView(R.id.img_setting)
    ImageView set_up;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * True while answer analysis is shown. lookerTest passes it to each page's fragment; it is
     * toggled by tv_parsing and forced to true in review mode.
     */
    private boolean isSelect = false;
    public NewQuestionSetUp onSetUp;
    /**
     * Id of the question on the selected page, set after the fragments are built and on every page
     * change.
     */
    private int questionId = 0;
    /**
     * Questions in page order; index i matches fragment i in mViewPagerFragments and page i of the
     * pager.
     */
    private List<QuestionLib> iproblemList;
    /**
     * Optional list from the intent. Any question whose id matches an entry's question library id
     * is marked collected (state 1) before its fragment is built.
     */
    private List<WrongOrColltion> wrquList;
    /**
     * Page index captured on each accepted click and when review mode starts.
     */
    private int pagerid;
    /**
     * Session start in epoch milliseconds, taken before any loading begins.
     */
    private long isTimeOut;
    /**
     * Progress dialog, replaced in loadingView and again in postPapers; onDestroy dismisses
     * whichever instance is current.
     */
    private SpotsDialog spdialog;
    private List<BaseQuestionFragment> mViewPagerFragments;
    private QuestionPagerAdapter mQuestionPagerAdapter;
    /**
     * Saved answers, read each time the submit confirmation is built.
     */
    private List<SaveProblem> spromlistAs;
    @SuppressLint("StaticFieldLeak")
    public ContactPopMenu coMenu;
    /**
     * Number of questions requested; for ordinary chapter practice it is capped to the size of the
     * source map.
     */
    private int zuotinum;
    /**
     * Question type selector from the intent; 1 to 5 pick a per-type map, and any other value
     * picks the combined map.
     */
    private int txnum;
    private Filter filter;
    /**
     * -1 marks ordinary chapter practice, where locally recorded done ids are removed instead of
     * the server's list.
     */
    private int PaperStart;
    /**
     * Comma-separated question ids. When built here it ends with a comma, which String.split
     * ignores, so "12,7," yields two ids.
     */
    private String questionstr = "";
    /**
     * Passed on to the score screen after a successful submit.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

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
        // Must run first, because loadingView reads filter, txnum, zuotinum and questionstr.
        initIntentData();
        isTimeOut = System.currentTimeMillis();
        // The list must exist before loadingView, since createViewPagerFragments can run
        // synchronously when every question is already in the local database.
        mViewPagerFragments = new ArrayList<>();
        initView();
        loadingView();
        // Stores the current time in shared preferences under "test_time".
        SPUtils.getInstance().put("test_time",System.currentTimeMillis());

    }


    /**
     * 数据意图
     */
    private void initIntentData() {
        // getInt returns 0 for any missing key, so an absent "Txnum" selects the combined map and
        // an absent "PaperStart" is treated as non-chapter practice.
        Bundle paperPos = getIntent().getExtras();
        zuotinum = paperPos.getInt("Zuotinum");
        txnum = paperPos.getInt("Txnum");
        filter = (Filter) paperPos.getSerializable("SelectMap");
        PaperStart = paperPos.getInt("PaperStart");
        questionstr = paperPos.getString("Questionstr");
        wrquList = (List<WrongOrColltion>) paperPos.getSerializable("WrongOrColltionList");
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) paperPos.getSerializable("subCourse");
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        // The submit button is visible while answering; onKeyDown checks this visibility to decide
        // whether back should ask to submit.
        tv_test.setVisibility(View.VISIBLE);
        //判断是否夜间模式
        if (SkinSPUtils.getInstance().getNightMode()){
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
            set_up.setImageResource(R.drawable.question_content_setting_night);
        }else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            set_up.setImageResource(R.drawable.question_content_setting);
        }
    }

    @SuppressLint("CheckResult")
    public void loadingView() {
        spdialog = new SpotsDialog(ChapterExercisesAct.this,getString(R.string.mian_out_of_question));
        /**
         * 组合试卷
         */
        if (questionstr.equals("")) {
            if (filter == null) {
                return;
            }
            Map<Integer, Integer> secrenmap = null;
            //需要去除已做过的题目的id
            switch (txnum) {
                case 1:
                    secrenmap = filter.getTidanMap();
                    break;
                case 2:
                    secrenmap = filter.getTiduoMap();
                    break;
                case 3:
                    secrenmap = filter.getTipanMap();
                    break;
                case 4:
                    secrenmap = filter.getTibuMap();
                    break;
                case 5:
                    secrenmap = filter.getTijianeMap();
                    break;
                default:
                    secrenmap = filter.getSecrenmap();
                    break;
            }
            //去除服务器存储的已做试题
            if (filter.getInforprobm() != null && filter.getInforprobm() != null &&
                    PaperStart != -1 && filter.getInforprobm().getDidQuestionIds() != null){
                for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++) {
                    secrenmap.remove(filter.getInforprobm().getDidQuestionIds()[i]);
                }
            }else {//普通章节练习去除本地记录已做试题
                //本地已做记录
                if (PaperStart == -1) {
                    // The cap is applied before removal, so zuotinum is measured against the full
                    // map.
                    if (secrenmap.size() < zuotinum) {
                        zuotinum = secrenmap.size();
                    }
                    // tempMap keeps a copy of the full map so it can be restored when every
                    // question has already been done.
                    Map<Integer, Integer> tempMap =new HashMap<>();
                    String didChaptId = LocalDataUtils.getInstance().getDidChaptId(filter.getSubid());
                    if (didChaptId!=null){
                        tempMap.putAll(secrenmap);
                        String[] split = didChaptId.split(",");
                        for (int i = 0; i < split.length; i++) {
                            secrenmap.remove(Integer.valueOf(split[i]));
                        }
                        // When all ids are done, the local record is cleared and the full map is
                        // restored, which restarts the chapter. Example: map {5, 8, 9} with record
                        // "5,8,9" becomes empty, the record is cleared and all three ids are used
                        // again.
                        if(secrenmap.size() == 0){
                            LocalDataUtils.getInstance().SaveDidChaptId(filter.getSubid(),null);
                            secrenmap = tempMap;
                        }
                    }

                }
            }
            // The TreeMap iterates in the order set by the MapValueSorting comparator over
            // secrenmap, so that class decides which ids are taken first.
            MapValueSorting bvc = new MapValueSorting(secrenmap);
            TreeMap<Integer, Integer> map = new TreeMap<Integer, Integer>(bvc);
            map.putAll(secrenmap);
            Set<Map.Entry<Integer, Integer>> set = map.entrySet();
            Iterator<Map.Entry<Integer, Integer>> it = set.iterator();
            // Ids are appended until the count reaches zuotinum. Example: zuotinum 2 and keys 4,
            // 9, 11 give "4,9,", whose split has length 2, so the loop stops. With zuotinum 0, or
            // larger than the map, every key is appended.
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> tmpe = it.next();
                questionstr += tmpe.getKey() + ",";
                if (questionstr.split(",").length == zuotinum) {
                    break;
                }
            }

        }
        // For an empty string, split returns one empty element, so the equals check below is what
        // rejects an empty set.
        String[] questionIds = questionstr.split(",");
        if (questionIds != null && questionIds.length > 0 && !questionstr.equals("")) {
            spdialog.show();
            List<Long> ids = new ArrayList<>();
            for (String questionId : questionIds) {
                ids.add(Long.valueOf(questionId));
            }
            // The local database is tried first. Any non-empty result is used as it is, even if it
            // holds fewer questions than there are ids, and the network is skipped.
            iproblemList = new QuestionDaoUtils().queryByIds(ids);
            if (iproblemList != null && iproblemList.size() > 0) {
                if (spdialog.isShowing()) {
                    spdialog.dismiss();
                }
                createViewPagerFragments();
                return;
            }


            // Server fallback using the same id string.
            HashMap<String, String> questionMap = new HashMap<>();
            questionMap.put("questionIds", questionstr);
            if (EduolGetUtil.isNetWorkConnected(this) && !questionstr.equals("")) {
                TestBankApi testBankApi = RetrofitFactory.getRetrofit().create(TestBankApi.class);//创建测试库Api对象
                testBankApi.questionListByIds(questionMap).compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                            @Override
                            protected void onFail(String message, int code, boolean isNetError) {
                                // A failed request closes the activity after a toast.
                                if (spdialog.isShowing()&&!isDestroyed()) {
                                    spdialog.dismiss();
                                }
                                ToastUtils.showShort("亲>_<,加载失败！");
                                finish();
                            }

                            @Override
                            protected void onSuccess(List<QuestionLib> data) {
                               // An empty successful response only dismisses the dialog, so the
                               // activity stays open with no pages.
                               if (data!=null&&data.size()>0){
                                   iproblemList = data;
                                   createViewPagerFragments();
                               }
                                if (spdialog.isShowing()) {
                                    spdialog.dismiss();
                                }

                            }
                        });
            } else
                if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        } else {
            // Reached when no ids could be collected, for example when the filter map was empty
            // after removals.
            ToastUtils.showShort("亲>_<,加载失败！");
            finish();
        }
    }


    /**
     * One type label is appended per question in page order and passed to the answer sheet menu.
     */
    private StringBuffer questionType = new StringBuffer();

    /**
     * 初始化ViewPager
     */
    private void createViewPagerFragments() {
        // Clears the answers stored under "SaveProblem", so the counts in postTestPapers and
        // postPapers cover only this session.
        LocalDataUtils.getInstance().Clearn("SaveProblem");//清除原来的记录
        for (int i = 0; i < iproblemList.size(); i++) {
            // Marks each question that appears in the intent's collected list so that its
            // collection icon starts selected.
            if (wrquList != null) {
                for (int j = 0; j < wrquList.size(); j++) {

                    if (iproblemList.get(i).getId().equals(wrquList
                            .get(j).getQuestionLibId())) {
                        iproblemList.get(i).setCollectionState(1);

                    }
                }
            }
            // A question without a type stops the build before the adapter is created, so no pages
            // are shown.
            if (iproblemList.get(i).getQuestionType() == null) {
                return;
            }
            // Type ids 1 to 5 each map to a fragment class, and type 4 reuses the multiple-choice
            // fragment. Any other id adds neither a fragment nor a label. Each fragment gets the
            // question, null, false, its 1-based number and the total count.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {//单选
                mViewPagerFragments.add(QuestionSingleFragment.newInstance(iproblemList.get(i),
                        null, false,i+1,iproblemList.size()));
                questionType.append(getString(R.string.main_radio));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {//多选
                questionType.append(getString(R.string.main_multiple_choices));
                mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i),
                        null, false,i+1,iproblemList.size()));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {//判断
                mViewPagerFragments.add(QuestionJudgeFragment.newInstance(iproblemList.get(i),
                        null, false,i+1,iproblemList.size()));
                questionType.append(getString(R.string.main_judgment));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {//不定项
                mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i),
                        null, false,i+1,iproblemList.size()));
                questionType.append(getString(R.string.main_uncertainty));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {//简答
                questionType.append(getString(R.string.main_short_answer));
                mViewPagerFragments.add(QuestionAnswerFragment.newInstance(iproblemList.get(i),
                        null, false,i+1,iproblemList.size()));

            }
        }

        // The adapter receives the pager and the finished fragment list.
        mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager, mViewPagerFragments);

        vp_groupsViewPager.setOnPageChangeListener(onPageChangeListener);

        if (iproblemList != null && iproblemList.size() > 0) {
            questionId = iproblemList.get(0).getId();
        }
        // Called by hand because setCurrentItem(0) on a pager already at page 0 fires no
        // selection. This sets the first page's collection icon and analysis state.
        onPageChangeListener.onPageSelected(0);
        vp_groupsViewPager.setCurrentItem(0);
        // Built only after the type labels are complete, because it receives the whole string.
        coMenu = new ContactPopMenu(this, iproblemList, questionType.toString(),ChapterExercisesAct.this::postTestPapers);
        onSetUp = new NewQuestionSetUp(this, new NewQuestionSetUp.SetUpListener() {
            @Override
            public void selectTextSize(int topage) {
                // Font size changes apply only to the fragment on the current page.
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(),topage,false);
            }

            @Override
            public void clickSuggest() {
                // Feedback opens only when HaoOuBaUtils.isLogin returns true.
                if (!HaoOuBaUtils.isLogin(ChapterExercisesAct.this)){
                    return;
                }
                startActivity(new Intent(ChapterExercisesAct.this, FeedBackAct.class));
            }

            @Override
            public void setMode(boolean nightMode) {
                if (nightMode){
                    set_up.setImageResource(R.drawable.question_content_setting_night);
                }else {
                    set_up.setImageResource(R.drawable.question_content_setting);
                }


                // A text size of 0 tells setTextSizeOrMode to switch the skin mode instead of the
                // size.
                setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(),0,nightMode);
                //改变fragment模式
            }
        });
    }


    public void postPapers() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // isTimeOut holds the start timestamp. The elapsed milliseconds are computed here on
            // each submission.
            long elapsed = System.currentTimeMillis() - isTimeOut;
            // Answers stored by the question fragments during this session.
            List<SaveProblem> spromList = LocalDataUtils.getInstance().getsetProblem();
            // With nothing to submit, the activity closes with RESULT_OK.
            if (spromList == null||iproblemList==null) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            spdialog = new SpotsDialog(ChapterExercisesAct.this, getString(R.string.evaluation_result));
            // Only a non-empty answer list is uploaded; an empty one closes the activity below
            // without setting a result.
            if (spromList.size() > 0) {
                spdialog.show();
                // The time is sent as whole seconds in a string; for example, 95,400 ms elapsed is
                // sent as "95". The other arguments are the subcourse id, sub id and id string.
                EduolGetUtil.SavaUserPapger(this, 2, filter.getInforprobm().getSubcourseId(), filter.getSubid(),
                        0, questionstr, elapsed / 1000 + "", true, spromList, new CommonSubscriber<String>() {
                            @Override
                            protected void onFail(String message, int code, boolean isNetError) {
                                spdialog.dismiss();
                                submitAgain();
                            }

                            @Override
                            protected void onSuccess(String data) {
                                spdialog.dismiss();
                                // An empty response keeps the activity open and shows a toast.
                                if (data == null || data.equals("")) {
                                   ToastUtils.showShort(getString(R.string.submit_papers_error));
                                    return;
                                }
                                // ReJsonStr yields a status code. 1 opens the score screen, 1001
                                // runs the login flow and then retries postPapers, and any other
                                // code offers to submit again.
                                switch (EduolGetUtil.ReJsonStr(data)) {
                                    case 1:
                                        Intent intent = new Intent(ChapterExercisesAct.this, MineScoreAct.class);
                                        intent.putExtra("SubId", filter.getInforprobm().getSubcourseId());
                                        intent.putExtra("subCourse", mSubCoursesBean);
                                        intent.putExtra("Message", data);
                                        // Request code 6 is what onActivityResult checks for when
                                        // switching to review mode.
                                        startActivityForResult(intent, 6);
                                        break;
                                    case 1001:
                                        EduolGetUtil.userLogin(ChapterExercisesAct.this, new OnRefreshView() {
                                            @Override
                                            public void RefreshView() {
                                                postPapers();
                                            }
                                        });
                                        break;
                                    default:
                                        spdialog.dismiss();
                                        submitAgain();
                                        break;
                                }

                                if (spdialog.isShowing()) {
                                    spdialog.dismiss();
                                }


                            }
                        });
            } else {
                finish();
            }
        } else {
            // Offline submission closes the activity after a toast, so the answers are not
            // uploaded.
            ToastUtils.showShort(getString(R.string.not_connect));
            if (spdialog != null && spdialog.isShowing()) {
                spdialog.dismiss();
            }
            finish();
        }
    }

    /**
     * 未提交成功，再次提交发提示
     */
    private void submitAgain() {
        // The isFinishing check stops the retry dialog from appearing on an activity that is
        // closing. Confirming calls postPapers again; declining leaves the activity open.
        if (!isFinishing()) {
            new XPopup.Builder(ChapterExercisesAct.this)
                    .asCustom(new DefaultDialog(this, new PopViewBean().setTitle(
                            getString(R.string.main_finish_job_again)).setBtnYesName(
                            getString(R.string.main_finish_job)).setBtnNoName(getString(R.string.main_give_up)),
                            new DefaultDialog.OnPopClick() {
                                @Override
                                public void onCancle() {

                                }
                                @Override
                                public void onClick() {
                                    postPapers();
                                }

                            })).show();

        }
    }

    /**
     * 交卷
     */
    public void postTestPapers() {
        // Answered count is the size of the stored answer list and unanswered is the question
        // count minus that. Example: 20 questions and 15 stored answers give "5" with buttons to
        // continue or submit.
        int size = iproblemList != null ? iproblemList.size() : 0;
        spromlistAs = LocalDataUtils.getInstance().getsetProblem();
        int proSize =spromlistAs != null ? spromlistAs.size():0;
        BasePopupView basePopupView = null;
        // With no answers, the yes button keeps the user practicing and the no button leaves with
        // RESULT_OK without uploading.
        if (proSize==0) {
            basePopupView = new XPopup.Builder(this)
                    .asCustom(new DefaultDialog(this, new PopViewBean()
                            .setTitle("您一道题都没有做哦！相信自己！")
                            .setBtnYesName("继续做题")
                            .setBtnNoName("下次再说"), new DefaultDialog.OnPopClick() {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onCancle() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }));
        } else {
            int repSize = size - proSize;

            // The yes button (continue) does nothing; the no button submits.
            if (repSize > 0) {
                basePopupView = new XPopup.Builder(this)
                        .asCustom(new DefaultDialog(this, new PopViewBean()
                                .setTitle("您还有<font color=\"#f2a501\">" + repSize + "</font>题没做，是否交卷?")
                                .setBtnYesName("继续做题")
                                .setBtnNoName("交卷"), new DefaultDialog.OnPopClick() {
                            @Override
                            public void onClick() {

                            }

                            @Override
                            public void onCancle() {
                                postPapers();
                            }
                        }));
            } else if (repSize == 0) {
                basePopupView = new XPopup.Builder(this)
                        .asCustom(new DefaultDialog(this, new PopViewBean()
                                .setTitle(getString(R.string.mian_commit_Papers))
                                .setShowBtnNo(false)
                                .setBtnYesName("交卷"), new DefaultDialog.OnPopClick() {
                            @Override
                            public void onClick() {
                                postPapers();
                            }

                            @Override
                            public void onCancle() {

                            }
                        }));
            }
        }
        if (basePopupView != null) {
            basePopupView.show();
        }

    }

    /**
     * Applies the current isSelect to the fragment on page pos; an out-of-range position or an
     * unbuilt list is ignored.
     */
    public void lookerTest(int pos) {
        if (mViewPagerFragments == null)
            return;
        if (mViewPagerFragments.size() > pos && mViewPagerFragments.get(pos) != null) {
            mViewPagerFragments.get(pos).showAnswer(isSelect);
        }
    }
    /**
     * 修改 textSize 或者修改模式
     *
     * @param position
     * @param textSize 0为修改模式，其他为字体大小
     * @param isNight
     */
    private void setTextSizeOrMode(int position, int textSize, boolean isNight) {
        // Only the fragment on the given page is changed. Other pages are not updated by this
        // call.
        if (mViewPagerFragments == null)
            return;
        if (mViewPagerFragments.size() > position && mViewPagerFragments.get(position) != null) {
            // The bottom bar colour follows only mode changes, not size changes.
            if (textSize == 0){
                if (isNight){
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
                }else {
                    ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
                }
            }
            BaseQuestionFragment baseQuestionFragment = mViewPagerFragments.get(position);
            if (textSize!=0){
                baseQuestionFragment.changeTextSize(textSize);
            }else {
                baseQuestionFragment.changeSkinMode(isNight);
            }
        }
    }

    private long lastClick = 0;

    @OnClick({R.id.tv_test, R.id.tv_answerSheet, R.id.ll_collectionView,R.id.tv_parsing,R.id.img_setting,R.id.rl_back})
    public void onViewClicked(View view) {
        // Clicks on any of these views within 1000 ms of the last accepted click are ignored.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        // The collection callback keeps the page that was current when its request was sent.
        pagerid = vp_groupsViewPager.getCurrentItem();
        // Captured for the collection callback below, since the user may swipe before the response
        // arrives.
        final int collectPos = pagerid;
        switch (view.getId()) {
            case R.id.img_setting:
                if (onSetUp!=null){
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            // Submitting asks for confirmation first through postTestPapers.
            case R.id.tv_test://交卷
                postTestPapers();
                break;
            case R.id.tv_parsing:
                // Toggles the analysis flag and button text, then applies the new flag to the
                // current page.
                if (!isSelect) {
                    tv_parsing.setText(getString(R.string.analysis_close));
                    isSelect = true;
                } else {
                    tv_parsing.setText(getString(R.string.analysis_look));
                    isSelect = false;
                }
                lookerTest(pagerid);
                break;
            case R.id.tv_answerSheet:
                if (coMenu != null) {
                    coMenu.showAsDropDown(view);
                }
                break;
            case R.id.ll_collectionView:
                // Re-enabled when the request completes to prevent repeated toggles while it is running.
                ll_collectionView.setEnabled(false);
                if (iproblemList != null && iproblemList.size() > pagerid) {
                    // Sends the current page's question with the subcourse id and 0 as the last
                    // value.
                    EduolGetUtil.Collection(this, iproblemList.get(pagerid), filter.getInforprobm().getSubcourseId(),0, new CommonSubscriber<String>() {
                        @Override
                        protected void onFail(String message, int code, boolean isNetError) {
                            ToastUtils.showShort(getString(R.string.collection_error));
                            ll_collectionView.setEnabled(true);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            // An empty response leaves the collection state unchanged; the view is
                            // still re-enabled at the end.
                            if (data == null || data.equals("")) {
                            } else {
                                switch (EduolGetUtil.ReJsonStr(data)) {
                                    case 1:
                                        try {
                                            // ReJsonVtr yields a JSON object whose integer "state"
                                            // is 1 for collected and anything else for not
                                            // collected. It is stored on the question so
                                            // onPageSelected can restore the icon later.
                                            JSONObject jsonObject = new JSONObject(EduolGetUtil.ReJsonVtr(data));
                                            int state = jsonObject.getInt("state");
                                            iproblemList.get(collectPos).setCollectionState(state);
                                            if (state ==1 ) {
                                                iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                                                tv_colltxt.setText(getString(R.string.collection_cancel));
                                                ToastUtils.showShort(getString(R.string.collection_success));
                                            }else {
                                                iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
                                                ToastUtils.showShort(getString(R.string.cancel_success));
                                                tv_colltxt.setText(getString(R.string.collection_add));
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure is only logged; the view is still
                                            // re-enabled below.
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        ToastUtils.showShort(getString(R.string.collection_error));
                                        break;
                                }
                            }
                            ll_collectionView.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.rl_back:
                // Back on the toolbar also goes through the submit confirmation while answering.
                postTestPapers();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A score screen that returns result code 0 (RESULT_CANCELED) starts review mode. Any
        // other request or result closes the activity.
        if (requestCode == 6 && resultCode == 0) {

            tv_parsing.setVisibility(View.INVISIBLE);
            // Hiding the submit button also makes onKeyDown pass the back key through normally.
            tv_test.setVisibility(View.GONE);
            ll_collectionView.setVisibility(View.VISIBLE);
            // In review mode, the toolbar back button closes the activity directly instead of
            // asking to submit.
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Analysis is forced on and applied to the current page; later page changes apply it
            // through onPageSelected.
            isSelect = true;
            pagerid = vp_groupsViewPager.getCurrentItem();
            lookerTest(pagerid);
        } else
            finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the icon and text first, so a question without state 1 shows as not
            // collected.
            tv_colltxt.setText(getString(R.string.collection_add));
            iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
            if (iproblemList == null && iproblemList.size() == 0) {
                return;
            }
            if (iproblemList.get(position).getCollectionState() != null
                    && iproblemList.get(position).getCollectionState().equals(1)) {
                iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
                tv_colltxt.setText(getString(R.string.collection_cancel));
            }
            if (iproblemList != null && iproblemList.size() > 0) {
                questionId = iproblemList.get(position).getId();
            }
            // Applies the current analysis flag to the newly selected page.
            lookerTest(position);
            // Shows a toast on the last page.
            if (position + 1 == iproblemList.size()) {
                ToastUtils.showShort(getString(R.string.mian_last_question));
            }
        }
    };

    /**
     * 跳转处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(MessageEvent messageEvent) {
        // Events can arrive before the views are bound; without a pager they are ignored.
        if (vp_groupsViewPager == null) {
            return;
        }
        if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
            // Advances one page. ViewPager clamps the index, so on the last page nothing moves.
            vp_groupsViewPager.setCurrentItem(vp_groupsViewPager.getCurrentItem() + 1);
        } else if (messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")) {
            // Jumps to the page chosen in the answer sheet and closes the sheet.
            int position = messageEvent.getEventIntValue();
            vp_groupsViewPager.setCurrentItem(position);
            if (coMenu != null) {
                coMenu.dismiss();
            }
        }

    }

    /**
     * 截取返回键
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // While the submit button is visible, a back key press goes to the submit confirmation and
        // is consumed; in review mode back behaves normally.
        if (tv_test.getVisibility() == View.VISIBLE&&event.getKeyCode() == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
           postTestPapers();
            return true;
        }else
            return super.onKeyDown(key, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses whichever progress dialog was last created, whether it came from loading or
        // from submitting.
        if (spdialog!=null){
            spdialog.dismiss();
        }
    }
}
