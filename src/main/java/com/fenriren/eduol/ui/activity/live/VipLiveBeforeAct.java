/*
 * Lists the videos of the user's default course and plays the chosen one in an embedded player.
 * loadItemLsit asks HomeLivePersenter for the course's videos; videoByCourseSucc or
 * videoByCourseFail then set the LoadSir state and fill the adapter, and a bottom popup switches
 * between the returned courses. A tapped item goes through playVideo, which picks a downloaded
 * file or the remote URL plus a resume position, and then startPlayer, which restarts the player.
 * selvido and progrescnum are shared across these steps. Position is saved to LocalDataUtils in
 * onStop and to the database in onDestroy.
 */
package com.fenriren.eduol.ui.activity.live;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomeLivePersenter;
import com.fenriren.eduol.api.view.IHomeLiveView;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.entity.video.VideoDown;
import com.fenriren.eduol.ui.adapter.live.VipLiveBeforeAdapter;
import com.fenriren.eduol.ui.dialog.SelectCourseBottomPopup;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.dk_video.HaoOuBaVideoController;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  
 * 文件描述：直播视频播放
 */
public class VipLiveBeforeAct extends BaseActivity<HomeLivePersenter> implements IHomeLiveView {

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.video_view)
    VideoView player;
    @BindView(R.id.fgmt_coursename)
    TextView fgmtCoursename;
    @BindView(R.id.fgmt_course_qh)
    TextView fgmtCourseQh;
    @BindView(R.id.pay_lineview)
    LinearLayout payLineview;
    @BindView(R.id.rv_live_before)
    RecyclerView rvLiveBefore;
    @BindView(R.id.live_hgu_id)
    LinearLayout liveHguId;

    private LoadService mLoadService;

    private VipLiveBeforeAdapter mAdapter;

    private BasePopupView mBasePopupView;

    private List<Course> mListCourses;

    private Video selvido;//选中的视频播放

    private HaoOuBaVideoController mController;

    private DBManager dbManager;

    /**
     * Read once when the activity object is built; if it is null, initData sets up neither the
     * player nor the list.
     */
    private Course onselcourse = LocalDataUtils.getInstance().getDeftCourse();

    private int progrescnum = 0;//播放处

    private List<Video> mListVideos;

    private String url = "";


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Wraps ll_view so the loading, error and empty states replace it; a reload from those
        // states calls loadItemLsit again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadItemLsit();
            }
        });
        dbManager = new DBManager(this);
        dbManager.Close();
        dbManager.Open();
        mAdapter = new VipLiveBeforeAdapter(this, R.layout.vip_live_before_item,
                new ArrayList<Video>()
                , new VipLiveBeforeAdapter.ChlickVidoe() {
            @Override
            public void FalseVidoePlay() {
                EduolGetUtil.GetBug(VipLiveBeforeAct.this);
            }

            @Override
            public void TrueVidoePlay(Video video, int position) {
                // The video is taken from mListVideos by position, not from the argument, so
                // mListVideos must hold the list the adapter shows; videoByCourseSucc and
                // onConfirm update both together.
                selvido = mListVideos.get(position);
                if (selvido != null) {
                    playVideo(selvido);
                }
            }
        });
        rvLiveBefore.setLayoutManager(new LinearLayoutManager(this));
        rvLiveBefore.setAdapter(mAdapter);
        if (null != onselcourse) {
            initPlayer();
            loadItemLsit();
        }

    }

    @Override
    protected HomeLivePersenter getPresenter() {
        return new HomeLivePersenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.vip_live_before_activity;
    }

    private void initPlayer() {
        mController = new HaoOuBaVideoController(mContext, player);
        mController.setVideoTitle("视频播放")
                .setVideoPortraitShowBack(true)
                .build();
        // Player height is one third of the window height, e.g. 600 on an 1800-pixel window.
        player.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
        player.requestLayout();
        player.setVideoController(mController);
    }

    //播放视频地址获取
    private void playVideo(Video video) {
        // The database lookup uses the argument while the URL below comes from selvido, so the
        // caller sets selvido to the same video first.
        dbManager.Open();
        VideoCacheT videoCacheT = dbManager.SelectBySectionId(String.valueOf(video.getId()));
        // Status exactly "1" marks a downloaded video; its stored play time becomes the start
        // position even if the file is missing and the remote URL is used.
        if (videoCacheT != null
                && videoCacheT.getSection_down_status() != null
                && videoCacheT.getSection_down_status().equals("1")) {
            progrescnum = Integer.parseInt(videoCacheT.getSection_paly_time());
            //本地视频播放
            File mVideoFile = new File(Constant.PATH_VIDEO_CACHE_ONE, videoCacheT.getSection_name() + ".mp4");
            if (!mVideoFile.exists()) {
                mVideoFile = new File(Constant.PATH_VIDEO_CACHE_TWO, videoCacheT.getSection_name() + ".mp4");
            }
            if (mVideoFile.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            mVideoFile);
                    String uriPlayPath = photoURI + "";
                    int index = uriPlayPath.lastIndexOf("/");
                    url = uriPlayPath.substring(0, index + 1) + videoCacheT.getSection_name() + ".mp4";
                } else {
                    url = "file://" + videoCacheT.getSection_down_over_url();
                }
                startPlayer();
            } else {
                url = selvido.getVideoUrl().replace("tk", "s1.v");
                startPlayer();
            }

        } else {//本地的直接播放，远程的先判断无本地记录先
            // For streamed videos a LocalDataUtils record, if present, supplies the start
            // position; otherwise progrescnum keeps the 0 that startPlayer leaves after each
            // start.
            if (null != LocalDataUtils.getInstance().getVideodown(selvido.getId())) {//数据库播放历史
                progrescnum = LocalDataUtils.getInstance().getVideodown(selvido.getId()).getPlaytime();
            }
            //服务端直接播放
            url = selvido.getVideoUrl().replace("tk", "s1.v");
            startPlayer();
        }
    }

    private void startPlayer() {
        if (null != player && selvido != null) {
            mController.changeVideoTitle(selvido.getVideoTitle());
            // The previous video is released before the new URL is set, and the seek is requested
            // right after start; progrescnum is then zeroed so the next video starts from the
            // beginning unless playVideo sets it again.
            player.release();
            player.setUrl(url);
            player.start();
            player.skipPositionWhenPlay(progrescnum);
            progrescnum = 0;
        }


        if (mAdapter != null) {
            // Posted to the current thread's Handler, so the list redraws after this call returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    public void loadItemLsit() {
        // materiaProperId is always sent as "4". Without a network the error state is shown at
        // once and the presenter is not called.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", onselcourse.getId() + "");
        map.put("materiaProperId", "4");
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.videoByCourse(map);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public void videoByCourseSucc(List<Course> courses) {
        // A null or empty list shows the error state; otherwise the first course's name is shown
        // and its videos fill the adapter.
        if (null != courses && courses.size() > 0) {
            mListCourses = courses;
            mBasePopupView = null;
            if (!StringUtils.isListEmpty(mListCourses)) {
                mListVideos = mListCourses.get(0).getVideos();
                fgmtCoursename.setText(mListCourses.get(0).getName());
                mAdapter.notifyChangeData(mListCourses.get(0).getVideos());
            }
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void videoByCourseFail(String msg, int code) {
        // Code 2000 shows the empty state; any other code shows the error state.
        if (code == 2000)
            mLoadService.showCallback(EmptyCallback.class);
        else
            mLoadService.showCallback(ErrorCallback.class);

    }

    @OnClick(R.id.fgmt_course_qh)
    public void onViewClicked() {
        XPopup.setAnimationDuration(600);
        // The popup is built with the current course list at first click, and reused on later
        // clicks until the course list is loaded again.
        if (null == mBasePopupView) {
            mBasePopupView = new XPopup.Builder(mContext).asCustom(new SelectCourseBottomPopup(mContext, mListCourses, new SelectCourseBottomPopup.OnConfirmListener() {
                @Override
                public void onConfirm(int index) {
                    // Switches the list to the chosen course and resets the adapter selection to
                    // the first item; the video already playing keeps playing.
                    mListVideos = mListCourses.get(index).getVideos();
                    fgmtCoursename.setText(mListCourses.get(index).getName());
                    mAdapter.setSelectIndex(0);
                    mAdapter.notifyChangeData(mListVideos);
                }
            }));
            mBasePopupView.show();
        } else {
            mBasePopupView.show();
        }

    }

    @Override
    public void finish() {
        if (selvido != null && player != null) {
            if (player.isPlaying()) {
                long progrescnum = player.getCurrentPosition() / 1000;
            }
        }
        super.finish();
    }

    /**
     * 停止播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != player) {
            player.pause();
        }
    }

    /**
     * 从新播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != player) {
            player.resume();
        }
    }

    /**
     * 当前播放时间
     */
    @Override
    protected void onStop() {
        // Saves the position for the selected video into its LocalDataUtils record, which
        // playVideo reads the next time that video is streamed; videoDownSave(false) creates the
        // record when none exists.
        if (selvido != null) {
            if (player != null) {
                progrescnum = (int) player.getCurrentPosition();
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(selvido.getId());
                if (videodown != null) {
                    videodown.setPlaytime(progrescnum);
                    LocalDataUtils.getInstance().setVideodown(selvido.getId(), videodown);
                } else {
                    videoDownSave(false);
                }
            }
        }
        super.onStop();
    }

    //视频下载记录保存
    public void videoDownSave(boolean state) {
        // Builds a record with cacheState from the argument, the current progrescnum, the same
        // rewritten remote URL that playVideo streams, and the id plus .mp4 as name; nothing is
        // saved without a selected video or its id.
        VideoDown videoDown = new VideoDown();
        if (selvido == null) {
            return;
        } else {
            if (selvido.getId() == null) {
                return;
            }
        }
        videoDown.setVid(selvido.getId());
        videoDown.setCacheState(state);
        videoDown.setPlaytime(progrescnum);
        videoDown.setPath(selvido.getVideoUrl().replace("tk", "s1.v"));
        videoDown.setVname(selvido.getId() + ".mp4");
        LocalDataUtils.getInstance().setVideodown(selvido.getId(), videoDown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != player) {
            /**
             * 释放播放器
             */
            if (selvido != null) {
                // Read before release so the value still belongs to the selected video; it is
                // stored in the database row keyed by the video id.
                progrescnum = (int) player.getCurrentPosition();
                dbManager.Open();
                dbManager.UpdataBySectionId(String.valueOf(selvido.getId()), String.valueOf(progrescnum));//修改数据库播放进度
            }
            player.release();
        }
        dbManager.Close();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player does
        // not consume it.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }



}
