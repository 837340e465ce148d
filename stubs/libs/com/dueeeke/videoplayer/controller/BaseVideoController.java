// Stand-in for dkplayer's BaseVideoController: the overlay a VideoView lays over its picture
// (HaoOuBaVideoController extends it). The player hands it itself and every state change.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected VideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        mMediaPlayer = player;
    }

    /** One of VideoView.STATE_*. */
    public void setPlayState(int playState) {
    }

    /** VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    public void setPlayerState(int playerState) {
    }

    /** True when the controller used the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
