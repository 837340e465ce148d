/*
 * Static helpers for an education app that turn dates and durations into display strings, check
 * form input and show a toast when it fails, pull fields out of JSON text, and build the parameter
 * maps for its Retrofit requests. Most request helpers first call isNetWorkConnected and send
 * nothing when it returns false, so the caller's CommonSubscriber then gets no callback; when a
 * request does go out, the result flows through RxSchedulerHepler into that subscriber. userLogin
 * keeps its OnRefreshView in a static field that the success and failure handlers read, and both
 * handlers store or clear the account in LocalDataUtils. showNetSpeed keeps its previous sample in
 * static fields, and addSubscribe and unSubscribe share one static CompositeDisposable, so every
 * caller shares this state. The course-list loaders and the photo, crop, gallery and
 * cache-clearing helpers are instance methods, and the list loaders and photo write instance
 * fields.
 */
package com.fenriren.eduol.util.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.HomeApi;
import com.fenriren.eduol.api.HomeLiveApi;
import com.fenriren.eduol.api.LoginApi;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.UpdateBean;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.CheckCommentRsBean;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseNew;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.home.AppAD;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.home.SureBuyCourseAct;
import com.fenriren.eduol.ui.dialog.CustomPromptsDalog;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.ui.dialog.GoLoginDialog;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.sms.MD5Utils;
import com.fenriren.eduol.util.sms.RSAUtils;
import com.fenriren.eduol.widget.pedant.SweetAlert.SweetAlertDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static helpers with a few instance methods; GetCouseList, GetCouseNewList, photo,
 * startPhotoZoom, select_photo and clearCacheFolder need an instance, and each instance holds its
 * own course lists and photo Uri.
 */
