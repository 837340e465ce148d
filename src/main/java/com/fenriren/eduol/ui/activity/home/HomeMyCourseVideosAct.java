/*
 * Plays a course's videos, either streamed or from downloaded files, and records how far and how
 * long the user watched. The intent extras fill the course, order and mode fields; the first tab
 * then hosts a video list whose click callback (chlick or cacheChlick) picks a Video. That
 * callback saves and uploads progress for the previous video, then readyPlay chooses a local file
 * or the remote URL and startPlayer starts playback at the stored position. On completion,
 * playNextOrPlayAgain calls the same callback with the next index. The lifecycle methods write
 * progress to the greenDAO tables, the DBManager cache table and LocalDataUtils.
 */
package com.fenriren.eduol.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.greendao.entity.LearnRecord;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.LearnRecordDaoUtils;
import com.greendao.util.ReadVideoRecordUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.entity.video.VideoDown;
import com.fenriren.eduol.ui.activity.home.fragment.CacheCourseVideosFragment;
import com.fenriren.eduol.ui.activity.home.fragment.MyCourseFilesFragment;
import com.fenriren.eduol.ui.activity.home.fragment.MyCourseVideosFragment;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.mine.PersonalSettingAct;
import com.fenriren.eduol.ui.adapter.home.VideoTabViewPagerAdapter;
import com.fenriren.eduol.ui.adapter.mine.CacheCourseExpandableListAdapter;
import com.fenriren.eduol.ui.adapter.mine.CourseExpandableListAdapter;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.ui.dialog.VideoSharePop;
import com.fenriren.eduol.ui.dialog.VideosDwonLoadPop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.StudyUtils;
import com.fenriren.eduol.util.VideoTimer;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.widget.tablelayout.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 课程播放页
 */
