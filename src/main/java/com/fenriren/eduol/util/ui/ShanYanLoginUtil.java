/*
 * Runs one-key phone-number login with the ShanYan SDK and reports the outcome through
 * ShanYanCallBack. shanYanLogin installs the page config from ConfigUtils, makes sure
 * READ_PHONE_STATE is granted, prefetches phone info and opens the authorization page. The login
 * result then passes through dataProcessing to getPhone, which trades the token for the number on
 * the server and hands it to the callback. loginAndRegisterWithPhonenum is a separate step that
 * registers or logs in a given number on the server and stores the user. Because the class is a
 * lazily created singleton, its callback and permission list are shared across calls.
 */
package com.fenriren.eduol.util.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.LoginApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.dialog.PremissionDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShanYanLoginUtil {

    /**
     * On failure phone is usually null. When the login listener returns a code other than 1000,
     * though, dataProcessing passes the SDK's raw result string as phone, with isLogin false.
     */
    public interface ShanYanCallBack {
        //是否登录成功 isLogin 如果 isLogin == true  则phone不为空 为登录成功
        public void callback(boolean isLogin, String phone);
    }

    /**
     * The instance is created on the first getInstance call and then kept, so the fields below
     * carry over from one login to the next.
     */
    private static ShanYanLoginUtil instance = null;
    /**
     * This field is replaced on every shanYanLogin call. dataProcessing and getPhone read it
     * rather than a parameter, so they report to whichever callback the latest call stored.
     */
    private ShanYanCallBack callBack;
    private List<String> permissionsList = new ArrayList<String>();
    /**
     * The Activity is held weakly so that this long-lived singleton does not keep it from being
     * collected.
     */
    private WeakReference<Activity> activity;

    public static ShanYanLoginUtil getInstance() {
        if (instance == null) {
            instance = new ShanYanLoginUtil();
        }
        return instance;
    }

    //闪验登录
    @SuppressLint("CheckResult")
    public void shanYanLogin(final Activity currentActivity, ShanYanCallBack callBack) {
        activity = new WeakReference<>(currentActivity);
        this.callBack = callBack;
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(currentActivity));
        try {
            // The singleton reuses this list, so it must be cleared; a leftover entry from an
            // earlier call would otherwise send an already-granted case to the permission popup.
            permissionsList.clear();
            String[] requestPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            for (String permission : requestPermissions) {   //遍历所有需要的权限
                int ret = ContextCompat.checkSelfPermission(currentActivity, permission);   //检查 app 所需权限是否被授予
                if (ret != PackageManager.PERMISSION_GRANTED) {   //判断允不允许某个权限
                    //  权限拒绝时执行
                    permissionsList.add(permission);
                }
            }
            if (permissionsList.size() == 0) {
                // In this prefetch step only code 1022 goes on to the authorization page; any
                // other code ends the flow with callback(false, null).
                OneKeyLoginManager.getInstance().getPhoneInfo((code, result) ->
                {
                    if (code == 1022) {
                        //调起授权登录页
                        openLoginAuth(callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callback(false, null);
                        }
                    }
                });
            } else {
                // The popup cannot be closed with back or an outside tap, so the only way forward
                // is its button, which triggers the system permission request.
                new XPopup.Builder(currentActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(new PremissionDialog(currentActivity, currentActivity, "会计从业资格学考网想获取您的电话权限，为您提供一键登录功能", new PremissionDialog.OnPopClick() {
                            @Override
                            public void onClick() {
                                new RxPermissions(currentActivity).request(Manifest.permission.READ_PHONE_STATE)
                                        .subscribe(granted -> {
                                            // A grant takes the same prefetch path as the
                                            // already-granted branch above; a refusal shows a
                                            // toast and reports failure.
                                            if (granted) {
                                                OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                                                    if (code == 1022) {
                                                        //调起授权登录页
                                                        openLoginAuth(callBack);
                                                    } else {
                                                        if (callBack != null) {
                                                            callBack.callback(false, null);
                                                        }
                                                    }
                                                });
                                            } else {
                                                ToastUtils.showShort("禁止电话权限会导致您无法使用闪验登录功能哟！");
                                                if (callBack != null) {
                                                    callBack.callback(false, null);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        });
                            }
                        })).show();
            }
        } catch (Throwable e) {
            if (callBack != null) {
                callBack.callback(false, null);
            }
        }
    }

    //调起授权登录页
    final void openLoginAuth(ShanYanCallBack callBack) {
        // The first listener receives the result of opening the page: code 1000 is only logged,
        // and any other code is reported as failure. The second listener receives the user's login
        // result and forwards it to dataProcessing.
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                (code, result) -> {
                    if (code == 1000) {
                        Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" +
                                result);
                    } else {
                        callBack.callback(false, null);
                    }
                }, (code, result) -> dataProcessing(code, result));
    }

    private void dataProcessing(int code, String result) {
        // Code 1000 carries a JSON result whose token field is exchanged for the number. If token
        // is absent, optString yields an empty string, which is still sent to the server. A
        // malformed JSON string reports failure.
        if (code == 1000) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String token = jsonObject.optString("token");
                getPhone(token);
            } catch (Exception e) {
                callBack.callback(false, null);
            }
        } else {
            callBack.callback(false, result);
        }
    }

    private void getPhone(String token) {
        // The server exchanges the SDK token, together with this app's app_id string resource, for
        // the phone number.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("appId", BaseApplication.getInstance().getString(R.string.app_id));
        RetrofitFactory.getRetrofit().create(LoginApi.class).flashGetPhoneNoLogin(map)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        ToastUtils.showShort("获取手机号码失败");
                        callBack.callback(false, null);
                    }

                    @Override
                    protected void onSuccess(String phone) {
                        // A null or empty number from a successful request is treated like a
                        // failure: a toast, then callback(false, null).
                        if (phone != null && !phone.equals("")) {
                            callBack.callback(true, phone);
                        } else {
                            ToastUtils.showShort("获取手机号码失败");
                            callBack.callback(false, null);
                        }
                    }
                });
    }


    public void loginAndRegisterWithPhonenum(final Activity act, String phonenum) {
        // Without a network connection the method returns silently, with no toast and no callback.
        if (!EduolGetUtil.isNetWorkConnected(act)) {
            return;
        }
        // Only a non-empty number of exactly 11 characters is sent; a 10-digit number, for
        // example, falls through to the eg_number_error toast.
        if (!StringUtils.isEmpty(phonenum) && phonenum.length() == 11) {
            // The comparator is plain String.compareTo, so the parameters stay in ascending key
            // order: account, appTag, appType, hobby, phoneType, state, tag.
            Map<String, String> last = new TreeMap<>(new Comparator<String>() {

                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            //手机号作为账号
            last.put("account", phonenum);
            //先注册 后登录
            last.put("state", "4");
            last.put("hobby", EduolGetUtil.getShrotName());
            last.put("tag", "xkw" + BaseApplication.getInstance().getString(R.string.xkw_id));
            last.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            //手机型号
            last.put("phoneType", Build.MODEL);
            // For a channel "xyz" this gives "xyz_com.bradador.eduol".
            last.put("appType", EduolGetUtil.getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") +
                    "_com.bradador.eduol");
            RetrofitFactory.getRetrofit().create(LoginApi.class).flashRegistLoginNoLogin(last)
                    .compose(RxSchedulerHepler.handleResult(1000))
                    .subscribeWith(new CommonSubscriber<User>() {
                        @Override
                        protected void onFail(String msg, int code, boolean isNetError) {
                            // Codes 1002 and 1005 get their own messages, and 1005 also closes the
                            // authorization page; any other failure shows the generic logo_failure
                            // text.
                            if (code == 1002) {
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.lg_failure));
                            } else if (code == 1005) {
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.lg_failure_user_delete));
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            } else {
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.logo_failure));
                            }
                        }

                        @Override
                        protected void onSuccess(User user) {
                            if (user != null) {
                                if (user != null) {
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.lg_success));
                                    // The account is stored before the ISlOGIN event is posted, so
                                    // subscribers reacting to the event already find the new user
                                    // in LocalDataUtils.
                                    LocalDataUtils.getInstance().setAccount(user);
                                    // Marks this login as not password-based.
                                    SharedPreferencesUtil.saveBoolean(act, "LOGIN_TYPE_PASSWORD", false);
                                    EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                                }
                            } else {
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.logo_failure), 0);
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(act.getString(R.string.eg_number_error));
        }

    }
}
