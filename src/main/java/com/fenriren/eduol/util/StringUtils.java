package com.fenriren.eduol.util;

import com.fenriren.eduol.ui.activity.shop.base.ShopConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static Map<String, String> stringToMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Elapsed time between two millisecond stamps as "HH:mm:ss"; 0 start (never stored) gives "00:00:00".
     */
    public static String compareTimeStamp(long start, long end) {
        long s = start <= 0 || end < start ? 0 : (end - start) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static boolean isNumberStr(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * Prefix of the shop's relative image paths: the shop server itself.
     */
    public static String getImageUrl() {
        return ShopConfig.BASE_URL;
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Terminal type sent to the shop server.
     */
    public static String getMobileType() {
        return "android";
    }
}
