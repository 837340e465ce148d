package com.fenriren.eduol.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.fenriren.eduol.base.BaseApplication;

/**
 * One-shot location through Baidu's LocationClient; the listener gets the fix, or null.
 */
public class BaiDuLocationUtil {
    private static BaiDuLocationUtil instance;

    public interface LocationListener {
        void onLocation(BDLocation location);
    }

    public static BaiDuLocationUtil getInstance() {
        if (instance == null) {
            instance = new BaiDuLocationUtil();
        }
        return instance;
    }

    public void requestLocation(LocationListener listener) {
        LocationClient client = new LocationClient(BaseApplication.getInstance());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                listener.onLocation(location);
            }
        });
        client.start();
    }
}
