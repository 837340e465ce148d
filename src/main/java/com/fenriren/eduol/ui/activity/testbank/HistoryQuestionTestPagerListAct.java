/*
 * Shows the past-exam papers ("历年真题") for one sub-course that arrives in the intent extra
 * "subCourse". initData reads that extra, and initSetting builds the list adapter and wraps
 * ll_view in a LoadSir service before calling loadData, so the service exists before any page
 * switch. loadData asks TestBankPersenter for the papers, and the presenter answers through
 * getPaperQuestionIdTypesForAppNoLoginSucc or getPaperQuestionIdTypesForAppNoLoginFail. Those two
 * pick the empty, error or success page. A failure with code 1001 runs the login flow and then
 * loads again.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.testbank.BaseTestBankBean;
import com.fenriren.eduol.entity.testbank.Paper;
import com.fenriren.eduol.ui.adapter.testbank.HistoryQuestionTestPagerAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryQuestionTestPagerListAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;//父布局
    /**
     * Built once in initSetting with an empty list; each successful response replaces its contents
     * through notifyChangeData.
     */
    private HistoryQuestionTestPagerAdapter mAdapter;
    public SpotsDialog spdialog;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private LoadService mLoadService;
    private List<Paper> pagerlist;//试卷类
    private Map<String, String> pMap = null;

    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("历年真题");
        // Precondition: the intent must carry a "subCourse" extra, because initSetting reads its
        // sub-course id right away to build the adapter.
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        initSetting();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }


    private void initSetting() {
        //recycler_view
        rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
        //适配器
        mAdapter = new HistoryQuestionTestPagerAdapter(R.layout.history_quetion_paper_item, new ArrayList<>(), mSubCoursesBean.getSubCourseId(), this, mSubCoursesBean);
        rvQuestionPaperList.setAdapter(mAdapter);
        // Registering ll_view lets LoadSir lay its loading, empty and error pages over the list. A
        // tap on one of those pages fires onReload, which simply runs loadData again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // Reset so that pagerlist only ever holds the papers from the latest successful response.
        pagerlist = null;
        // The loading page stays up until the presenter answers, unless the check below fails and
        // swaps in the error page at once.
        mLoadService.showCallback(LoadingCallback.class);
        // Being offline and having no sub-course both end on the error page, and no request is
        // sent in either case.
        if (EduolGetUtil.isNetWorkConnected(this) && mSubCoursesBean != null) {//传过来的科目实体类不为空
            // A new map is built for each request and is sent with the sub-course id as a string.
            pMap = new HashMap<>();
            pMap.put("subcourseId", "" + mSubCoursesBean.getSubCourseId());
            pMap.put("PaperTypeId", "4");//真题
            mPresenter.getPaperQuestionIdTypesForAppNoLogin(pMap);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }

    }

    /**
     * A null bean shows the error page, and a null or empty papers list shows the empty page.
     * Otherwise the list goes to the adapter and the success page shows. For example, a response
     * with 3 papers fills 3 rows and then calls showSuccess.
     */
    @Override
    public void getPaperQuestionIdTypesForAppNoLoginSucc(BaseTestBankBean baseTestBankBean) {
        if (baseTestBankBean != null) {
            if (baseTestBankBean.papers != null && baseTestBankBean.papers.size() > 0) {
                pagerlist = baseTestBankBean.papers;//试卷
                if (pagerlist != null && pagerlist.size() != 0)//试卷集合
                {
                    mAdapter.notifyChangeData(pagerlist);
                    mLoadService.showSuccess();
                } else {
                    mLoadService.showCallback(EmptyCallback.class);
                }
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Code 1001 starts the login flow, and its RefreshView callback reloads the papers once login
     * is done. Every other code shows the error page, and error_msg is not shown.
     */
    @Override
    public void getPaperQuestionIdTypesForAppNoLoginFail(String error_msg, int error_code) {
        if (error_code == 1001) {
            EduolGetUtil.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadData();
                }
            });
        } else {//获取错误信息失败
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Only the close image is bound to this handler, so the switch has a single case, which ends
     * the screen.
     */
    @OnClick(R.id.img_finish)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }
}
