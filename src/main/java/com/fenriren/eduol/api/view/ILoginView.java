/*
 * Callbacks that the login flow receives for login, verification codes, registration, password
 * reset, account deletion, token and phone-binding results. Every method is an empty default with
 * no body. Most success methods have a matching failure method with a message and result code.
 */
package com.fenriren.eduol.api.view;

import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.entity.User;
import com.taltevan.base.common.IBaseView;

public interface ILoginView extends IBaseView {
    default void loginSuc(User user) {
    }

    default void loginFail(String msg, int rsCode) {
    }

    default void codeSuc(String data) {
    }

    default void phoneCodeFail(String msg, int rsCode) {
    }

    default void registSuc(User data) {
    }

    default void registFail(String msg, int rsCode) {
    }

    default void forgetSuc(Object data) {
    }

    default void forgetPasswordFail(String msg, int rsCode) {
    }

    default void userDeleteSuc(Object data) {
    }

    default void userDeleteFail(String msg, int rsCode) {
    }

    /**
     * This callback has no matching failure method here and shares BaseLoginBean with
     * bindPhoneSuc.
     */
    default void tokenSuc(BaseLoginBean data) {
    }

    default void RestPasswordCodeSuc(String data) {
    }

    default void RestPasswordCodeFail(String msg, int rsCode) {
    }

    /**
     * 微信登陆返回绑定手机号
     */
    default void bindPhoneSuc(BaseLoginBean data) {

    }
}
