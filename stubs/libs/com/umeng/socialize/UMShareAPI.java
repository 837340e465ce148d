// Stand-in for UMeng share's UMShareAPI (plain stand-in: no share service is reached).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing to finish: ShareAction reports back by itself. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** As on a phone that has every target app. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }
}
