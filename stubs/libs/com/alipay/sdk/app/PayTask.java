// Stand-in for Alipay's PayTask (plain stand-in): a payment is never made. pay() answers at once
// "user cancelled" (resultStatus 6001) in the result format the app's PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};result={};memo={用户取消}";
    private static volatile String sAnswer = CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return sAnswer;
    }

    /** For a test in this package only: the next answers (null restores "cancelled"). */
    static void setAnswer(String answer) {
        sAnswer = answer == null ? CANCELLED : answer;
    }
}
