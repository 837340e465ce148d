package com.fenriren.eduol.util;

import android.content.Context;
import android.util.Log;

/**
 * Counts SMS code requests (event name, result code, session id); no analytics SDK is bundled, so
 * the event is logged.
 */
public class JAnalyticsUtil {

    public static void sendSMSCountEvent(Context context, String event, int code, String sessionId) {
        Log.i("JAnalytics", event + " code=" + code + " session=" + sessionId);
    }
}
