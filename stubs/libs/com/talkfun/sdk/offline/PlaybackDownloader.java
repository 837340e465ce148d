// Stand-in for TalkFun's PlaybackDownloader (plain stand-in): it holds no downloads to close.
package com.talkfun.sdk.offline;

public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
