package com.fenriren.eduol.util;

import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;

/**
 * Starts the SDKs that need the user's privacy consent: only after PrivateDialog was accepted.
 */
public class SdkUtils {

    public static void initSdk() {
        BaseApplication app = BaseApplication.getInstance();
        // offline course videos (VideosDwonLoadPop, the offline cache screens)
        FileDownloader.setup(app);
        // one-key sign-in (ShanYan), used by ShanYanLoginUtil
        OneKeyLoginManager.getInstance().init(app, app.getString(R.string.app_id),
                (code, result) -> Log.i("SdkUtils", "ShanYan init " + code + " " + result));
    }
}
