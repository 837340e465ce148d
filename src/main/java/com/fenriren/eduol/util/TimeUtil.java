package com.fenriren.eduol.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Whole days from today to the given date (0 on that day, negative once past);
     * Long.MAX_VALUE when the date does not parse.
     */
    public static long getCountDownDays(String pattern, String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            Date end = format.parse(date);
            Date today = format.parse(format.format(new Date()));
            return Math.round((end.getTime() - today.getTime()) / 86400000.0);
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
