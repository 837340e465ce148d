/*
 * Hosts a single VideoView as the whole content of a full-screen window and forwards the activity
 * lifecycle to it and to the subclass. onCreate calls initData before the player exists, so
 * getVideoTitle and getShareListener can rely on what initData prepared. initOther runs after the
 * controller is attached. onPause and onResume act on the player before calling the subclass
 * hooks. onDestroy removes both registrations made in onCreate.
 */
package com.taltevan.base.dk_video;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dueeeke.videoplayer.player.VideoView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityManager;

/**
 * A screen that is one full-screen player: initData, then the player titled getVideoTitle()
 * with getShareListener() behind its share button, then initOther(), which calls startPlay.
 */
public abstract class BaseFullScreenAct extends AppCompatActivity {
    protected VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityManager.getAppManager().addActivity(this);
        BaseActivity.register(this);
        // Runs before the VideoView is created, so mVideoView is still null inside initData.
        initData(savedInstanceState);
        mVideoView = new VideoView(this);
        setContentView(mVideoView);
        // build() comes last so it sees the share listener set just before it.
        mVideoView.setVideoController(new HaoOuBaVideoController(this, mVideoView)
                .setVideoTitle(getVideoTitle())
                .setVideoPortraitShowBack(true)
                .setOnVideoShareListener(getShareListener())
                .build());
        initOther();
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initOther();

    protected abstract void pause();

    protected abstract void resume();

    protected abstract String getVideoTitle();

    protected abstract String getVideoUrl();

    protected abstract OnVideoShareLisenter getShareListener();

    /** Called in onDestroy while the player still holds its position (public: Context has a hidden public destroy()). */
    public abstract void destroy();

    public VideoView getVideoView() {
        return mVideoView;
    }

    /** Plays getVideoUrl() from positionMs. */
    protected void startPlay(int positionMs) {
        mVideoView.setUrl(getVideoUrl());
        mVideoView.skipPositionWhenPlay(positionMs);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
        resume();
    }

    @Override
    public void onBackPressed() {
        // The activity goes back as usual only when the player does not consume the press.
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before release(), so the subclass can still read the player's state.
        destroy();
        mVideoView.release();
        BaseActivity.unregister(this);
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
