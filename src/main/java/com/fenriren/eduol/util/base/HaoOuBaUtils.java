package com.fenriren.eduol.util.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.fenriren.eduol.api.LoadFileApi;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.ShanYanLoginUtil;
import com.taltevan.base.http.RetrofitFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class HaoOuBaUtils {
    private static long lastClickTime;

    public static boolean isLogin() {
        return LocalDataUtils.getInstance().getAccount() != null;
    }

    /**
     * Like isLogin(), and when nobody is signed in it starts the sign-in (shangYan).
     */
    public static boolean isLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        shangYan(activity);
        return false;
    }

    /**
     * True for a tap within 1 s of the previous one, which callers drop.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /**
     * One-key sign-in: with the number the SDK gives, registers or signs in that account; when
     * the SDK cannot give one (no permission, no SIM, no service) the account sign-in page opens.
     * Other failures (the user left the auth page) end there.
     */
    public static void shangYan(Activity activity) {
        ShanYanLoginUtil.getInstance().shanYanLogin(activity, (login, phone) -> {
            if (login) {
                ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(activity, phone);
            } else if (phone == null && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, LoginRegisterAct.class));
            }
        });
    }

    public static void loadPdfFile(String url, retrofit2.Callback<ResponseBody> callback) {
        RetrofitFactory.getRetrofit().create(LoadFileApi.class).loadPdfFile(url).enqueue(callback);
    }

    /**
     * "3/10": the current number large and bold before the total.
     */
    public static CharSequence setTextSpan(String text) {
        SpannableString span = new SpannableString(text);
        int end = text.indexOf('/');
        if (end > 0) {
            span.setSpan(new RelativeSizeSpan(1.4f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * a / b rounded half up to scale decimals.
     */
    public static float divide(double a, double b, int scale) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float add(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The day part, "yyyy-MM-dd", of a "yyyy-MM-dd HH:mm:ss" time; the text as it is when it
     * does not parse.
     */
    public static String formatString(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Whether a "yyyy-MM-dd" day lies before today; false when it does not parse.
     */
    public static boolean isLessThanToday(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return format.parse(day).before(format.parse(format.format(new Date())));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Number of days in the current month.
     */
    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "1" .. "count".
     */
    public static List<String> getCountList(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Whether either text contains the other (a paper's materia type against a bought one).
     */
    public static boolean isIndexStr(String materiaProper, String key) {
        return materiaProper != null && key != null && (materiaProper.contains(key) || key.contains(materiaProper));
    }
}
