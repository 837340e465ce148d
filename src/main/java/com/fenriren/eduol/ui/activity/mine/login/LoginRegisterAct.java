/*
 * Drives one screen that switches between password login, phone registration and password reset,
 * with the current mode kept in an integer field. Clicks check the form, build key-sorted
 * parameter maps, pass most of them through CommonEncryptionUtils.getEncryptionMap, and hand them
 * to the LoginPersenter. The presenter answers through the ILoginView callbacks below. These
 * dismiss the progress dialog, show toasts, store the account and close the screen. SMS code
 * requests start a 60-second countdown on the code button, and a token and public key requested in
 * initData are stored in LocalDataUtils when tokenSuc arrives.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.githang.statusbar.StatusBarTools;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.api.persenter.LoginPersenter;
import com.fenriren.eduol.api.view.ILoginView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.JAnalyticsUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.CommonEncryptionUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the view for LoginPersenter and the click handler for every form control, so all
 * request results come back to this instance through the interface methods.
 */
public class LoginRegisterAct extends BaseActivity<LoginPersenter> implements ILoginView {

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.img_padding)
    ImageView img_padding;
    @BindView(R.id.tv_login_text)
    TextView tvLoginText;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.ll_login_phone)
    LinearLayout llLoginPhone;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    @BindView(R.id.ll_text_other)
    LinearLayout llTextOther;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_reset_passwrd)
    TextView tvResetPasswrd;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.cb_user_agree)
    CheckBox cbUserAgree;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Form mode: 1 is login, 2 is registration, 3 is password reset. It starts at 1, and the click
     * handler reads it to decide which request to send.
     */
    private int loginType = 1;
    /**
     * Created in initData and shown just before each login, registration or reset request. The
     * success and failure callbacks close it with cancel or dismiss.
     */
    private SpotsDialog spdialog;
    /**
     * Filled only by tokenSuc. It is also copied into LocalDataUtils.pService under
     * "encryptToken".
     */
    private String token;
    /**
     * Holds the countdown on the code button so that codeSuc can cancel the earlier countdown and
     * onDestroy can stop it.
     */
    private CountDownTimer timer;
    private String publicKey;
    /**
     * Used only by the code-request branch of onViewClicked. The login, registration and reset
     * methods each build a local map with the same name.
     */
    private Map<String, String> pMap = null;

    @BindView(R.id.ll_login_vcode_line)
    LinearLayout llLoginVcodeLine;
    @BindView(R.id.vHeader)
    View vHeader;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a translucent status bar the content is drawn beneath it, so the padding and the
        // top margin below push the header image and the close button down by exactly the status
        // bar height.
        StatusBarCompat.setTranslucent(getWindow(), true);
        img_padding.setPadding(0, StatusBarTools.getStatusBarHeight(this), 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = StatusBarTools.getStatusBarHeight(this);
        img_finish.setLayoutParams(params);
        spdialog = new SpotsDialog(this, BaseApplication.getInstance().getString(R.string.default_msg));
        // Requests the token as soon as the screen is built. The presenter answers through
        // tokenSuc.
        mPresenter.getToken();
    }

    @Override
    protected LoginPersenter getPresenter() {
        return new LoginPersenter(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, a 10-digit phone number fails the length check even when the agreement box is
     * ticked.
     */
    private boolean isLoginCheck() {
        if (!cbUserAgree.isChecked()) {
            showToast("请确认勾选我已阅读条款");
            return false;
        }
        if (etPhone.getText().toString().length() != 11) {
            showToast("请输入11位正确账号");
            return false;
        }
        if (etPassword.getText().toString().length() < 6) {
            showToast("请输入最少6位数密码");
            return false;
        }
        return true;
    }

    /**
     * Used both for registration and for reset. It checks only that a code was entered. The exact
     * 6-character rule is enforced later in registPhone and forGetpwd.
     */
    private boolean isRegisterCheck() {
        if (!isLoginCheck()) {
            return false;
        }
        if (etVcode.getText().toString().isEmpty()) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    private void GoLogin() {
        //先隐藏键盘->显示对话框->去登录->查看返回是否正确
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String pwd = etPassword.getText().toString().trim();//密码
        String phone = etPhone.getText().toString().trim();//登录名
        // With no network the method returns without a toast and without showing the dialog.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // The comparator is ascending String.compareTo, which is case sensitive. The keys
            // below are therefore ordered account, appTag, appflag, password, tag, because 'T'
            // sorts before 'f'.
            Map<String, String> pMap = new TreeMap<>(new Comparator<String>() {

                @Override
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);//升序排列
                }
            });
            pMap.put("account", phone);
            pMap.put("password", pwd);
            pMap.put("tag", "xkw" + BaseApplication.getInstance().getString(R.string.xkw_id));
            pMap.put("appflag", "Android_xkw");
            pMap.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            // The dialog is shown before the request. loginSuc and loginFail both cancel it.
            spdialog.show();
            mPresenter.login(CommonEncryptionUtils.getEncryptionMap(pMap));
        }

    }

    private void registPhone() {
        //先隐藏键盘
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String code = etVcode.getText().toString().trim();
        // Any code that is not exactly 6 characters after trimming gets a toast and no request.
        // For example, "12345" is rejected here even though it passed isRegisterCheck.
        if (code.length() == 6) {
            // Sorted order of the keys put below: account, appType, checksms, hobby, password,
            // phoneType, state.
            Map<String, String> pMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String obj1, String obj2) {
                    return obj1.compareTo(obj2);//升序排列
                }
            });
            pMap.put("account", phone);
            pMap.put("password", pwd);
            pMap.put("checksms", code);
            pMap.put("state", "4");//固定写死
            pMap.put("hobby", getShrotName());//课程简称
            pMap.put("phoneType", Build.MODEL);//机型
            // Joins the channel value read under the key JPUSH_CHANNEL with a fixed suffix.
            pMap.put("appType", EduolGetUtil.getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") + "_com.bradador.eduol");//渠道标识
            mPresenter.register(CommonEncryptionUtils.getEncryptionMap(pMap));
            // The dialog is shown only after the request is dispatched. registSuc and registFail
            // dismiss it.
            spdialog.show();
        } else {
            showToast("验证码错误！");
        }
    }

    /**
     * 获取课程
     *
     * @return
     */
    private String getShrotName() {
        // Returns the fixed fallback string when there is no default course or the course has no
        // short name. The course is fetched anew on each check.
        if (LocalDataUtils.getInstance().getDeftCourse() != null) {
            if (LocalDataUtils.getInstance().getDeftCourse().getShortName() != null) {
                return LocalDataUtils.getInstance().getDeftCourse().getShortName();
            }
        }
        return "xlliss";
    }


    /**
     * 忘记密码
     */
    private void forGetpwd() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String code = etVcode.getText().toString().trim();
        //检验密码格式
        if (!EduolGetUtil.checkPwd(this, pwd)) {
            return;
        }
        //验证码是6位
        if (code.length() == 6) {
            // The lambda gives the same ascending order as the other maps. The keys end up ordered
            // checksms, newPassword, phone.
            Map<String, String> pMap = new TreeMap<>((obj1, obj2) -> obj1.compareTo(obj2));//升序排列
            pMap.put("phone", phone);
            pMap.put("newPassword", pwd);
            pMap.put("checksms", code);
            mPresenter.forgetPassword(CommonEncryptionUtils.getEncryptionMap(pMap));

            spdialog.show();
        } else {
            showToast("验证码错误！");
        }
    }

    /**
     * Runs on the main thread. It reacts only to "FINISH_LOGIN" by closing the screen, and ignores
     * events with a null type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null) {
            switch (messageEvent.getEventType()) {
                case "FINISH_LOGIN":
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_regist, R.id.tv_vcode,
            R.id.tv_login_text, R.id.tv_login, R.id.ll_wechat_login,
            R.id.tv_forget_password, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every bound click, including the ones that return
        // early.
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_forget_password://忘记密码
                // Reset mode reuses the code row and the main button. It hides the login and
                // register tabs and the forgot-password link, so the form no longer offers a way
                // to switch tabs.
                loginType = 3;
                tvResetPasswrd.setVisibility(View.VISIBLE);
                tvLogin.setText("立即重置");
                tvLoginText.setVisibility(View.INVISIBLE);
                tvRegist.setVisibility(View.INVISIBLE);
                llLoginVcode.setVisibility(View.VISIBLE);
                llLoginVcodeLine.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_regist:
                // A repeat tap on the active tab returns before anything is restyled.
                if (loginType == 2) {
                    return;
                }
                loginType = 2;
                tvLoginText.setTextSize(15);
                tvLoginText.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvRegist.setTextSize(20);
                tvRegist.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                llLoginVcode.setVisibility(View.VISIBLE);
                llLoginVcodeLine.setVisibility(View.VISIBLE);
                tvForgetPassword.setVisibility(View.INVISIBLE);
                tvLogin.setText("注册");
                break;
            case R.id.tv_vcode:
                // The fast-click guard drops rapid repeat taps so that several SMS requests are
                // not fired at once.
                if (HaoOuBaUtils.isFastClick()) {
                    return;
                }
                String phone = etPhone.getText().toString().trim(); // 验证手机号
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.eg_number_empty));
                    return;
                }
                // This map is sent without the encryption step that the other requests use. It
                // carries only the phone number and a millisecond timestamp.
                pMap = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String obj1, String obj2) {
                        return obj1.compareTo(obj2);//升序排列
                    }
                });
                pMap.put("phone", phone);
                long currentTimeMillis = System.currentTimeMillis();
                pMap.put("timestamp", currentTimeMillis + "");
                // In login mode (1) no request is sent, so tapping the code button there only
                // builds the map.
                if (loginType == 2) {
                    mPresenter.phonCode(pMap);
                } else if (loginType == 3) {
                    mPresenter.passwordReset(pMap);
                }
                break;
            case R.id.tv_login_text:
                if (loginType == 1) {
                    return;
                }
                loginType = 1;
                tvLoginText.setTextSize(20);
                tvLoginText.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                tvRegist.setTextSize(15);
                tvRegist.setTextColor(getResources().getColor(R.color.text_color_868688));
                // GONE, not INVISIBLE, so the code row takes no space and the layout closes up in
                // login mode.
                llLoginVcode.setVisibility(View.GONE);
                llLoginVcodeLine.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvLogin.setText("登录");
                break;
            case R.id.tv_login:
                if (HaoOuBaUtils.isFastClick()) {
                    return;
                }
                if (loginType == 1) {
                    if (isLoginCheck()) {
                        GoLogin();
                    }
                } else if (loginType == 2) {
                    if (isRegisterCheck()) {
                        registPhone();
                    }
                } else if (loginType == 3) {
                    // Reset reuses the registration checks, so the agreement box, an 11-character
                    // phone number and at least 6 password characters are also required before
                    // forGetpwd runs.
                    if (isRegisterCheck()) {
                        forGetpwd();
                    }
                }
                break;
            case R.id.ll_wechat_login:
                // WeChat login needs the same agreement tick as the form login.
                if (!cbUserAgree.isChecked()) {
                    showToast("请确认勾选我已阅读条款");
                    return;
                }
                wxLogin();
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "http://www.learning-portal.example/apphtml/userxy.html"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", Constant.URL_USER_PRIVACY));
                break;
            default:
                break;
        }
    }

    public void wxLogin() {
        // Uses the shared WeChat API object held by BaseApplication. If the app is not installed,
        // it shows a toast and sends nothing.
        IWXAPI wxApi = BaseApplication.mWxApi;
        if (!wxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zkw_wx_login";
        // Only sends the authorization request. No result is handled in this method.
        wxApi.sendReq(req);
    }

    @Override
    protected int getResViewId() {
        return R.layout.login_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void dissmisDialog() {
        // The null guard lets callbacks call this method even if initData did not create the
        // dialog.
        if (spdialog != null) {
            spdialog.dismiss();
        }
    }

    @Override
    public void loginSuc(User resultData) {
        try {
            // The dialog is cancelled before the null check, so it closes even when no user comes
            // back.
            spdialog.cancel();
            if (resultData == null) {
                return;
            }
            if (resultData == null) {
                return;
            }
            showToast("登入成功");
            // Stores the account and sets the password-login flag. It then posts "ISlOGIN" on the
            // default EventBus before closing, so subscribers hear of the login while this screen
            // is finishing.
            LocalDataUtils.getInstance().setAccount(resultData);
            SharedPreferencesUtil.saveBoolean(mContext, "LOGIN_TYPE_PASSWORD", true);
            EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forgetSuc(Object obj) {
        showToast(getString(R.string.forget_sucess));
        // The screen is closed before the dialog is dismissed. Both happen in the same call.
        finish();
        dissmisDialog();
    }

    @Override
    public void registSuc(User userDao) {
        if (userDao != null) {
            // The account is stored before userLogin runs. The toast, dialog dismissal and close
            // happen only in its callback. A null user only dismisses the dialog.
            LocalDataUtils.getInstance().setAccount(userDao);
            EduolGetUtil.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    showToast(getString(R.string.rgs_sucess));
                    dissmisDialog();
                    finish();
                }
            });
        } else {
            dissmisDialog();
        }
    }

    @Override
    public void registFail(String msg, int mKey) {
        // Every branch dismisses the dialog. Codes 0, 1002 and 1005 each get their own message,
        // and any other code is reported as a wrong verification code.
        if (mKey == 0) {
            showToast(getString(R.string.rgs_failure));
            dissmisDialog();
        } else if (mKey == 1002) {
            showToast("该账号已注销，不能注册，请联系客服！");
            dissmisDialog();
        } else if (mKey == 1005) {
            showToast(getString(R.string.rgs_hasrgs));
            dissmisDialog();
        } else {
            showToast("验证码错误！");
            dissmisDialog();
        }
    }

    @Override
    public void codeSuc(String sessionId) {
        JAnalyticsUtil.sendSMSCountEvent(this, "注册发送", 1, sessionId);
        // The button is disabled at once, and re-enabled only in onFinish.
        tvVcode.setClickable(false);
        showToast(getString(R.string.forget_sent_success));
        //开启倒计时
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every 1000 ms for 60000 ms. The seconds are found by integer division, so 59,400
        // ms left shows 59. onFinish restores the button label and makes it clickable again.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvVcode.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvVcode.setClickable(true);
                tvVcode.setText(BaseApplication.getInstance().getString(R.string.rgs_code));
            }
        }.start();
    }

    @Override
    public void tokenSuc(BaseLoginBean baseLoginBean) {
        // A null result is ignored, so any earlier token and key stay in the fields and in
        // pService.
        if (baseLoginBean != null) {
            token = baseLoginBean.encryptToken;
            publicKey = baseLoginBean.publicKey;
            LocalDataUtils.getInstance().pService.put("publicKey", publicKey);
            LocalDataUtils.getInstance().pService.put("encryptToken", token);
        }
    }

    @Override
    public void RestPasswordCodeSuc(String msg) {
        JAnalyticsUtil.sendSMSCountEvent(this, "修改密码发送", 1, msg);
        showToast(getString(R.string.forget_sent_success));
        //开启倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVcode != null) {
                    tvVcode.setClickable(false);
                    tvVcode.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                if (tvVcode != null) {
                    tvVcode.setClickable(true);
                    tvVcode.setText(BaseApplication.getInstance().getString(R.string.rgs_code));
                }
            }
        }.start();
    }

    @Override
    public void phoneCodeFail(String msg, int mKey) {
        // Each branch sends an analytics event tagged "注册发送". Codes 1003, 1004 and 0 are recorded
        // as they are, and any other code is recorded as -1. Only 1004 makes the code button
        // clickable.
        if (mKey == 1003) {
            showToast("短信发送失败，请返回上一步检查手机号是否正确");
            JAnalyticsUtil.sendSMSCountEvent(this, "注册发送", mKey, null);
        } else if (mKey == 1004) {
            tvVcode.setClickable(true);
            showToast("发送过频繁，稍后再试~");
            JAnalyticsUtil.sendSMSCountEvent(this, "注册发送", mKey, null);
        } else if (mKey == 0) {
            showToast("发送失败，非法请求");
            JAnalyticsUtil.sendSMSCountEvent(this, "注册发送", mKey, null);
        } else {
            // Appending "" turns a null message into the text "null" rather than passing null to
            // showToast.
            showToast(msg + "");
            JAnalyticsUtil.sendSMSCountEvent(this, "注册发送", -1, null);
        }
    }

    @Override
    public void forgetPasswordFail(String msg, int mKey) {
        // The dialog is dismissed before any message, whatever the code. Codes 0 and 1003 share
        // the failure message, and any other code is shown as a wrong verification code.
        dissmisDialog();
        if (mKey == 0) {
            showToast(getString(R.string.forget_failure));
        } else if (mKey == 1003) {
            showToast(getString(R.string.forget_failure));
        } else {
            showToast("验证码错误！");
        }
    }

    @Override
    public void RestPasswordCodeFail(String msg, int mKey) {
        // Mirrors phoneCodeFail, but tags events "修改密码发送" and takes most messages from string
        // resources.
        if (mKey == 1003) {
            showToast("短信发送失败，请返回上一步检查手机号是否正确");
            JAnalyticsUtil.sendSMSCountEvent(this, "修改密码发送", mKey, null);
        } else if (mKey == 1004) {
            tvVcode.setClickable(true);
            showToast(getString(R.string.forget_sent_often));
            JAnalyticsUtil.sendSMSCountEvent(this, "修改密码发送", mKey, null);
        } else if (mKey == 0) {
            showToast(getString(R.string.forget_sent_failed));
            JAnalyticsUtil.sendSMSCountEvent(this, "修改密码发送", mKey, null);
        } else {
            showToast(msg + "");
            JAnalyticsUtil.sendSMSCountEvent(this, "修改密码发送", -1, null);
        }
    }

    @Override
    public void loginFail(String msg, int errorCode) {
        // The default label is written first but still catches only codes other than 1002 and
        // 1005. Those other codes show the message passed in.
        switch (errorCode) {
            default:
                showToast(msg);
                break;
            case 1002:
                showToast("登入失败,账号或密码错误");
                break;
            case 1005://软删除的用户登录
                showToast(getString(R.string.lg_failure_user_delete));
                break;
        }
        // Runs after the toast for every error code, so the dialog closes on any login failure.
        spdialog.cancel();
    }
}
