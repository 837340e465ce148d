/*
 * Loads course levels through HomePersenter.courseLevelNoLogin, sending a course id and the saved
 * province id, and lists them in a RecyclerView that does not scroll on its own. Its loading,
 * error and empty states come from LoadService. The presenter calls back courseLevelNoLoginSucc or
 * courseLevelNoLoginFail to update that view. When a level is tapped, it is stored locally, the
 * server is asked to update a logged-in user's course, and "selectCourse" is posted. The first
 * selection screen and then this one are finished, and HomeMainAct is started as single-top.
 */
package com.fenriren.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.greendao.util.OffLineQuestionDataUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.fenriren.eduol.widget.NiceImageView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of course selection. It lists the course levels from the server for the course
 * passed as "oneSelectCouseid", else for the course id in R.string.xkw_id. Picking a level stores
 * it with its course and returns to HomeMainAct.
 */
public class HomeSelectCouseChildAct extends BaseActivity<HomePersenter> implements IHomeView {
    @BindView(R.id.view_banner)
    NiceImageView viewBanner;
    @BindView(R.id.rv_couse_child)
    RecyclerView rvCouseChild;
    private CouseChildAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_rv)
    View ll_rv;
    /**
     * Null when the screen opens without the extra. In that case getData sends R.string.xkw_id,
     * and picking a level leaves the stored default course unchanged.
     */
    private Course mCourse;
    @Override
    protected int getResViewId() {
        return R.layout.home_select_couse_child_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        mCourse = (Course) getIntent().getSerializableExtra("oneSelectCouseid");
        // Fetches the course list only when no default course is stored; the result is not used on
        // this screen.
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            new EduolGetUtil().GetCouseList(this);
        }
        tvTitle.setText(getString(R.string.course_name));
        GlideUtils.loadImage(mContext, "http://m.course-site.example/images/2.png", viewBanner);
        mAdapter = new CouseChildAdapter(R.layout.couse_child_item, new ArrayList<>());
        // Turns off vertical scrolling inside the list itself.
        rvCouseChild.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCouseChild.setFocusable(false);
        rvCouseChild.setAdapter(mAdapter);
        HomeSelectCouseChildAct.this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mData is set only by a non-empty courseLevelNoLoginSucc, and the adapter is
                // given that same list, so the position indexes the tapped level.
                LocalDataUtils.getInstance().setCourseLevel(mData.get(position));
                if (mCourse != null) {
                    LocalDataUtils.getInstance().setDeftCourse(mCourse);
                }
                // Runs after both local stores; it does nothing for logged-out users.
                userSetCourse();
                EventBus.getDefault().post(new MessageEvent("selectCourse"));
                ActivityManager.getAppManager().finishActivity(HomeSelectCouseAct.class);
                ActivityManager.getAppManager().finishActivity();
                Intent intent = new Intent(mContext, HomeMainAct.class);
                // With SINGLE_TOP, an instance of HomeMainAct already at the top is reused rather
                // than stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // A reload reruns the whole request, including the loading view.
        mLoadService = LoadSir.getDefault().register(ll_rv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        // The first request runs here, after mLoadService is assigned above, because getData shows
        // a callback on it.
        getData();
    }

    private LoadService mLoadService;

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void getData() {
        mLoadService.showCallback(LoadingCallback.class);
        Map<String, String> map = new HashMap<>();
        // For example, a passed course with id 12 gives "12"; without one the string resource is
        // sent. The province id comes from the "selectedcityId" preference and is turned into a
        // string by appending "".
        map.put("courseId", mCourse != null ? mCourse.getId() + "" : getString(R.string.xkw_id));
        map.put("provinceId", SharedPreferencesUtil.getCityID(mContext, "selectedcityId") + "");
        mPresenter.courseLevelNoLogin(map);
    }

    /**
     * Holds the level list shown by the adapter; it is read in the item-click handler.
     */
    private List<CourseLevelBean> mData;

    @Override
    public void courseLevelNoLoginFail(String msg, int showType) {
        // Every failure shows the error view, whose reload calls getData again.
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void courseLevelNoLoginSucc(List<CourseLevelBean> data) {
        // When the list is reported empty, the empty view is shown and mData keeps its previous
        // value.
        if (!StringUtils.isListEmpty(data)) {
            mData = data;
            mAdapter.notifyChangeData(mData);
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Scans the cached course list for a course whose trimmed id text equals R.string.xkw_id; for
     * example, "5" matches a course with id 5. It stores that course as the default and returns
     * true. If getIsOnly is null and the id is not "0", it also runs
     * OffLineQuestionDataUtil.checkUpdate for that course. It returns false when there is no list
     * or no match.
     */
    private boolean setDefaultCourse() {
        List<Course> couseList = LocalDataUtils.getInstance().getCouseList();
        if (couseList != null) {
            for (Course course : couseList) {
                if (getString(R.string.xkw_id).equals(course.getId().toString().trim())) {
                    LocalDataUtils.getInstance().setDeftCourse(course);
                    if (LocalDataUtils.getInstance().getIsOnly() == null && !"0".equals(getString(R.string.xkw_id))
                            && LocalDataUtils.getInstance().getDeftCourse() != null) {
                        OffLineQuestionDataUtil.getInstance()
                                .checkUpdate(this, LocalDataUtils.getInstance().getDeftCourse().getId(), false);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.view_banner, R.id.tv_title})
    public void onViewClicked(View view) {
        // Tapping the title closes this screen; tapping the banner opens the same web page as the
        // first selection screen.
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.view_banner:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "https://tk.course-site.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }

    /**
     * Binds each level's name into item_tv_title of couse_child_item.
     */
    private class CouseChildAdapter extends BaseRecycleAdapter<CourseLevelBean> {

        public CouseChildAdapter(int layoutResId, @Nullable List<CourseLevelBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseLevelBean item) {
            helper.setText(R.id.item_tv_title, item.getName());
        }
    }

    @Override
    public void setDefaultCourseSucc(User data) {

    }

    /**
     * 更改当前选中的用户方向
     */
    private void userSetCourse() {
        // Logged-out users get only the local choice; nothing is sent to the server.
        if (!HaoOuBaUtils.isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("courseId", EduolGetUtil.getCourseIdForApplication() + "");
        // With no network the request is skipped and is not retried later.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            mPresenter.setDefaultCourse(map);
        }
    }

    @Override
    public void setDefaultCourseFail(String msg, int showType) {
        // The message and showType are joined with no separator; for example, "failed" and 2 show
        // as "failed2".
        showToast(msg + showType);
    }

}
