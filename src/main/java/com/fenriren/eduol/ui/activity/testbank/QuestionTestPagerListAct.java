/*
 * Lists the practice papers for one sub-course passed in the intent. initSetting sets up the
 * RecyclerView and a LoadSir wrapper around ll_view, then calls loadData. loadData shows the
 * loading state and asks the presenter for papers. The presenter calls back with the success or
 * fail method, which switches the wrapper to content, empty or error. A failure with code 1001
 * starts a login and calls loadData again once it completes.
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
import com.fenriren.eduol.ui.adapter.testbank.QuestionTestPagerAdapter;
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

/**
 *  试卷列表
 */
public class QuestionTestPagerListAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private QuestionTestPagerAdapter mAdapter;
    /**
     * Chooses which filter loadData sends: 1 sends PaperTypeId "1", 2 sends PaperTypeId "4", and
     * any other value sends itself as materiaProper. Nothing shown here changes it from 1.
     */
    private int materiaProper = 1;
    /**
     * Read from the "subCourse" extra. initSetting calls getSubCourseId on it directly, so the
     * extra must be present.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private List<Paper> pagerlist;
    private LoadService mLoadService;
    public SpotsDialog spdialog;

    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tv_title.setText("模拟题库");
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        initSetting();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    private void initSetting() {
        rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list. Papers arrive later through notifyChangeData in the success
        // callback.
        mAdapter = new QuestionTestPagerAdapter(R.layout.quetion_paper_item, new ArrayList<Paper>(), mSubCoursesBean.getSubCourseId(), this, mSubCoursesBean);
        rvQuestionPaperList.setAdapter(mAdapter);
        // Wraps ll_view so that loading, empty and error screens can replace it. Tapping the error
        // or empty screen runs loadData again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Clears the previous result and shows the loading state first. When offline or without a
     * sub-course it goes straight to the error state, so no request is made.
     */
    private void loadData() {
        pagerlist = null;
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this) && mSubCoursesBean!=null) {
            pMap = new HashMap<>();
            pMap.put("subcourseId", "" + mSubCoursesBean.getSubCourseId());
            if (materiaProper == 1) {
                pMap.put("PaperTypeId",  "1");
            }else if(materiaProper ==2){
                pMap.put("PaperTypeId",  "4");
            } else {
                pMap.put("materiaProper", "" + materiaProper);
            }
            mPresenter.getPaperQuestionIdTypesForAppNoLogin(pMap);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }
    private Map<String, String> pMap = null;
    @Override
    public void getPaperQuestionIdTypesForAppNoLoginSucc(BaseTestBankBean btbbean) {
        if (btbbean != null) {
            if (btbbean.papers != null && btbbean.papers.size() > 0) {
                pagerlist = btbbean.papers;
                if (pagerlist == null || pagerlist.size() == 0) {
                    mLoadService.showCallback(EmptyCallback.class);
                } else {
                    mAdapter.notifyChangeData(pagerlist);
                    mLoadService.showSuccess();
                }
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }
    @Override
    public void getPaperQuestionIdTypesForAppNoLoginFail(String message, int code) {
        if (code == 1001) {
            EduolGetUtil.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    loadData();
                }
            });
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }
    // 点击监听
    @OnClick({R.id.img_finish})
    void onViewClicked(View v) {
        if (v.getId() == R.id.img_finish) {
            finish();
        }
    }
}
