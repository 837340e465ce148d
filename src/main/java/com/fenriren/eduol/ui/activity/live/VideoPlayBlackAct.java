/*
 * Plays one course section's video full screen and keeps its resume position in two stores: a
 * database row looked up by section id and a per-section VideoDown record held by LocalDataUtils.
 * The launching Intent supplies the URL, title, section id and a stored progress string.
 * initPlayer picks the start position and calls startPlay from the base class. Position goes back
 * to LocalDataUtils in onStop and to the database in destroy, and a finished playback writes "0"
 * to the row. dbManager is created and opened in initOther, and initPlayer, the state listener and
 * destroy all use it.
 */
package com.fenriren.eduol.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.dueeeke.videoplayer.player.VideoView;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.video.VideoDown;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.dk_video.BaseFullScreenAct;
import com.taltevan.base.dk_video.OnVideoShareLisenter;
import com.taltevan.base.util.ActivityManager;
import com.umeng.socialize.UMShareAPI;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  
 * 文件描述：视频播放界面
 */
public class VideoPlayBlackAct extends BaseFullScreenAct implements CancelAdapt {

    private String videotitle;
    private String videoUrl;
    private String sectionid;
    private String progresc;
    private Boolean IFLocalFile;
    private VideoCacheT videoCacheT;
    private DBManager dbManager;
    private SharePop share;
    private boolean videoover = false;//播放完毕标志
    private int progrescnum = 0;//播放处

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Any of these extras may be absent and then stay null; the null checks in initPlayer and
        // onStop rely on that.
        videoUrl = getIntent().getStringExtra("VideoUrl");
        videotitle = getIntent().getStringExtra("Videotitle");
        sectionid = getIntent().getStringExtra("sectionid");
        progresc = getIntent().getStringExtra("Progres");
    }

    @Override
    protected void initOther() {
        IFLocalFile = getIntent().getBooleanExtra("IFLocalFile", true);
        dbManager = new DBManager(this);
        dbManager.Open();
        initPlayer();
    }

    private void initPlayer() {
        share = new SharePop(this);
        // Only a non-empty section id is looked up; a missing row leaves videoCacheT null and
        // sends control to the streaming branch below.
        if (sectionid != null && !sectionid.equals("")) {
            dbManager.Open();
            videoCacheT = dbManager.SelectBySectionId(sectionid);
        }
        if (IFLocalFile==null) {
            IFLocalFile = true;
        } else {
            IFLocalFile = false;
        }

        getVideoView().setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 5: 播放完成
                if (playState == 5) {
                    dbManager.Open();
                    dbManager.UpdataBySectionId(sectionid, "0");
                    // Once set, destroy skips its extra Open call.
                    videoover = true;
                }
            }
        });
        // A section counts as downloaded only when its status string is exactly "1" and a play
        // time is stored; it then resumes from that database value, and a non-numeric value would
        // make parseInt throw.
        if (videoCacheT != null
                && videoCacheT.getSection_paly_time() != null
                && videoCacheT.getSection_down_status() != null
                && videoCacheT.getSection_down_status().equals("1")) {
            startPlay(Integer.parseInt(videoCacheT.getSection_paly_time()));
        } else {//本地的直接播放，远程的先判断无本地记录先
            // Start position for the streaming path: the Progres extra first, then any
            // LocalDataUtils record for the section overrides it. Example: Progres "30000" and a
            // saved playtime of 45000 start at 45000; with no record, at 30000; with neither, at
            // 0.
            progrescnum = 0;
            if (progresc != null && !progresc.equals("null")) {//数据库播放历史
                progrescnum = Integer.parseInt(progresc);
            }
            // The literal string "null" is rejected here as well, because the id is parsed as an
            // int; any other non-numeric id would throw.
            if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionid));
                if (videodown != null) {
                    progrescnum = videodown.getPlaytime();
                }
            }
            //服务端直接播放
            startPlay(progrescnum);
        }
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected String getVideoTitle() {
        return videotitle;
    }

    @Override
    protected String getVideoUrl() {
        return videoUrl;
    }

    @Override
    protected OnVideoShareLisenter getShareListener() {
        // The share button opens the SharePop anchored to the video view.
        return () -> share.showAsDropDown(mVideoView, null, null, null);
    }

    @Override
    protected void onStop() {
        // Saves the current position into the LocalDataUtils record that initPlayer reads on the
        // next launch, creating a non-cached record named after the title when none exists yet.
        if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
            if (mVideoView != null) {
                progrescnum = (int) mVideoView.getCurrentPosition();
                VideoDown videodown = LocalDataUtils.getInstance().getVideodown(Integer.parseInt(sectionid));
                if (videodown != null) {
                    videodown.setPlaytime(progrescnum);
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionid), videodown);
                } else {
                    VideoDown newvideodown = new VideoDown();
                    newvideodown.setVid(Integer.parseInt(sectionid));
                    newvideodown.setCacheState(false);
                    newvideodown.setPlaytime(progrescnum);
                    newvideodown.setPath(videoUrl);
                    newvideodown.setVname(videotitle + ".mp4");
                    LocalDataUtils.getInstance().setVideodown(Integer.parseInt(sectionid), newvideodown);
                }

            }
        }
        super.onStop();
    }

    @Override
    public void destroy() {
        if (sectionid != null) {
            if (!videoover) {
                dbManager.Open();
            }
            //修改数据库播放进度
            dbManager.UpdataBySectionId(sectionid, String.valueOf(mVideoView.getCurrentPosition()));
        }
        dbManager.Close();
    }

    @Override
    public void finish() {
        if (sectionid != null && sectionid.length() > 0 && !"null".equals(sectionid)) {
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    long progrescnum = mVideoView.getCurrentPosition() / 1000;
                }
            }
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes directly; repeats from a held key go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share actions started from the SharePop can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread; a "LoginOutPlay" event calls finishActivity on the app-wide
     * ActivityManager, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        if ("LoginOutPlay".equals(event.getEventType())) {
            ActivityManager.getAppManager().finishActivity();
        }

    }

}
