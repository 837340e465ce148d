/*
 * Declares Retrofit endpoints for social and password login, registration, SMS tokens and codes,
 * password reset, logout status and update checks, each returning an RxJava Flowable. Form-encoded
 * methods send their map entries as fields, while the two GET methods take their whole address at
 * call time.
 */
package com.fenriren.eduol.api;

import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.entity.UpdateBean;
import com.fenriren.eduol.entity.User;
import com.taltevan.base.http.ResponseData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginApi {
    @GET
    Flowable<ResponseData<User>> wechatLogin(@Url String str);

    /**
     * Returns the raw body as a String, unlike the wrapped results around it.
     */
    @FormUrlEncoded
    @POST("/Wx/Api/getWxApiUserInfoNoLogin.do")
    Flowable<String> wxLogin(@FieldMap Map<String, String> str);

    /**
     * Sends a POST with no body fields; bindPhoneToken at the end posts to the same path with the
     * same result type.
     */
    @POST("/tiku/sms/getTokenNoLogin.do")
    Flowable<ResponseData<BaseLoginBean>> getToken();

    @FormUrlEncoded
    @POST("/tiku/sms/sendTokenEncryptDecryptForXKWANNoLogin.do")
    Flowable<ResponseData<String>> sendVCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/user/getUserLogoutStatus.do")
    Flowable<ResponseData<Object>> userDelet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/sms/sendSMSNoLogin.do")
    Flowable<ResponseData<String>> phoneCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/user/regist.do")
    Flowable<ResponseData<User>> passwordRegister(@FieldMap Map<String, String> map);

    /**
     * appUserLogin further down posts to this same path with the same types.
     */
    @FormUrlEncoded
    @POST("/tiku/user/appUserlogin.do")
    Flowable<ResponseData<User>> passwordLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/user/flashGetPhoneNoLogin.do")
    Flowable<ResponseData<String>> flashGetPhoneNoLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/user/flashRegistLoginNoLogin.do")
    Flowable<ResponseData<User>> flashRegistLoginNoLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tiku/user/editPwdNoLogin.do")
    Flowable<ResponseData<Object>> fogetPassword(@FieldMap Map<String, String> map);

    @GET
    Flowable<ResponseData<UpdateBean>> checkUpdate(@Url String url);

    @FormUrlEncoded
    @POST("/tiku/user/appUserlogin.do")
    Flowable<ResponseData<User>> appUserLogin(@FieldMap Map<String, String> loginMap);

    @POST("/tiku/sms/getTokenNoLogin.do")
    Flowable<ResponseData<BaseLoginBean>> bindPhoneToken();
}
