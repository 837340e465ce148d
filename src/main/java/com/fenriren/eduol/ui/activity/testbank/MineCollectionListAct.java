/*
 * Lists the user's collected ("我的收藏") courses, narrowed to the sub-course passed in the intent
 * extra "subCourse". initData reads the extra, and initSetting builds the adapter, registers
 * ll_view with LoadSir and calls loadData. loadData checks the course id, the account, the default
 * course and the network, then calls MinePersenter.getSubcourseCount. Results come back through
 * getSubcourseCountSucc or getSubcourseCountFail. onActivityResult calls loadData, so coming back
 * from any screen started for a result refreshes the list.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Intent;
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
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.ui.adapter.mine.MineCollectionAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectionListAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;//父布局
    private MineCollectionAdapter mAdapter;
    public SpotsDialog spdialog;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private LoadService mLoadService;
    /**
     * Replaced by a new empty list on each loadData that passes the course id check, then filled
     * by getSubcourseCountSucc. Because of this, a reload never shows entries left over from an
     * earlier response.
     */
    private List<Course> mCourseList;//收藏科目
    private Map<String, String> pMap = null;
    /**
     * Read again from app-wide state on every loadData, so it follows the current course even if
     * that course changed while this screen was open.
     */
    private int courseid;

    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("我的收藏");
        // Precondition: the "subCourse" extra must be present, because both initSetting and the
        // result filter read its sub-course id.
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        initSetting();
    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    private void initSetting() {
        //recycler_view
        rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
        //适配器
        mAdapter = new MineCollectionAdapter(R.layout.mine_collection_item, new ArrayList<>(), mSubCoursesBean.getSubCourseId(), this);
        rvQuestionPaperList.setAdapter(mAdapter);
        // A reload tap shows the loading page first, then runs the same checks and request as the
        // first load.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });
        loadData();
    }

    /**
     * The course id comes from app-wide state, not from the intent. If CourseIdIsOk rejects it,
     * nothing is requested and the error page is shown, as with no account; offline shows the
     * network page.
     */
    private void loadData() {
        courseid = EduolGetUtil.getCourseIdForApplication();//获取当前科目ID
        if (!EduolGetUtil.CourseIdIsOk(courseid)) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }
        // The filter in getSubcourseCountSucc appends to this fresh list, so it has to be created
        // before the request goes out.
        mCourseList = new ArrayList<>();
        mLoadService.showCallback(LoadingCallback.class);
        if (LocalDataUtils.getInstance().getAccount() != null) {//账号
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                pMap = new HashMap<>();
                // The request is scoped by the app-wide course id only. Narrowing the results to
                // the intent's sub-course happens locally in getSubcourseCountSucc.
                pMap.put("courseId", "" + courseid);
                if (EduolGetUtil.isNetWorkConnected(this)){
                    mPresenter.getSubcourseCount(pMap);
                }else {
                    mLoadService.showCallback(NetWorkErrorCallback.class);
                }
            } else {
                mLoadService.showCallback(ErrorCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * A null or empty response shows the empty page. Otherwise, only non-null courses whose pid
     * equals the intent's sub-course id are kept. For example, with pids 5, 7 and 5 and sub-course
     * 5, two rows are shown; with no match, the empty page is shown.
     */
    @Override
    public void getSubcourseCountSucc(List<Course> list) {
        if (StringUtils.isListEmpty(list)) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        if (list != null) {
            for (Course nums : list) {
                if (nums != null) {//获取某一条数据
                    if (nums.getPid() != null && nums.getPid().equals(mSubCoursesBean.getSubCourseId())) {
                        mCourseList.add(nums);
                    }
                }
            }
        }
        if (StringUtils.isListEmpty(mCourseList)) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mAdapter.notifyChangeData(mCourseList);
            mLoadService.showSuccess();
        }
    }

    /**
     * Code 2000 means there is nothing to show and gives the empty page. Any other code gives the
     * error page.
     */
    @Override
    public void getSubcourseCountFail(String error_msg, int error_code) {
        if (error_code == 2000) {//展示无数据
            mLoadService.showCallback(EmptyCallback.class);
        } else {//获取错误信息失败
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Reloads for every request and result code, including a cancelled result, and does so before
     * the superclass handles the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.img_finish)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
        }
    }
}
