/*
 * Shows the chapter-practice list for one sub-course, which arrives in the fragment arguments, and
 * launches the exercise screens. On the first visible load, CharpterLoading asks the presenter for
 * each chapter's question ids and types. chapterQuestionIdTypesSucc stores the chapters, and
 * SelecList then fetches the user's progress records. userDidSummrySucc hands both to chapView,
 * which builds one row and one Filter per chapter. Tapping a row opens a panel where the user
 * picks a question type (txnum) and a count (zuotinum); ClickChatper works out the start offset,
 * and StartFor and collection launch the exercise activity. Activity results and a SYNC_TESTBANK
 * event reset the filter state and reload progress through SelecList.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.greendao.util.OffLineQuestionDataUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.AppDailyPractice;
import com.fenriren.eduol.entity.testbank.AppDailyPracticeSet;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.CourseBean;
import com.fenriren.eduol.entity.testbank.Filter;
import com.fenriren.eduol.entity.testbank.Inforproblem;
import com.fenriren.eduol.entity.testbank.ScreeningState;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.testbank.HistoryQuestionTestPagerListAct;
import com.fenriren.eduol.ui.activity.testbank.MineCollectionListAct;
import com.fenriren.eduol.ui.activity.testbank.MineWrongListAct;
import com.fenriren.eduol.ui.activity.testbank.NewQuestionChallengeAct;
import com.fenriren.eduol.ui.activity.testbank.QuestionRankingListAct;
import com.fenriren.eduol.ui.activity.testbank.QuestionRecordAct;
import com.fenriren.eduol.ui.activity.testbank.QuestionTestPagerListAct;
import com.fenriren.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.fenriren.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionAct;
import com.fenriren.eduol.ui.adapter.testbank.ChpterTypeGridAdapter;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.util.ui.AnimationUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 章节练习页面
 */

public class TestbankChildFragment extends BaseLazyFragment<TestBankPersenter> implements ITestBankView {
    /**
     * Holds the chapter rows. It is also the view registered with LoadSir, so loading, empty and
     * error callbacks replace it on screen.
     */
    @BindView(R.id.cha_listview)
    LinearLayout cha_listview;
    /**
     * Read once when the fragment is constructed and not refreshed afterwards. Several shortcut
     * buttons check it before opening a screen.
     */
    private Course onselcourse = LocalDataUtils.getInstance().getDeftCourse();
    /**
     * Course level whose id is sent when daily-practice data is requested.
     */
    private CourseLevelBean levelCourse = LocalDataUtils.getInstance().getCourseLevel();
    private SpotsDialog spdialog;
    /**
     * Entries for the question-type grid. Each chapter tap rebuilds them.
     */
    private List<ScreeningState> iniImgs;
    @BindView(R.id.cha_gridimg)
    GridView cha_gridimg;
    /**
     * Adapter for the type grid, created in ClickTestis. Grid clicks read the selected
     * ScreeningState through it.
     */
    private ChpterTypeGridAdapter zig;
    @BindView(R.id.chap_pop_close)
    TextView chap_pop_close;
    @BindView(R.id.chap_pop_exe)
    TextView chap_pop_exe;
    /**
     * Overlay panel with the type grid and count buttons. It is shown by a chapter tap and hidden
     * by the close views or by tapping start.
     */
    @BindView(R.id.chapter_view)
    RelativeLayout chapter_view;
    private LoadService mLoadService;
    /**
     * Per-chapter progress records from the server, reversed after loading. They are set to null
     * on every reset, so rows rebuilt offline then show no progress.
     */
    private List<Inforproblem> InforproblemList;
    /**
     * Built in StartFor and filled with extras in collection, which runs later from the network
     * callback.
     */
    private Intent initIntent;
    @BindView(R.id.cha_num20)
    TextView cha_num20;
    @BindView(R.id.cha_num30)
    TextView cha_num30;
    @BindView(R.id.cha_num50)
    TextView cha_num50;
    @BindView(R.id.cha_num100)
    TextView cha_num100;
    /**
     * The count button currently highlighted, so the next selection can clear it.
     */
    private TextView odlid;
    @BindView(R.id.chapter_contview)
    LinearLayout chapter_contview;
    /**
     * Set once an offline-data download succeeds so checkUpdate skips later calls; onDestroy
     * clears it.
     */
    private boolean isUpdate = false;
    /**
     * Request parameters; each request builds a new map and replaces this one.
     */
    private Map<String, String> pMap = null;
    /**
     * Number of questions to practise, parsed from the text of the chosen count button and passed
     * as "Zuotinum".
     */
    private int zuotinum = 0; //做题目数量
    /**
     * Selected question type: 0 means all types, and 1 to 5 match the type codes split out in
     * chapView.
     */
    private int txnum = 0; //题型
    /**
     * Makes lazyLoad start the loading chain only on the first visible call.
     */
    private boolean isFirstLoad = true;

