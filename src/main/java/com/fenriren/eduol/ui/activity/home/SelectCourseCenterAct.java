/*
 * Shows a list of HomeVideoBean items, sorted by banxingType, in a vertical RecyclerView, with
 * loading and empty states from LoadService. The list comes from the "data" intent extra. If that
 * is empty, getVideoData asks MinePersenter.courseLevelCourseAttr, using the default course,
 * course level and province id. courseLevelCourseAttrSucc then passes the result to the same
 * setData. The stored course and level are read by field initializers when the activity is
 * constructed, so they are set before initData runs.
 */
package com.fenriren.eduol.ui.activity.home;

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
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.adapter.home.SelectCourseCenterAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCourseCenterAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    private SelectCourseCenterAdapter mAdapter;
    /**
     * Read once, when the activity object is created; later changes to the stored default course
     * are not seen here.
     */
    private Course mOnselCourse = LocalDataUtils.getInstance().getDeftCourse();

    private List<HomeVideoBean> mList;
    private LoadService mLoadService;

    @Override
    protected int getResViewId() {
        return R.layout.select_course_center_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("选课中心");
        // The reload listener is empty, so tapping a retry state does nothing.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        mLoadService.showCallback(LoadingCallback.class);
        // An unchecked cast of the extra; a missing extra gives null and takes the fetch path.
        mList = (List<HomeVideoBean>) getIntent().getSerializableExtra("data");
        if (StringUtils.isListEmpty(mList)) {
            getVideoData();
        } else {
            setData();
        }
    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    private void setData() {
        if (StringUtils.isListEmpty(mList)) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            // Sorts the list in place, ascending by banxingType compared as Integers; for example,
            // types 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so items with equal types
            // keep their order.
            Collections.sort(mList, new Comparator<HomeVideoBean>() {
                @Override
                public int compare(HomeVideoBean p1, HomeVideoBean p2) {
                    return Integer.valueOf(p1.getBanxingType()).compareTo(Integer.valueOf(p2.getBanxingType()));
                }
            });
            mAdapter = new SelectCourseCenterAdapter(R.layout.select_course_center_item, mList);
            // The adapter is built even when the list view is missing, but it is attached only
            // when the view exists.
            if (rvCourseList != null) {
                rvCourseList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rvCourseList.setAdapter(mAdapter);
            }
            mLoadService.showSuccess();
        }
    }

    /**
     * Also read at construction, like mOnselCourse above.
     */
    private CourseLevelBean mLevelBean = LocalDataUtils.getInstance().getCourseLevel();

    private void getVideoData() {
        // When either value is missing, no request is made and nothing replaces the loading view
        // shown in initData.
        if (mOnselCourse == null || mLevelBean == null) {
            return;
        }
        String courseId = String.valueOf(mOnselCourse.getId());
        // The level's id is sent as courseAttrId.
        String autsrId = String.valueOf(mLevelBean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseAttrId", autsrId);
        // The province id comes from the "selectedcityId" preference, turned into a string.
        map.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");
        mPresenter.courseLevelCourseAttr(map);
    }

    @OnClick(R.id.img_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void courseLevelCourseAttrSucc(List<HomeVideoBean> data) {
        // A null or empty response shows the empty view.
        if (data != null && data.size() > 0) {
            // The fetched list replaces any list from the intent, and setData sorts it in place.
            mList = data;
            setData();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }


}
