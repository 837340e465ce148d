/*
 * Shows the result screen after a practice or exam session. initData reads the intent extras and
 * the server reply string `mess`, taking from it either an exam score (when a paper id was passed)
 * or a correct rate, plus the question counts. OnRersh then parses the chapter, paper and
 * combined-score parts and updates the cached account's per-subcourse scores. It fills the summary
 * views through GetNumScore and asks the presenter for expert suggestions, whose success callback
 * replaces the default advice text. The caller learns what to do next from the result code: 1 for
 * back, 10 for try again, 0 for viewing the analysis.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.mine.UserColligationScore;
import com.fenriren.eduol.entity.testbank.ExpertsSuggest;
import com.fenriren.eduol.entity.testbank.Paper;
import com.fenriren.eduol.entity.testbank.PaperRepot;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.testbank.MineWrongListAct;
import com.fenriren.eduol.ui.dialog.LRSharePop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.JsonUtil;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.ShareViewUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineScoreAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.itl_back)
    TextView itlBack;
    @BindView(R.id.itl_show)
    TextView itlShow;
    @BindView(R.id.intell_layout)
    RelativeLayout intellLayout;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @BindView(R.id.tv_wrong_num)
    TextView tvWrongNum;
    @BindView(R.id.tv_index_num)
    TextView tvIndexNum;
    @BindView(R.id.tv_look_answer)
    TextView tvLookAnswer;
    @BindView(R.id.ll_look_wrong_list)
    LinearLayout llLookWrongList;
    @BindView(R.id.ll_test_agan)
    LinearLayout llTestAgan;
    @BindView(R.id.ll_customs_courses)
    LinearLayout llCustomsCourses;
    @BindView(R.id.itl_advice)
    TextView itlAdvice;
    @BindView(R.id.view_want_teacher)
    View viewWantTeacher;
    @BindView(R.id.splash_root)
    LinearLayout splashRoot;
    /**
     * Read from the "SubId" extra and sent as courseChapterId in the suggestion request.
     */
    private int idCourse;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private LRSharePop lrSharePop;
    private String mess;
    /**
     * Any non-zero value shows the try-again button, but the question extras are read only when it
     * is exactly 1.
     */
    private int tryagain;
    private List<WrongOrColltion> wrquList;
    private Paper paper;
    private List<ExpertsSuggest> expertsSuggests;
    private Map<String, String> pMap;
    private String testTime;
    private List<Course> chCourses;
    private LoadService mLoadService;
    private UserColligationScore userScores;

    private PaperRepot paLists;
    private int PaperId;
    @Override
    protected int getResViewId() {
        return R.layout.mine_grades_activity;
    }

    /**
     * -1 means no exam score. It is set from the reply only when PaperId is non-zero, capped at
     * 100 in GetNumScore, and any other value switches dotypeid to 3.
     */
    private Integer examscore = -1;
    private Integer correctRate = 0;
    private int roptid = 0;
    private List<QuestionLib> iproblemList;

    /**
     * Sent as doTypeId: 1 for plain practice, 3 once an exam score is present.
     */
    private int dotypeid = 1;
    private int didQuestionIds = 0;
    private int answerCorrectNum = 0;
    private int selectedQuestionIds = 0;// 选做的题目Ids
    private List<SaveProblem> savplm;
    /**
     * Final combined score from the reply; it is truncated to an int when sent as
     * colligationScoreBegin.
     */
    private double cnum = 0;
    private String questionstr = "";

    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_f0f2f7));
        // ll_view's content is replaced by the loading layout until OnRersh calls showSuccess.
        // Reload only shows the loading layout again and sends no new request.
        mLoadService = LoadSir.getDefault().register(
                //你想要被显示加载或是重试的控件,会被自动添加到这个View下 既 被替换的view
                ll_view,
                //重试触发的事件
                new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {//重新加载逻辑
                        mLoadService.showCallback(LoadingCallback.class);
                    }
                });
        mLoadService.showCallback(LoadingCallback.class);
        idCourse = getIntent().getIntExtra("SubId", 0);
        mess = getIntent().getStringExtra("Message");
        PaperId = getIntent().getIntExtra("PaperId", 0);
        tryagain = getIntent().getIntExtra("tryagain", 0);
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        llTestAgan.setVisibility(tryagain == 0 ? View.GONE : View.VISIBLE);
        if (tryagain == 1) {
            savplm = (List<SaveProblem>) getIntent().getSerializableExtra("SaveProblemList");
            iproblemList = (List<QuestionLib>) getIntent().getSerializableExtra("QuestionLibList");
            wrquList = (List<WrongOrColltion>) getIntent().getSerializableExtra("WrongOrColltionList");
            paper = (Paper) getIntent().getSerializableExtra("Paper");
            questionstr = (String) getIntent().getSerializableExtra("Questionstr");
        }
        // Formats the time between the "test_time" timestamp stored in SPUtils and now, used as
        // the exercise duration.
        testTime = StringUtils.compareTimeStamp(SPUtils.getInstance().getLong("test_time"), System.currentTimeMillis());
        if (mess != null) {
            try {
                // getInt throws on a missing key, so the fields after it keep their defaults. For
                // example, a reply without reportId leaves roptid at 0, and OnRersh then skips the
                // account update.
                JSONObject jso = new JSONObject(EduolGetUtil.ReJsonVtr(mess));
                if (PaperId != 0) {
                    examscore = jso.getInt("examScore");
                } else {
                    correctRate = jso.getInt("correctRate");
                }
                roptid = jso.getInt("reportId");
                selectedQuestionIds = jso.getInt("selectedQuestionIds");
                didQuestionIds = jso.getInt("didQuestionIds");
                answerCorrectNum = jso.getInt("answerCorrectNum");
                if (examscore != -1) {
                    dotypeid = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if the JSON parse above failed. With a null or empty mess, showSuccess is
            // never reached and the loading layout stays up.
            if (!StringUtils.isEmpty(mess)) {
                OnRersh(mess);
            }
        }
        // Asks the "mine" page to refresh so it reflects the new result.
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY"));    //更新我的页面

    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    @OnClick({R.id.itl_back, R.id.itl_show, R.id.tv_look_answer, R.id.ll_look_wrong_list, R.id.ll_test_agan, R.id.ll_customs_courses, R.id.view_want_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itl_back:
                // Result 1 means a plain return; the system back key sets the same code in
                // dispatchKeyEvent.
                setResult(1);
                finish();
                break;
            case R.id.itl_show:
                // lrSharePop is created in GetNumScore, which runs only through OnRersh.
                lrSharePop.showAsDropDown(view, "", "", "", "", getString(R.string.hd_share_type));
                break;
            case R.id.ll_customs_courses://选课
                startActivity(new Intent(this, SelectCourseCenterAct.class));
                break;
            case R.id.ll_look_wrong_list://错题集列表
                // Posts SYNC_TESTBANK before opening the wrong-question list so the test bank data
                // is synced for it.
                EventBus.getDefault().post(new MessageEvent("SYNC_TESTBANK"));
                startActivity(new Intent(this, MineWrongListAct.class).putExtra("subCourse", mSubCoursesBean));
                break;
            case R.id.ll_test_agan://再练一次

                setResult(10);//10:再练一次
                finish();

                break;
            case R.id.tv_look_answer://查看答案
                setResult(0);//0:查看解析
                finish();
                break;
            case R.id.view_want_teacher://我想找老师
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 1))
                        .show();
                break;
        }
    }

    public void OnRersh(String mess) {//更新内容成绩评估
        // The chapters, paper report and combined score are separate parts of the same reply
        // string.
        chCourses = JsonUtil.listCourseDate(EduolGetUtil.ReJsonListstr(mess, "chapters"), false);
        paLists = JsonUtil.PaperRepot(EduolGetUtil.ReJsonObjectstr(mess, "paper"));
        userScores = JsonUtil.getUserScores(EduolGetUtil.ReJsonObjectstr(mess, "userColligationScore"));
        if (userScores != null) {
            cnum = userScores.getFinalColligationScore();
            // When a report id exists, the cached account's score list is rebuilt with the new
            // score first, followed by each stored score from another subcourse. This replaces
            // this subcourse's entry instead of adding a duplicate; for example, stored [A, B]
            // with a new B' gives [B', A].
            if (roptid != 0) {
                User user = LocalDataUtils.getInstance().getAccount();
                List<UserColligationScore> mUcs = new ArrayList<>();
                mUcs.add(userScores);
                if (user != null) {

                    for (UserColligationScore ucs : user.getUserColligationScores()) {
                        if (!ucs.getSubcourseId().equals(userScores.getSubcourseId())) {
                            mUcs.add(ucs);
                        }
                    }
                }
                if (user != null && mUcs.size() > 0) {
                    user.setUserColligationScores(mUcs);
                }
                LocalDataUtils.getInstance().setAccount(user);
            }
        }
        // GetNumScore sets the default advice first. ExpertSuggestion's asynchronous reply can
        // then overwrite it, so the order matters.
        GetNumScore();
        ExpertSuggestion();
        mLoadService.showSuccess();
    }

    public void GetNumScore() {//成绩评估获取
        if (examscore != null) {
            if (examscore != -1) {
                // A score above 100 is shown and shared as 100, so 105 becomes 100.
                if (examscore > 100)//如果分数大于100 恢复成100分
                {
                    examscore = 100;
                }
            }
        }
        String curr;
        if (correctRate == null) {
            curr = answerCorrectNum / didQuestionIds + "";
        } else {
            curr = correctRate == null ? "0" : correctRate + "";
        }

        tvExerciseTime.setText(testTime);
        tvIndexNum.setText(didQuestionIds + "");
        // The returned string ends in a unit character. Only that last character is drawn at 15dp,
        // and it is cut off before the value is passed to the share data.
        String probability = EduolGetUtil.Probability(didQuestionIds, answerCorrectNum);//计算正确率

        SpannableString spannableString = new SpannableString(probability);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), probability.length() - 1, probability.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(spannableString);
        // Wrong count is did minus correct, clamped at 0, so 10 done and 7 right shows 3.
        int a = didQuestionIds - answerCorrectNum;
        tvWrongNum.setText(a > 0 ? a + "" : "0");

        //设置分享数据
        ShareViewUtil.getInstance().setEvalData(probability.substring(0, probability.length() -1), testTime, (didQuestionIds - answerCorrectNum) + "", didQuestionIds + "");
        ShareViewUtil.getInstance().setExamscore(examscore);
        ShareViewUtil.getInstance().setCorrectRate(correctRate);

        // Created once and reused by the share button and the permission callback.
        if (lrSharePop == null) {
            lrSharePop = new LRSharePop(this, 1);
        }

        // Levels 1 to 5 all set evaluate_recommendations0; any other level leaves itlAdvice
        // unchanged.
        switch (EduolGetUtil.EvaluationLevel(examscore)) {
            case 1:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 2:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 3:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 4:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 5:
                itlAdvice.setText(getString(R.string.evaluate_recommendations0));
                break;
        }
    }

    /**
     * The request is sent only when a network is connected. Otherwise the default advice from
     * GetNumScore stays on screen.
     */
    public void ExpertSuggestion() {
        pMap = new HashMap<>();
        pMap.put("doTypeId", dotypeid + "");
        pMap.put("courseChapterId", idCourse + "");
        // The cast truncates, so a score of 87.6 is sent as "87".
        pMap.put("colligationScoreBegin", (int) cnum + "");
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.expertsSuggest(pMap);
        }
    }

    @Override
    public void expertsSuggestSucc(List<ExpertsSuggest> mExpertsSuggests) {
        // An empty or null list keeps the current advice. Two suggestions render as
        // "→1.x<br>→2.y<br>" through Html.fromHtml.
        if (mExpertsSuggests != null && mExpertsSuggests.size() > 0) {
            this.expertsSuggests = mExpertsSuggests;
            String html = "";
            for (int i = 0; i < expertsSuggests.size(); i++) {
                html += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
            }
            if (!html.equals("")) {
                // The view field is null after unbind, so a late reply is dropped.
                if (itlAdvice != null) {
                    itlAdvice.setText(Html.fromHtml(html));
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Sets result 1 before the default handling closes the screen, matching the on-screen back
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(1);//监听 系统back键
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request 998 returns, this saves the share image named by the current millis,
        // without checking grantResults.
        if (requestCode == 998) {
            if (lrSharePop != null) {
                lrSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
            }
        }
    }
}
