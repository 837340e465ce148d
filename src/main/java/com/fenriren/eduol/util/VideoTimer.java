package com.fenriren.eduol.util;

import android.os.SystemClock;

/**
 * Counts the seconds a video is actually watched: time runs only between start/resume and
 * pause/stop.
 */
public class VideoTimer {
    private long counted;
    private long runningSince;
    private boolean running;

    public void startTimer() {
        counted = 0;
        resume();
    }

    private void resume() {
        if (!running) {
            runningSince = SystemClock.elapsedRealtime();
            running = true;
        }
    }

    public void pauseTimer(boolean pause) {
        if (pause) {
            stopTimer();
        } else {
            resume();
        }
    }

    /**
     * Starts counting again from 0.
     */
    public void reStartTimer() {
        running = false;
        startTimer();
    }

    public void stopTimer() {
        if (running) {
            counted += SystemClock.elapsedRealtime() - runningSince;
            running = false;
        }
    }

    /**
     * Watched seconds so far.
     */
    public int getCount() {
        long ms = counted + (running ? SystemClock.elapsedRealtime() - runningSince : 0);
        return (int) (ms / 1000);
    }
}
