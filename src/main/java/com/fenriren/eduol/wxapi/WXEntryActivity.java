/*
 * Receives WeChat SDK callbacks through the shared BaseApplication.mWxApi, both when the activity
 * is created and when it is reused with a new intent. A successful login response carries an
 * authorization code. login() posts that code with a fixed appTag to the login API. The server's
 * result code then decides whether to store the user and post login events, open phone binding, or
 * report a deleted account. Denied or cancelled authorization and successful share callbacks just
 * finish the activity. onResp itself does nothing for other error codes.
 */
package com.fenriren.eduol.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.LoginApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.mine.login.BindPhoneAct;
import com.fenriren.eduol.util.JsonUtil;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.data.json.JsonUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    // if login
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    // if share
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first, because the next line reads getIntent(); without it the
        // original launch intent would be parsed again.
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // getType() is compared with the local constants 1 for login and 2 for share.
                // Other types pass through without finishing.
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,用它去登录
                        String code = ((SendAuth.Resp) baseResp).code;
                        // The cast assumes that a type-1 response is a SendAuth.Resp. login() runs
                        // asynchronously, so the activity stays open until its callback finishes
                        // it.
                        login(code);

                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //微信分享的回调
                        finish();

                        break;
                }
                break;
        }
    }

    /**
     * Sends the code and appTag as a map to LoginApi.wxLogin. handleStringResult hands the raw
     * response string to the subscriber below.
     */
    private void login(String code) {
        Map<String, String> maps = new HashMap<>();
        maps.put("code", code);
        maps.put("appTag", "1005");
        RetrofitFactory.getRetrofit().create(LoginApi.class)
                .wxLogin(maps)
                .compose(RxSchedulerHepler.<String>handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String message, int error, boolean isNetError) {
                        // Only a toast is shown; finish() is not called, so the activity stays
                        // open after a failed request.
                        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.logo_failure));
                    }

                    @Override
                    protected void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // ReJsonStr yields the server result code. 0 stores the login, 1 means
                            // no phone is bound, and 1005 means the account was deleted. Any other
                            // code leaves the activity open with no message.
                            int reJsonStr = EduolGetUtil.ReJsonStr(response);
                            if (reJsonStr == 0) {
                                User user = JsonUtil.LoginDate(response);
                                // If LoginDate returns null, nothing is saved and the activity is
                                // not finished.
                                if (user != null) {
                                    SPUtils.getInstance().put("islogin", true);
                                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.lg_success));
                                    LocalDataUtils.getInstance().setAccount(user);
                                    // Records that this login did not use a password.
                                    SharedPreferencesUtil.saveBoolean(WXEntryActivity.this, "LOGIN_TYPE_PASSWORD", false);
                                    // Both events are posted only after setAccount has stored the
                                    // user, and before finish().
                                    EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                                    EventBus.getDefault().post(new MessageEvent("FINISH_LOGIN"));
                                    finish();
                                }

                            } else if (reJsonStr == 1) {
                                // 未绑定手机号，跳转绑定
                                WxLoginRsBean wxLoginRsBean = JsonUtils.deserialize(response, WxLoginRsBean.class);
                                // The openid and unionid from the response's V object go to
                                // BindPhoneAct under the extra keys "openId" and "unionid".
                                startActivity(new Intent(WXEntryActivity.this, BindPhoneAct.class)
                                .putExtra("openId",wxLoginRsBean.getV().getOpenid())
                                .putExtra("unionid",wxLoginRsBean.getV().getUnionid()));
                                finish();
                            } else if (reJsonStr == 1005) {
                                //用户注销成功返回
                                EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
                                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.lg_failure_user_delete));
                                finish();
                            }
                        } else {
                            // An empty response body shows this message and leaves the activity
                            // open.
                            ToastUtils.showShort("服务器异常，请稍后尝试");
                        }


                    }
                });

    }
}