public class EduolGetUtil {
    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersion(Context context) {
        // Reads versionName of the app's own package; if the package manager cannot find it, the
        // stack trace is printed and the string resource eg_version_number is returned instead.
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;//更新名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.eg_version_number);
        }
    }

    /**
     * Set by GetCouseList's success callback: liscout holds the server's top-level courses and
     * liscoutchid their children, flattened and sorted; they belong to the instance that made the
     * request.
     */
    List<Course> liscout, liscoutchid;
    /**
     * Set by GetCouseNewList's success callback before the same list is cached in LocalDataUtils.
     */
    List<CourseNew> liscoutchidNew;

    /**
     * 动态获取一列日期
     */
    public static List<String> getNearDate(int temp) {
        // Returns dates as yyyy-MM-dd, newest first: temp 3 yields today, yesterday and the day
        // before (offsets 0, -1, -2). A negative temp skips the loop and returns an empty list.
        List<String> Datemonth = new ArrayList<String>();
        //判断是查看某一天还是查看最近几天；
        if (temp == 0) {
            // getOldDate(0) is today's date, so temp 0 and temp 1 give the same one-element list.
            String tempDate = getOldDate(temp);
            Datemonth.add(tempDate);
            return Datemonth;
        }
        for (int i = 0; i < temp; i++) {
            String oldDate = getOldDate(-i);
            Datemonth.add(oldDate);
        }
        return Datemonth;
    }

    /**
     * Calendar is lenient, so adding past a month edge rolls over; the 1st of a month with -1
     * gives the last day of the previous month. The calendar's date is formatted directly, since
     * parsing "MM.dd" without a year would land in 1970.
     */
    public static String getOldDateMonthDay(int distanceDay) {
        // The output is month and day only, each zero-padded to two digits, with a dot between
        // them.
        SimpleDateFormat dft = new SimpleDateFormat("MM.dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(date.getTime());
    }

    /**
     * Shifts today's date by distanceDay days through a lenient Calendar, so an offset that leaves
     * the month rolls into the next or previous month; formatting and reparsing then drop the time
     * of day before the yyyy-MM-dd string is produced.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    /**
     * Takes text in yyyy-MM-dd HH:mm:ss, optionally followed by a fractional part after a dot, and
     * rewrites it with toPattern. Any Throwable, such as a null str, text that does not parse or
     * an invalid toPattern, is swallowed and null is returned.
     */
    public static String convertDateFormat(String str, String toPattern) {
        String rs = null;
        try {
            // Everything from the last dot is removed, so a trailing fraction such as .0 after the
            // seconds never reaches the parser.
            if (str.contains(".")) {
                str = str.substring(0, str.lastIndexOf("."));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(str);
            sdf = new SimpleDateFormat(toPattern);
            rs = sdf.format(d);
        } catch (Throwable t) {
        }
        return rs;
    }

    /**
     * Builds chart data from the date keys in dataTime: dateList holds axis labels, crList a count
     * per day from recordMap, and timeList the value from recordTiemMap for that day. The three
     * lists stay aligned because each non-empty key adds exactly one entry to each, and empty keys
     * add nothing. Any Throwable, such as a null map, prints its trace and the method returns
     * null.
     */
    public static JSONObject formatRecordData(List<String> dataTime,
                                              Map<String, Integer> recordMap,
                                              Map<String, Integer> recordTiemMap) {
        try {

            JSONObject json = new JSONObject();
            List<String> date = new ArrayList<>();
            List<Float> CRdata = new ArrayList<>();
            List<Float> timeData = new ArrayList<>();
            for (int i = 0; i < dataTime.size(); i++) {
                String itemDate = dataTime.get(i);
                if (!TextUtils.isEmpty(itemDate)) {
                    // The 今天 label goes only to the last position of dataTime, checked by index,
                    // so if that last key is empty no entry gets the label.
                    if (i == dataTime.size() - 1) {
                        date.add("今天");
                    } else {
                        // Drops the year and turns the remaining dashes into dots, so a yyyy-MM-dd
                        // key becomes MM.dd.
                        date.add(itemDate.substring(
                                itemDate.indexOf("-") + 1)
                                .replace("-", "."));
                    }
                    // A missing key and a stored 0 both give 0.0; the null check comes first, so a
                    // null value is never unboxed for the comparison.
                    if (recordMap.get(itemDate) == null
                            || recordMap.get(itemDate) == 0) {
                        CRdata.add(0.0F);
                    } else {
                        // Scale 0 on a whole number leaves it unchanged, so a count of 7 is stored
                        // as 7.0.
                        CRdata.add((float) (new BigDecimal(
                                recordMap.get(itemDate)).setScale(0,
                                BigDecimal.ROUND_HALF_UP).intValue()));
                    }
                    if (recordTiemMap.get(itemDate) == null
                            || recordTiemMap.get(itemDate) == 0) {
                        timeData.add(0.0F);
                    } else {
                        // The stored value is passed with 3600 and 1 to HaoOuBaUtils.divide, and
                        // the float it returns becomes the chart value for that day.
                        timeData.add(HaoOuBaUtils.divide(
                                recordTiemMap.get(itemDate), 3600, 1));
                    }

                }
            }

            json.put("dateList", date);
            json.put("crList", CRdata);
            json.put("timeList", timeData);

            return json;
        } catch (Throwable t) {
            t.printStackTrace();

        }
        return null;
    }

    /**
     * Sends a rated course comment. Every value is stringified with + "", so a null courseId,
     * content or order id is sent as the text null. When isNetWorkConnected returns false nothing
     * is sent and commonSubscriber is never called.
     */
    public static void PostCourseComtNew(final Activity context, Integer courseId, String Conent, int itemsId, String OrderId, int pingfen,
                                         CommonSubscriber<Object> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId + "");
        map.put("content", Conent + "");
        map.put("itemsId", itemsId + "");
        map.put("OrderID", OrderId + "");
        map.put("score", pingfen + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .submitAppCommentNew(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }

    }

    private static CustomPromptsDalog dialog;

    /**
     * Shows a confirm dialog through XPopup: the confirm button opens SureBuyCourseAct with citem
     * as the selItem extra, and cancel only closes the dialog.
     */
    public static void ToPayForDetail(final Activity context, final HomeVideoBean citem) {
        String titledata = context.getString(R.string.eg_unlock_course);
        String titletward = context.getString(R.string.Unlocked);
        String titkelthfth = context.getString(R.string.cancel);
        PopViewBean popViewBean = new PopViewBean()
                .setTitle(titledata)
                .setBtnYesName(titletward)
                .setBtnNoName(titkelthfth);
        new XPopup.Builder(context).asCustom(new DefaultDialog(context, popViewBean, new DefaultDialog.OnPopClick() {
            @Override
            public void onClick() {
                context.startActivity(new Intent(context, SureBuyCourseAct.class).putExtra("selItem",citem));
            }

            @Override
            public void onCancle() {
                return;
            }
        })).show();
    }

    /**
     * Queries comment state for itemsId alone; with no network the request is skipped and the
     * subscriber gets no callback.
     */
    public static void checkComment(final Activity context, Integer itemsId,
                                    CommonSubscriber<CheckCommentRsBean.VBean> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("itemsId", itemsId + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .selectAppcommetOrderNoLogin(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }

    }

    /**
     * 获取窗口宽度
     *
     * @param activity
     * @return
     */
    public static final int getWindowsWidth(Activity activity) {
        // Fills a fresh DisplayMetrics from the activity window's default display and returns its
        // pixel width; getWindowsHeigh does the same for the height.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Returns the shared static dialog field whatever activity is passed.
     */
    public static CustomPromptsDalog getCustomPromptsDalog(Activity context) {
        return dialog;
    }

    /**
     * 获取窗口高度
     *
     * @param activity
     * @return
     */
    public static final int getWindowsHeigh(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * True only when an active network exists, is Wi-Fi and reports itself available; mobile data
     * or no network returns false without a toast, unlike isNetWorkConnected.
     */
    public static boolean isWifi(Activity context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI))
            return info.isAvailable();
        else {
            return false;
        }
    }

    /**
     * 验证密码输入是否规范
     *
     * @param context
     * @param resultKey
     * @return
     */
    public static boolean checkPwd(Activity context, String resultKey) {

        // Null or empty input gets the blank-password toast; anything else must be 6 to 20 ASCII
        // letters or digits, so abc123 passes while abc12 (five characters) or abc 123 (a space)
        // fails with the range toast.
        if (resultKey == null || resultKey.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_password_blank));
            return false;
        }
        Pattern pattern1 = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher1 = pattern1.matcher(resultKey);
        if (!matcher1.matches()) {
            ToastUtils.showShort(context.getString(R.string.eg_password_range));
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码是否规范
     *
     * @param context
     * @param resultKey 手机号码
     * @return
     */
    public static boolean checkIphone(Activity context, String resultKey) {
        boolean result = true;

        if (resultKey == null || resultKey.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_number_empty));
            result = false;
        } else {
            // Requires exactly 11 digits: a leading 1, then one of 3, 4, 5, 7, 8 or 9, then nine
            // more digits; a second digit of 6, or a 10-digit number, fails.
            Pattern pattern = Pattern.compile("^[1][345789]\\d{9}$");
            Matcher matcher = pattern.matcher(resultKey);
            if (!matcher.matches()) {
                ToastUtils.showShort(context.getString(R.string.eg_number_error));
                return false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 验证qq号码是否规范
     *
     * @param context
     * @param resultKey qq号码
     * @return
     */
    public static boolean checkQQ(Activity context, String resultKey) {
        boolean result = true;

        if (resultKey == null || resultKey.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_qq_error));
            result = false;
        } else {
            // Accepts 5 to 12 digits and nothing else; leading zeros are allowed by this pattern.
            Pattern pattern = Pattern.compile("^[0-9]{5,12}$");
            Matcher matcher = pattern.matcher(resultKey);
            if (!matcher.matches()) {
                ToastUtils.showShort(context.getString(R.string.eg_qq_number_error));
                return false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 验证是否是规范用户名
     *
     * @param context
     * @param resultKey
     */
    public static boolean checkUsername(Activity context, String resultKey) {
        boolean result = true;

        if (resultKey == null || resultKey.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_nickname_empty));
            result = false;
        } else {
            // Two to ten characters, each an ASCII word character (letter, digit or underscore,
            // since no Unicode flag is set) or a CJK ideograph in U+4E00 to U+9FA5. The lookbehind
            // at the end rejects a trailing underscore, so a_b passes and ab_ fails; matches()
            // requires the whole string to fit.
            Pattern pattern = Pattern
                    .compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
            Matcher matcher = pattern.matcher(resultKey);
            if (!matcher.matches()) {
                ToastUtils.showShort(context.getString(R.string.eg_nickname_error));
                return false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 验证是否是规范姓名
     *
     * @param context
     * @param resultKey
     * @return
     */
    public static boolean checkFullname(Activity context, String resultKey) {
        boolean result = true;

        if (resultKey == null || resultKey.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_enter_name));
            result = false;
        } else {
            // Same pattern and length limits as checkUsername; only the toast texts differ.
            Pattern pattern = Pattern
                    .compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
            Matcher matcher = pattern.matcher(resultKey);
            if (!matcher.matches()) {
                ToastUtils.showShort(context.getString(R.string.eg_enter_error));
                return false;
            } else {
                result = true;
            }
        }
        return result;
    }

    //验证邮箱
    public static boolean isEmail(Activity context, String email) {
        if (null == email || email.equals("")) {
            ToastUtils.showShort(context.getString(R.string.eg_email_empty));
            return false;
        }
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = pattern.matcher(email);
        if (!m.matches()) {
            ToastUtils.showShort(context.getString(R.string.eg_email_error));
            return false;
        } else {
            return true;
        }
    }

    //验证身份证
    public static boolean isidCard(Activity context, String idCard) {
        if (null == idCard || "".equals(idCard)) {
            ToastUtils.showShort(context.getString(R.string.eg_idcard_empty));
            return false;
        }
        // idNum18 checks 18 digits: a first digit of 1 to 9, five more digits, a four-digit year
        // starting 1 to 9, a two-digit month up to 12, a two-digit day field, then four digits.
        // idNum15 checks the 15-digit form with a two-digit year. Input passes when either pattern
        // matches, so these checks cover layout only, not whether the calendar date exists.
        Pattern idNum18 = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$");
        Pattern idNum15 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        Matcher m18 = idNum18.matcher(idCard);
        Matcher m15 = idNum15.matcher(idCard);
        if (m18.matches() == false && m15.matches() == false) {
            ToastUtils.showShort(context.getString(R.string.eg_idcard_error));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Measures every row with measure(0, 0), unspecified in both directions, adds the heights plus
     * one divider between each pair of rows, and writes that total into the ListView's layout
     * params. Each getView call passes a null convertView, so every row is built fresh. A null
     * adapter leaves the height unchanged.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three rows of 40px with a 1px divider give 40 * 3 + 1 * 2 = 122.
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 可设置字体颜色
     */
    public static void SetSpann(final Activity context, TextView mSort_tv,
                                int firsetindex, String s, int color, int size) {
        // The cast requires the TextView to hold a Spannable already, otherwise it throws
        // ClassCastException. All three spans run from firsetindex to s.length(), so s supplies
        // the end index rather than a length added to the start. The colour is a resource id
        // resolved through the application, the size is in dp because the span's dip flag is true,
        // and the style span is Typeface.NORMAL.
        Spannable WordtoSpan = (Spannable) mSort_tv.getText();
        WordtoSpan.setSpan(
                new ForegroundColorSpan(BaseApplication.getInstance()
                        .getResources().getColor(color)), firsetindex,
                s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(size, true), firsetindex,
                s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(Typeface.NORMAL), firsetindex,
                s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }


    /**
     * A null context returns false silently. With no active network it shows main_no_internet and
     * returns false; otherwise it returns whether the active network is available. Request helpers
     * call this first, so when offline they show this toast and send nothing.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            } else {
                ToastUtils.showShort(context.getString(R.string.main_no_internet));
            }
        }
        return false;
    }

    //分享链接
    public static void ShareDialog(Activity activity, UMShareListener listener, String name) {
        // Shares a web card for the download link in share_download_url, titled with name and
        // using the launcher icon as thumbnail, to WeChat Moments; ShareDialogWX differs only in
        // targeting WeChat chat.
        UMWeb web = new UMWeb(BaseApplication.getInstance().getString(R.string.share_download_url));
        web.setTitle(name);//标题
        web.setThumb(new UMImage(activity, R.drawable.ic_launcher));  //缩略图
        web.setDescription(activity.getString(R.string.eg_share1));//描述

        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(listener).share();
    }

    //分享链接
    public static void ShareDialogWX(Activity activity, UMShareListener listener, String name) {
        UMWeb web = new UMWeb(BaseApplication.getInstance().getString(R.string.share_download_url));
        web.setTitle(name);//标题
        web.setThumb(new UMImage(activity, R.drawable.ic_launcher));  //缩略图
        web.setDescription(activity.getString(R.string.eg_share1));//描述

        new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share();
    }

    //分享视频
    public static void ShareActionforvideo(SHARE_MEDIA plateform, Activity context, UMImage umImage, String videourl, String title, String des, UMShareListener listener) {
        // Sends the video card together with the fixed text xkw to the chosen platform; the
        // listener receives the outcome.
        UMVideo video = new UMVideo(videourl);
        video.setTitle(title);//视频的标题
        video.setThumb(umImage);//视频的缩略图
        video.setDescription(des);//视频的描述
        new ShareAction(context)
                .withText("xkw")
                .withMedia(video)
                .setPlatform(plateform)//传入平台
                .setCallback(listener)//回调监听器
                .share();
    }

    //分享链接
    public static void ShareActionforlink(SHARE_MEDIA plateform, Activity context, UMImage umImage, String weburl, String title, String des, UMShareListener listener) {
        // All of weburl, title and des must be non-empty to send a web card; if any is empty, the
        // image alone is shared, set as both extra and media.
        if (!TextUtils.isEmpty(weburl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(des)) {
            UMWeb web = new UMWeb(weburl);
            web.setTitle(title);//标题
            web.setThumb(umImage);  //缩略图
            web.setDescription(des);//描述
            new ShareAction(context).withMedia(web).setPlatform(plateform).setCallback(listener).share();
        } else {
            new ShareAction(context).withExtra(umImage).withMedia(umImage).setPlatform(plateform).setCallback(listener).share();
        }
    }

    /**
     * Builds but does not show the dialog; callers call show(), as GetBugforDetails does. content
     * is parsed as HTML for the title. An empty button label skips that button's text and
     * listener, and a null label throws NullPointerException from equals.
     */
    public static SweetAlertDialog EduAlertDialog(Context context, String content, String cancleStr, String confirmStr, SweetAlertDialog.OnSweetClickListener cancleLisnter, SweetAlertDialog.OnSweetClickListener confirmLisnter) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context);
        pDialog.setTitleText(Html.fromHtml(content));
        if (!cancleStr.equals("")) {
            pDialog.setCancelText(cancleStr);
            pDialog.showCancelButton(true);
            pDialog.setCancelClickListener(cancleLisnter);
        }
        if (!confirmStr.equals("")) {
            pDialog.setConfirmText(confirmStr);
            pDialog.setConfirmClickListener(confirmLisnter);
        }
        return pDialog;
    }

    /**
     * Same as the other overload, with contentDetail as plain content text under the HTML title.
     */
    public static SweetAlertDialog EduAlertDialog(Context context, String contentTitle, String contentDetail, String cancleStr, String confirmStr, SweetAlertDialog.OnSweetClickListener cancleLisnter, SweetAlertDialog.OnSweetClickListener confirmLisnter) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context);
        pDialog.setTitleText(Html.fromHtml(contentTitle));
        pDialog.setContentText(contentDetail);
        if (!cancleStr.equals("")) {
            pDialog.setCancelText(cancleStr);
            pDialog.showCancelButton(true);
            pDialog.setCancelClickListener(cancleLisnter);
        }
        if (!confirmStr.equals("")) {
            pDialog.setConfirmText(confirmStr);
            pDialog.setConfirmClickListener(confirmLisnter);
        }
        return pDialog;
    }

    /**
     * Values at or below 0 give 00:00. Under an hour the result is mm:ss, e.g. 125 gives minute 2
     * and second 5, so 02:05. From 3600 up it is hh:mm:ss, e.g. 3725 gives minute 62, then hour 1,
     * minute 2 and second 5, so 01:02:05. From 360000 seconds the hour exceeds 99 and the result
     * is capped at 99:59:59.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits, so 7 gives 07; 10 and above, and negatives, are returned as plain
     * numbers, e.g. -3 stays -3.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /*
     * 毫秒转化为天时分秒
     */
    public static String formatDuring(long mss) {
        // Splits milliseconds into whole days, hours, minutes and seconds and drops leftover
        // milliseconds; 90061000 gives 1 天 1 时 1 分 1 秒. The largest divisor, 86400000, fits in an
        // int, so the products do not overflow before widening.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + " 天 " + hours + " 时 " + minutes + " 分 "
                + seconds + " 秒 ";
    }

    /**
     * 获取JSON数据中对应内容
     *
     * @param data JSON数据
     * @return
     */
    public static String GetJsonStr(String data, String S) {
        // Returns the value under key S coerced to text by getString; malformed JSON or a missing
        // key prints the trace and returns null.
        String Sdata = null;
        try {
            JSONObject json = new JSONObject(data);
            Sdata = json.getString(S);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Sdata;
    }

    /**
     * 获取JSON数据中对应内容
     *
     * @return
     */
    public static int ReJsonStr(String data) {
        // Reads the int field literally named S; malformed JSON, a missing field or a non-numeric
        // value returns 0, which looks the same to the caller as a real 0.
        int Sdata = 0;
        try {
            JSONObject json = new JSONObject(data);
            Sdata = json.getInt("S");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Sdata;
    }

    /*
     * 获取JSON数据中对应内容
     */
    public static String ReJsonVtr(String data) {
        // Returns the V field as text whatever its type, an object, array or plain value via
        // toString; malformed JSON or a missing V returns an empty string.
        try {
            JSONObject json = new JSONObject(data);
            return json.get("V").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works in two steps: ReJsonVtr extracts V, then the array under keyiems is returned as JSON
     * text. If V is missing, the empty string fails to parse here, so the result is an empty
     * string as well.
     */
    public static String ReJsonListstr(String data, String keyiems) {
        String datas = ReJsonVtr(data);
        try {
            JSONObject jsonobjectdata = new JSONObject(datas);
            return jsonobjectdata.getJSONArray(keyiems).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike ReJsonListstr, this reads the array under keyiems from the top level of data, not
     * from inside V.
     */
    public static String ReJsonVstr(String data, String keyiems) {
        try {
            JSONObject json = new JSONObject(data);
            return json.getJSONArray(keyiems).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Like ReJsonListstr but returns the object under keyiems inside V; an absent V or key gives
     * an empty string.
     */
    public static String ReJsonObjectstr(String data, String keyiems) {
        String datas = ReJsonVtr(data);
        try {
            JSONObject jsonobjectdata = new JSONObject(datas);
            return jsonobjectdata.getJSONObject(keyiems).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the raw value, whose type follows the JSON: a JSONObject, JSONArray, String, Number,
     * Boolean or JSONObject.NULL; any JSONException returns null.
     */
    public static Object ReObjJsonStr(String data, String key) {
        Object Sdata = null;
        try {
            JSONObject json = new JSONObject(data);
            Sdata = json.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Sdata;
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public static int daysBetween(Date date1, Date date2) throws ParseException {
        // Formatting and reparsing both dates with yyyy-MM-dd moves them to midnight, so only
        // calendar days count: a late-evening date1 and an early-morning date2 on the next day
        // differ by 1. The result is date2 minus date1 and is negative when date2 is earlier.
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
        date1 = d.parse(d.format(date1));
        date2 = d.parse(d.format(date2));
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Either date null returns 0 without parsing; text that does not parse throws ParseException
     * to the caller. Both strings are read from their start with yyyy-MM-dd, and the result is
     * date2 minus date1 in whole days.
     */
    public static int daysBetween(String date1, String date2) throws ParseException {
        int daysleft = 0;
        if (date1 != null && date2 != null) {
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(d.parse(date1));
            long time1 = cal.getTimeInMillis();
            cal.setTime(d.parse(date2));
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            daysleft = Integer.parseInt(String.valueOf(between_days));
        }
        return daysleft;
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into a relative label. On the same day, 1 to 59 minutes
     * gives N分钟前, otherwise 1 to 23 hours gives N小时前, otherwise 刚刚 (under a minute, or a later
     * time today). Yesterday gives 昨天, two days ago 前天, and anything else the plain yyyy-MM-dd
     * date.
     */
    public static String TimeFormat(String timesp) {
        String time = "";
        Date today = new Date();
        String timespdate = DTTIMESTR(DTTIMEDATE(timesp));
        if (timespdate.equals(DTTIMESTR(today))) {
            // Minutes are tried first: 90 minutes ago fails the under-60 check, then 90 / 60 = 1
            // gives 1小时前.
            long s = today.getTime() - DTTIMEHMSDATE(timesp).getTime();
            long l1 = s / (60 * 1000);
            if (l1 < 60 && l1 >= 1) {
                return String.valueOf(l1) + "分钟前";
            }
            l1 = s / (60 * 60 * 1000);
            if (l1 < 24 && l1 >= 1) {
                return String.valueOf(l1) + "小时前";
            } else {
                time = "刚刚";
            }
        } else if (timespdate.equals(addDay(today, -1))) {
            time = "昨天";
        } else if (timespdate.equals(addDay(today, -2))) {
            time = "前天";
        } else {
            time = timespdate;
        }
        return time;
    }

    /**
     * Keeps only the date: the string is read with yyyy-MM-dd from its start, then formatted back
     * in that pattern.
     */
    public static String TimeFormatForDay(String fromdate) {
        return DTTIMESTR(DTTIMEDATE(fromdate));

    }

    public static String DTTIMESTR(Date dttime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String timesStr = sf.format(dttime);
        return timesStr;

    }

    /**
     * A parse failure prints the trace and returns null, so callers must check the result before
     * using it.
     */
    public static Date DTTIMEHMSDATE(String Dttime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sf.parse(Dttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * SimpleDateFormat.parse reads from the start of the string and ignores what follows, so a
     * full date-time string yields that day at midnight.
     */
    public static Date DTTIMEDATE(String Dttime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sf.parse(Dttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Calendar.add carries over month and year ends, so -1 on the first of a month gives the last
     * day of the previous month.
     */
    public static String addDay(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, days);
        return DTTIMESTR(c.getTime());
    }

    /**
     * 比较日期与区间：1 在区间内，2 早于开始日期，3 晚于结束日期，0 解析失败
     */
    public static int compare_date(Date date, String startDate, String endDate) {
        // All three values are cut to calendar days via yyyy-MM-dd and both bounds are inclusive,
        // so a date equal to startDate or endDate returns 1. The in-range test runs before the
        // before and after tests.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = df.parse(startDate);
            Date end = df.parse(endDate);
            Date current = df.parse(today);
            if (current.getTime() >= start.getTime() && current.getTime() <= end.getTime()) {
                return 1;
            }
            if (start.getTime() > current.getTime()) {
                return 2;
            }
            if (current.getTime() > end.getTime()) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前 Unix 时间戳
     *
     * @return Unix 时间戳
     */
    public static long getUnixStamp() {
        // Seconds since the epoch, truncated from milliseconds by integer division.
        return System.currentTimeMillis() / 1000;
    }

    public static String getYestoryDate() {
        // Calendar.add carries over month ends, so this is the calendar day before today, as
        // yyyy-MM-dd.
        Calendar c = Calendar.getInstance();

        c.add(Calendar.DAY_OF_MONTH, -1);

        Date date = c.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(date).toString();
        return time;
    }

    public static String getTodayDate() {
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(date).toString();
        return time;
    }

    // 时间戳转换成日期格式字符串
    public static String timeStampToStr(long timeStamp) {
        // timeStamp is in seconds and is scaled to milliseconds before formatting in the device's
        // default time zone; formatDate and getTime scale their input the same way.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(timeStamp * 1000);
    }

    /***
     * 按指定格式解析并重新格式化
     *
     * @param time
     * @return
     */
    public static String stringformat(String time, String format) {
        // Parses time with format and formats it back with the same pattern, which normalises
        // padding: 9:5 read with HH:mm becomes 09:05.
        SimpleDateFormat sdfs = new SimpleDateFormat(format);
        Date dt2 = null;
        try {
            dt2 = sdfs.parse(time);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sdfs.format(dt2);
    }

    public static String formatstring(String time, boolean includedate) {
        // Calendar.MONTH counts from 0, hence month + 1. With includedate the result follows M月d日,
        // three spaces, then H:mm; without it, only H:mm. Hours are not padded, minutes are, so
        // 09:05 becomes 9:05. Text that does not parse returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            if (includedate) {
                if (minute == 0) {
                    time = month + 1 + "月" + day + "日   " + hour + ":" + "00";
                } else {
                    time = month + 1 + "月" + day + "日   " + hour + ":" + unitFormat(minute);
                }
            } else {
                if (minute == 0) {
                    time = hour + ":" + "00";
                } else {
                    time = hour + ":" + unitFormat(minute);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            time = null;
        }
        return time;
    }

    // Unix 时间戳 > 日期字符串: , 如需要返回 yyyy-mm-dd
    public static String formatDate(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(timeStamp * 1000);
    }

    // Unix 时间戳 > 时间字符串: , 如需要返回 HH:mm:ss
    public static String getTime(long timeStamp) {
        // The formatted value always contains one space, so split yields the date and the HH:mm:ss
        // time, and the time part is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] split = simpleDateFormat.format(timeStamp * 1000).split("\\s");
        if (split != null && split.length > 1) {
            return split[1];
        } else {
            return null;
        }
    }

    // Unix 时间戳 > 相对时间( ... 秒前... 分钟前... 小时前... 天前... 个月前... 年前 ):
    public static String convertTimeToFormat(long timeStamp) {
        // Elapsed seconds are bucketed with fixed month and year lengths of 30 and 360 days: 7200
        // gives 2小时前, and 40 days (3456000 s) gives 1个月前. A timestamp in the future makes time
        // negative, which falls through to the final 刚刚.
        long curTime = System.currentTimeMillis() / 1000;
        long time = curTime - timeStamp;

        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟前";
        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时前";
        } else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            return time / 3600 / 24 + "天前";
        } else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "个月前";
        } else if (time >= 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "年前";
        } else {
            return "刚刚";
        }
    }

    // Unix 时间戳转分钟：
    public static String timeStampToFormat(long timeStamp) {
        // Whole minutes since timeStamp (in seconds), as text; a future timestamp gives a negative
        // number.
        long curTime = System.currentTimeMillis() / 1000;
        String min = (curTime - timeStamp) / 60 + "";
        return min;
    }

    // 获取随机生成的指定位数数字
    public static Integer randomChars(int digCount) {
        // Builds digCount random decimal digits and parses them, so leading zeros vanish: 0427
        // comes back as 427, with fewer digits than asked. digCount 0 gives an empty string, and
        // ten or more digits can exceed Integer's range; both make Integer.valueOf throw
        // NumberFormatException.
        char[] digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digCount; i++) {
            sb.append(digit[random.nextInt(digit.length)]);
        }
        return Integer.valueOf(sb.toString());
    }

    /**
     * Baseline from the previous showNetSpeed call: the received total in KB and the time in
     * milliseconds. Both start at 0 and are shared by every caller.
     */
    public static long lastTotalRxBytes = 0;
    public static long lastTimeStamp = 0;

    /**
     * The per-app count is only compared with UNSUPPORTED, which yields 0; otherwise the
     * device-wide received byte total is returned, divided by 1024 to give KB.
     */
    public static long getTotalRxBytes(Context context) {
        //获得客户端的应用程序
        long uidRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return uidRxBytes == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    public static String showNetSpeed(Context context) {
        String textView = "";
        long totalRxBytes = getTotalRxBytes(context);
        long nowTimeStamp = System.currentTimeMillis();
        // KB received since the last sample, times 1000, divided by the elapsed milliseconds gives
        // KB per second; an elapsed time of 0 is treated as 1 so the division cannot fail. For
        // example 2048 KB over 1000 ms gives 2048. On the first call both baselines are 0, so the
        // divisor is the whole current time in milliseconds.
        long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp == 0 ? 1 : nowTimeStamp - lastTimeStamp));//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;
        // Integer division: 2048 is shown as 2 M/s and 1536 as 1 M/s, while anything under 1024
        // keeps its number with a Kb/s label.
        if (speed < 1024) {
            textView = String.valueOf(speed) + " Kb/s";
        } else if (speed >= 1024) {
            textView = String.valueOf((speed / 1024)) + " " + "M/s";
        }
        return textView;
    }


    /**
     * External storage is tried first, internal storage second. A failure to create the directory
     * is only printed to standard output, so the returned File may not exist on disk.
     */
    public static File getCacheDirectory(Context context, String uniqueName) {
        File appCacheDir = getExternalCacheDirectory(context, uniqueName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, uniqueName);
        }
        if (appCacheDir == null) {
            System.out.println("getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                System.out.println("getCacheDirectory fail ,the reason is make directory fail !");
            }
        }
        return appCacheDir;
    }

    /**
     * Used only when external storage is mounted; otherwise null is returned. An empty uniqueName
     * selects the app's external cache directory, while a non-empty one selects
     * getExternalFilesDir(uniqueName), a folder in the external files area. If the system returns
     * null, a path of Android/data, the package name, cache and uniqueName under the storage root
     * is built by hand.
     */
    public static File getExternalCacheDirectory(Context context, String uniqueName) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(uniqueName)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(uniqueName);
            }
            if (appCacheDir == null) {
                appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/" + uniqueName);
            }
            if (appCacheDir == null) {
                System.out.println("getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    System.out.println("getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            System.out.println("getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return appCacheDir;
    }

    /**
     * An empty uniqueName returns the internal cache directory; otherwise a subdirectory named
     * uniqueName under the internal files directory is created if missing.
     */
    public static File getInternalCacheDirectory(Context context, String uniqueName) {
        File appCacheDir;
        if (TextUtils.isEmpty(uniqueName)) {
            appCacheDir = context.getCacheDir();
        } else {
            appCacheDir = new File(context.getFilesDir(), uniqueName);
        }
        if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
            System.out.println("getInternalDirectory fail ,the reason is make directory fail !");
        }
        return appCacheDir;
    }

    public static String getCachePath(Context context) {
        // The internal cache is chosen only when external storage is both not mounted and
        // removable; in every other case the external cache path is returned.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            return context.getCacheDir().getPath();
        } else {
            return context.getExternalCacheDir().getPath();
        }
    }


    /**
     * Fetches the province list; unlike most request helpers here, it sends without a network
     * check.
     */
    public static void SelectCity(CommonSubscriber<String> commonSubscriber) {
        RetrofitFactory.getRetrofit().create(HomeApi.class)
                .getProvinceListByckNoLogin()
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(commonSubscriber);
    }

    /**
     * Looks up a province id with the caller's map, also without a network check.
     */
    public static void SelectCity(Map<String, String> map, CommonSubscriber<String> commonSubscriber) {
        RetrofitFactory.getRetrofit().create(HomeApi.class)
                .getProvinceIdByNameNoLogin(map)
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(commonSubscriber);
    }


    /**
     * Sends the collect request for one question. A non-null, non-zero paperId is sent; otherwise
     * the question's chapter id is used. courseId comes from the default course, or -1 when none
     * is set.
     */
    public static void Collection(final Activity context, QuestionLib questionLib, Integer columnTypeId, Integer paperId, CommonSubscriber<String> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("subcourseId", columnTypeId + "");
        map.put("courseId", getCourseIdForApplication() + "");
        if (paperId != null && !paperId.equals(0)) {
            map.put("paperId", paperId + "");
        } else {
            map.put("chapterId", questionLib.getChapterId() + "");
        }
        map.put("questionLibId", questionLib.getId() + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(TestBankApi.class)
                    .editUserCollectionForApp(map)
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * Requests an SMS verification code: the caller's map is extended with sign, template,
     * xkwphone and token and sent to sendVCode, with no network check.
     */
    @SuppressLint("CheckResult")
    public static void RegistMethods(String type, Map<String, String> map, CommonSubscriber<String> commonSubscriber) {
        // Builds the text to sign: the literal prefix, then key=value& for each entry in the map's
        // iteration order, then the stored encryptToken. HashMap order is unspecified, so the
        // signed order follows the map, not the order in which the caller inserted keys.
        String resultstr = "sendSMSNoLogin.do ?";
        for (String key : map.keySet()) {
            resultstr += key + "=" + map.get(key) + "&";
        }
        resultstr += LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String sg = null;
        try {
            // RSAUtils encrypts the assembled text; if that throws, the trace is printed and sign
            // is put into the map as null.
            sg = RSAUtils.encryptByPublicKey(resultstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", sg);
        // template, xkwphone and token are added after sign is computed, so they are not part of
        // the signed text.
        String value = BaseApplication.getInstance().getString(R.string.send_sms_template);
        map.put("template", value);
        map.put("xkwphone", "app");
        // token is the MD5 value from getTimeStampToMd5, which changes every 100 seconds.
        map.put("token", getTimeStampToMd5() + "");
        RetrofitFactory.getRetrofit().create(LoginApi.class)
                .sendVCode(map)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(commonSubscriber);
    }


    /**
     * onRefreshView is stored in a static field first, because the success and failure handlers
     * read it later. The map comes from the stored account: the LOGIN_TYPE_PASSWORD flag chooses
     * between sending the password to appUserLogin and sending state 4 to flashRegistLoginNoLogin.
     * With no stored account the map stays empty but is still sent; with no network nothing is
     * sent and onRefreshView is never called.
     */
    @SuppressLint("CheckResult")
    public static void userLogin(final Activity context, OnRefreshView onRefreshView) {
        onrRefreshView = onRefreshView;
        Map<String, String> map = new HashMap<>();
        User user1 = LocalDataUtils.getInstance().getAccount();
        if (user1 != null) {
            map.put("account", user1.getAccount());
            map.put("tag", "xkw" + BaseApplication.getInstance().getString(R.string.xkw_id));
            map.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            // The JPUSH_CHANNEL metadata value with a fixed suffix appended; getChannel gives an
            // empty string when the lookup fails.
            map.put("appType", getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") + "_com.bradador.eduol");
            map.put("hobby", getShrotName() + "");
            if (SharedPreferencesUtil.getBoolean(context, "LOGIN_TYPE_PASSWORD")) {
                map.put("password", user1.getPassword());
            } else {
                map.put("state", "4");
            }
        }
        if (isNetWorkConnected(context)) {
            if (SharedPreferencesUtil.getBoolean(context, "LOGIN_TYPE_PASSWORD")) {
                RetrofitFactory.getRetrofit().create(LoginApi.class)
                        .appUserLogin(CommonEncryptionUtils.getEncryptionMap(map))
                        .compose(RxSchedulerHepler.handleResult(1000))
                        .subscribeWith(new CommonSubscriber<User>() {
                            @Override
                            protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {
                                flashFaile();
                            }

                            @Override
                            protected void onSuccess(User user) {
                                getDataFlash(user);
                            }
                        });
            } else {
                try {
                    RetrofitFactory.getRetrofit().create(LoginApi.class)
                            .flashRegistLoginNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                            .compose(RxSchedulerHepler.handleResult(1000))
                            .subscribeWith(new CommonSubscriber<User>() {
                                @Override
                                protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {
                                    flashFaile();
                                }

                                @Override
                                protected void onSuccess(User user) {
                                    getDataFlash(user);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * A returned user is saved and an ISlOGIN event is posted; a null user clears the stored
     * account. Either way the most recently registered onrRefreshView is called, so if two logins
     * overlap, both results reach the later listener.
     */
    private static void getDataFlash(User user) {
        if (user != null) {
            LocalDataUtils.getInstance().setAccount(user);
            EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        } else {
            LocalDataUtils.getInstance().setAccount(null);
        }
        onrRefreshView.RefreshView();
    }

    /**
     * Any failed login, network or server, clears the stored account before the view refreshes.
     */
    private static void flashFaile() {
        LocalDataUtils.getInstance().setAccount(null);
        onrRefreshView.RefreshView();
    }

    /**
     * Written by userLogin and read by the login handlers; null until userLogin has run once.
     */
    private static OnRefreshView onrRefreshView;

    /**
     * Saves a practice or exam attempt. A non-zero chapterId is sent as chapterId, otherwise
     * paperId is sent. The answered problems become three parallel strings: question ids joined by
     * commas, and answers and correctness codes joined by pipes. examScore sums the scores of
     * problems whose correctness code is 2 or 3, and userId is empty when no account is stored.
     */
    public static void SavaUserPapger(Activity context, int doTypeId, int columnTypeId, int chapterId, int paperId, String SelectD, String usedTime, boolean isComplete, List<SaveProblem> saveProblemList, CommonSubscriber<String> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("doTypeId", doTypeId + "");
        map.put("subcourseId", columnTypeId + "");
        map.put("courseId", getCourseIdForApplication() + "");
        if (chapterId != 0) {
            map.put("chapterId", chapterId + "");
        } else {
            map.put("paperId", paperId + "");
        }
        String DidQuestionIdSet = "";
        String DidAnswerSet = "";
        String AnswerCorrectSet = "";

        double ExamScore = 0;
        if (saveProblemList != null && saveProblemList.size() != 0) {
            // Two problems with ids 11 and 12, answers A and B, codes 2 and 1 and a score of 1.5
            // each give 11,12 then A|B then 2|1, and examScore 1.5, since only code 2 counts.
            for (SaveProblem sp : saveProblemList) {
                DidQuestionIdSet = DidQuestionIdSet + sp.getDidQuestionId() + ",";
                DidAnswerSet = DidAnswerSet + sp.getDidAnswer() + "|";
                AnswerCorrectSet = AnswerCorrectSet + sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    ExamScore += sp.getScore();
                }
            }
            if (chapterId != 0) {
                // The chapter's id list is saved locally with its trailing comma, as 11,12,
                // because the trim below has not run yet.
                LocalDataUtils.getInstance().SaveDidChaptId(chapterId, DidQuestionIdSet);
            }
            // Trimming runs only for a non-empty list, so lastIndexOf always finds a separator
            // here; an empty or null list sends three empty strings and examScore 0.0.
            DidQuestionIdSet = DidQuestionIdSet.substring(0, DidQuestionIdSet.lastIndexOf(","));
            DidAnswerSet = DidAnswerSet.substring(0, DidAnswerSet.lastIndexOf("|"));
            AnswerCorrectSet = AnswerCorrectSet.substring(0, AnswerCorrectSet.lastIndexOf("|"));
        }
        if (!SelectD.equals("")) {
            // A trailing comma is dropped, e.g. "5,6," becomes "5,6"; "5,6" is sent as it is.
            // SelectD must not be null.
            if (SelectD.endsWith(","))
                map.put("selectedQuestionIdSet", SelectD.substring(0, SelectD.lastIndexOf(",")) + "");
            else
                map.put("selectedQuestionIdSet", SelectD + "");
        }

        map.put("didQuestionIdSet", DidQuestionIdSet + "");
        map.put("didAnswerSet", DidAnswerSet + "");
        map.put("answerCorrectSet", AnswerCorrectSet + "");
        map.put("examScore", ExamScore + "");//得分
        map.put("isAutoNext", 1 + "");
        map.put("usedTime", usedTime);
        map.put("isComplete", isComplete + "");
        map.put("userId", LocalDataUtils.getInstance().getAccount() == null ? "" : LocalDataUtils.getInstance().getAccount().getId() + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(TestBankApi.class)
                    .saveUserCurrentStateForAppSubmit(map)
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * Like SavaUserPapger with doTypeId fixed at 1, but a zero challengeSetId sends
     * dailyPracticeSetId to the daily practice endpoint, and any other value sends challengeSetId
     * to the challenge endpoint. It sends no userId, saves nothing locally, and passes SelectD
     * unchanged, including any trailing comma.
     */
    public static void SavaDaysChall(Activity context, int columnTypeId, int dailyPracticeSetId, int challengeSetId, String SelectD, String usedTime, boolean isComplete, List<SaveProblem> saveProblemList, CommonSubscriber<String> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("doTypeId", 1 + "");
        map.put("subcourseId", columnTypeId + "");
        map.put("courseId", getCourseIdForApplication() + "");
        if (challengeSetId == 0) {
            map.put("dailyPracticeSetId", dailyPracticeSetId + "");
        } else {
            map.put("challengeSetId", challengeSetId + "");
        }
        String DidQuestionIdSet = "";
        String DidAnswerSet = "";
        String AnswerCorrectSet = "";

        double ExamScore = 0;
        if (saveProblemList != null && saveProblemList.size() != 0) {
            for (SaveProblem sp : saveProblemList) {
                DidQuestionIdSet = DidQuestionIdSet + sp.getDidQuestionId() + ",";
                DidAnswerSet = DidAnswerSet + sp.getDidAnswer() + "|";
                AnswerCorrectSet = AnswerCorrectSet + sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    ExamScore += sp.getScore();
                }
            }
            DidQuestionIdSet = DidQuestionIdSet.substring(0, DidQuestionIdSet.lastIndexOf(","));
            DidAnswerSet = DidAnswerSet.substring(0, DidAnswerSet.lastIndexOf("|"));
            AnswerCorrectSet = AnswerCorrectSet.substring(0, AnswerCorrectSet.lastIndexOf("|"));
        }
        if (!SelectD.equals("")) {
            map.put("selectedQuestionIdSet", SelectD + "");
        }

        map.put("didQuestionIdSet", DidQuestionIdSet + "");
        map.put("didAnswerSet", DidAnswerSet + "");
        map.put("answerCorrectSet", AnswerCorrectSet + "");
        map.put("examScore", ExamScore + "");//得分
        map.put("isAutoNext", 1 + "");
        map.put("usedTime", usedTime);
        map.put("isComplete", isComplete + "");
        if (isNetWorkConnected(context)) {
            if (challengeSetId == 0) {
                RetrofitFactory.getRetrofit().create(TestBankApi.class)
                        .submitAppDailyPracticeForApp(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            } else {
                RetrofitFactory.getRetrofit().create(TestBankApi.class)
                        .submitAppChallengeForApp(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            }
        }

    }

    //课程列表

    @SuppressLint("CheckResult")
    public List<Course> GetCouseList(Context context) {
        // The request runs asynchronously, so the returned list is whatever LocalDataUtils held
        // when this method was called; the fresh list is cached later in onSuccess, which also
        // posts SELECT_PERSONAL_ONE. GetCouseNewList runs as well, even offline, and then shows
        // the no-network toast a second time.
        if (isNetWorkConnected(context)) {
            Map<String, String> map = new HashMap<>();
            map.put("CourseType", BaseApplication.getInstance().getString(R.string.zkw_id));
            map.put("provinceId", SharedPreferencesUtil.getCityID(context, "selectedcityId") + "");
            RetrofitFactory.getRetrofit().create(MineApi.class)
                    .coursesInitNoLogin(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<Course>>() {
                        @Override
                        protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {

                        }

                        @Override
                        protected void onSuccess(List<Course> ret) {
                            if (ret != null && ret.size() > 0) {
                                liscoutchid = new ArrayList<>();
                                liscout = ret;
                                if (liscout != null) {
                                    for (int i = 0; i < liscout.size(); i++) {
                                        // Flattens the children of every top-level course into one
                                        // list, which is then sorted by getOrderIndex ascending
                                        // before caching.
                                        liscoutchid.addAll(liscout.get(i).getChildrens());
                                    }
                                    Collections.sort(liscoutchid, new Comparator<Course>() {
                                        @Override
                                        public int compare(Course c1, Course c2) {
                                            return c1.getOrderIndex().compareTo(c2.getOrderIndex());
                                        }
                                    });
                                    LocalDataUtils.getInstance().setCouseList(liscoutchid);
                                    EventBus.getDefault().post(new MessageEvent("SELECT_PERSONAL_ONE"));
                                }
                            }
                        }
                    });
        }
        GetCouseNewList(context);
        return LocalDataUtils.getInstance().getCouseList();
    }

    /**
     * 检查更新
     */
    @SuppressLint("CheckResult")
    public static void checkUpdate(String userId, CommonSubscriber<UpdateBean> commonSubscriber) {
        // Checks for an app update for userId, with no network check.
        RetrofitFactory.getRetrofit().create(LoginApi.class)
                .checkUpdate(userId)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(commonSubscriber);
    }


    //课程列表

    @SuppressLint("CheckResult")
    public void GetCouseNewList(Context context) {
        // Requests course levels for the zkw_id course; a non-empty result is cached with
        // setCouseNewList, and a failure only logs the error code.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", BaseApplication.getInstance().getString(R.string.zkw_id));
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(TestBankApi.class)
                    .courseLevelNoLogin(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<CourseNew>>() {
                        @Override
                        protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {
                            Log.d("", errorCode + "");
                        }

                        @Override
                        protected void onSuccess(List<CourseNew> ret) {
                            if (ret != null && ret.size() > 0) {
                                liscoutchidNew = new ArrayList<>();
                                liscoutchidNew = ret;
                                if (liscoutchidNew != null && liscoutchidNew.size() != 0) {
                                    LocalDataUtils.getInstance().setCouseNewList(liscoutchidNew);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The confirm button opens SelectCourseCenterAct with request code 9, so the calling
     * activity's onActivityResult receives the result under 9; cancel does nothing extra.
     */
    public static void GetBug(final Activity context) {
        new XPopup.Builder(context)
                .asCustom(new DefaultDialog(context,
                        new PopViewBean()
                                .setBtnYesName("立即购买")
                                .setBtnNoName("取消")
                                .setMessage("")
                                .setTitle("暂未解锁！请解锁相应的课程~")
                        , new DefaultDialog.OnPopClick() {
                    @Override
                    public void onClick() {
                        context.startActivityForResult(new Intent(context, SelectCourseCenterAct.class), 9);
                    }

                    @Override
                    public void onCancle() {

                    }
                }))
                .show();
    }

    /**
     * Both buttons only dismiss the dialog.
     */
    public static void GetBugforDetails(final Activity act) {
        String title = act.getString(R.string.eg_unlock_course);
        String OKBtn = act.getString(R.string.Unlocked);
        String NoBtn = act.getString(R.string.cancel);
        EduAlertDialog(act, title, NoBtn, OKBtn,
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                },
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Uploads watch time for a course item with only id and watchTime; success shows 学时上传成功 and
     * failure is silent.
     */
    public static void SetVideoRecord1(Activity context, int recodrnum,
                                       int courseInfoId) {
        Map<String, String> temp = new HashMap<>();
        temp.put("watchTime", recodrnum + "");
        temp.put("id", courseInfoId + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .saveUserVideoWatchRecord(temp)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<Object>() {
                        @Override
                        protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {

                        }

                        @Override
                        protected void onSuccess(Object ret) {
                            ToastUtils.showShort("学时上传成功");
                        }
                    });
        }
    }

    /**
     * 上传播放的时间
     */
    public static void SetVideoRecord(Activity context, int recodrnum,
                                      int courseInfoId, Integer userId, int courseId, int itemsId,
                                      Integer materiaId, String materiaName, String cuntime) {
        // Uploads a full watch record with user, course, item and material fields and a fixed
        // source tag; a null userId or materiaId is sent as the text null. Success toasts and
        // failure is silent.
        Map<String, String> temp = new HashMap<>();
        temp.put("id", courseInfoId + "");
        temp.put("watchTime", recodrnum + "");
        temp.put("userId", userId + "");
        temp.put("courseId", courseId + "");
        temp.put("itemsId", itemsId + "");
        temp.put("subcourseId", materiaId + "");
        temp.put("materiaProper", materiaName + "");
        temp.put("recordTime", cuntime);
        temp.put("source", "kjcy" + "_" + "Android" + "_" + "1.0");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .saveUserVideoWatchRecord(temp)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<Object>() {
                        @Override
                        protected void onFail(String NetError, int errorCode, boolean isNetWorkError) {

                        }

                        @Override
                        protected void onSuccess(Object ret) {
                            ToastUtils.showShort("学时上传成功");
                        }
                    });
        }
    }

    /**
     * A null columnTypeId sends neither chapterId nor paperId; 0 sends examPaperId as paperId, and
     * any other value is sent as chapterId. A null paperType leaves out subcourseId.
     */
    public static void GetCollectionList(Activity context, Integer courseId, Integer paperType, Integer columnTypeId, Integer examPaperId, CommonSubscriber<List<WrongOrColltion>> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId + "");
        if (paperType != null) {
            map.put("subcourseId", paperType + "");
        }

        if (columnTypeId != null) {

            if (columnTypeId != 0) {
                map.put("chapterId", columnTypeId + "");
            } else {
                map.put("paperId", examPaperId + "");
            }
        }

        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(TestBankApi.class)
                    .userCollections(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * Posts a reply to a topic; questionId is sent as topicId and askUserId as toUserId.
     */
    public static void PostRelpy(Activity context, String type, Integer questionId, String content, Integer askUserId, CommonSubscriber<Topic> commonSubscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("socialType", type);
        map.put("topicId", questionId + "");
        map.put("content", content);
        map.put("toUserId", askUserId + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .replyUserSocial(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * Posts a new question; courseId is taken from the default course via
     * getCourseIdForApplication, and questionId is sent only when it is not 0.
     */
    public static void PostReleaseRelpy(Activity context, String type, Integer courseId, Integer chaptId, String title, Integer userId, Integer questionId, CommonSubscriber<List<Topic>> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("socialType", type);
        map.put("courseId", getCourseIdForApplication() + "");
        map.put("subcourseId", chaptId + "");


        map.put("title", title);
        map.put("askUserId", userId + "");
        if (questionId != 0) {
            map.put("questionId", questionId + "");
        }
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .addUserSocialForApp(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * A non-zero sowxuan sends a like (digg-up) for that id; zero sends a new comment with
     * courseId and content.
     */
    public static void PostCourseComt(Activity context, Integer courseId, String Conent, int sowxuan, CommonSubscriber<Object> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        if (sowxuan != 0) {
            map.put("id", sowxuan + "");
        } else {
            map.put("courseId", courseId + "");
            map.put("content", Conent + "");
        }
        if (isNetWorkConnected(context)) {
            if (sowxuan != 0) {
                RetrofitFactory.getRetrofit().create(HomeApi.class)
                        .submitDiggUp(map)
                        .compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(commonSubscriber);
            } else {
                RetrofitFactory.getRetrofit().create(HomeApi.class)
                        .submitAppComment(map)
                        .compose(RxSchedulerHepler.handleResult())
                        .subscribeWith(commonSubscriber);
            }
        }

    }

    /**
     * Logs spending on a live lesson. With no network the not_connect toast is shown, in addition
     * to any toast isNetWorkConnected has already shown.
     */
    public static void PostLive(Activity context, Integer courseId, int intbibi, int userId, CommonSubscriber<Object> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("xkwMoney", intbibi + "");
        map.put("videoTeachId", courseId + "");
        map.put("userId", userId + "");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeLiveApi.class)
                    .submitVideoTeachLog(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        } else {
            ToastUtils.showShort(context.getString(R.string.not_connect));
        }
    }

    /**
     * type 0 asks userAccessUrlNoLogin for access with the account as uid, an empty nickname,
     * role, roomid and an expire value of 600; any other type registers the viewer through
     * setVideoTeachUserNoLogin with account, roomId, videoteachId and type.
     */
    public static void LookLive(Activity context, String videoteachid,
                                String roomId, String account, String role, int type, CommonSubscriber<String> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("uid", account + "");
            map.put("nickname", "");
            map.put("role", role + "");
            map.put("roomid", roomId + "");
            map.put("expire", 600 + "");
        } else {
            map.put("account", account + "");
            map.put("roomId", roomId + "");
            map.put("videoteachId", videoteachid + "");
            map.put("type", type + "");
        }
        if (isNetWorkConnected(context)) {
            if (type == 0) {
                RetrofitFactory.getRetrofit().create(MineApi.class)
                        .userAccessUrlNoLogin(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            } else {
                RetrofitFactory.getRetrofit().create(MineApi.class)
                        .setVideoTeachUserNoLogin(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.not_connect));
        }
    }

    /**
     * Same as the other overload, except that the non-zero branch sends no videoteachId.
     */
    public static void LookLive(Activity context, String roomId, String account, String role, int type, CommonSubscriber<String> commonSubscriber) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("uid", account + "");
            map.put("nickname", "");
            map.put("role", role + "");
            map.put("roomid", roomId + "");
            map.put("expire", 600 + "");
        } else {
            map.put("account", account + "");
            map.put("roomId", roomId + "");
            map.put("type", type + "");
        }
        if (isNetWorkConnected(context)) {
            if (type == 0) {
                RetrofitFactory.getRetrofit().create(MineApi.class)
                        .userAccessUrlNoLogin(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            } else {
                RetrofitFactory.getRetrofit().create(MineApi.class)
                        .setVideoTeachUserNoLogin(map)
                        .compose(RxSchedulerHepler.handleStringResult())
                        .subscribeWith(commonSubscriber);
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.not_connect));
        }
    }

    /**
     * When is is true, state 2 is added to the request; otherwise the map is sent empty.
     */
    public static void GetImg(Activity context, CommonSubscriber<List<AppAD>> commonSubscriber, boolean is) {
        Map<String, String> map = new HashMap<>();
        if (is) {
            map.put("state", 2 + "");//第二次广告
        }
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class)
                    .appADNoLogin(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(commonSubscriber);
        }
    }

    /**
     * Decodes percent escapes as GBK and turns + into a space; null gives an empty string. A
     * malformed escape makes URLDecoder throw IllegalArgumentException, which this catch does not
     * cover.
     */
    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 拍照图片的Uri
    private Uri photoUri;

    /**
     * SDCARD_URL and SDCARD_STATE below are read once when the class loads, so photo checks the
     * storage state from that moment, not the current one.
     */
    public static final String SDCARD_URL = Environment.getExternalStorageDirectory() + "/";

    // 获取SDCARD状态
    public static final String SDCARD_STATE = Environment.getExternalStorageState();

    // 拍照
    public static final int TAKE_PICTURE = 0;

    // 使用照片作为头像
    private static final int CROP_BIG_PICTURE = 2;

    // 本地图片
    public static final int RESULT_LOAD_IMAGE = 1;


    // 拍照获取图片
    public Uri photo(Activity activity, String AvaterName) {
        // Starts the camera with the output file SDCARD_URL + AvaterName and request code
        // TAKE_PICTURE (0). If storage was not mounted at class load, no camera starts and this
        // instance's previous photoUri, null at first, is returned. Exceptions are printed and
        // likewise fall through to return photoUri.
        try {
            // 调用系统拍照功能
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 确认sd卡是否存在
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(SDCARD_STATE)) {
                // 设置拍照所得到的的图片存放的路径
                File myFolder = new File(SDCARD_URL);
                if (!myFolder.exists()) {
                    myFolder.mkdirs();
                }
                file = new File(SDCARD_URL + AvaterName);
            }
            if (file != null) {
                photoUri = Uri.fromFile(file);
                // 将拍得到的图片数据放入Extar中
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(intent1, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoUri;
    }

    // 裁剪图片
    public void startPhotoZoom(Activity activity, Uri uri) {
        // 获取裁减后的图片
        Intent intentCut = new Intent("com.android.camera.action.CROP");
        // Asks the crop activity for a 1:1 crop scaled to 200 by 200 in JPEG, returned as data in
        // the result, with face detection off; the result arrives under request code
        // CROP_BIG_PICTURE (2).
        intentCut.setDataAndType(uri, "image/*");
        // 设置可以裁减
        intentCut.putExtra("crop", "true");
        // 裁减宽高比
        intentCut.putExtra("aspectX", 1);
        intentCut.putExtra("aspectY", 1);
        // 裁减图片的质量
        intentCut.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentCut.putExtra("outputX", 200);
        intentCut.putExtra("outputY", 200);
        // 返回裁剪后的数据，在onActivityResult中处理
        intentCut.putExtra("return-data", true);
        intentCut.putExtra("scale", true);
        // 不启用人脸识别
        intentCut.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intentCut, CROP_BIG_PICTURE);
    }

    // 选择照片
    public void select_photo(Activity activity) {
        // Opens the image picker over external media; the chosen image arrives under
        // RESULT_LOAD_IMAGE (1).
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * 清除缓存目录
     *
     * @param dir     目录
     * @param curTime 早于该时间修改的文件将被删除
     * @return 删除的文件数
     */
    private int clearCacheFolder(File dir, long curTime) {
        // Recurses into a subdirectory before testing it, so its old files are removed first and
        // the directory itself can then be deleted if it is empty and older than curTime. Deleted
        // directories count as well as files. An exception, such as listFiles returning null,
        // stops the scan and returns the count so far.
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * This is one static composite shared by every caller. After unSubscribe it is dropped, and
     * the next addSubscribe creates a new one.
     */
    protected static CompositeDisposable mDisposable;

    /**
     * Creates the shared composite on first use, or after unSubscribe has dropped it.
     */
    public static void addSubscribe(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    public static void unSubscribe() {
        if (mDisposable != null) {
            // clear disposes the current members; dispose then marks the composite disposed, and
            // RxJava disposes anything added to a disposed composite at once, so the field is set
            // to null to let addSubscribe start a new one.
            mDisposable.clear();
            mDisposable.dispose();
            mDisposable = null;
        }

    }

    public static void Toastpop(Activity act, String msg) {
        // Shows GoLoginDialog through XPopup, with the activity passed for both constructor
        // arguments.
        new XPopup.Builder(act).asCustom(new GoLoginDialog(act, act)).show();
    }

    /**
     * @Title： seconds2HH_mm_ss
     * @Description: 秒数转化为时:分:秒字符串
     */
    public static String seconds2HH_mm_ss(long seconds) {
        // Always returns HH:mm:ss with each part padded to two digits: 3725 gives 1 hour with 125
        // left over, so 2 minutes and 5 seconds, 01:02:05, and 59 gives 00:00:59. Unlike secToTime
        // there is no cap, so 100 hours or more prints three hour digits.
        long hours = 0;
        long minutes = 0;
        long secondds = 0;
        if (seconds >= 60 * 60) {
            hours = seconds / (60 * 60);
            long hourLeft = seconds % (60 * 60);
            if (hourLeft != 0) {
                if (hourLeft >= 60) {
                    minutes = hourLeft / 60;
                    long minutesLeft = hourLeft % 60;
                    if (minutesLeft == 0) {
                        secondds = 0;
                    } else {
                        secondds = minutesLeft;
                    }
                } else {
                    minutes = 0;
                    secondds = hourLeft;
                }
            } else {
                minutes = 0;
                secondds = 0;
            }
        } else {
            minutes = seconds / 60;
            long minutesLeft = seconds % 60;
            if (minutesLeft != 0) {
                secondds = minutesLeft;
            } else {
                hours = 0;
                secondds = 0;
            }
        }
        String Hour;
        String Minute;
        String Second;
        if (hours < 10) {
            Hour = "0" + hours;
        } else {
            Hour = hours + "";
        }
        if (minutes < 10) {
            Minute = "0" + minutes;
        } else {
            Minute = minutes + "";
        }
        if (secondds < 10) {
            Second = "0" + secondds;
        } else {
            Second = secondds + "";
        }
        return Hour + ":" + Minute + ":" + Second;
    }

    /**
     * Percentage of m over n, rounded to two decimals, then to a whole percent, and clamped to 0–100.
     * Example: n=4, m=1 gives "25%". A zero n or m returns "0%" before any division.
     */
    public static String Probability(int n, int m) {
        if (m == 0 || n == 0) {
            return "0%";
        }
        // m / n is a float division: n=3, m=1 gives 0.333..., rounded to 0.33 and shown as 33%. A
        // negative ratio returns 0%.
        BigDecimal Bin = new BigDecimal(m / (float) n);
        double f1 = Bin.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (f1 > 1) {
            return "100%";
        }
        if (f1 < 0) {
            return "0%";
        }
        return (int) Math.round(f1 * 100) + "%";
    }

    /**
     * Maps total / 20, rounded to two decimals, to a level by rounding up: 20 gives 1.0, level 1;
     * 21 gives 1.05, level 2; 45 gives 2.25, level 3; 100 gives 5. Zero, negative values and
     * anything above 100, such as 101 (5.05), fall to level 1.
     */
    public static Integer EvaluationLevel(int total) {
        int num = 0;
        BigDecimal ba = new BigDecimal(total / 20f);
        double res = ba.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (res > 0 && res <= 1) {
            num = 1;
        } else if (res > 1 && res <= 2) {
            num = 2;
        } else if (res > 2 && res <= 3) {
            num = 3;
        } else if (res > 3 && res <= 4) {
            num = 4;
        } else if (res > 4 && res <= 5) {
            num = 5;
        } else {
            num = 1;
        }
        return num;
    }

    public static Integer DownloadError(Throwable e) {
        // Looks for download exception class names in the text of e.toString(), in this order, and
        // returns the first hit: 1 to 5 for the five listed exceptions, -1 for no match or a null
        // e.
        String tip = (e == null) ? "" : e.toString();
        Integer index;

        index = tip.indexOf("FileDownloadOutOfSpaceException");//存储空间不足
        if (index != -1) {
            return 1;
        }

        index = tip.indexOf("PathConflictException");//下载路径冲突
        if (index != -1) {
            return 2;
        }

        index = tip.indexOf("FileDownloadHttpException");//网络问题(断网，请求出错)
        if (index != -1) {
            return 3;
        }

        index = tip.indexOf("FileDownloadGiveUpRetryException");//到达最大重试允许次数
        if (index != -1) {
            return 4;
        }

        index = tip.indexOf("FileDownloadNetworkPolicyException");//网络请求策略异常
        if (index != -1) {
            return 5;
        }

        return -1;
    }


    /**
     * @return 当前默认课程的id，没有时返回-1
     */
    public static Integer getCourseIdForApplication() {
        // Reads the default course twice; with none stored the result is -1.
        if (LocalDataUtils.getInstance().getDeftCourse() != null) {
            return LocalDataUtils.getInstance().getDeftCourse().getId();
        } else {
            return -1;
        }
    }

    /**
     * Keeps the first 8 of the 13 digits of the millisecond clock, so the value changes every
     * 100000 ms, i.e. every 100 seconds; that prefix is appended to a fixed text and the MD5 of
     * the result is returned.
     */
    public static String getTimeStampToMd5() {
        //13位的
        String newtime = System.currentTimeMillis() + "";
        //8位的
        newtime = newtime.substring(0, 8);
        String need = "YOUR_WECHAT_APP_ID" + newtime;
        return MD5Utils.getMd5(need);
    }

    /**
     * 判断本地是否存在微信
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for com.tencent.mm; when none matches, the
        // toast_insert_wechat toast is shown and false is returned.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        boolean flag = false;
        ToastUtils.showShort(context.getString(R.string.toast_insert_wechat));
        return flag;
    }

    public static String getShrotName() {
        // Falls back to the fixed text xlliss when there is no default course or it has no short
        // name; userLogin sends this value as hobby.
        if (LocalDataUtils.getInstance().getDeftCourse() != null && LocalDataUtils.getInstance().getDeftCourse().getShortName() != null) {
            return LocalDataUtils.getInstance().getDeftCourse().getShortName();
        } else {
            return "xlliss";
        }
    }

    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The filter rejects an input chunk only when it equals a single space, so pasted text
        // that contains spaces passes. setFilters replaces any filters the EditText already had,
        // such as a length limit.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the space; returning null keeps the source text
                // unchanged.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Returns "" when metadata is missing or the lookup throws. An absent key returns null, which
     * userLogin turns into "null_com.bradador.eduol".
     */
    public static String getChannel(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * -1 is the value getCourseIdForApplication returns when no default course is stored.
     */
    public static boolean CourseIdIsOk(int CourseId) {
        return CourseId != -1;
    }

    /**
     * Null becomes an empty string; any other text is returned as it is.
     */
    public static String DataForString(String data) {
        String dat = "";
        if (data == null) {
            return dat;
        } else {
            return data;
        }
    }

}
