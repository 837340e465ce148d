/*
 * Builds its whole overlay in code: two translucent bars pinned to the top and bottom, and a
 * centred play/pause icon, all added to the controller itself. The buttons act directly on the
 * attached player. A Runnable refreshes the seek bar and the two time labels and reposts itself
 * every second while the player is playing. setPlayState restarts it and detaching from the window
 * stops it. The setters are chained and finished with build().
 */
package com.taltevan.base.dk_video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * The player's overlay: a top bar (back, title, share), a play/pause button and a bottom bar
 * (position, seek bar, duration, full screen). Tapping the picture shows or hides the bars.
 */
public class HaoOuBaVideoController extends BaseVideoController {
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView backView;
    private final TextView titleView;
    private final TextView shareView;
    private final ImageView playView;
    private final TextView positionView;
    private final TextView durationView;
    private final TextView fullView;
    private final SeekBar seekBar;
    private boolean portraitShowBack;
    private OnVideoShareLisenter shareListener;
    /**
     * The seek bar's max is the duration in milliseconds, so progress and max share a unit; a
     * negative duration gives max 0. After a pause, one last run still updates the labels, then
     * the loop stops until setPlayState posts it again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = (int) mMediaPlayer.getDuration(), position = (int) mMediaPlayer.getCurrentPosition();
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
            positionView.setText(time(position));
            durationView.setText(time(duration));
            if (mMediaPlayer.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public HaoOuBaVideoController(Context context, VideoView player) {
        super(context);
        setMediaPlayer(player);
        topBar = bar(Gravity.TOP);
        backView = text(topBar, " ‹ ", 22);
        titleView = text(topBar, "", 15);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 lets the title take all the space left between the back and share
        // texts.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareView = text(topBar, "分享", 14);
        bottomBar = bar(Gravity.BOTTOM);
        positionView = text(bottomBar, time(0), 12);
        seekBar = new SeekBar(context);
        // Same weighting for the seek bar, which fills the space between the two time labels.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationView = text(bottomBar, time(0), 12);
        fullView = text(bottomBar, "全屏", 14);
        playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // In full screen, back only leaves full screen; otherwise it finishes the activity when
        // the context is one.
        backView.setOnClickListener(v -> {
            if (mMediaPlayer.isFullScreen()) {
                mMediaPlayer.stopFullScreen();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        shareView.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onShare();
            }
        });
        playView.setOnClickListener(v -> {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        });
        fullView.setOnClickListener(v -> {
            if (mMediaPlayer.isFullScreen()) {
                mMediaPlayer.stopFullScreen();
            } else {
                mMediaPlayer.startFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // While the user drags, only the position label follows the thumb; the player is
                // not touched yet.
                if (fromUser) {
                    positionView.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek is sent only when the finger lifts, using the bar's progress in
                // milliseconds.
                mMediaPlayer.seekTo(bar.getProgress());
            }
        });
        setOnClickListener(v -> {
            // Both bars take the top bar's toggled visibility, so they appear and hide together.
            int visibility = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
            topBar.setVisibility(visibility);
            bottomBar.setVisibility(visibility);
        });
    }

    public HaoOuBaVideoController setVideoTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public HaoOuBaVideoController setVideoPortraitShowBack(boolean show) {
        portraitShowBack = show;
        return this;
    }

    public HaoOuBaVideoController setOnVideoShareListener(OnVideoShareLisenter listener) {
        shareListener = listener;
        return this;
    }

    public HaoOuBaVideoController build() {
        // The share text is hidden when no listener was set before build().
        shareView.setVisibility(shareListener != null ? VISIBLE : GONE);
        // Applies the player's current mode at once, so the back button and the full-screen text
        // are right before any mode change arrives.
        setPlayerState(mMediaPlayer.isFullScreen() ? VideoView.PLAYER_FULL_SCREEN : VideoView.PLAYER_NORMAL);
        return this;
    }

    public void changeVideoTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setPlayState(int playState) {
        playView.setImageResource(playState == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing before posting keeps a single updater loop running when play states change
        // quickly.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    @Override
    public void setPlayerState(int playerState) {
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        // Back is shown in full screen, and in normal mode only when portraitShowBack is set;
        // INVISIBLE keeps its space so the title does not shift.
        backView.setVisibility(full || portraitShowBack ? VISIBLE : INVISIBLE);
        // The label names the action a tap will take.
        fullView.setText(full ? "退出全屏" : "全屏");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updater so it does not keep reposting after the view leaves the window.
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        // 8 dp converted to pixels through the display density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView text(LinearLayout parent, String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        // This padding is in raw pixels, not dp.
        view.setPadding(8, 0, 8, 0);
        parent.addView(view);
        return view;
    }

    /**
     * Formats milliseconds as minutes and seconds, each at least two digits: 125000 gives s = 125,
     * which becomes "02:05". Negative input shows "00:00", and minutes are not wrapped into hours,
     * so 3725000 gives "62:05".
     */
    private static String time(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
