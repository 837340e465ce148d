/*
 * Connects login-screen actions to network requests: each public method calls a matching
 * LoginModel request, subscribes with a CommonSubscriber, and sends the success payload or the
 * error message and code to a callback on the ILoginView given to the constructor. Every
 * subscription is registered through addSubscribe from BasePresenter. Three methods (phonCode,
 * passwordReset, forgetPassword) first sign the parameter map. They join its entries after a fixed
 * prefix, append a locally stored encryptToken, and RSA-encrypt the text with a public key. They
 * then add the signature and several fixed fields to the same map before sending it.
 */
package com.fenriren.eduol.api.persenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.model.LoginModel;
import com.fenriren.eduol.api.view.ILoginView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.sms.RSAUtils;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.Map;

public class LoginPersenter extends BasePresenter<LoginModel, ILoginView> {

    /**
     * The view passed here receives every result callback, so it must be handed over through
     * initPresenter before any request method runs.
     */
    public LoginPersenter(ILoginView mView) {
        initPresenter(mView);
    }

    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }

    @SuppressLint("CheckResult")
    public void login(Map<String, String> map) {
        // A successful login arrives as a User. On failure, only the message and code reach the
        // view; the network-error flag is dropped.
        addSubscribe(mModel.login(map).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.loginFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(User bean) {
                mView.loginSuc(bean);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void register(Map<String, String> map) {
        // Registration follows the same pattern as login and also yields a User, but reports
        // through the regist callbacks.
        addSubscribe(mModel.register(map).subscribeWith(new CommonSubscriber<User>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.registFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(User bean) {
                mView.registSuc(bean);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void phonCode(Map<String, String> map) {
        // Each entry is appended as key=value& in the map's iteration order, so the signed text
        // depends on that order. For example, a map holding only mobile=138 gives
        // "sendSMSNoLogin.do ?mobile=138&" with the token appended right after the last '&'. An
        // empty map gives the prefix followed directly by the token.
        String sign = "sendSMSNoLogin.do ?";
        for (String key : map.keySet()) {
            sign += key + "=" + map.get(key) + "&";
        }
        // The token is read from local storage under "encryptToken" at the moment of the call.
        sign = sign + LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String encrypt = null;
        try {
            // If encryption throws, the stack trace is printed and "sign" is put into the map as
            // null.
            encrypt = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These puts change the caller's map. They run after the signature is built, so sign,
        // template, xkwphone and token are not part of the signed text.
        map.put("sign", encrypt);
        map.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        map.put("xkwphone", "app" + "");
        map.put("token", EduolGetUtil.getTimeStampToMd5());
        Log.e("map", map.toString());
        addSubscribe(mModel.phoneCode(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.phoneCodeFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(String bean) {
                mView.codeSuc(bean);
            }
        }));
    }



    @SuppressLint("CheckResult")
    public void getToken() {
        // Only success reaches the view; on failure, only a debug line is logged and the view gets
        // no callback.
        addSubscribe(mModel.token().subscribeWith(new CommonSubscriber<BaseLoginBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                Log.d("token",  "+errorMsg");

            }

            @Override
            protected void onSuccess(BaseLoginBean bean) {
                mView.tokenSuc(bean);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void passwordReset(Map<String, String> map) {
        // Signs the map exactly as phonCode does and sends it through the same mModel.phoneCode
        // request. Only the view callbacks differ, which lets the view tell a reset code apart
        // from an ordinary code.
        String sign = "sendSMSNoLogin.do ?";
        for (String key : map.keySet()) {
            sign += key + "=" + map.get(key) + "&";
        }
        sign = sign + LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String encrypt = null;
        try {
            encrypt = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", encrypt);
        map.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        map.put("xkwphone", "app" + "");
        map.put("token", EduolGetUtil.getTimeStampToMd5());
        Log.e("map", map.toString());
        addSubscribe(mModel.phoneCode(map).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.RestPasswordCodeFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(String bean) {
                mView.RestPasswordCodeSuc(bean);
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void forgetPassword(Map<String, String> map) {
        // Builds the same signature and fields as phonCode but sends them through
        // mModel.forgetPassword, whose result is an untyped Object.
        String sign = "sendSMSNoLogin.do ?";
        for (String key : map.keySet()) {
            sign += key + "=" + map.get(key) + "&";
        }
        sign = sign + LocalDataUtils.getInstance().pService.getAsString("encryptToken");
        String encrypt = null;
        try {
            encrypt = RSAUtils.encryptByPublicKey(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", encrypt);
        map.put("template", BaseApplication.getInstance().getString(R.string.send_sms_template));
        map.put("xkwphone", "app" + "");
        map.put("token", EduolGetUtil.getTimeStampToMd5());
        Log.e("map", map.toString());
        addSubscribe(mModel.forgetPassword(map).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.forgetPasswordFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(Object bean) {
                mView.forgetSuc(bean);
            }
        }));
    }



    @SuppressLint("CheckResult")
    public void bindPhoneToken() {
        // As with getToken, a failure is only logged and the view hears nothing. A success is
        // passed on as a BaseLoginBean.
        addSubscribe(mModel.bindPhoneToken().subscribeWith(new CommonSubscriber<BaseLoginBean>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                Log.d("token",  "+errorMsg");

            }

            @Override
            protected void onSuccess(BaseLoginBean bean) {
                mView.bindPhoneSuc(bean);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void userDelete(Map<String, String> map) {
        // Calls the model's userDelet request and passes the untyped result or the error code to
        // the userDelete callbacks.
        addSubscribe(mModel.userDelet(map).subscribeWith(new CommonSubscriber<Object>() {
            @Override
            protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                mView.userDeleteFail(errorMsg, errorCode);
            }

            @Override
            protected void onSuccess(Object bean) {
                mView.userDeleteSuc(bean);
            }
        }));
    }
}
