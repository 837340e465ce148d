/*
 * Shows the discussion thread for one question and lets the user post to it. initData reads the
 * question from the intent and wires the pull-to-refresh layout and LoadSir. It then calls
 * GetSocialLists, which writes paging fields into the shared pMap and asks TestBankPersenter for a
 * page. The presenter replies through addUserSocialForAppSucc, which appends rows to topicsAll.
 * PostReleaseRelpy sends the typed text through EduolGetUtil and puts the returned topics at the
 * top of the same list. The index field carries the page number between loads, and mLoadService
 * switches ll_view among the loading, empty, error and content states.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.ui.adapter.testbank.AskMoreListAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.widget.list.MyListView;
import com.fenriren.eduol.widget.list.pullable.PullToRefreshLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAskQuestionsAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.question_back)
    View question_back;
    @BindView(R.id.question_ques)
    EditText question_ques;
    @BindView(R.id.question_qus)
    TextView question_qus;
    /**
     * Request parameters reused by every GetSocialLists call, which overwrites all four keys each
     * time; it must exist before the first load.
     */
    private Map<String, String> pMap = null;
    private MyListView waterdrop_mylistview_o;
    private PullToRefreshLayout waterdrop_refresh_view_o;
    SpotsDialog spdialog;
    private AskMoreListAdapter myadt;
    List<Topic> topics;
    /**
     * Static, so it holds the question of the most recently created instance; both loading and
     * posting read its ids.
     */
    public static QuestionLib questioLib;
    /**
     * Every topic shown so far, from all pages and new posts; the adapter is built over this same
     * list, so changes appear only after notifyDataSetChanged.
     */
    List<Topic> topicsAll = new ArrayList<>();
    private LoadService mLoadService;

    @BindView(R.id.ll_view)
    View ll_view;


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Must be set before GetSocialLists below, which reads its id.
        questioLib = (QuestionLib) getIntent().getSerializableExtra("QuestionId");
        /**
         * 修改EditText字数限制
         */
        question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        main_top_title.setText("学员讨论");
        waterdrop_refresh_view_o = findViewById(R.id.waterdrop_refresh_view_o);
        waterdrop_mylistview_o = findViewById(R.id.waterdrop_mylistview_o);
        //设置分割线透明
        waterdrop_mylistview_o.setDivider(null);
        // Pull-down ends the refresh animation after one second and does not reload data.
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        waterdrop_refresh_view_o.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Moves to the next page before requesting it, so the first pull-up sends
                // pageIndex 2.
                index++;
                // 加载更多操作
                GetSocialLists();
                // The load-more spinner is closed on a fixed one-second timer, whether or not the
                // page has arrived.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        waterdrop_refresh_view_o.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // Wraps ll_view so the state views replace it; retrying from an error view shows loading
        // and repeats the request for the current index.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                GetSocialLists();
            }
        });
        // Created after mLoadService is registered and before the first load, since GetSocialLists
        // writes into it and may show the network-error view.
        pMap = new HashMap<>();
        GetSocialLists();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    /**
     * Both the back button and the send text view route here through the debounced listeners set
     * in the view binding.
     */
    @OnClick({R.id.main_top_back, R.id.question_qus})
    void clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        } else if (view.getId() == R.id.question_qus) {
            PostReleaseRelpy(view);
        }
    }

    /**
     * Any touch while a view has focus hides the soft keyboard, then the event is delivered
     * normally, so taps on the list and buttons still act.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Page number sent as pageIndex; starts at 1 and is raised only by onLoadMore.
     */
    int index = 1;
    /**
     * Rows per page, sent as pageSize.
     */
    int page = 8;

    /**
     * 获取讨论
     */
    public void GetSocialLists() {
        pMap.put("socialType", "faq");
        pMap.put("questionId", questioLib.getId() + "");
        pMap.put("pageIndex", index + "");
        pMap.put("pageSize", page + "");
        // When offline no request is made and the network-error view replaces the list.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.addUserSocialForApp(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    /**
     * Receives one page from the presenter. Null data shows the error view. A page with rows is
     * appended to topicsAll. An empty page shows the empty view only while nothing is loaded; once
     * rows exist the list is left as it is, so paging past the end changes nothing.
     */
    @Override
    public void addUserSocialForAppSucc(BaseTestBankBean data) {
        if (data != null) {
            if (data.rows != null && data.rows.size() > 0) {
                topics = data.rows;
                if (topics != null) {
                    // The adapter is created on the first page with rows and reused for later
                    // pages.
                    if (topicsAll.size() == 0) {
                        topicsAll.addAll(topics);
                        myadt = new AskMoreListAdapter(QuestionAskQuestionsAct.this, topicsAll);
                        waterdrop_mylistview_o.setAdapter(myadt);
                    } else {
                        topicsAll.addAll(topics);
                        myadt.notifyDataSetChanged();
                    }
                    mLoadService.showSuccess();
                } else {
                    mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                            tv_empty_text.setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    mLoadService.showCallback(EmptyCallback.class);
                }
            } else {
                // The custom empty text and the empty view are shown only while nothing has been
                // loaded yet.
                if (topicsAll.size() == 0) {
                    mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                            tv_empty_text.setText("还没有讨论哦！快来发表吧");
                        }
                    });
                    mLoadService.showCallback(EmptyCallback.class);
                }
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }


    /**
     * 发表讨论
     */
    public void PostReleaseRelpy(final View v) {
        // The text is trimmed, so input of only spaces counts as empty and only shows a toast.
        if (!question_ques.getText().toString().trim().equals("")) {
            // The send view stays disabled while the request runs, so repeated taps cannot post
            // twice; each exit path below re-enables it.
            v.setEnabled(false);
            Integer sourceId = EduolGetUtil.getCourseIdForApplication();
            // An invalid course id stops here, re-enabling the view without a dialog or toast.
            if (!EduolGetUtil.CourseIdIsOk(sourceId)) {
                v.setEnabled(true);
                return;
            }
            spdialog = new SpotsDialog(QuestionAskQuestionsAct.this);
            spdialog.show();
            // Posts with type faq, the course id, the question's chapter and id, the trimmed text
            // and the signed-in account id.
            EduolGetUtil.PostReleaseRelpy(QuestionAskQuestionsAct.this, "faq", sourceId,questioLib.getChapterId(),
                    question_ques.getText().toString().trim()
                    , LocalDataUtils.getInstance().getAccount().getId(), questioLib.getId(), new CommonSubscriber<List<Topic>>() {
                        @Override
                        protected void onFail(String msg, int code, boolean stopRun) {
                            v.setEnabled(true);
                            spdialog.dismiss();
                            ToastUtils.showShort("提问失败！");
                        }

                        @Override
                        protected void onSuccess(List<Topic> data) {
                            // A null or empty reply counts as failure.
                            if (data != null && data.size() > 0) {
                                question_ques.setText("");
                                // New topics go to the top of the list.
                                topicsAll.addAll(0, data);
                                // Only when the list holds exactly eight entries after insertion
                                // is the eighth dropped: seven loaded plus one new gives eight,
                                // leaving seven; any other size is kept.
                                if (topicsAll.size() == 8) {
                                    topicsAll.remove(topicsAll.get(7));
                                }
                                // The adapter may not exist yet if no page had rows, so it is
                                // created here in that case.
                                if (myadt != null) {
                                    myadt.notifyDataSetChanged();
                                } else {
                                    myadt = new AskMoreListAdapter(QuestionAskQuestionsAct.this, topicsAll);
                                    waterdrop_mylistview_o.setAdapter(myadt);
                                }
                                // Replaces any empty view shown earlier with the list.
                                mLoadService.showSuccess();
                            } else {
                                ToastUtils.showShort("提问失败！");
                            }
                            v.setEnabled(true);
                            spdialog.dismiss();
                        }
                    });
        } else {
            ToastUtils.showShort("不能为空！");
        }

    }

    @Override
    protected int getResViewId() {
        return R.layout.questions_activity;
    }
}
