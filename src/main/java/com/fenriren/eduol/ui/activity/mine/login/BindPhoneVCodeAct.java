/*
 * Handles the second step of phone binding: it verifies the SMS code and completes the login. It
 * receives the phone number, openId and unionid from BindPhoneAct and, if the phone is present,
 * sends a verification code as soon as it opens. Tapping tv_vcode sends another code. After a
 * successful send, a 60-second CountDownTimer disables tv_vcode and shows the remaining seconds on
 * it. Tapping tv_login requires the agreement checkbox and a non-empty code. It then calls the
 * binding endpoint directly through Retrofit without a presenter, and on success stores the User,
 * posts a login event and closes the whole bind flow. onDestroy cancels any running timer.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.LoginApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.JAnalyticsUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ActivityManager;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneVCodeAct extends BaseActivity {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.et_phone_or_vcode)
    EditText etPhoneOrVcode;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.cb_user_agree)
    CheckBox cbUserAgree;
    private String openId;
    private String unionid;
    private String phone;
    /**
     * Holds only the most recently started countdown; onDestroy cancels it.
     */
    private CountDownTimer timer;
    private int state = 0;


    @Override
    protected int getResViewId() {
        return R.layout.bind_phone_vcode_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");
        // With no phone, no code is sent on open; tapping tv_vcode still calls sendMessage with
        // the empty value.
        if (!StringUtils.isEmpty(phone)) {
            sendMessage();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; both requests are built in this class.
        return null;
    }

    private void sendMessage() {
        // The TreeMap keeps the parameters in ascending key order, so "phone" always comes before
        // "timestamp" whatever order they are put in.
        Map<String, String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        params.put("phone", phone);
        // Milliseconds since the epoch, as a decimal string.
        params.put("timestamp", System.currentTimeMillis() + "");
        EduolGetUtil.RegistMethods(getString(R.string.interface_verification_code), params, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetWork) {
                // Of the failure codes, only 1004 (sending too often) makes tv_vcode clickable
                // again; every other code leaves its clickability unchanged. Every failure also
                // sends an analytics event with -1.
                if (code == 1003) {
                    BindPhoneVCodeAct.this.showToast("短信发送失败，请返回上一步检查手机号是否正确");
                } else if (code == 1004) {
                    tvVcode.setClickable(true);
                    BindPhoneVCodeAct.this.showToast("发送过频繁，稍后再试~");
                } else if (code == 0) {
                    BindPhoneVCodeAct.this.showToast("发送失败，非法请求");
                } else {
                    BindPhoneVCodeAct.this.showToast("发送验证码失败，稍后再试");
                }
                JAnalyticsUtil.sendSMSCountEvent(BindPhoneVCodeAct.this, "绑定手机号发送", -1, null);
            }

            @Override
            protected void onSuccess(String data) {
                JAnalyticsUtil.sendSMSCountEvent(BindPhoneVCodeAct.this, "绑定手机号发送", 1, data);
                // tv_vcode stays unclickable until the countdown's onFinish re-enables it.
                tvVcode.setClickable(false);
                BindPhoneVCodeAct.this.showToast(BindPhoneVCodeAct.this.getString(R.string.forget_sent_success));
                // The timer counts 60000 ms in 1000 ms ticks. Integer division truncates the value
                // shown, so with 59400 ms left the label ends in "59)".
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The null checks guard ticks that arrive after the views have been
                        // unbound.
                        if (tvVcode != null) {
                            tvVcode.setText(BindPhoneVCodeAct.this.getString(R.string.forget_retrieve_ver) + millisUntilFinished / 1000 + ")");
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
        });
    }

    @SuppressLint("CheckResult")
    private void login() {
        // Each value is passed through Uri.encode so that characters such as & or = in the code or
        // ids cannot split the query; Uri.encode returns null for a null input, so a missing id is
        // concatenated as the text "null".
        String path = "http://tk.kaoshi.example/Wx/Api/getWxApibindingNoLogin.do?openId=" + Uri.encode(openId) + "&account=" + Uri.encode(phone) + "&checksms=" + Uri.encode(etPhoneOrVcode.getText().toString().trim()) + "&unionid=" + Uri.encode(unionid) + "&hobby=" + Uri.encode(EduolGetUtil.getShrotName()) + "&appType=" + Uri.encode(EduolGetUtil.getChannel(BaseApplication.getInstance(), "JPUSH_CHANNEL") + "_com.zikao.eduol");
        RetrofitFactory.getRetrofit().create(LoginApi.class)
                .wechatLogin(path)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<User>() {
                    @Override
                    protected void onFail(String msg, int code, boolean isNetWork) {
                        // Server codes 1003 to 1005 each get their own message; any other code,
                        // network errors included, gets the generic failure text.
                        switch (code) {
                            case 1003:
                                BindPhoneVCodeAct.this.showToast("验证码错误");
                                break;
                            case 1004:
                                BindPhoneVCodeAct.this.showToast("验证码与手机号码不匹配");
                                break;
                            case 1005:
                                BindPhoneVCodeAct.this.showToast("账号不存在");
                                break;
                            default:
                                BindPhoneVCodeAct.this.showToast("登录失败，请稍后再试");
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(User data) {
                        // A null user shows no message and leaves the screen open.
                        if (data != null) {
                            BindPhoneVCodeAct.this.showToast(BindPhoneVCodeAct.this.getString(R.string.lg_success));
                            LocalDataUtils.getInstance().setAccount(data);
                            // Records that the current login was not made with a password.
                            SharedPreferencesUtil.saveBoolean(BindPhoneVCodeAct.this.mContext, "LOGIN_TYPE_PASSWORD", false);
                            EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                            // Both earlier screens of the flow are closed along with this one, so
                            // the user does not return to them after binding.
                            ActivityManager.getAppManager().finishActivity(LoginRegisterAct.class);
                            ActivityManager.getAppManager().finishActivity(BindPhoneAct.class);
                            BindPhoneVCodeAct.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is destroyed; the field is cleared
        // afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_vcode, R.id.tv_login, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_vcode:
                sendMessage();
                break;
            case R.id.tv_login:
                // The agreement check comes first, so an unchecked box shows its toast even when
                // the code is empty.
                if (!cbUserAgree.isChecked()) {
                    showToast("请确认勾选我已阅读条款");
                } else {
                    // The code is trimmed, so input made only of spaces counts as empty.
                    if (TextUtils.isEmpty(etPhoneOrVcode.getText().toString().trim())) {
                        showToast("请输入验证码");
                        return;
                    }
                    login();
                }
                break;
            case R.id.tv_user_agreement:
                // Both policy links open in AgreementWebViewAct, which receives the page address
                // in the Url extra.
                startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://www.kaoshi.example/apphtml/userxy.html"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", Constant.URL_USER_PRIVACY));
                break;
            default:
                break;
        }
    }

}