    /**
     * Filled by initData from the "entry" argument; most actions check it for null before using
     * it.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;//依据所选课程动态初始化

    /**
     * Maps a chapter id to how many questions are already done for the selected type. ClickChatper
     * reads it as the start offset.
     */
    private Map<Integer, Integer> paperMap;
    /**
     * Offset sent as "PaperStart". It is 0 or a done count, or -1 once the user confirms redoing a
     * finished chapter.
     */
    private int paperstart = 0;
    @BindView(R.id.question_simulation)
    TextView questionSimulation;
    @BindView(R.id.question_test_before)
    TextView questionTestBefore;
    @BindView(R.id.question_past_years)
    TextView questionPastYears;
    @BindView(R.id.rl_win_study_money)
    RelativeLayout rlWinStudyMoney;
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;
    @BindView(R.id.tv_question_record)
    TextView tvQuestionRecord;
    /**
     * Collected questions for the chapter being opened, passed to the exercise screen.
     */
    private List<WrongOrColltion> wrquList;
    /**
     * One Filter per displayed chapter, in row order. It is null after a reset until chapView runs
     * again.
     */
    private List<Filter> sFilters;
    @BindView(R.id.rl_search_test)
    RelativeLayout rlSearchTest;
    @BindView(R.id.tv_wrong_record)
    TextView tvWrongRecord;
    @BindView(R.id.question_everyday)
    TextView questionEveryday;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_text_one)
    TextView tvTextOne;
    @BindView(R.id.tv_text_two)
    TextView tvTextTwo;
    private long lastClick = 0L;
    /**
     * Chapters from the last successful load. SelecList reuses them when it builds rows without
     * network.
     */
    private List<Course> chCourses = new ArrayList<>();
    private String confirmstr = "继续做题";

    @Override
    public int getLayoutResId() {
        return R.layout.test_bank_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Created here so getDayTestData can show it; StartFor creates its own instance.
        spdialog = new SpotsDialog(mContext, "正在获取数据");
        // A reload from an error or empty view shows the loading view and restarts the whole chain
        // from the chapter request.
        mLoadService = LoadSir.getDefault().register(cha_listview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                CharpterLoading();
            }
        });
        // Reads the sub-course before any request can need it. checkUpdate's callbacks call
        // initData again once the offline check finishes.
        initData();
        checkUpdate();
    }

    private void initData() {
        // Requires the fragment to be created with an arguments Bundle that holds a serializable
        // "entry"; with no Bundle, getArguments returns null and this line throws.
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getArguments().getSerializable("entry");
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the lazy base class. Together with isFirstLoad, it means later
        // visibility changes do not reload.
        if (isVisible && isFirstLoad) {
            mLoadService.showCallback(LoadingCallback.class);
            CharpterLoading();
            isFirstLoad = false;
        }
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    /**
     * Rebuilds every chapter row. Each chapter's [questionId, typeCode] pairs are split into five
     * per-type maps, and done counts from the matching progress record set the label, progress bar
     * and status. For example, with 40 questions: 12 done shows "12 / 40" and "继续学习"; 45 done is
     * clamped to "40 / 40" and shows "再次学习"; 0 done keeps the grey "开始学习".
     */
    public void chapView(List<Course> chCourses, List<Inforproblem> inforproblemList) {
        // Reset on every build. paperMap starts with done counts over all types, which is the
        // state the "all" selection expects.
        sFilters = new ArrayList<>();
        paperMap = new LinkedHashMap<Integer, Integer>();
        // The bound view can be null if a network callback arrives after the view is gone.
        if (cha_listview == null) {
            return;
        }
        // Clears old rows so a reload does not append duplicates.
        cha_listview.removeAllViews();
        if (StringUtils.isListEmpty(chCourses)) {
            return;
        }
        for (int i = 0; i < chCourses.size(); i++) {
            View chview = getLayoutInflater().inflate(R.layout.testbank_child_item, null);
            TextView zuoti_name = (TextView) chview.findViewById(R.id.zuoti_name);
            TextView zuoti_context = (TextView) chview.findViewById(R.id.zuoti_context);
            TextView zuoti_context_two = (TextView) chview.findViewById(R.id.zuoti_context_two);
            TextView zuoti_ztstate = (TextView) chview.findViewById(R.id.zuoti_ztstate);
            ProgressBar chater_item_progress = (ProgressBar) chview.findViewById(R.id.chater_item_progressBar);


            zuoti_ztstate.setText("开始学习");
            // Each inner array holds a question id at index 0 and a type code at index 1. Codes
            // other than 1 to 5 go into no type map.
            Integer[][] quesIdTypessize = chCourses.get(i).getQuestionIdTypes();
            Map<Integer, Integer> tidanmap = new LinkedHashMap<Integer, Integer>();
            Map<Integer, Integer> tiduomap = new LinkedHashMap<Integer, Integer>();
            Map<Integer, Integer> tipanmap = new LinkedHashMap<Integer, Integer>();
            Map<Integer, Integer> tibumap = new LinkedHashMap<Integer, Integer>();
            Map<Integer, Integer> tijianemap = new LinkedHashMap<Integer, Integer>();
            Filter filter = new Filter();
            // For a null or empty array, the filter and row are left blank; the check further down
            // then drops the row.
            if (quesIdTypessize != null && quesIdTypessize.length != 0) {
                for (int j = 0; j < quesIdTypessize.length; j++) {
                    Integer[] integers = quesIdTypessize[j];
                    int quesid = integers[0];
                    int quesType = integers[1];
                    if (quesType == 1) {
                        tidanmap.put(quesid, quesType);
                    } else if (quesType == 2) {
                        tiduomap.put(quesid, quesType);
                    } else if (quesType == 3) {
                        tipanmap.put(quesid, quesType);
                    } else if (quesType == 4) {
                        tibumap.put(quesid, quesType);
                    } else if (quesType == 5) {
                        tijianemap.put(quesid, quesType);
                    }
                }
                filter.setTidanMap(tidanmap);
                filter.setTiduoMap(tiduomap);
                filter.setTipanMap(tipanmap);
                filter.setTibuMap(tibumap);
                filter.setTijianeMap(tijianemap);
                // The total question count, kept for the "all types" case.
                filter.setQuesIdTypessize(quesIdTypessize.length);
                filter.setSubid(chCourses.get(i).getId());
                zuoti_context.setText("0/");
                zuoti_context_two.setText("" + quesIdTypessize.length);
                chater_item_progress.setProgress(0);
                chater_item_progress.setMax(quesIdTypessize.length);
            }
            // Searches for the progress record whose id equals the chapter id. The break means the
            // first match in the list is the one used.
            if (inforproblemList != null && quesIdTypessize != null) {
                for (Inforproblem inforproblem : inforproblemList) {
                    if (inforproblem.getId().equals(chCourses.get(i).getId())) {
                        inforproblem.setSubcourseId(mSubCoursesBean.getSubCourseId());
                        filter.setInforprobm(inforproblem);
                        // ProgressBar clamps values above the max, so a done count larger than the
                        // question total shows as a full bar.
                        chater_item_progress.setProgress(inforproblem.getDidQuestionIds().length);
                        // Stores the raw done count, not the clamped one, as this chapter's start
                        // offset.
                        paperMap.put(chCourses.get(i).getId(), inforproblem.getDidQuestionIds().length);
                        int zuotinum = 0;
                        // The displayed count is capped at the chapter total, so "did 45 of 40"
                        // reads as 40.
                        if (inforproblem.getDidQuestionIds().length > quesIdTypessize.length) {
                            zuotinum = quesIdTypessize.length;
                        } else {
                            zuotinum = inforproblem.getDidQuestionIds().length;
                        }
                        zuoti_context.setText(zuotinum + " / ");
                        if (zuotinum != 0) {
                            zuoti_context.setTextColor(getResources().getColor(R.color.text_color_333333));
                        } else {
                            zuoti_context.setTextColor(getResources().getColor(R.color.text_color_c8c8c8));
                        }
                        zuoti_context_two.setText("" + quesIdTypessize.length);
                        // Status text depends on progress: done count at or above the total means
                        // finished; a count between 1 and total-1 means in progress; 0 keeps the
                        // initial label.
                        if (inforproblem.getDidQuestionIds().length >= quesIdTypessize.length) {  //题目已全部做完
                            zuoti_ztstate.setText("再次学习");
                            zuoti_ztstate.setTextColor(getResources().getColor(R.color.text_color_333333));
                        } else if (inforproblem.getDidQuestionIds().length < quesIdTypessize.length && inforproblem.getDidQuestionIds().length != 0) { //题目未做完
                            zuoti_ztstate.setText("继续学习");
                            zuoti_ztstate.setTextColor(getResources().getColor(R.color.eduol_bgcolor));
                        }
                        break;
                    }
                }
            } else {
                //章节未做过题目
                filter.setInforprobm(new Inforproblem(mSubCoursesBean.getId()));
            }
            // Chapters without questions get no row and no Filter, so sFilters indexes line up
            // only with the rows shown.
            if (quesIdTypessize == null || quesIdTypessize.length == 0) {
                continue;
            }
            sFilters.add(filter);
            zuoti_name.setText(chCourses.get(i).getName());
            // Each row's listener keeps its own Filter, which the type panel and start button
            // later use.
            chview.setOnClickListener(new ClickTestis(filter));
            cha_listview.addView(chview);
        }

        // Recomputes every chapter's start offset for the chosen type. At position 0 ("all") the
        // done count stays the full length of the done-id array. At other positions it counts only
        // done ids found in that type's map. For example, done ids {7, 9, 12} with single-choice
        // ids {7, 12} give 2.
        cha_gridimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The type id comes from the grid item, not from the position, because ClickTestis
                // lists only the types a chapter has.
                ScreeningState state = (ScreeningState) zig.getItem(arg2);
                paperMap = new LinkedHashMap<Integer, Integer>();
                if (sFilters == null) {
                    return;
                }
                for (int i = 0; i < sFilters.size(); i++) {
                    Integer[] did = null;
                    int Dgnum = 0;
                    Map<Integer, Integer> secrenmap = null;
                    if (sFilters.get(i).getInforprobm() != null) {
                        did = sFilters.get(i).getInforprobm().getDidQuestionIds(); //获取已经做过的题目
                        Dgnum = did.length;
                    }
                    if (state.getTid() == 1) {
                        secrenmap = sFilters.get(i).getTidanMap();
                        secrenmap.size();
                    } else if (state.getTid() == 2) {
                        secrenmap = sFilters.get(i).getTiduoMap();
                        secrenmap.size();
                    } else if (state.getTid() == 3) {
                        secrenmap = sFilters.get(i).getTipanMap();
                        secrenmap.size();
                    } else if (state.getTid() == 4) {
                        secrenmap = sFilters.get(i).getTibuMap();
                        secrenmap.size();
                    } else if (state.getTid() == 5) {
                        secrenmap = sFilters.get(i).getTijianeMap();
                        secrenmap.size();
                    } else {
                        secrenmap = sFilters.get(i).getSecrenmap();
                        int quesIdTypessize = sFilters.get(i).getQuesIdTypessize();
                    }
                    // Uses the position for the "all" test, since ClickTestis always puts "全部"
                    // first.
                    if (arg2 != 0 && did != null) {
                        Dgnum = 0;
                        for (int j = 0; j < did.length; j++) {
                            for (Map.Entry<Integer, Integer> e : secrenmap.entrySet()) {
                                // Keys and done ids are compared as decimal strings, which matches
                                // equal integer values.
                                if (String.valueOf(e.getKey()).equals(String.valueOf(did[j]))) {
                                    Dgnum++;
                                }
                            }
                        }
                    }
                    int wznum = Dgnum;
                    paperMap.put(sFilters.get(i).getSubid(), wznum);
                }
                // The chosen type is kept for ClickChatper's question count and for the "Txnum"
                // extra.
                txnum = state.getTid();
                zig.setSelectIndex(arg2);
                zig.notifyDataSetChanged();
            }
        });
        // The four count buttons share one selection behaviour through OnClikedBg.
        cha_num20.setOnClickListener(new OnClikedBg());
        cha_num30.setOnClickListener(new OnClikedBg());
        cha_num50.setOnClickListener(new OnClikedBg());
        cha_num100.setOnClickListener(new OnClikedBg());
        // Selecting the 20 button on every build means zuotinum always holds a parsed value before
        // the first start.
        OnClikedBg onClikedBg = new OnClikedBg();
        onClikedBg.onClick(cha_num20); //默认选中20题按钮
    }

    /**
     * 开始做题
     *
     * @param filter
     * @param questionstr
     */
    public void StartFor(final Filter filter, final String questionstr) {
        // Course id taken from application state. If the check fails, the method returns without a
        // message.
        final Integer CousreId = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(CousreId)) {
            return;
        }
        spdialog = new SpotsDialog(mContext, "正在获取数据");
        // The intent is prepared before the request, and collection fills in its extras once the
        // collection list arrives.
        initIntent = new Intent(mContext, ChapterExercisesAct.class);
        spdialog.show();
        // Loads the collection list for this chapter before opening the exercise screen; error
        // code 2000 still opens it with an empty list, while other failures show a toast and open
        // nothing.
        EduolGetUtil.GetCollectionList(getActivity(), CousreId, mSubCoursesBean.getId(), filter.getSubid(), 0, new CommonSubscriber<List<WrongOrColltion>>() {
            @Override
            protected void onFail(String msg, int errorCode, boolean show) {
                if (errorCode == 2000) {
                    wrquList = new ArrayList<>();
                    collection(filter, questionstr);
                } else {
                    ToastUtils.showShort(getString(R.string.crash_toast));
                }
                // Dismissed in both branches, after the activity was started or the toast shown.
                spdialog.dismiss();
            }

            @Override
            protected void onSuccess(List<WrongOrColltion> list) {
                // An empty or null result gives an empty list for this chapter.
                if (list != null && list.size() > 0) {
                    wrquList = list;
                } else {
                    wrquList = new ArrayList<>();
                }
                collection(filter, questionstr);
                spdialog.dismiss();
            }

        });
    }

    /**
     * Packs the current selections into initIntent: collection list, count, sub-course, type,
     * start offset, question string and the chapter Filter. It must run after StartFor has created
     * initIntent.
     */
    private void collection(Filter filter, String questionstr) {
        // Guarantees a non-null list is serialized into the Bundle.
        if (wrquList == null) {
            wrquList = new ArrayList<>();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("WrongOrColltionList", (Serializable) wrquList);
        initIntent.putExtras(bundle);
        initIntent.putExtra("Zuotinum", zuotinum);
        initIntent.putExtra("subCourse", mSubCoursesBean);
        initIntent.putExtra("Txnum", txnum);
        initIntent.putExtra("PaperStart", paperstart);
        initIntent.putExtra("Questionstr", questionstr);
        initIntent.putExtra("SelectMap", filter);

        // Request code 0; this fragment's onActivityResult reloads progress when the result code
        // is 0 or 9.
        startActivityForResult(initIntent, 0);
    }

    /**
     * 章节列表动态参数数据
     */
    public void CharpterLoading() {
        // Clears the type grid entries, then shows the loading view until a callback replaces it.
        iniImgs = new ArrayList<ScreeningState>();
        mLoadService.showCallback(LoadingCallback.class);

        // A missing sub-course shows the error view, and no network shows the network-error view.
        // Otherwise the login state picks which presenter request is made.
        if (mSubCoursesBean != null) {
            pMap = new HashMap<String, String>();
            pMap.put("subcourseId", "" + mSubCoursesBean.getSubCourseId());
            if (EduolGetUtil.isNetWorkConnected(mContext)) {
                if (HaoOuBaUtils.isLogin()) {
                    mPresenter.chapterQuestionIdTypes(pMap);
                } else {
                    mPresenter.chapterQuestionIdTypesNoLogin(pMap);
                }
            } else {
                mLoadService.showCallback(NetWorkErrorCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 章节列表动态数据
     */
    @Override
    public void chapterQuestionIdTypesFail(String msg, int errorCode) {
        // Error 1001 runs the login flow and, once the view refreshes, retries the whole load.
        // Error 0 shows the empty view; any other code shows the error view.
        if (errorCode == 1001) {
            EduolGetUtil.userLogin(getActivity(), new OnRefreshView() {
                @Override
                public void RefreshView() {
                    CharpterLoading();
                }
            });
        } else if (errorCode == 0) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }

    }

    @Override
    public void chapterQuestionIdTypesSucc(CourseBean courseBean) {
        // A null body means error; a null or empty chapter list means empty. Rows are built only
        // after progress is fetched in SelecList.
        if (courseBean == null) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }
        if (StringUtils.isListEmpty(courseBean.getChapters())) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        chCourses = courseBean.getChapters();
        if (StringUtils.isListEmpty(chCourses)) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        SelecList();
    }

    /**
     * 获取动态ID---读取已经提交的试卷记录
     */
    public void SelecList() {
        // doTypeId "1" asks for chapter-practice records. Without network, rows are built straight
        // from the cached chapters and whatever InforproblemList holds; after a reset that is
        // null, so every chapter shows zero progress. With a null sub-course nothing happens and
        // the current load view stays.
        if (mSubCoursesBean != null) {
            pMap = new HashMap<String, String>();
            pMap.put("subcourseId", "" + mSubCoursesBean.getSubCourseId());
            pMap.put("doTypeId", "1");
            if (EduolGetUtil.isNetWorkConnected(mContext)) {
                mPresenter.userDidSummry(pMap);
            } else {
                this.chapView(chCourses, InforproblemList);
                mLoadService.showSuccess();
            }
        }

    }

    @Override
    public void userDidSummrySucc(BaseTestBankBean baseBean) {
        if (baseBean == null) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }
        // Records are stored before the empty check, so an empty list still replaces the previous
        // records.
        InforproblemList = baseBean.getChapters();
        if (StringUtils.isListEmpty(InforproblemList)) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        // Reversing the list means chapView's first match per chapter is the last record in server
        // order.
        Collections.reverse(InforproblemList);
        this.chapView(chCourses, InforproblemList);
        mLoadService.showSuccess();
    }

    @Override
    public void userDidSummryFail(String msg, int errorCode) {
        // On 1001 the rows are still built, using cached chapters and any earlier records; other
        // failures show the empty view and build no rows.
        if (errorCode == 1001) {
            this.chapView(chCourses, InforproblemList);
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 获取每日一练数据
     */
    private void getDayTestData() {
        // Daily practice is requested by course-level id through the call that needs no login. The
        // dialog stays up until one of the two callbacks dismisses it.
        pMap = new HashMap<String, String>();
        pMap.put("courseAttrId", "" + levelCourse.getId());
        spdialog.show();
        mPresenter.appDailyPracticeCourseAttrIdNoLogin(pMap);
    }


    private List<AppDailyPractice> dPractslist;

    @Override
    public void appDailyPracticeCourseAttrIdNoLoginSucc(List<AppDailyPractice> DPractslist) {
        if (DPractslist == null || DPractslist.size() <= 0) {
            ToastUtils.showShort("获取每日一练数据失败");
            spdialog.dismiss();
            return;
        }
        dPractslist = DPractslist;
        if (dPractslist != null) {
            spdialog.dismiss();
            AppDailyPracticeSet appDailyPracticeSet = null;
            // Keeps the last practice set whose sub-course id equals this fragment's; if none
            // matches, nothing opens and no message is shown.
            for (AppDailyPractice dp : dPractslist) {
                if (dp.getAppDailyPracticeSet().getSubcourseId() != null && dp.getAppDailyPracticeSet().getSubcourseId().equals(mSubCoursesBean.getSubCourseId())) {
                    appDailyPracticeSet = dp.getAppDailyPracticeSet();
                }
            }
            if (appDailyPracticeSet != null) {
                // Started through the host activity with request code 9, so the platform delivers
                // the result to the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), PracticeDailyAct.class).
                        putExtra("Questionstr", appDailyPracticeSet.getQuestionIdSet()).
                        putExtra("SubcourseId", appDailyPracticeSet.getSubcourseId()).
                        putExtra("DayId", appDailyPracticeSet.getId()), 9);
            }
        } else {
            ToastUtils.showShort("获取每日一练数据失败");
            spdialog.dismiss();
        }
    }

    @Override
    public void appDailyPracticeCourseAttrIdNoLoginFail(String msg, int errorCode) {
        ToastUtils.showShort("获取每日一练数据失败");
        spdialog.dismiss();
    }

    /**
     * Every listed view first passes the login check, and an unlogged user gets no action from
     * this method.
     */
    @OnClick({R.id.rl_win_study_money, R.id.tv_question_record, R.id.tv_wrong_record, R.id.chap_pop_close, R.id.tv_mine_collection, R.id.rl_search_test, R.id.question_simulation, R.id.question_test_before, R.id.question_past_years, R.id.question_everyday, R.id.chapter_view, 2131296864})
    public void onViewClicked(View view) {
        if (!HaoOuBaUtils.isLogin(getActivity())) return;

        switch (view.getId()) {
            case R.id.rl_win_study_money://赚学币
                if (onselcourse != null) {
                    startActivity(new Intent(getActivity(), NewQuestionChallengeAct.class).putExtra("subCourse", mSubCoursesBean));
                }
                break;
            case R.id.question_simulation://模拟考试
                if (mSubCoursesBean != null) {
                    startActivity(new Intent(getActivity(), QuestionTestPagerListAct.class).putExtra("subCourse", mSubCoursesBean));
                }
                break;
            case R.id.question_test_before://考前冲刺
                if (onselcourse != null) {
                    startActivity(new Intent(getActivity(), QuestionRankingListAct.class).putExtra("chaCourse", onselcourse));
                }
                break;
            case R.id.tv_wrong_record://我的错题
                if(mSubCoursesBean != null) {
                    startActivity(new Intent(getActivity(), MineWrongListAct.class).putExtra("subCourse", mSubCoursesBean));
                }
                break;

            case R.id.tv_mine_collection://我的收藏
                if (mSubCoursesBean != null) {
                    startActivity(new Intent(getActivity(), MineCollectionListAct.class).putExtra("subCourse", mSubCoursesBean));
                }
                break;
            case R.id.tv_question_record://做题记录
                if (onselcourse != null) {
                    Intent recordIntent = new Intent(getActivity(), QuestionRecordAct.class);
                    recordIntent.putExtra("subCourse", mSubCoursesBean);
                    // Dotypeid 3 is the record type requested from the history screen.
                    recordIntent.putExtra("Dotypeid",3);
                    startActivity(recordIntent);
                }
                break;
            case R.id.question_past_years://历年真题
                if (mSubCoursesBean != null) {
                    startActivity(new Intent(getActivity(), HistoryQuestionTestPagerListAct.class).putExtra("subCourse", mSubCoursesBean));
                }
                break;
            case R.id.question_everyday:
                if (onselcourse != null) {
                    this.getDayTestData();
                }
                break;
            // Tapping the overlay background closes the panel, as the close label does.
            case R.id.chapter_view:
                chapter_view.setVisibility(View.GONE);
                break;
            case R.id.rl_search_test://搜索界面
                startActivity(new Intent(getActivity(), SearchQuestionAct.class));
                break;

            case R.id.chap_pop_close:
                chapter_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Registers a download listener on the shared offline-data helper, then starts an update check
     * for the default course. Both outcomes re-read the sub-course argument on the UI thread, and
     * only success sets isUpdate. Any Throwable during setup is printed and ignored, so the
     * fragment still loads online.
     */
    private void checkUpdate() {
        if (!isUpdate) {
            try {
                if (onselcourse != null) {
                    OffLineQuestionDataUtil.getInstance().setDownloadListener(new OffLineQuestionDataUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String msg) {
                            // The callback can arrive after the fragment has detached, when
                            // getActivity returns null.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isUpdate = true;
                                        initData();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initData();
                                    }
                                });
                            }
                        }
                    });
                    OffLineQuestionDataUtil.getInstance().checkUpdate(getActivity(), onselcourse.getId(), true);
                }


            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Start button in the type panel. It looks up the chapter's start offset for the current type
     * and counts that type's questions. When the offset is below the count, practice starts at the
     * offset; otherwise a dialog asks whether to redo. For example, 10 single-choice questions
     * with 10 done opens the dialog.
     */
    private class ClickChatper implements View.OnClickListener {
        int slectnum;
        String questionstr = "";//题库id
        Filter filter;
        boolean istesttrue;

        public ClickChatper(Filter filter, boolean istesttrue) {
            this.filter = filter;
            this.istesttrue = istesttrue;
        }

        @Override
        public void onClick(View v) {
            chapter_view.setVisibility(View.GONE);
            // Ignores taps within 1000 ms of lastClick.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            {
                paperstart = 0;
                // Scans every entry; a chapter missing from paperMap keeps offset 0.
                for (Map.Entry<Integer, Integer> e : paperMap.entrySet()) {
                    if (e.getKey().equals(filter.getSubid())) {
                        paperstart = e.getValue();
                    }
                }
                if (txnum == 1) {
                    slectnum = filter.getTidanMap().size();
                } else if (txnum == 2) {
                    slectnum = filter.getTiduoMap().size();
                } else if (txnum == 3) {
                    slectnum = filter.getTipanMap().size();
                } else if (txnum == 4) {
                    slectnum = filter.getTibuMap().size();
                } else if (txnum == 5) {
                    slectnum = filter.getTijianeMap().size();

                } else {
                    slectnum = filter.getSecrenmap().size();
                }

                // The two conditions together reduce to paperstart < slectnum.
                if (paperstart != slectnum && paperstart < slectnum) {
                    StartFor(filter, questionstr);
                } else {
                    new XPopup.Builder(getActivity())
                            .asCustom(new DefaultDialog(getActivity(), new PopViewBean().setTitle("您完成该该章节（题型）所有题目，是否继续做题?").setBtnYesName("继续").setBtnNoName("关闭"), new DefaultDialog.OnPopClick() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onClick() {
                                    // -1 is sent as the start offset when the user chooses to
                                    // continue a finished chapter.
                                    paperstart = -1;
                                    StartFor(filter, questionstr);
                                }
                            })).show();
                }
            }
        }
    }

    /**
     * Chapter row tap. It checks login and the share gate, then fills the type grid with the
     * chapter's types and shows the panel with "all" selected.
     */
    private class ClickTestis implements View.OnClickListener {
        Filter filter;

        public ClickTestis(Filter filter) {
            this.filter = filter;
        }

        @Override
        public void onClick(View v) {
            if (!HaoOuBaUtils.isLogin(getActivity())) return;
            // Non-VIP users whose share flag for this course pid is 0 get a share prompt and
            // cannot open the panel on this tap.
            if (mSubCoursesBean != null && LocalDataUtils.getInstance().getAccount().getIfVip() == 0 && LocalDataUtils.getInstance().getConfigShare(mSubCoursesBean.getPid()) == 0) {
                new XPopup.Builder(getActivity())
                        .asCustom(new DefaultDialog(getActivity(), new PopViewBean().setTitle("【分享微信好友】以后即可免费做题").setBtnYesName("确定").setBtnNoName("关闭"), new DefaultDialog.OnPopClick() {
                            @Override
                            public void onCancle() {
                            }

                            @Override
                            public void onClick() {
                                // The flag is stored before the share dialog opens, so the next
                                // tap passes the gate whatever the share outcome.
                                LocalDataUtils.getInstance().setConfigShare(mSubCoursesBean.getPid(), 1);
                                EduolGetUtil.ShareDialogWX(getActivity(), new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }, BaseApplication.getInstance().getString(R.string.share_wechats));
                            }
                        }))
                        .show();
                return;
            }
            iniImgs = null;
            iniImgs = new ArrayList<>();
            // "全部" is always position 0, and the other types are added only when the chapter has
            // them, so grid positions can differ from type ids.
            iniImgs.add(new ScreeningState(0, " 全部 "));
            if (filter.getTidanMap().size() != 0)
                iniImgs.add(new ScreeningState(1, " 单选 "));
            if (filter.getTiduoMap().size() != 0)
                iniImgs.add(new ScreeningState(2, " 多选 "));
            if (filter.getTipanMap().size() != 0)
                iniImgs.add(new ScreeningState(3, " 判断 "));
            if (filter.getTibuMap().size() != 0)
                iniImgs.add(new ScreeningState(4, " 不定项 "));
            if (filter.getTijianeMap().size() != 0)
                iniImgs.add(new ScreeningState(5, " 简答 "));
            zig = new ChpterTypeGridAdapter(mContext, iniImgs);
            cha_gridimg.setAdapter(zig);
            // Each panel opening resets the type to "all" and highlights the first grid cell.
            txnum = 0;
            zig.setSelectIndex(txnum);
            chap_pop_exe.setOnClickListener(new ClickChatper(filter, true));
            chapter_view.setVisibility(View.VISIBLE);
            AnimationUtil.OptAnimationShow(chapter_contview, mContext, R.anim.modal_in);//动画显示布局

        }
    }

    /**
     * Single selection among the count buttons: the previous button is cleared, the tapped one
     * highlighted, and its trimmed text parsed as the count. Button text that is not an integer
     * would throw NumberFormatException here.
     */
    public class OnClikedBg implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (odlid != null) {
                odlid.setSelected(false);
                odlid.setTextColor(getResources().getColor(R.color.edu_prj_txt));
            }
            arg0.setSelected(true);
            TextView tv = (TextView) arg0;
            tv.setTextColor(getResources().getColor(R.color.white));
            zuotinum = Integer.valueOf(tv.getText().toString().trim());
            odlid = tv;
        }
    }

    //接收数据页面发送过来的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards to the share API so share callbacks can complete. The "SaveProblem" local entry
        // is cleared on every result.
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        // Result codes 9 and 0 both clear the type state and cached records, then refetch
        // progress; any other code only clears the saved entry.
        if (resultCode == 9) {
            iniImgs = new ArrayList<ScreeningState>();
            txnum = 0;
            InforproblemList = null;
            sFilters = null;
            SelecList();
        } else if (resultCode == 0) {
            iniImgs = new ArrayList<ScreeningState>();
            txnum = 0;
            InforproblemList = null;
            sFilters = null;
            SelecList();
        }
    }

    /**
     * Runs on the main thread through EventBus. A SYNC_TESTBANK event clears the saved entry and
     * reloads progress, as a finished exercise does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent event) {
        if (event.getEventType().equals("SYNC_TESTBANK")) {
            LocalDataUtils.getInstance().Clearn("SaveProblem");
            iniImgs = new ArrayList<ScreeningState>();
            txnum = 0;
            InforproblemList = null;
            sFilters = null;
            SelecList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets checkUpdate run again when the fragment is next created.
        isUpdate = false;
    }
}
