/*
 * Lists the user's wrong-question ("我的错题") courses for the sub-course in the intent extra
 * "subCourse". initData registers LoadSir before calling initSetting. initSetting builds the
 * adapter and loads only when the extra is present; without it, it shows the empty page and leaves
 * isCorse false, so reload taps do nothing. Data comes from MinePersenter.wrongGetSubcourseCount
 * through getSubcourseCountSucc or getSubcourseCountFail, and onActivityResult reloads the list.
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
import com.fenriren.eduol.ui.adapter.mine.MineWrongAdapter;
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

public class MineWrongListAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.rv_question_paper_list)
    RecyclerView rvQuestionPaperList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;//父布局
    private MineWrongAdapter mAdapter;
    public SpotsDialog spdialog;
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private LoadService mLoadService;
    /**
     * Created fresh on each loadData that passes the course id check, and filled by
     * getSubcourseCountSucc.
     */
    private List<Course> mCourseList;//错题科目
    private Map<String, String> pMap = null;
    /**
     * Set to true only once the sub-course extra was found and the adapter was built. The reload
     * listener uses it as a guard.
     */
    private boolean isCorse = false;
    private int courseid;

    @Override
    protected int getResViewId() {
        return R.layout.default_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("我的错题");
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        // Registered before initSetting because the branch with no sub-course already shows the
        // empty page through mLoadService.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Without a sub-course there is no adapter to fill, so a reload tap is ignored.
                if (isCorse) {
                    mLoadService.showCallback(LoadingCallback.class);
                    loadData();
                }
            }
        });
        initSetting();
    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    private void initSetting() {
        //recycler_view
        if (mSubCoursesBean != null) {
            rvQuestionPaperList.setLayoutManager(new LinearLayoutManager(mContext));
            //适配器
            mAdapter = new MineWrongAdapter(R.layout.mine_wrong_item, new ArrayList<>(), mSubCoursesBean.getSubCourseId(), this);
            rvQuestionPaperList.setAdapter(mAdapter);
            isCorse = true;
            loadData();
        } else {
            isCorse = false;
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    private void loadData() {
        // The course id is read from app-wide state. A rejected id means no request and shows the
        // error page. No account or no default course shows the error page, and offline shows the
        // network page.
        courseid = EduolGetUtil.getCourseIdForApplication();//获取当前科目ID
        if (!EduolGetUtil.CourseIdIsOk(courseid)) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }
        // Created before the request because the success callback appends its filtered courses to
        // this list.
        mCourseList = new ArrayList<>();
        mLoadService.showCallback(LoadingCallback.class);
        if (LocalDataUtils.getInstance().getAccount() != null) {//账号
            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                pMap = new HashMap<>();
                pMap.put("courseId", "" + courseid);
                if (EduolGetUtil.isNetWorkConnected(this)){
                    mPresenter.wrongGetSubcourseCount(pMap);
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
     * Keeps the non-null courses whose pid equals the intent's sub-course id. For example, with
     * pids 3, null and 3 and sub-course 3, two rows are shown. A null or empty response matches no
     * branch, so the page set by loadData stays on screen.
     */
    @Override
    public void getSubcourseCountSucc(List<Course> questionNums) {
        if (questionNums != null && questionNums.size() > 0) {
            if (questionNums != null) {
                for (Course course : questionNums) {
                    if (course != null) {
                        if (course.getPid() != null&&course.getPid().equals(mSubCoursesBean.getSubCourseId())) {
                            mCourseList.add(course);
                        }
                    }
                }
            }
            // The adapter is updated even when nothing matched, so old rows are cleared before the
            // empty page appears.
            mAdapter.notifyChangeData(mCourseList);
            if (mCourseList.size() == 0) {
                mLoadService.showCallback(EmptyCallback.class);
            } else {
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * Code 2000 shows the empty page, and every other code shows the error page.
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
     * Reloads for every request and result code, then passes the result on to the superclass.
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
