/*
 * Live lesson tab: loads the live lessons of the locally stored default course through
 * HomeLivePersenter. It splits them by start time into a today list and a past list, each in a
 * RecyclerView that does not scroll on its own. It marks days of the current month on a grid
 * calendar. The first load waits for lazyLoad; pull-to-refresh, LoadSir retry and RefreshData
 * re-run getData later. Results arrive in videoTeachListSuc or videoTeachListFail, which switch
 * the LoadSir page between loading, success, empty, error and network error.
 */
package com.fenriren.eduol.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomeLivePersenter;
import com.fenriren.eduol.api.view.IHomeLiveView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.VideoListBean;
import com.fenriren.eduol.entity.video.VideoTeach;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.adapter.home.HomeLiveAdapter;
import com.fenriren.eduol.ui.adapter.live.CalenderAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class HomeLiveFragment extends BaseLazyFragment<HomeLivePersenter> implements CancelAdapt,IHomeLiveView{

    @BindView(R.id.tv_index_month)
    TextView tvIndexMonth;
    @BindView(R.id.ll_vip_review)
    LinearLayout llVipReview;
    @BindView(R.id.ll_live_custom_center)
    LinearLayout llLiveCustomCenter;
    @BindView(R.id.rv_today_live)
    RecyclerView rvTodayLive;
    @BindView(R.id.rv_before_live)
    RecyclerView rvBeforeLive;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * The last successful lesson list. getLiveDateMap reads it, and the failure path checks it for
     * null to tell a first empty load from a later failure.
     */
    private List<VideoTeach> mLiveList;
    /**
     * Read from LocalDataUtils in initView and again in RefreshData; when it is null, getData
     * shows the error page.
     */
    private Course onselcourse;
    private List<VideoTeach> mToDayList;
    private List<VideoTeach> mBeforeList;
    private HomeLiveAdapter mTodayLiveAdapter,mBeforeLiveAdapter;
    private CalenderAdapter mCalenderAdapter;
    private LoadService mLoadService;
    /**
     * 当前是否初次加载
     * 避免重复加载页面
     */
    private boolean isFirstLoad=true;

    public HomeLiveFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_fragment;
    }



    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment. The flag limits this path to one request; later
        // loads come only from refresh, retry or RefreshData.
        if (!isVisible || !isFirstLoad) {
            return;
        }
        mLoadService.showCallback(LoadingCallback.class);
        getData();
        isFirstLoad=false;
    }

    @Override
    protected HomeLivePersenter getPresenter() {
        return  new HomeLivePersenter(this);
    }

    private void initView() {
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
              getData();
            }
        });
        // The loading page appears as soon as the view is built, before lazyLoad has sent any
        // request.
        mLoadService.showCallback(LoadingCallback.class);
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });

        // Calendar.MONTH counts from 0, so the month label adds 1. A MONTH value of 2 is shown as
        // 3.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        tvIndexMonth.setText(year + "." + (month + 1));
        onselcourse = LocalDataUtils.getInstance().getDeftCourse();
    }

    /**
     * A missing course shows the error page, and no connection shows the network error page.
     * Otherwise the request is sent and the result arrives in one of the two callbacks.
     */
    private void getData() {
        if (onselcourse != null) {
            HashMap<String, String> models = new HashMap<>();
            models.put("courseId", onselcourse.getId() + "");
            if(EduolGetUtil.isNetWorkConnected(getActivity())){
                mPresenter.videoTeachList(models);
            }else {
                mLoadService.showCallback(NetWorkErrorCallback.class);
            }

        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public void videoTeachListSuc(VideoListBean mVideoListBean) {
        // The refresh indicator is closed after 300 ms before the empty check, so it also closes
        // when nothing comes back.
        smart_refresh.finishRefresh(300);
        // On empty data the previous lists and adapters are left as they were; only the empty page
        // covers them.
        if (mVideoListBean == null || StringUtils.isListEmpty(mVideoListBean.videoTeachs)) {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        mLiveList = mVideoListBean.videoTeachs;
        // Each non-empty entry of the comma-separated videoTeachIds becomes a key mapped to true.
        // For example, "12,,7" gives the keys "12" and "7". The same map is passed to both
        // adapters.
        Map<String, Boolean> map = new HashMap<>();
        if (!StringUtils.isEmpty(mVideoListBean.videoTeachIds)) {
            String videoTeachIds = mVideoListBean.videoTeachIds;
            if (videoTeachIds != null && !videoTeachIds.equals("")) {
                String[] videoTeachIdsString = videoTeachIds.split(",");
                for (String id:videoTeachIdsString) {
                    if(id!=null && !id.equals("")){
                        map.put(id, true);
                    }
                }
            }

        }
        mToDayList = new ArrayList<>();
        mBeforeList=new ArrayList<>();
        if (!StringUtils.isListEmpty(mLiveList)) {
            //判断直播时间是否早于今天，据此分为今日直播和往期直播
            for (VideoTeach video:mLiveList) {
                // A lesson goes to the past list only when isLessThanToday returns true for its
                // formatted start time; every other lesson goes to the today list.
                if(!HaoOuBaUtils.isLessThanToday(HaoOuBaUtils.formatString(video.getbTime()))){
                    mToDayList.add(video);
                }else {
                    mBeforeList.add(video);
                }
            }
            // When the fragment is detached no adapters are built, yet the calendar is still built
            // and the success page is still shown.
            if (getActivity() != null) {
                mTodayLiveAdapter = new HomeLiveAdapter(R.layout.home_live_item, mToDayList,getActivity());
                mTodayLiveAdapter.setMap(map);
                // Vertical scrolling is turned off in the RecyclerView itself, so the list does
                // not scroll inside its own bounds.
                rvTodayLive.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvTodayLive.setAdapter(mTodayLiveAdapter);
                // Only the today list gets a no-data view; an empty past list shows nothing.
                if(StringUtils.isListEmpty(mToDayList)){
                    View view = View.inflate(mContext, R.layout.nodata_view_item, null);
                    mTodayLiveAdapter.setEmptyView(view);
                }
                mBeforeLiveAdapter = new HomeLiveAdapter(R.layout.home_live_item, mBeforeList,getActivity());
                mBeforeLiveAdapter.setMap(map);
                rvBeforeLive.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvBeforeLive.setAdapter(mBeforeLiveAdapter);
            }
            // Any exception from building the calendar is printed and ignored, so the success page
            // is still shown.
            try {
                initCalender();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoadService.showSuccess();
        }
    }

    @Override
    public void videoTeachListFail(String msg, int code) {
        // Code 2000 gives the empty page only before any successful load. After a success, every
        // failure, 2000 included, covers the lists with the error page.
        if (2000 == code&&mLiveList==null) {
            mLoadService.showCallback(EmptyCallback.class);
        }else {
            mLoadService.showCallback(ErrorCallback.class);
        }
        smart_refresh.finishRefresh();
    }


    /**
     * 初始化日程表
     */
    private void initCalender() {
        // The day list comes from the current month's last day. The grid puts seven entries in
        // each row.
        List<String> list = HaoOuBaUtils.getCountList(HaoOuBaUtils.getCurrentMonthLastDay());
        //合并本月在线直播的时间
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        mCalenderAdapter = new CalenderAdapter(getActivity(), R.layout.grid_calender_item, list, getLiveDateMap());
        rvCalendar.setLayoutManager(gridLayoutManager);
        rvCalendar.setAdapter(mCalenderAdapter);
    }

    /**
     * Keys are day-of-month numbers as strings without a leading zero; a lesson starting on the
     * 5th gives "5". Only lessons in the current year and month count. Days before today are
     * marked only for lessons whose state is 2, while today and later days are always marked. A
     * start time that fails to parse ends the loop, and the days collected so far are returned.
     */
    private HashMap<String, Boolean> getLiveDateMap() {
        // getbTime must match this pattern exactly, or parse throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HashMap<String, Boolean> liveDateMap = new HashMap<>();

        //当前月份
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentDay = Calendar.getInstance().get(Calendar.DATE);
        for (VideoTeach videoTeachs : mLiveList) {
            Date date;
            try {
                date = sdf.parse(videoTeachs.getbTime());
                //直播开始时间
                Calendar calender = Calendar.getInstance();
                calender.setTime(date);
                // Both the year and the month are compared.
                if (currentYear == calender.get(Calendar.YEAR)
                        && currentMonth == calender.get(Calendar.MONTH) + 1) {
                    if (calender.get(Calendar.DATE) < currentDay) {
                        if (videoTeachs.getState() == 2) {
                            liveDateMap.put(String.valueOf(calender.get(Calendar.DATE)), true);
                        }
                    } else {
                        liveDateMap.put(String.valueOf(calender.get(Calendar.DATE)), true);
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
                break;
            }
        }
        return liveDateMap;
    }

    /**
     * Re-reads the default course so a changed course is loaded. It does nothing when the fragment
     * is not added or has no activity.
     */
    public void RefreshData() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        onselcourse = LocalDataUtils.getInstance().getDeftCourse();
        mLoadService.showCallback(LoadingCallback.class);
        getData();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ll_vip_review, R.id.ll_live_custom_center, R.id.tv_look_more})
    public void onViewClicked(View view) {
        // When isLogin returns false, no click does anything.
        if (!HaoOuBaUtils.isLogin(getActivity())) return;
        switch (view.getId()) {
            // The review entry and the look-more link open the same activity.
            case R.id.ll_vip_review:
            case R.id.tv_look_more:
                startActivity(new Intent(getActivity(), VipLiveBeforeAct.class));
                break;
            case R.id.ll_live_custom_center:
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
        }
    }
}
