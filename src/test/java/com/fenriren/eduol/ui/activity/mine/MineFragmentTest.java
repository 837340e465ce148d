/*
 * Tests the mine tab of the main screen: the logged-out defaults, and after login the
 * server-backed stats and where each entry leads. It also tests back handling on the study-words
 * web page, the coin reward for sharing an invite, and the free-materials dialog. Server state is
 * set up with form posts before login. The tab's views are read only after the asynchronous
 * refresh has put in the expected value. started takes the next intent the main screen started, so
 * each click is followed by exactly one check before the next click.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.click;
import static com.fenriren.eduol.ui.activity.mine.MineTests.mine;
import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseWebView;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.ui.activity.shop.AllShopSearchActivity;
import com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The mine tab, inviting friends and the free materials (a teacher's WeChat id). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Takes the next recorded start from the queue, so calls must follow clicks one for one.
     */
    private static String started(HomeMainAct main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsZerosAndEntriesNeedingLoginOpenTheLoginPage() {
        HomeMainAct main = AppTestSupport.startToMain();
        View mine = mine(main);
        assertTrue(mine.findViewById(R.id.tv_login).isShown());
        assertEquals("0%", text(mine, R.id.tv_correct_rate));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(mine.findViewById(R.id.ll_mine_course));
        // The course entry needs a login, so a tap while logged out opens the login page.
        assertEquals(LoginRegisterAct.class.getName(), started(main));
        click(mine.findViewById(R.id.ll_mine_select_course_center));
        // The course centre entry opens without a login.
        assertEquals(SelectCourseCenterAct.class.getName(), started(main));
    }

    @Test
    public void loggedInShowsTheServersStatsChartRedDotsAndEachEntry() {
        HomeMainAct main = AppTestSupport.startToMain();
        int uid = AppTestSupport.server().addAccount("13615000010", "123456");
        // earlier today: two questions answered, one right; 1.5 h of course video
        MineTests.post("/tiku/currentState/saveUserCurrentStateForAppSubmit.do", "userId", uid, "subcourseId", 11, "chapterId", 111,
                "didQuestionIdSet", "1001,1003", "didAnswerSet", "A|B");
        // 5400 seconds of video is 1.5 hours, which the tab shows as 1.5h.
        MineTests.post("/tiku/video/saveUserVideoWatchRecordNoLogin.do", "userId", uid, "id", 4001, "recordTime", 5400);
        MineTests.login(main, "13615000010");
        View mine = mine(main);
        // One right answer out of two gives 50%; waiting on it also means the refresh after login
        // has finished before the other fields are read.
        AppTestSupport.waitUntil(() -> "50%".equals(text(mine, R.id.tv_correct_rate)));
        // The default name is a fixed prefix plus the phone number's last four digits, 0010.
        assertEquals("学员0010", text(mine, R.id.tv_user_name));
        assertEquals("学币：0", text(mine, R.id.tv_user_xkb_money));
        assertEquals("1天", text(mine, R.id.tv_study_days));
        assertEquals("2", text(mine, R.id.tv_question_num));
        assertEquals("1.5h", text(mine, R.id.tv_study_times));
        assertEquals("50", text(mine.findViewById(R.id.personal_chart), R.id.value)); // the 7-day chart's tip on today

        // Before any entry is opened, the profile red dot is shown.
        assertTrue(mine.findViewById(R.id.tv_circle_profile).isShown());
        // Pairs of a view id and the activity class its tap must start, checked in table order.
        Object[][] entries = {{R.id.img_setting, PersonalSettingAct.class}, {R.id.tv_user_setting, PersonalMessageAct.class},
                {R.id.ll_mine_course, MineCourseAct.class}, {R.id.ll_mine_download_course, MineOfflineVideoSucAct.class},
                {R.id.tv_look_more, PersonalLearnRecordAct.class}, {R.id.tv_study_word, BaseWebView.class},
                {R.id.ll_profile, StudentProfileAct.class}, {R.id.ll_order, PersonalShopOrderActivity.class},
                {R.id.ll_shop, AllShopSearchActivity.class}, {R.id.tv_mine_feed_back, FeedBackAct.class}};
        // Each click is checked against the next started intent at once, so one missing start
        // would show up at that row.
        for (Object[] e : entries) {
            click(mine.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), started(main));
        }
        // back on the tab, the red dots of opened entries are gone
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Runs the work queued by the resume, so the dot views are updated before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the profile entry during the loop cleared its red dot.
        assertFalse(mine.findViewById(R.id.tv_circle_profile).isShown());
    }

    @Test
    public void studyWordsBackReturnsToThePreviousPageBeforeClosing() {
        HomeMainAct main = MineTests.main("13615000012");
        BaseWebView web = MineTests.open(main, R.id.tv_study_word, BaseWebView.class);
        // Robolectric's WebView shadow records history entries and back calls instead of loading
        // pages.
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        // Two history entries let the page go back once.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl() + "#more"); // a link followed on the page
        // The first back goes back in the page's history and keeps the screen open.
        click(web.findViewById(R.id.rl_back));
        assertFalse(web.isFinishing());
        assertEquals(1, page.getGoBackInvocations());
        // The next back closes the screen.
        click(web.findViewById(R.id.rl_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void invitingFriendsEarnsCoinsStoredOnTheServer() {
        HomeMainAct main = MineTests.main("13615000011");
        // Inviting opens a share popup, and its friends button is tapped.
        click(mine(main).findViewById(R.id.tv_mine_invite_friend));
        MineTests.popup().getContentView().findViewById(R.id.wx_hy).performClick();
        // The share result and the reward request finish asynchronously, so the test waits until
        // the server account holds 5 coins.
        AppTestSupport.waitUntil(() -> AppTestSupport.server().account("13615000011").get("xkwMoney").getAsInt() == 5);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        // the next start's silent login shows the server's balance
        View mine = mine(Robolectric.buildActivity(HomeMainAct.class).setup().get());
        AppTestSupport.waitUntil(() -> "学币：5".equals(text(mine, R.id.tv_user_xkb_money)));
    }

    @Test
    public void freeMaterialsCopiesTheTeachersWechatIdFromTheServer() {
        HomeMainAct main = AppTestSupport.startToMain();
        // Installing a package with this name lets the app find the messaging app it launches
        // below.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        click(mine(main).findViewById(R.id.tv_mine_free_book));
        // The dialog text comes from the server, so the wait ends once the text ends with the id.
        AppTestSupport.waitUntil(() -> text(main, R.id.pop_tv_message).endsWith("详情添加 eduol_zk01"));
        click(main.findViewById(R.id.pop_tv_ok));
        // Confirming copies the id to the clipboard, shows a toast and then starts the installed
        // package.
        assertEquals("eduol_zk01", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }
}
