/*
 * Wraps LoginApi's account calls as Flowables, each built from a fresh Retrofit proxy: password
 * login and registration, phone codes, tokens, password reset and user deletion. Every method
 * except login composes the no-argument RxSchedulerHepler.handleResult().
 */
package com.fenriren.eduol.api.model;

import com.fenriren.eduol.api.LoginApi;
import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.entity.User;
import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginModel extends BaseModel {

    //登录
    public Flowable<User> login(Map<String, String> params) {
        // Login alone passes the int 1000 to handleResult. That selects an overload distinct from
        // both the no-argument form and the String "1" form used in HomeModel, and its meaning is
        // defined in RxSchedulerHepler.
        return RetrofitFactory.getRetrofit()
                              .create(LoginApi.class)
                              .passwordLogin(params)
                              .compose(RxSchedulerHepler.handleResult(1000));
    }

    //注册
    public Flowable<User> register(Map<String, String> params) {
        return RetrofitFactory.getRetrofit()
                              .create(LoginApi.class)
                              .passwordRegister(params)
                              .compose(RxSchedulerHepler.handleResult());
    }


    //发送手机验证码
    public Flowable<String> phoneCode(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(LoginApi.class).phoneCode(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //登录token
    public Flowable<BaseLoginBean> token() {
        // Takes no parameters, and the Retrofit call itself has no arguments, unlike the map-based
        // calls here. bindPhoneToken works the same way.
        return RetrofitFactory.getRetrofit().create(LoginApi.class).getToken()
                .compose(RxSchedulerHepler.handleResult());
    }

    //忘记密码
    public Flowable<Object> forgetPassword(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(LoginApi.class).fogetPassword(params)
                .compose(RxSchedulerHepler.handleResult());
    }

    //绑定手机号码token
    public Flowable<BaseLoginBean> bindPhoneToken() {
        return RetrofitFactory.getRetrofit().create(LoginApi.class).bindPhoneToken()
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Like forgetPassword, this yields a Flowable<Object>, so subscribers get only an item or an
     * error, not a typed result.
     */
    public Flowable<Object> userDelet(Map<String, String> params) {
        return RetrofitFactory.getRetrofit().create(LoginApi.class).userDelet(params)
                .compose(RxSchedulerHepler.handleResult());
    }
}
