// Stand-in for ShanYan's OneKeyLoginManager (plain stand-in): one-key sign-in is never available
// here. getPhoneInfo answers 1023 (not the 1022 the app waits for) and openLoginAuth answers 1023 to
// its open listener (not 1000) and never calls the result listener, so the app's own sign-in runs.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Answers of the calls: a status code and its text. */
    public interface ResultListener {
        void onResult(int code, String result);
    }

    private static final int UNAVAILABLE = 1023;
    private static final String UNAVAILABLE_TEXT = "{\"innerDesc\":\"one-key sign-in is not available on this device\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context, String appId, ResultListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void getPhoneInfo(ResultListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void openLoginAuth(boolean finishOnLogin, ResultListener openListener, ResultListener loginListener) {
        openListener.onResult(UNAVAILABLE, UNAVAILABLE_TEXT);
    }

    public void finishAuthActivity() {
    }
}
