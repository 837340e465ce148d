/*
 * Builds the home screen for the locally saved course: an ad banner, an exam countdown, up to four
 * live-video items, a paged news list and a strip that resumes the last watched video. `lazyLoad`
 * and `RefreshData` call `initData`, which starts four independent requests, and the presenter
 * answers through the `IHomeView` callbacks in this class, which fill or hide each section.
 * `mOnselCourse` and `mLevelBean` are read when the fragment is created and read again only in
 * `RefreshData`. `mPage` and `mIsLoadMore` carry paging state from a news request to its callback.
 * `mLoadService` covers `ll_view` and leaves its loading state only through the news path.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.home.AppAD;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.entity.home.HomeTestTimeBean;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.home.HomeChapterWeightAct;
import com.fenriren.eduol.ui.activity.home.HomeComproblemsAct;
import com.fenriren.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.activity.home.HomeProcessAct;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.fenriren.eduol.ui.adapter.home.HomeLiveVideoAdapter;
import com.fenriren.eduol.ui.adapter.home.HomeNewsAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.data.json.JsonData;
import com.fenriren.eduol.util.img.glide.GlideImageLoader;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCourseFragment extends BaseLazyFragment<HomePersenter> implements OnRefreshLoadMoreListener, IHomeView {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_video_one_title)
    TextView tvVideoOneTitle;
    @BindView(R.id.tv_video_one_more)
    TextView tvVideoOneMore;
    @BindView(R.id.rv_video_one)
    RecyclerView rvVideoOne;

    @BindView(R.id.ll_video_live)
    LinearLayout llVideoLive;
    @BindView(R.id.rv_video_news)
    RecyclerView rvVideoNews;
    @BindView(R.id.ll_video_news)
    LinearLayout llVideoNews;
    @BindView(R.id.ll_view)
    View ll_view;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    private HomeNewsAdapter mNewsAdapter;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;
    @BindView(R.id.ll_test_time)
    LinearLayout llTestTime;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.ll_home_course)
    LinearLayout llHomeCourse;
    @BindView(R.id.ll_home_test)
    LinearLayout llHomeTest;
    @BindView(R.id.ll_home_question)
    LinearLayout llHomeQuestion;
    @BindView(R.id.ll_home_apply)
    LinearLayout llHomeApply;

    /**
     * Full video list from the last successful request, passed whole to the "more" screen.
     */
    private List<HomeVideoBean> videoList;
    private HomeLiveVideoAdapter mLiveVideoAdapter;
    /**
     * Reused list holding at most the first four videos shown in `rvVideoOne`.
     */
    private List<HomeVideoBean> mVideoList;
    public List<AppAD> aclist;
    /**
     * Records whether the pending news request was a load-more, so the callback knows whether to
     * append or replace.
     */
    private boolean mIsLoadMore;
    private int mPage = 1;
    /**
     * These two are read once, when the fragment is constructed; later changes to local data reach
     * them only through `RefreshData`.
     */
    private Course mOnselCourse = LocalDataUtils.getInstance().getDeftCourse();
    private CourseLevelBean mLevelBean = LocalDataUtils.getInstance().getCourseLevel();

    private LoadService mLoadService;

    @Override
    public void finishCreateView(Bundle state) {
        // The news path calls `mLoadService`, so this registration must run before `initData`. A
        // reload shows the loading state and repeats every request.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // This list never scrolls on its own; vertical drags are left to the enclosing layout.
        rvVideoNews.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNewsAdapter = new HomeNewsAdapter(new ArrayList<>());
        rvVideoNews.setAdapter(mNewsAdapter);
    }
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_course_fragment;
    }
    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }
    /**
     * The four requests run independently, and their callbacks may arrive in any order.
     */
    private void initData(){
        getBannerData();
        getTestTime();
        getVideoData();
        getNewsData(false);
    }

    private void getBannerData() {
        // A null or empty result leaves the banner as it was. Failures are ignored.
        EduolGetUtil.GetImg(getActivity(), new CommonSubscriber<List<AppAD>>() {
            @Override
            protected void onSuccess(List<AppAD> list) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                aclist = list;
                if (aclist == null || aclist.size() <= 0) {
                    return;
                }
                initBanner(aclist);
            }
            @Override
            protected void onFail(String message, int code, boolean isShowToast) {
            }
        },false);
    }

    private void getTestTime() {
        // Stores the course id in the `courseId` field, which `examTimeSuc` uses as the JSON key.
        // With no course, nothing is sent and the field keeps its previous value.
        if (mOnselCourse != null) {
            courseId = String.valueOf(mOnselCourse.getId());
            ((HomePersenter)mPresenter).examTime(StringUtils.stringToMap("courseID",courseId));
        }
    }
    //考试倒计时
    @Override
    public void examTimeSuc(String data) {
        // The countdown is hidden first, so every early return leaves it hidden. Only a fully
        // parsed bean shows it.
        hideTimeView();
        if (StringUtils.isEmpty(data)) {
            return;
        }
        int result = EduolGetUtil.ReJsonStr(data);
        // Continues only when `ReJsonStr` reports 1.
        if (result != 1) {
            return;
        }
        // Looks up the entry keyed by the same course id string that was sent in the request.
        String timesObj = EduolGetUtil.ReJsonObjectstr(data, courseId);
        if (StringUtils.isEmpty(timesObj)) {
            return;
        }
        try {
            HomeTestTimeBean timesBean = (HomeTestTimeBean) new JsonData().jsonToBean(timesObj, HomeTestTimeBean.class);
            if (timesBean == null) {
                return;
            }
            tvTestTime.setText(timesBean.getDay());
            llTestTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            hideTimeView();
        }
    }
    @Override
    public void examTimeFail(String msg, int code) {
        hideTimeView();
    }
    private void hideTimeView() {
        if (llTestTime != null) {
            llTestTime.setVisibility(View.GONE);
        }
    }
    private void getVideoData(){
        // Both a course and a level are required; otherwise no request is made and the live
        // section keeps its current state.
        if (mOnselCourse == null || mLevelBean == null) {
            return;
        }
        String courseId = String.valueOf(mOnselCourse.getId());
        String courseAttrId = String.valueOf(mLevelBean.getId());
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("courseId", courseId);
        paramsMap.put("courseAttrId", courseAttrId);
        // The saved city id is turned into a string by appending "".
        paramsMap.put("provinceId", SharedPreferencesUtil.getCityID(mContext,"selectedcityId") + "");
        ((HomePersenter)mPresenter).courseLevelCourseAttrId(paramsMap);
    }
    //视频直播
    @Override
    public void courseLevelCourseAttrIdSucc(List<HomeVideoBean> list) {
        // The refresh indicator is stopped here because `onRefresh` also triggers this request.
        finishRefresh();
        if (StringUtils.isListEmpty(list)){
            llVideoLive.setVisibility(View.GONE);
            return;
        }
        llVideoLive.setVisibility(View.VISIBLE);
        videoList = list;
        initVideoList(list);
    }
    @Override
    public void courseLevelCourseAttrIdFail(String msg, int code) {
        finishRefresh();
        llVideoLive.setVisibility(View.GONE);
    }
    private void finishRefresh(){
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }
    /**
     * With no course, the indicators and the load state are finished without a request. A
     * load-more raises `mPage` before sending, and a code-2000 failure lowers it again. For
     * example, after page 3 a load-more sends page 4; if that returns 2000, `mPage` goes back to
     * 3.
     */
    private void getNewsData(boolean isLoadModes) {
        if (mOnselCourse == null) {
            finishRefresh();
            mLoadService.showSuccess();
            return;
        }
        // Re-enables load-more, which an empty first page may have turned off.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mIsLoadMore = isLoadModes;
        if (mIsLoadMore) {
            mPage++;
        }else{
            mPage = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(mOnselCourse.getId()));
        map.put("pageIndex", String.valueOf(mPage));
        ((HomePersenter)mPresenter).appNewsList(map);
    }
    @Override
    public void appNewsListSucc(List<AppNews> list) {
        // An empty or null page changes nothing in the adapter, but the refresh indicators and the
        // load state still finish below. Items with an empty video URL get type 1; the others get
        // type 2.
        if (list != null && list.size() > 0) {
            if (list != null && list.size() > 0) {
                for (AppNews news :list){
                    if (StringUtils.isEmpty(news.getVideoUrl())) {
                        news.setItemType(1);
                    }else {
                        news.setItemType(2);
                    }
                }
            }
            // A load-more appends the page; a first-page load replaces the whole list.
            if (mIsLoadMore) {
                mNewsAdapter.addData(list);
            }else{
                mNewsAdapter.notifyChangeData(list);
            }
        }
        finishRefresh();
        mLoadService.showSuccess();
    }
    @Override
    public void appNewsListFail(String msg, int code) {
        finishRefresh();
        // Code 2000 is treated as "no data". On a load-more, the page counter is rolled back and a
        // toast is shown. On a first page, the list is cleared, an empty view is set and load-more
        // is disabled. Any other code covers `ll_view` with the error page, whose reload repeats
        // `initData`.
        if (code == 2000) {
            if (mIsLoadMore) {
                mPage--;
                showToast("暂无更多数据");
            }else{
                mNewsAdapter.notifyChangeData(null);
                View view = View.inflate(mContext, R.layout.loadsir_empty,null);
                mNewsAdapter.setEmptyView(view);
                mSmartRefreshLayout.setEnableLoadMore(false);
                mLoadService.showSuccess();
            }
        }else{
            //其他 显示异常页面
            mLoadService.showCallback(ErrorCallback.class);
        }
    }
    /**
     * Keeps only the ads whose course id equals the selected course, each prefixed to form an
     * image URL.
     */
    private void initBanner(List<AppAD> res) {
        List<String> imgList = new ArrayList<>();
        for (AppAD item : res) {
            if (null != mOnselCourse && item.getCourseId().equals(mOnselCourse.getId())) {
                imgList.add("http://img.course.example/" + item.getAdImage());
            }
        }
        // If no ad matches, a single empty entry is added, so the banner still gets one item.
        if (StringUtils.isListEmpty(imgList)) imgList.add("");
        if (null != banner) {
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(imgList);
            // Switches slides every 3000 ms.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(7);
            banner.start();
        }
    }

    /**
     * Copies indexes 0 to 3 into the reused `mVideoList`. "More" is shown only when the result has
     * over four items. For example, 6 items show 4 with "more" visible; exactly 4 items show all 4
     * with "more" hidden.
     */
    private void initVideoList(List<HomeVideoBean> res) {
        if(mVideoList == null) mVideoList = new ArrayList<>();
        if(mVideoList.size() > 0) mVideoList.clear();
        for (int i = 0; i < res.size(); i++) {
            if (i > 3) {
                break;
            }
            mVideoList.add(res.get(i));
        }
        if (res.size() > 4) {
            tvVideoOneMore.setVisibility(View.VISIBLE);
        } else {
            tvVideoOneMore.setVisibility(View.GONE);
        }
        // The layout manager and the adapter are rebuilt on each call.
        rvVideoOne.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mLiveVideoAdapter = new HomeLiveVideoAdapter(R.layout.home_live_video_item,mVideoList);
        rvVideoOne.setAdapter(mLiveVideoAdapter);
        // The click position indexes `mVideoList`, and the chosen item is passed to the details
        // screen as "cItem".
        mLiveVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            mContext.startActivity(new Intent(mContext, HomeCourseDetailsAct.class)
                    .putExtra("cItem",(Serializable)mVideoList.get(position)));
        });
    }

    @OnClick({R.id.tv_video_one_more,R.id.ll_home_course,R.id.ll_home_test,
            R.id.ll_home_question,R.id.ll_home_apply,R.id.learn_record_video_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video_one_more:
                startActivity(new Intent(mContext,SelectCourseCenterAct.class)
                        .putExtra("data", (Serializable)videoList));
                break;
            case R.id.ll_home_course:
                // The course entry opens only when `isLogin` returns true for this activity.
                if (!HaoOuBaUtils.isLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), MineCourseAct.class));
                break;
            case R.id.ll_home_test:
                // This entry returns when `mLevelBean` is null, but it passes `mOnselCourse`.
                if (mLevelBean == null) return;
                startActivity(new Intent(getActivity(), HomeChapterWeightAct.class)
                        .putExtra("chaCourse",mOnselCourse));
                break;
            case R.id.ll_home_question:
                if (mOnselCourse == null) return;
                startActivity(new Intent(getActivity(), HomeComproblemsAct.class)
                        .putExtra("chaCourse",mOnselCourse));
                break;
            case R.id.ll_home_apply:
                if (mOnselCourse == null) return;
                startActivity(new Intent(getActivity(), HomeProcessAct.class)
                        .putExtra("chaCourse",mOnselCourse));
                break;
            // Looks up the record stored for the current account. If one exists, it posts
            // "SHOWTBS" and opens the video screen with the record's subcourse, item, material
            // type and end time, plus `from` = 1. The strip is hidden whether or not a record was
            // found.
            case R.id.learn_record_video_bottom:
                ReadVideoRecord readVideoRecord = new ReadVideoRecordUtils()
                        .SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), -1, -1);
                if (readVideoRecord != null) {
                    EventBus.getDefault().post(new MessageEvent("SHOWTBS"));
                    startActivity(new Intent(mContext, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse", new Course(readVideoRecord.getSubcourseId()))
                            .putExtra("ItemId", readVideoRecord.getItemId())
                            .putExtra("Type", readVideoRecord.getMateriaProperId())
                            .putExtra("from",  1)
                            .putExtra("Etime", readVideoRecord.getETime()));
                }
                learn_record_video_bottom.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Runs on every `onResume`. The strip stays hidden unless the user is logged in and a record
     * exists. When the "items" preference is non-empty, it is read as comma-separated ids, and the
     * strip shows only if the record's item id matches one. For example, "3,7" with item 7 shows
     * it. Each entry must be numeric, because `Integer.valueOf` parses it.
     */
    private void getVideoCored() {
        if (!HaoOuBaUtils.isLogin()) {
            learn_record_video_bottom.setVisibility(View.GONE);
            return;
        }
        ReadVideoRecord readVideoRecord = new ReadVideoRecordUtils()
                .SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), -1, -1);
        if (readVideoRecord != null) {
            /**
             * 过滤身份是否能显示
             */
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("items"))){
                String[] items = SPUtils.getInstance().getString("items").split(",");
                learn_record_video_bottom.setVisibility(View.GONE);
                for (String itemId:items){
                    if (readVideoRecord.getItemId().equals(Integer.valueOf(itemId))){
                        learn_record_video_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                learn_record_video_bottom.setVisibility(View.VISIBLE);
            }
            // The title is set even when the id filter has hidden the strip.
            tv_course_title.setText(readVideoRecord.getVideoName());
        } else {
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        getVideoCored();
    }

    /**
     * Re-reads the saved course and level, then repeats all four requests.
     */
    public void RefreshData(){
        mOnselCourse = LocalDataUtils.getInstance().getDeftCourse();
        mLevelBean = LocalDataUtils.getInstance().getCourseLevel();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to `UMShareAPI` as well.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getNewsData(true);
    }

    /**
     * A pull-to-refresh reloads only the videos and the first news page; the banner and the
     * countdown are not re-requested.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getVideoData();
        getNewsData(false);
    }
    /**
     * Written by `getTestTime` and read by `examTimeSuc` to find that course's countdown.
     */
    private String courseId = null;
    public static final int VIDEO_TYPE_CHAPTER = 1;
    public static final int VIDEO_TYPE_SPRINT = 2;
    public static final int VIDEO_TYPE_BET = 3;
    public static final int VIDEO_TYPE_LIVE = 4;

    /**
     * Handled on the main thread. A city change reloads the live videos only while the selected
     * course id is 35548.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        switch (event.getEventType()) {
            case "SELECT_CITY_HOME":// 城市切换刷新直播视频
                if (mOnselCourse != null && mOnselCourse.getId() == 35548) {
                    getVideoData();
                }
                break;
        }
    }

}