public class HomeMyCourseVideosAct extends BaseActivity {
    @BindView(R.id.view_super_player)
    VideoView player;
    /**
     * Course passed in by the caller; together with stype it supplies the subcourse id stored with
     * each watch record.
     */
    private Course vCourse;
    private int stype = 0;
    private OrderDetial orDetial;
    /**
     * Passed to the list fragment's factory; nothing in this class changes it from 1.
     */
    private int from = 1;
    @BindView(R.id.course_video_tablayout)
    TabLayout course_video_tablayout;
    private List<Fragment> fragments;
    private VideoTabViewPagerAdapter fAdapter;
    @BindView(R.id.vPager)
    ViewPager vPager;
    private int ItemId; // 科目ID
    @BindView(R.id.vidos_listcahe)
    TextView vidos_listcahe;// 缓存
    @BindView(R.id.vidos_share)
    TextView vidos_share;// 分享
    @BindView(R.id.vidos_ismessg)
    TextView vidos_ismessg;
    @BindView(R.id.vidos_Suggestideas)
    ImageView vidos_Suggestideas;// 意见反馈
    private CourseExpandableListAdapter cadapter;
    private CacheCourseExpandableListAdapter cacheAdapter;
    private VideosDwonLoadPop mVideosDwonLoadPop;
    /**
     * Groups of videos handed over by initVideosDownPop; the click handlers and
     * playNextOrPlayAgain index into it by group and child position.
     */
    private List<Course> listCourses;
    private String Etime;
    private DBManager dbManager;
    @BindView(R.id.video_parent)
    LinearLayout video_parent;
    @BindView(R.id.video_suggest)
    LinearLayout video_suggest;
    @BindView(R.id.videos_zhidian)
    RelativeLayout videos_zhidian;
    @BindView(R.id.course_video_line)
    View course_video_line;
    /**
     * Chosen by the "isCache" extra; it picks the cached or online list fragment and callback, and
     * decides which adapter's selection drives auto-advance.
     */
    private boolean isCache = false;
    /**
     * Copied from stype only when a course was passed and stype is non-zero, otherwise 0; saved as
     * the record's MateriaProperId.
     */
    private int selbxtype = 0;
    /**
     * Position in milliseconds that is written to the cache table and the VideoDown entry;
     * startPlayer resets it to 0 and onStop and onDestroy refill it from the player.
     */
    private int progrescnum = 0;
    private int selcourseid = 0;
    private int readAllTime = 0;// 单播放记录总时间，回显
    private VideoTimer videoTimer = new VideoTimer();// 计时器
    private String videoPlayUrl = "";// 播放地址
    private HaoOuBaVideoController mController;
    private boolean isRePlay=false;// 记录播放从头播过
    private BasePopupView mVideoPopView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: initSettingAndView reads isCache, ItemId and windowsWidth, which
        // initPlayer and initViewPager then use.
        initSettingAndView();
        initPlayer();
        initViewPager();
    }

    private void initSettingAndView() {
        vCourse = (Course) getIntent().getSerializableExtra("vCourse");
        orDetial = (OrderDetial) getIntent().getSerializableExtra("orDetial");
        stype = getIntent().getIntExtra("Type", 0);
        ItemId = getIntent().getIntExtra("ItemId", 0);
        isCache = getIntent().getBooleanExtra("isCache", false);
        Etime = getIntent().getStringExtra("Etime");
        // The downloader's concurrency is limited to one thread in both branches; if the service
        // is not bound yet, the limit is applied in the bind callback once it connects.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            final Runnable connectAct = new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            };
            FileDownloader.getImpl().bindService(connectAct);
        } else {
            // 设置下载并发数为1
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);
        }
        windowsWidth = EduolGetUtil.getWindowsWidth(this);
        // The database is opened here, opened again before each readyPlay and closed only in
        // onDestroy.
        dbManager = new DBManager(this);
        dbManager.Open();
        // When no course is given or stype is 0, both ids stay 0 in every saved ReadVideoRecord.
        if (vCourse != null && stype != 0) {
            selcourseid = vCourse.getId();
            selbxtype = stype;
        }
        // Cached playback hides the videos_zhidian row and its divider line.
        if (isCache) {
            videos_zhidian.setVisibility(View.GONE);
            course_video_line.setVisibility(View.GONE);
        } else {
            videos_zhidian.setVisibility(View.VISIBLE);
            course_video_line.setVisibility(View.VISIBLE);
        }
    }

    private void initPlayer() {
        mController = new HaoOuBaVideoController(this, player);
        // Player height is kept at 16:9 of the screen width in integer pixels, e.g. width 1080
        // gives 1080*9/16 = 607.
        player.getLayoutParams().height = windowsWidth * 9 / 16;
        player.requestLayout();
        mController.setOnVideoShareListener(() -> {
            //分享
            showVideoSharePop();
        }).build();
        player.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Prepared and playing both resume the study timer. Prepared also sets isPrepared,
                // which onResume checks before letting the timer run.
                if (playState == VideoView.STATE_PREPARED) {
                    videoTimer.pauseTimer(false);
                    isPrepared = true;
                } else if (playState == VideoView.STATE_PLAYING) {
                    videoTimer.pauseTimer(false);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // Reaching the end uploads the study record and advances to the next video,
                    // but only on Wi-Fi; see videoPlayComleted.
                    videoPlayComleted();
                }
            }
        });
        player.setVideoController(mController);

        // The timer starts before any video is chosen; readyPlay restarts it and holds it paused
        // until the player reports prepared or playing.
        videoTimer.startTimer();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        List<String> tabtitles = new ArrayList<>();
        tabtitles.add("目录");
        tabtitles.add("PPT");
        // Tab 0 holds the video list and tab 1 always holds MyCourseFilesFragment; the click
        // handlers rely on that index when they pass courseware to fragments.get(1).
        if (isCache) {
            fragments.add(CacheCourseVideosFragment.newInstance(ItemId, vCourse, stype, from, cacheChlick));
        } else {
            fragments.add(MyCourseVideosFragment.newInstance(ItemId, vCourse, stype, from, chlick));
        }
        fragments.add(MyCourseFilesFragment.newInstance(isCache));
        fAdapter = new VideoTabViewPagerAdapter(
                getSupportFragmentManager(), tabtitles, fragments);
        vPager.setAdapter(fAdapter);
        vPager.setOffscreenPageLimit(1);
        course_video_tablayout.setNeedSwitchAnimation(true);
        course_video_tablayout.setIndicatorWidthWrapContent(true);
        course_video_tablayout.setupWithViewPager(vPager);
    }

    /**
     * Supplies the course list and the adapters whose selected positions drive auto-advance. With
     * a null list nothing is stored, so the handlers, playNextOrPlayAgain and the cache button
     * still have no list or popup to work with.
     */
    public void initVideosDownPop(List<Course> listCourses, CourseExpandableListAdapter cadapter, CacheCourseExpandableListAdapter cacheAdapter) {
        if (listCourses != null) {
            this.listCourses = listCourses;
            this.cadapter = cadapter;
            this.cacheAdapter = cacheAdapter;
            // 下载弹层
            mVideosDwonLoadPop = new VideosDwonLoadPop(
                    HomeMyCourseVideosAct.this, () -> {
                if (null != cadapter)
                    cadapter.notifyDataSetChanged();
                if (null != cacheAdapter)
                    cacheAdapter.notifyDataSetChanged();
            }, listCourses, vCourse, dbManager, orDetial);
        }
    }

    /**
     * 展示视频分享弹层
     */
    private void showVideoSharePop() {
        // The share popup is built once and then reused on later calls from the player controller
        // and the share button.
        if (null == mVideoPopView) {
            mVideoPopView = new XPopup.Builder(mContext)
                    .asCustom(new VideoSharePop(mContext,BaseApplication.getInstance().getString(R.string.video_share_content), BaseApplication.getInstance().getString(R.string.index_share_url),BaseApplication.getInstance().getString(R.string.video_share_content)));
        }
        mVideoPopView.show();
    }

    /**
     * Selection callback for the online list, also called by playNextOrPlayAgain with a null
     * Video, so only the two positions are used.
     */
    CourseExpandableListAdapter.ChlickVidoe chlick = new CourseExpandableListAdapter.ChlickVidoe() {

        @Override
        public void OnClick(Video vData, int selgroupPosition,
                            int selchildpotions) {
            // 先保存入库
            if (null != selectVideoData && null != player) {
                // Progress is saved only if the previous video actually played. Example: watchTime
                // 60 and position 75000 ms gives 75000 > 60000, so the study time is uploaded; at
                // 45000 ms only the local record is saved.
                if (player.getCurrentPosition() > 0) {
                    saveVideoProgressToDB(selectVideoData);
                    //累计时间必须大于观看时间
                    if (null != selectVideoData.getWatchTime() && player.getCurrentPosition() > selectVideoData.getWatchTime() * 1000) {
                        uploadStudyTime(player.getCurrentPosition(), String.valueOf(videoTimer.getCount()));
                    }
                }
            }
            // Marks the start of watching the new selection; saveVideoProgressToDB and onStop
            // measure elapsed time from here.
            isTimeOut = System.currentTimeMillis();
            // If the positions are out of range the exception is caught and selectVideoData keeps
            // its previous value.
            try {
                List<Video> data = listCourses.get(selgroupPosition).getVideos();
                selectVideoData = data.get(selchildpotions);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (null != selectVideoData) {
                // Resume position for the new video, which startPlayer passes to
                // skipPositionWhenPlay.
                readAllTime =StudyUtils.getInstance().getVideoLearningTime(selectVideoData.getId(),ItemId);
                if(isRePlay==true)
                {
                    //记录播放从头播过
                    readAllTime = 0;
                    isRePlay=false;
                }
                // The adapter's positions are updated before readyPlay, whose notifyAdapter then
                // redraws the highlighted row, and videoPlayComleted reads them to find the next
                // item.
                cadapter.selchildpotions = selchildpotions;
                cadapter.selgroupPosition = selgroupPosition;
                readyPlay(selectVideoData);
                // The courseware URL is pushed to the PPT tab only when the video has one, so a
                // video without courseware leaves the previous file showing.
                if (null != selectVideoData.getCoursewareUrl()) {
                    if (null != fragments && !fragments.isEmpty() && null != fragments.get(1) && fragments.get(1) instanceof MyCourseFilesFragment) {
                        ((MyCourseFilesFragment) fragments.get(1)).PostDate(selectVideoData.getCoursewareUrl(), selectVideoData.getCoursewareUrlName());
                    }
                }
            }
        }
    };
    /**
     * Cached-list version of the selection callback. Unlike the online one, it uploads the
     * previous video's time whenever playback had started, with no watch-time threshold.
     */
    CacheCourseExpandableListAdapter.ChlickVidoe cacheChlick = new CacheCourseExpandableListAdapter.ChlickVidoe() {

        @Override
        public void TrueVidoePlay(Video vData, int selgroupPosition,
                                  int selchildpotions) {
            if (null != selectVideoData && null != player) {
                if (player.getCurrentPosition() > 0) {
                    saveVideoProgressToDB(selectVideoData);
                    // 先上传个人记录的结果
                    uploadStudyTime(player.getCurrentPosition(), String.valueOf(videoTimer.getCount()));
                }
            }
            isTimeOut = System.currentTimeMillis();
            try {
                List<Video> data = listCourses.get(selgroupPosition).getVideos();
                selectVideoData = data.get(selchildpotions);
            } catch (Throwable e) {
            }
            if (null != selectVideoData) {
                readAllTime =StudyUtils.getInstance().getVideoLearningTime(selectVideoData.getId(),ItemId);
                if(isRePlay==true)
                {
                    //记录播放从头播过
                    readAllTime = 0;
                    isRePlay=false;
                }
                cacheAdapter.selchildpotions = selchildpotions;
                cacheAdapter.selgroupPosition = selgroupPosition;
                readyPlay(selectVideoData);
                if (null != selectVideoData.getCoursewareUrl()) {
                    if (null != fragments && !fragments.isEmpty() && null != fragments.get(1) && fragments.get(1) instanceof MyCourseFilesFragment) {
                        ((MyCourseFilesFragment) fragments.get(1)).PostDate(selectVideoData.getCoursewareUrl(), selectVideoData.getCoursewareUrlName());
                    }
                }
            }
        }

        @Override
        public void FalseVidoePlay() {
            // Called by the cache adapter for its failure case; the handling is left to
            // EduolGetUtil.GetBug.
            EduolGetUtil.GetBug(HomeMyCourseVideosAct.this);
        }
    };
    private Video selectVideoData;// 当前播放的视频实体类
    private int windowsWidth;
    /**
     * Cleared on each readyPlay and set at STATE_PREPARED, so onResume keeps the timer paused for
     * a video that has not loaded yet.
     */
    private boolean isPrepared = false;

    /**
     * 视频播放准备
     *
     * @param dataBean
     */
    private void readyPlay(Video dataBean) {
        // Each new video resets the prepared flag and the study timer, which stays paused until
        // the player reports prepared or playing.
        isPrepared = false;
        dbManager.Open();
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(true);
        // The cache table is looked up by the video id as a string. A row whose download status is
        // "1" means a downloaded file; any other status, or no row, falls back to the remote URL.
        VideoCacheT mVCatch = dbManager.SelectBySectionId(String
                .valueOf(dataBean.getId()));
        // 查询数据库中的下载情况，如果没有此视频则使用原地址播放
        if (null != mVCatch) {
            String down = mVCatch.getSection_down_status();
            if (null != down && down.equals("1")) {
                // progrescnum is filled from the stored position here, but startPlayer seeks to
                // readAllTime and then sets progrescnum back to 0.
                progrescnum = Integer.parseInt(mVCatch.getSection_paly_time());
                // The file is looked for under the first cache directory, then the second, both
                // named section_name + ".mp4".
                File file = new File(Constant.PATH_VIDEO_CACHE_ONE, mVCatch.getSection_name() + ".mp4");
                if (!file.exists()) {
                    file = new File(Constant.PATH_VIDEO_CACHE_TWO, mVCatch.getSection_name() + ".mp4");
                }
                if (file.exists()) {
                    // API 24 and up cannot pass a raw file path, so a FileProvider content URI is
                    // built. Its last path segment is replaced with the section name plus ".mp4".
                    // If this throws, videoPlayUrl keeps its previous value.
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            //获取fileUri
                            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                            String uri_string = String.valueOf(fileUri);
                            videoPlayUrl = uri_string.substring(0, uri_string.lastIndexOf("/") + 1) + mVCatch.getSection_name() + ".mp4";
                        } catch (Throwable e) {
                        }
                    } else {
                        videoPlayUrl = "file://" + mVCatch.getSection_down_over_url();
                    }
                    startPlayer();
                } else {
                    // The same "tk" to "s1.v" substitution is applied to the remote URL in every
                    // fallback path and in videoDownSave.
                    videoPlayUrl = selectVideoData.getVideoUrl().replace(
                            "tk", "s1.v");
                    startPlayer();
                }
            } else {
                // getVideodown is called twice; the saved play time is copied only when an entry
                // exists.
                if (null != LocalDataUtils.getInstance().getVideodown(
                        selectVideoData.getId()))
                    progrescnum = LocalDataUtils.getInstance().getVideodown(
                            selectVideoData.getId()).getPlaytime();
                videoPlayUrl = selectVideoData.getVideoUrl().replace("tk", "s1.v");
                startPlayer();
            }
        } else {
            if (null != LocalDataUtils.getInstance().getVideodown(
                    selectVideoData.getId()))
                progrescnum = LocalDataUtils.getInstance().getVideodown(
                        selectVideoData.getId()).getPlaytime();
            videoPlayUrl = selectVideoData.getVideoUrl().replace("tk", "s1.v");
            startPlayer();
        }
    }

    private void startPlayer() {
        if (player != null && null != selectVideoData) {
            mController.changeVideoTitle(selectVideoData.getVideoTitle());
            // The previous stream is released before the new URL is set. skipPositionWhenPlay uses
            // readAllTime, so the resume point comes from StudyUtils, not from progrescnum.
            player.release();
            player.setUrl(videoPlayUrl);
            player.start();
            player.skipPositionWhenPlay(readAllTime);
            progrescnum = 0;
        }
        // The adapters are refreshed even when nothing was started, so the selection highlight
        // still follows the adapter positions.
        notifyAdapter();
    }

    /**
     * 视频播放结束
     */
    private void videoPlayComleted() {
        long allTime = player.getDuration();
        long progress = player.getCurrentPosition();
        // Off Wi-Fi, completion only pauses the timer: nothing is uploaded and playback does not
        // move to the next video.
        if (!EduolGetUtil.isWifi(this)) {
            videoTimer.pauseTimer(true);
        } else {
            if (allTime > 0) {
                // The cast applies to progress before the division. Example: progress 125400 ms
                // gives 125 + 1 = 126 as the timer count, and allTime becomes seconds in
                // uploadStudyTime.
                uploadStudyTime(allTime, String.valueOf((int) progress / 1000 + 1));
            } else {
                uploadStudyTime(player.getDuration(), String.valueOf(videoTimer.getCount()));
            }
            // 已上传完成的视频记录，后续不再重复上传
            selectVideoData = null;
            // The adapter that matches the current mode supplies the positions of the video that
            // just ended.
            if (isCache) {
                if (null != cacheAdapter) {
                    playNextOrPlayAgain(cacheAdapter.selgroupPosition,cacheAdapter.selchildpotions);
                }
            } else {
                if (null != cadapter) {
                    playNextOrPlayAgain(cadapter.selgroupPosition,cadapter.selchildpotions);
                }
            }
        }
    }

    /**
     * 下一集播放/重新播放当前视频
     *
     * @param groupPosition  当前组的索引
     * @param groupPosition1 当前子项的索引
     */
    public void playNextOrPlayAgain(int groupPosition, int groupPosition1) {
        // Each index is checked against the list sizes, so stale positions do nothing instead of
        // throwing.
        if (null != listCourses) {
            if (groupPosition < listCourses.size()) {
                List<Video> videos = listCourses.get(groupPosition).getVideos();
                if (!StringUtils.isListEmpty(videos)) {
                    if (groupPosition1 < videos.size()) {
                        if (player != null) {
                            // Saves a record for the video at the given position, which is the one
                            // that just ended.
                            saveVideoProgressToDB(videos.get(groupPosition1));
                        }
                        // A current video not yet uploaded is uploaded here, and then selectVideoData is cleared. The click
                        // handler called next then finds no current video, so it does not save or
                        // upload the finished one a second time.
                        if (selectVideoData != null) {
                            uploadStudyTime(player.getDuration(), String.valueOf(videoTimer.getCount()));
                            selectVideoData = null;
                        }
                        // A video that is not last in its group advances to the next child. The
                        // last video of a group advances to the first video of the next group.
                        // After the last video of the last group no callback is made, so the
                        // player stays at the end.
                        if (groupPosition1 != (videos.size() - 1)) {
                            if (!isCache) {
                                if (null != chlick) {
                                    chlick.OnClick(null, groupPosition, ++groupPosition1);
                                }
                            } else {
                                if (null != cacheChlick) {
                                    cacheChlick.TrueVidoePlay(null, groupPosition, ++groupPosition1);
                                }
                            }
                        } else {
                            if (groupPosition != listCourses.size() - 1) {
                                if (!isCache) {
                                    if (null != chlick) {
                                        chlick.OnClick(null, groupPosition += 1, 0);
                                    }
                                } else {
                                    if (null != cacheChlick) {
                                        cacheChlick.TrueVidoePlay(null, groupPosition += 1, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 直接上传学习记录
     *
     * @param allTime 当前播放时长（毫秒）
     * @param timeCount 计时器累计时长
     */
    private void uploadStudyTime(long allTime, String timeCount) {
        // Uploads need a current video with an id, so clearing selectVideoData suppresses any
        // later upload for it. allTime is converted from ms to seconds, e.g. 125400 becomes 125.
        if (selectVideoData != null && selectVideoData.getId() != null) {
            EduolGetUtil.SetVideoRecord(this, (int) (allTime / 1000),
                    selectVideoData.getId(), LocalDataUtils.getInstance()
                            .getUserId(), selectVideoData.getCourseId(),
                    ItemId, selectVideoData.getSubcourseId(),
                    selectVideoData.getMateriaProper(), timeCount);
        }
    }

    /**
     * Builds the local download entry for the current video, keyed by its id, with the playback
     * position from progrescnum and the file name id + ".mp4".
     */
    public void videoDownSave(boolean isCaheState) {
        VideoDown vdown = new VideoDown();
        if (selectVideoData != null && selectVideoData.getId() != null) {
            vdown.setVid(selectVideoData.getId());
            vdown.setCacheState(isCaheState);
            vdown.setPlaytime(progrescnum);
            vdown.setPath(selectVideoData.getVideoUrl().replace("tk", "s1.v"));
            vdown.setVname(selectVideoData.getId() + ".mp4");
            LocalDataUtils.getInstance().setVideodown(selectVideoData.getId(), vdown);
        }
    }


    /**
     * Time in epoch milliseconds when the current video was selected; 0 means no selection has
     * happened, and onStop then skips the learn record.
     */
    private long isTimeOut; // 记录播放开始时间

    /**
     * 视频播放记录保存到数据库
     *
     * @param vCourseDataBean
     */
    private void saveVideoProgressToDB(Video vCourseDataBean) {
        User user = LocalDataUtils.getInstance().getAccount();
        // Null-safe for callers such as onPause, which pass selectVideoData even when nothing is
        // playing.
        if (vCourseDataBean == null || user == null)
            return;
        ReadVideoRecord mVideoRecord = new ReadVideoRecord();
        mVideoRecord.setUserId(user.getId());
        mVideoRecord.setItemId(ItemId);
        mVideoRecord.setVideoId(vCourseDataBean.getId());
        // The subcourse id comes from the intent's course, not from the video's own
        // getSubcourseId.
        mVideoRecord.setSubcourseId(selcourseid);
        mVideoRecord.setMateriaProperId(selbxtype);
        mVideoRecord.setVideoName(vCourseDataBean.getVideoTitle());
        // 用户观看时长
        mVideoRecord
                .setReadTime((int) (System.currentTimeMillis() - isTimeOut));
        // 视频播放进度
        mVideoRecord.setReadAllTime((int) player.getCurrentPosition());
        // 视频总长 (毫秒)
        mVideoRecord.setAllTime((int) player.getDuration());
        // Each record is inserted with upload state 0.
        mVideoRecord.setUpLoadState(0);
        // The order's end time is used when an order was passed, otherwise the "Etime" extra.
        mVideoRecord.setETime(orDetial != null ? orDetial.getEtime() : Etime);
        ReadVideoRecordUtils utils = new ReadVideoRecordUtils();
        utils.insert(mVideoRecord);
    }

    /**
     * Describe：缓存使用wifi弹屏
     */
    private void downloadForWiif() {
        PopViewBean bean = new PopViewBean().setTitle(getString(R.string.video_live_video_download_wifi)).setBtnYesName("确定").setBtnNoName("取消");
        new XPopup.Builder(this)
                 .asCustom(new DefaultDialog(this,bean, new DefaultDialog.OnPopClick() {
                    @Override
                    public void onClick() {
                        // Opens the settings screen with request code 1; onActivityResult only
                        // passes the result on to the share SDK.
                        startActivityForResult(new Intent(HomeMyCourseVideosAct.this, PersonalSettingAct.class), 1);
                    }

                    @Override
                    public void onCancle() {
                    }
                })).show();
    }

    private void notifyAdapter() {
        if (cadapter != null) {
            cadapter.notifyDataSetChanged();
        }
        if (cacheAdapter != null) {
            cacheAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.vidos_listcahe, R.id.vidos_share, R.id.vidos_ismessg,
            R.id.video_suggest})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.vidos_listcahe:
                // With the "WIFI" preference off, the download popup opens on any network. With it
                // on, the popup opens only on Wi-Fi and otherwise a dialog offers the settings
                // screen.
                boolean toCache = SharedPreferencesUtil.getBoolean(this, "WIFI");
                if (!toCache) {
                    if (mVideosDwonLoadPop != null) {
                        mVideosDwonLoadPop.showAsDropDown(v);
                    }
                } else {
                    // 判断当前网络
                    if (EduolGetUtil.isWifi(this)) {    // WIFI下且允许缓存
                        if (mVideosDwonLoadPop != null) {
                            mVideosDwonLoadPop.showAsDropDown(v);
                        }
                    } else { // 非wifi环境弹出提示框
                        downloadForWiif();
                    }
                }
                break;
            case R.id.vidos_share:
                showVideoSharePop();
                break;
            case R.id.vidos_ismessg:
                new XPopup.Builder(mContext).asCustom(new WechatDialog(this,1)).show();
                break;
            case R.id.video_suggest:
                // Feedback opens only for a logged-in account; otherwise the tap does nothing.
                if (LocalDataUtils.getInstance().getAccount() != null)
                    startActivity(new Intent(this, FeedBackAct.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
            // The timer is paused along with the player so background time is not counted.
            videoTimer.pauseTimer(true);
        }
        if (player != null) {
            // The record is saved on every pause. Its readTime runs from the last selection, so
            // repeated pauses insert records with growing totals.
            saveVideoProgressToDB(selectVideoData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Playback is kept paused on return. The timer is reset and stays paused unless the
            // video is prepared and the player reports playing.
            player.pause();
            videoTimer.reStartTimer();
            videoTimer.pauseTimer((!isPrepared || player.getCurrentPlayState() != VideoView.STATE_PLAYING));
        }
        // An open download popup is closed and rebuilt with the current list so it shows fresh
        // data, then shown again under the cache button.
        if (mVideosDwonLoadPop != null && listCourses != null && mVideosDwonLoadPop.IsShowing()) {
            mVideosDwonLoadPop.dimissWindow();
            mVideosDwonLoadPop = null;
            mVideosDwonLoadPop = new VideosDwonLoadPop(this, () -> notifyAdapter(), listCourses, vCourse, dbManager, orDetial);
            mVideosDwonLoadPop.showAsDropDown(vidos_listcahe);
        }

    }


    // 页面关闭
    @Override
    public void finish() {
        if (null != selectVideoData) {
            int curProgress = 0;// 当前播放时间秒
            // Progress counts only while playing; a paused video reports 0 seconds.
            if (null != player && player.isPlaying()) {
                curProgress = (int) (player.getCurrentPosition() / 1000);// 获取当前视频播放记录
            }
            // Cached videos upload on every exit. Online videos upload only when the seconds
            // played exceed watchTime, e.g. 75 > 60.
            if (isCache) {
                // 缓存视频直接上传
                EduolGetUtil.SetVideoRecord(this, curProgress, selectVideoData.getId(), LocalDataUtils.getInstance().getUserId(),
                        selectVideoData.getCourseId(), ItemId, selectVideoData.getSubcourseId(), selectVideoData.getMateriaProper(), String.valueOf(videoTimer.getCount()));
            } else {
                if (null != selectVideoData.getWatchTime() && curProgress > selectVideoData.getWatchTime()) {
                    // 累计时间必须大于观看时间可以
                    EduolGetUtil.SetVideoRecord(this, curProgress, selectVideoData.getId(), LocalDataUtils.getInstance().getUserId(),
                            selectVideoData.getCourseId(), ItemId, selectVideoData.getSubcourseId(), selectVideoData.getMateriaProper(), String.valueOf(videoTimer.getCount()));
                }
            }
        }
        // Posted on every exit, whether or not a record was uploaded, so subscribers can reload
        // the course list.
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
        super.finish();
    }

    @Override
    protected void onStop() {

        // onStop stores the elapsed learning time and saves the current position to the VideoDown
        // entry.
        if (null != selectVideoData && null != player) {
            // 计算学习用户学习时长
            if (LocalDataUtils.getInstance().getAccount() != null && isTimeOut != 0) {
                LearnRecord learnRecord = new LearnRecord();
                learnRecord.setUserId(LocalDataUtils.getInstance().getAccount().getId());
                learnRecord.setCourseId(EduolGetUtil.getCourseIdForApplication());
                learnRecord.setRecordDate(EduolGetUtil.getTodayDate());
                // Learning time is whole seconds since the last selection. Example: 125400 ms
                // elapsed gives 125.
                learnRecord.setLearnTime((int) ((System.currentTimeMillis() - isTimeOut) / 1000));
                LearnRecordDaoUtils dao = new LearnRecordDaoUtils();
                dao.insertOrUpdate(learnRecord, 1);
            }
            // The position in ms is written to the existing VideoDown entry, or a new entry with
            // cache state false is created.
            progrescnum = (int) player.getCurrentPosition();// 记录当前的进度
            VideoDown down = LocalDataUtils.getInstance().getVideodown(selectVideoData.getId());
            if (null != down) {
                down.setPlaytime(progrescnum);
                LocalDataUtils.getInstance().setVideodown(selectVideoData.getId(), down);
            } else {
                videoDownSave(false);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != player) {
            if (null != selectVideoData) {
                // The position is written to the cache table for the current section before the
                // player is released.
                progrescnum = (int) player.getCurrentPosition();// 记录当前的进度
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selectVideoData.getId()), String.valueOf(progrescnum));
            }
            player.release();
            videoTimer.stopTimer();
        }
        // The database is closed whether or not a player exists, matching the Open in
        // initSettingAndView.
        dbManager.Close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only if the player does
        // not consume it.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share SDK so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getResViewId() {
        return R.layout.my_course_videos_details_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; all work happens in this activity.
        return null;
    }
}
