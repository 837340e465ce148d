/*
 * Tests the login page reached from the home screen's mine tab, and provides sign-in helpers that
 * other test classes reuse. The helpers keep one order. First switch to page index 3, pause and
 * tap the login entry. Then take the started page and wait until an encryptToken value is in local
 * storage before using it. type fills the fields, and tap spaces each press a second apart with
 * the main looper drained around it, because the page ignores taps that come too close together.
 * The tests cover password sign-in, SMS registration, password reset, the field checks, the
 * missing-WeChat case, the agreement pages, and one-key sign-in falling back to this page.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login page as the mine tab opens it: sign-in, registration, password reset and the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActTest {

    /** The mine tab's login entry, the phone permission granted before (one-key sign-in is not available). */
    public static LoginRegisterAct openLogin(HomeMainAct main) {
        // Granting the phone permission first skips the explanation popup that the one-key test
        // goes through, so the login page opens directly.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tapMineLogin(main);
        return loginPage(main);
    }

    static void tapMineLogin(HomeMainAct main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        // The pause keeps this tap outside the entry's one-second drop window. Idling the looper
        // lets the page switch settle before the click and lets the started activity be recorded
        // after it.
        pause(1000);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LoginRegisterAct loginPage(HomeMainAct main) {
        LoginRegisterAct login = next(main, LoginRegisterAct.class);
        // Callers get the page only once an encryptToken value is in local storage, so their first
        // tap never comes before that value exists.
        waitUntil(() -> LocalDataUtils.getInstance().pService.getAsString("encryptToken") != null);
        return login;
    }

    /**
     * agree sets the terms checkbox; passing false lets a test reach the unticked-terms check.
     */
    public static void type(LoginRegisterAct page, String phone, String password, boolean agree) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) page.findViewById(R.id.cb_user_agree)).setChecked(agree);
    }

    public static void tap(LoginRegisterAct page, int id) {
        pause(1000); // a user's taps are a while apart (the app drops one within 1 s), the looper runs between them
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take taps again
    }

    /**
     * One-key sign-in first explains and asks for the phone permission; granted, it asks the
     * sign-in service, which is not available here, so the account page opens. Later taps go
     * straight on, with no second request for a permission already granted.
     */
    @Test
    public void oneKeySignInFallsBackToTheAccountPage() {
        HomeMainAct main = startToMain();
        tapMineLogin(main);
        String why = "会计从业资格学考网想获取您的电话权限，为您提供一键登录功能";
        ((View) find(main, why).getParent()).findViewById(R.id.popup_tv_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the permission request instead of showing a system dialog. The test
        // therefore grants the permission itself and feeds the result back with the same request
        // code.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        LoginRegisterAct page = loginPage(main);
        // Closing the page lets the second half open it again from the start.
        tap(page, R.id.img_finish);
        assertTrue(page.isFinishing());

        tapMineLogin(main);
        // With the permission already granted, the explanation text is not shown a second time.
        assertNull(find(main, why));
        loginPage(main);
    }

    @Test
    public void passwordLoginShowsTheAccountOnTheMineTab() {
        // The account is seeded on the fake server before the app starts. Its default nickname
        // follows the phone's last four digits, 0001 here.
        server().addAccount("13614000001", "pass123");
        HomeMainAct main = startToMain();
        LoginRegisterAct page = openLogin(main);
        type(page, "13614000001", "pass123", true);
        tap(page, R.id.tv_login);
        waitUntil(page::isFinishing);
        assertEquals("登入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server().userId("13614000001"), LocalDataUtils.getInstance().getAccount().getId());
        // The mine tab refreshes asynchronously, so the test waits for the nickname; the login
        // entry is hidden after that.
        waitUntil(() -> find(main, "学员0001") != null);
        assertFalse(main.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAgainLater() {
        HomeMainAct main = startToMain();
        LoginRegisterAct page = openLogin(main);
        tap(page, R.id.tv_regist);
        type(page, "13614000002", "newpass1", true);
        tap(page, R.id.tv_vcode);
        // The code is read back from the fake server. The send button becoming unclickable shows
        // that its countdown has started.
        waitUntil(() -> server().lastSmsCode("13614000002") != null && !page.findViewById(R.id.tv_vcode).isClickable());
        ((EditText) page.findViewById(R.id.et_vcode)).setText(server().lastSmsCode("13614000002"));
        tap(page, R.id.tv_login);
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.rgs_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(server().userId("13614000002"), LocalDataUtils.getInstance().getAccount().getId());
        waitUntil(() -> find(main, "学员0002") != null);

        LoginRegisterAct again = Robolectric.buildActivity(LoginRegisterAct.class).setup().get();
        type(again, "13614000002", "newpass1", true);
        // Clearing the stored account just before the tap means the later check proves that this
        // plain login stored it, not the registration.
        LocalDataUtils.getInstance().setAccount(null);
        tap(again, R.id.tv_login);
        waitUntil(again::isFinishing);
        assertEquals(server().userId("13614000002"), LocalDataUtils.getInstance().getAccount().getId());
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() {
        server().addAccount("13614000003", "oldpass1");
        HomeMainAct main = startToMain();
        LoginRegisterAct page = openLogin(main);
        tap(page, R.id.tv_forget_password);
        // In reset mode the main button is relabelled, which shows the switch to that mode took
        // effect.
        assertEquals("立即重置", ((TextView) page.findViewById(R.id.tv_login)).getText().toString());
        type(page, "13614000003", "new-pass", true);
        tap(page, R.id.tv_vcode);
        waitUntil(() -> server().lastSmsCode("13614000003") != null);
        ((EditText) page.findViewById(R.id.et_vcode)).setText(server().lastSmsCode("13614000003"));
        // new-pass contains a hyphen, so the password rule rejects it before sending, even with a
        // valid code.
        tap(page, R.id.tv_login);
        assertEquals("密码为6到20位字母或数字", ShadowToast.getTextOfLatestToast()); // the rule that is checked
        ((EditText) page.findViewById(R.id.et_password)).setText("newpass2");
        tap(page, R.id.tv_login);
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.forget_sucess), ShadowToast.getTextOfLatestToast());
        // A completed reset does not sign the user in.
        assertNull(LocalDataUtils.getInstance().getAccount());

        LoginRegisterAct login = openLogin(main);
        type(login, "13614000003", "oldpass1", true);
        tap(login, R.id.tv_login);
        // The old password now fails with the wrong-credentials toast, and then the new one logs
        // in on the same page.
        waitUntil(() -> "登入失败,账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, "13614000003", "newpass2", true);
        tap(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        assertEquals(server().userId("13614000003"), LocalDataUtils.getInstance().getAccount().getId());
    }

    /** The checks the page makes before sending anything, and WeChat login on a device without WeChat. */
    @Test
    public void emptyOrShortFieldsAreRefusedAndWechatNeedsTheApp() {
        HomeMainAct main = startToMain();
        LoginRegisterAct page = openLogin(main);
        // Each row holds a phone, a password, an agree flag that is true when non-empty, and the
        // expected toast. Each case breaks exactly one rule: unticked terms, then an empty phone,
        // then an empty password.
        String[][] cases = {
                {"13614000004", "pass123", "", "请确认勾选我已阅读条款"},
                {"", "pass123", "y", "请输入11位正确账号"},
                {"13614000004", "", "y", "请输入最少6位数密码"},
        };
        for (String[] c : cases) {
            type(page, c[0], c[1], !c[2].isEmpty());
            tap(page, R.id.tv_login);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // In register mode a missing code is caught, and an empty phone stops the code request
        // before it is sent.
        tap(page, R.id.tv_regist);
        type(page, "13614000004", "pass123", true);
        tap(page, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("");
        tap(page, R.id.tv_vcode);
        assertEquals(page.getString(R.string.eg_number_empty), ShadowToast.getTextOfLatestToast());
        // None of the refused cases reached the server: the phone has no user and the page stays
        // open.
        assertNull(server().userId("13614000004"));
        assertFalse(page.isFinishing());

        // With no WeChat client on the emulated device, the button only shows a toast.
        tap(page, R.id.ll_wechat_login);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The agreement and the privacy policy open in the web page screen at the addresses the code gives. */
    @Test
    public void agreementAndPrivacyPagesOpen() {
        LoginRegisterAct page = openLogin(startToMain());
        tap(page, R.id.tv_user_agreement);
        AgreementWebViewAct agreement = next(page, AgreementWebViewAct.class);
        WebView web = agreement.findViewById(R.id.wv1);
        // The agreement address is fixed in the code while the privacy address comes from a string
        // resource, so each is compared with its own source.
        assertEquals("http://www.learning-portal.example/apphtml/userxy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("详情页", ((TextView) agreement.findViewById(R.id.ag_topname)).getText().toString());
        // The back button finishes the web page screen, leaving the login page ready for the next
        // tap.
        agreement.findViewById(R.id.ag_back).performClick();
        assertTrue(agreement.isFinishing());

        tap(page, R.id.tv_privacy_policy);
        WebView privacy = next(page, AgreementWebViewAct.class).findViewById(R.id.wv1);
        assertEquals(page.getString(R.string.url_user_privacy), shadowOf(privacy).getLastLoadedUrl());
    }
}
