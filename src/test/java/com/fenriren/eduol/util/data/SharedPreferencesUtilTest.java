/*
 * Reads SharedPreferencesUtil keys before and after saving. An unsaved WIFI key reads true, and an
 * unsaved city reads 广东省 with id 20; each saved value then reads back.
 */
package com.fenriren.eduol.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings that the downloads (Wi-Fi only) and the province choice rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void wifiOnlyFlagIsOnUntilSavedOffAndProvinceDefaultsToGuangdong() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been saved under WIFI yet, so this true is the default.
        assertTrue(SharedPreferencesUtil.getBoolean(context, "WIFI"));
        SharedPreferencesUtil.saveBoolean(context, "WIFI", false);
        assertFalse(SharedPreferencesUtil.getBoolean(context, "WIFI"));

        assertEquals("广东省", SharedPreferencesUtil.getCityName(context, "selectedcity"));
        assertEquals(20, SharedPreferencesUtil.getCityID(context, "selectedcityId"));
        // Name and id are saved under separate keys, and each is read back on its own.
        SharedPreferencesUtil.saveCityName(context, "selectedcity", "北京市");
        SharedPreferencesUtil.saveCityID(context, "selectedcityId", 1);
        assertEquals("北京市", SharedPreferencesUtil.getCityName(context, "selectedcity"));
        assertEquals(1, SharedPreferencesUtil.getCityID(context, "selectedcityId"));
    }
}
