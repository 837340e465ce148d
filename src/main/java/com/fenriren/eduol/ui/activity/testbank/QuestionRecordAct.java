/*
 * Lists the user's answer records for one sub-course page by page, filtered by a record type sent
 * as doTypeId. Every fetch goes through RecordList, which builds the request from the sub-course,
 * dotypeid and page number and hands it to the presenter. Results arrive in
 * getChapterPaperReportDetialByPageSucc or getChapterPaperReportDetialByPageFail, which either
 * append to reports or switch the LoadSir status page over ll_view. Pull-to-refresh, load-more,
 * the type popup and the status page's reload all share pageIndexs and dotypeid, so each resets or
 * advances them before calling RecordList.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.testbank.Report;
import com.fenriren.eduol.ui.adapter.mine.NewRecordListAdapter;
import com.fenriren.eduol.ui.dialog.AttachListPop;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.widget.list.MyListView;
import com.fenriren.eduol.widget.list.pullable.PullToRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRecordAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_mylistview_o;
    @BindView(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;
    @BindView(R.id.question_record_select_type)
    LinearLayout question_record_select_type;
    @BindView(R.id.waterdrop_refresh_view_o)
    PullToRefreshLayout waterdrop_refresh_view_o;   //刷新控件
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private NewRecordListAdapter myadt;
    private Map<String, String> pMap = null;
    /**
     * One-based page index shared by every fetch path: refresh and type change reset it to 1,
     * load-more increments it, and reload reuses it.
     */
    private int pageIndexs = 1;
    /**
     * Sent as doTypeId; initData overwrites this default with the Dotypeid extra (0 if absent),
     * and the popup sets it to 2 or 3.
     */
    private int dotypeid = 3;
    private BasePopupView mBasePopupView;
    /**
     * Labels offered by the type popup; the chosen one becomes the header text.
     */
    private String[] mStr = {"模拟考试记录", "章节练习记录"};
    /**
     * Records accumulated across pages, cleared whenever the list restarts from page 1.
     */
    private List<Report> reports;
    private LoadService mLoadService;

    @Override
    protected int getResViewId() {
        return R.layout.new_question_record_activity;
    }

    @OnClick({R.id.img_finish,R.id.question_record_select_type})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.question_record_select_type: //记录刷选
                if (mBasePopupView != null) {
                    mBasePopupView.show();
                }
                break;
        }
    }

    /**
     * 初始化数据
     * @param bundle
     */
    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        dotypeid = getIntent().getIntExtra("Dotypeid",0);
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        //刷选记录弹出框
        mBasePopupView = new XPopup.Builder(this)
                .atView(question_record_select_type)
                .asCustom(new AttachListPop(mContext, Arrays.asList(mStr),
                        new AttachListPop.OnItemClickListener() {
                            @Override
                            public void onItemClick(String str, int index) {

                                // Old records are cleared before the page 1 request, so the next
                                // success starts from an empty list.
                                if (reports != null && reports.size()>0){
                                    reports.clear();
                                }
                                pageIndexs = 1;
                                question_record_select_type_name.setText(str);
                                // The type is 2 only when the chosen label equals the
                                // question_study_history_type_name1 string resource; any other
                                // label gives 3.
                                if (!str.isEmpty()&&BaseApplication.getInstance().getString(R.string.question_study_history_type_name1).equals(str)) {
                                    dotypeid =2;
                                }else {
                                    dotypeid =3;
                                }
                                RecordList(pageIndexs);
                            }
                        }));

        initListener();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    private void initListener() {
        //刷新组件
        waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageIndexs = 1;
                if (reports != null) {
                    reports.clear();
                }
                RecordList(pageIndexs);
                // The finish calls run right after the request is sent, so the pull indicator
                // closes before any response arrives.
                waterdrop_refresh_view_o.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageIndexs++;
                RecordList(pageIndexs);
                waterdrop_refresh_view_o.loadmoreFinish(0);
            }
        });
        //注册状态页
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                RecordList(pageIndexs);
            }
        });
        // The first request goes out as soon as the listeners are set, with the loading page
        // shown.
        mLoadService.showCallback(LoadingCallback.class);
        RecordList(pageIndexs);
    }

    /**
     * 获取答题记录统计列表
     */
    public void RecordList(int pageIndexs) {
        // A fresh map is built on each call; the parameter shadows the field, so callers pass the
        // page they want.
        pMap = new HashMap<>();
        pMap.put("subcourseId", "" + mSubCoursesBean.getSubCourseId());
        pMap.put("doTypeId", "" + dotypeid);
        pMap.put("pageIndex", String.valueOf(pageIndexs));
        // userId is sent only when a user is logged in.
        if (HaoOuBaUtils.isLogin()){
            pMap.put("userId", "" + LocalDataUtils.getInstance().getUserId());
        }
        // When offline no request is sent, and the network error page replaces the list.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getChapterPaperReportDetialByPage(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    @Override
    public void getChapterPaperReportDetialByPageSucc(List<Report> report) {
        // A null or empty result shows the error page whatever the page number. The first
        // non-empty result creates the adapter over reports; later ones append to reports and
        // notify the adapter, so a 10-row page after a 10-row page grows reports to 20.
        if (null != report && report.size() > 0) {
            if (myadt != null) {
                if (report != null && report.size() > 0) {
                    if (reports == null) {
                        reports = new ArrayList<>();
                    }
                    reports.addAll(report);
                    myadt.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(getString(R.string.refresh_nomore));
                }
                mLoadService.showSuccess();
            } else {
                reports = report;
                myadt = new NewRecordListAdapter(this, reports,mSubCoursesBean);
                if (waterdrop_mylistview_o != null) {
                    waterdrop_mylistview_o.setAdapter(myadt);
                }
                mLoadService.showSuccess();
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void getChapterPaperReportDetialByPageFail(String str, int code) {
        // Code 2000 is handled by page: past page 1 it only toasts refresh_nomore and keeps the
        // rows already shown, and on page 1 it shows the empty page. Any other code shows the
        // error page.
        if(code ==2000){
            if (pageIndexs > 1) {
                ToastUtils.showShort(getString(R.string.refresh_nomore));
            }else{
                mLoadService.showCallback(EmptyCallback.class);
            }
        }else{
            mLoadService.showCallback(ErrorCallback.class);
        }

    }

}
