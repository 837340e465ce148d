// Stand-in for Baidu's LocationClient (plain stand-in): the device has no fix. start() hands each
// listener, on the main thread, the fix a test set, or null (the app's no-location path).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private static volatile BDLocation sFix;
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
    }

    /** For tests: the fix every start() reports from now on (null: none). */
    public static void setTestLocation(BDLocation fix) {
        sFix = fix;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        final BDAbstractLocationListener l = listener;
        final BDLocation fix = sFix;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onReceiveLocation(fix));
        }
    }

    public void stop() {
    }
}
