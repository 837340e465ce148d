/*
 * Builds one tab per sub-course of the locally stored course level, each tab being a
 * TestbankChildFragment that receives its sub-course under the "entry" argument, shown through a
 * TestbankAdapter in a ViewPager tied to a SlidingTabLayout. The tabs are rebuilt when a
 * "selectCourse" or "ISlOGIN" event arrives. A "SELECT_CITY_HOME" event for one specific course
 * instead requests fresh levels through the presenter. A successful reply stores the first level
 * locally and rebuilds the tabs from it.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.adapter.testbank.TestbankAdapter;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseLazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestbankFragment extends BaseLazyFragment<HomePersenter> implements IHomeView {
    @BindView(R.id.tl_testbank)
    SlidingTabLayout tlTestbank;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private TestbankAdapter mAdapter;
    /**
     * Parallel lists: entry i of mTabNames titles entry i of mFragments, so both are cleared and
     * refilled together.
     */
    private List<String> mTabNames = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private CourseLevelBean mLevelBean;
    private List<CourseLevelBean.SubCoursesBean> mSubCoursesBeans;

    @Override
    public int getLayoutResId() {
        return R.layout.test_bank_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initData();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void initData() {
        mLevelBean = LocalDataUtils.getInstance().getCourseLevel();
        // Without a stored level the method returns before creating an adapter, so the pager keeps
        // whatever it showed before.
        if (mLevelBean == null) return;
        mSubCoursesBeans = mLevelBean.getSubCourses();
        mTabNames.clear();
        mFragments.clear();
        for (CourseLevelBean.SubCoursesBean bean : mSubCoursesBeans) {
            mTabNames.add(bean.getSubCourseName());
            Fragment fragment = new TestbankChildFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("entry", bean);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Every rebuild creates a new adapter from the freshly filled lists and attaches it to the
        // pager and tab strip again.
        mAdapter = new TestbankAdapter(getChildFragmentManager(), mFragments, mTabNames);
        viewPager.setAdapter(mAdapter);
        tlTestbank.setViewPager(viewPager);
        // Selects the first tab and calls onPageSelected(0) directly, so the tab strip's selection
        // handling runs for tab 0 even though no swipe took place.
        if (mSubCoursesBeans.size() > 0) {
            tlTestbank.setCurrentTab(0);
            tlTestbank.onPageSelected(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent eventBean) {
        if (eventBean.getEventType().equals("selectCourse") || eventBean.getEventType().equals("ISlOGIN")) {
            initData();
        } else if ("SELECT_CITY_HOME".equals(eventBean.getEventType())) {
            // Only this course's levels depend on the selected province
            if (mLevelBean != null && mLevelBean.getCourseId() == 35548) {
                getData();
            }
        }
    }

    /**
     * Relies on mLevelBean being non-null, which the caller checks; both ids are turned into
     * strings by appending "".
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", mLevelBean.getCourseId() + "");
        map.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");
        mPresenter.courseLevelNoLogin(map);
    }

    @Override
    public void courseLevelNoLoginSucc(List<CourseLevelBean> result) {
        if (result == null || result.size() <= 0) {
            return;
        }
        LocalDataUtils.getInstance().setCourseLevel(result.get(0));
        initData();
    }

    @Override
    public void courseLevelNoLoginFail(String msg, int code) {
    }
}
