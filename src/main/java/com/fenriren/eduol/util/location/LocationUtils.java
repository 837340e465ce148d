package com.fenriren.eduol.util.location;

import android.app.Activity;
import android.text.TextUtils;

import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.BaiDuLocationUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {

    /**
     * On the first located start, makes the device's province the selected one ("selectedcity" /
     * "selectedcityId") and tells the home screen; later starts keep the user's choice.
     */
    public static void saveLocationInfoToLocal(Activity activity) {
        if (LocalDataUtils.getInstance().getIsFirstLocation() != null) {
            return;
        }
        BaiDuLocationUtil.getInstance().requestLocation(location -> {
            if (location == null || TextUtils.isEmpty(location.getProvince()) || activity.isFinishing()) {
                return;
            }
            LocalDataUtils.getInstance().setIsFirstLocation("true");
            SharedPreferencesUtil.saveCityName(activity, "selectedcity", location.getProvince());
            SharedPreferencesUtil.saveCityID(activity, "selectedcityId", MyUtils.getIdByCityName(location.getProvince()));
            EventBus.getDefault().post(new MessageEvent("SELECT_CITY_HOME"));
        });
    }
}
