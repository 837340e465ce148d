/*
 * Fakes WeChat's login answer by sending a SendAuth response through the SDK's MMessageActV2
 * channel and building WXEntryActivity from the intent it starts. One test runs the login three
 * times. First, an unknown WeChat account goes through BindPhoneAct and BindPhoneVCodeAct, with a
 * wrong code and then the right one. Next, the same code logs straight in. Last, after the account
 * is deleted on the test server, the login is refused with a toast and no account is stored. The
 * helpers are not private, so other tests in the package can call them.
 */
package com.fenriren.eduol.wxapi;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.login.BindPhoneAct;
import com.fenriren.eduol.ui.activity.mine.login.BindPhoneVCodeAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterActTest;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** WeChat's answer to a login, and binding a phone to a WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat hands its login answer to the app's WXEntryActivity through the SDK's own message channel. */
    static WXEntryActivity wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "zkw_wx_login";
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle the way the SDK writes them, with a token key
        // added beside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Sending starts an activity in the app's package; Robolectric records that intent instead
        // of running it.
        MMessageActV2.send(app, args);
        // Building WXEntryActivity from the recorded intent delivers the answer as the channel
        // would.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wx;
    }

    static void tap(Activity page, int id) {
        // Waits a second before each tap.
        pause(1000);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take taps again
    }

    @Test
    public void wechatWithoutPhoneIsBoundThenLogsInAndADeletedOneIsRefused() throws Exception {
        String phone = "13614000010";
        HomeMainAct main = startToMain();
        LoginRegisterAct page = LoginRegisterActTest.openLogin(main);
        WXEntryActivity wx = wechatAnswers("wx-code-10");
        // This WeChat account has no phone yet, so the entry activity starts a bind screen.
        waitUntil(() -> shadowOf(wx).peekNextStartedActivity() != null);
        BindPhoneAct bind = next(wx, BindPhoneAct.class);
        ((EditText) bind.findViewById(R.id.et_phone_or_vcode)).setText(phone);
        tap(bind, R.id.tv_login);
        BindPhoneVCodeAct vcode = next(bind, BindPhoneVCodeAct.class);
        // Waits until the code has been issued and the resend control is counting down (not
        // clickable) before any code is entered.
        waitUntil(() -> server().lastSmsCode(phone) != null && !vcode.findViewById(R.id.tv_vcode).isClickable());
        EditText code = vcode.findViewById(R.id.et_phone_or_vcode);
        ((CheckBox) vcode.findViewById(R.id.cb_user_agree)).setChecked(true);
        // Picks a code sure to be wrong: 654321 if the issued code is 123456, else 123456.
        code.setText(server().lastSmsCode(phone).equals("123456") ? "654321" : "123456");
        tap(vcode, R.id.tv_login);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server().lastSmsCode(phone));
        tap(vcode, R.id.tv_login);
        // The right code closes the whole chain: code page, bind page, login page and entry
        // activity.
        waitUntil(vcode::isFinishing);
        assertTrue(bind.isFinishing());
        assertTrue(page.isFinishing());
        assertTrue(wx.isFinishing());
        Integer id = server().userId(phone);
        // The stored account is the one the server made for this phone.
        assertEquals(id, LocalDataUtils.getInstance().getAccount().getId());
        waitUntil(() -> find(main, "学员0010") != null);

        // later, on the login page again: WeChat now knows the bound account
        LocalDataUtils.getInstance().setAccount(null);
        LoginRegisterAct again = Robolectric.buildActivity(LoginRegisterAct.class).setup().get();
        WXEntryActivity known = wechatAnswers("wx-code-10");
        // The account is known now, so no bind screen opens, and the entry and login pages finish
        // by themselves.
        waitUntil(() -> known.isFinishing() && again.isFinishing());
        assertEquals(id, LocalDataUtils.getInstance().getAccount().getId());

        // the account is deleted on the server: WeChat login is refused
        HttpURLConnection delete = (HttpURLConnection) new URL(server().getBaseUrl()
                + "/tiku/user/getUserLogoutStatus.do?id=" + id).openConnection();
        // This server call marks the account deleted and answers 200.
        assertEquals(200, delete.getResponseCode());
        LocalDataUtils.getInstance().setAccount(null);
        WXEntryActivity deleted = wechatAnswers("wx-code-10");
        waitUntil(deleted::isFinishing);
        // The refusal toast is the app's own string for a deleted user.
        assertEquals(deleted.getString(R.string.lg_failure_user_delete), ShadowToast.getTextOfLatestToast());
        assertNull(LocalDataUtils.getInstance().getAccount());
    }
}
