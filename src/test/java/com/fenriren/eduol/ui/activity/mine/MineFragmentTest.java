package com.fenriren.eduol.ui.activity.mine;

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

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseWebView;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.ui.activity.shop.AllShopSearchActivity;
import com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivity;
import com.fenriren.eduol.util.data.LocalDataUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M9 the mine tab, M20 invite friends, M21 free materials (a teacher's WeChat id). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void loggedOutShowsZerosAndEntriesNeedingLoginOpenTheLoginPage() {
        HomeMainAct main = AppTestSupport.startToMain();
        View mine = mine(main);
        assertTrue(mine.findViewById(R.id.tv_login).isShown());
        assertFalse(mine.findViewById(R.id.tv_user_name).isShown());
        assertEquals("0天", text(mine, R.id.tv_study_days));
        assertEquals("0%", text(mine, R.id.tv_correct_rate));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MineTests.click(mine.findViewById(R.id.ll_mine_course));
        assertEquals(LoginRegisterAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the course centre needs no login
        MineTests.click(mine.findViewById(R.id.ll_mine_select_course_center));
        assertEquals(SelectCourseCenterAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheServersStatsAndChartRedDotsAndEachEntry() {
        HomeMainAct main = AppTestSupport.startToMain();
        String phone = "13615000010";
        int uid = AppTestSupport.server().addAccount(phone, "123456");
        // earlier today: two questions answered, one right; 1.5 h of course video
        MineTests.post("/tiku/currentState/saveUserCurrentStateForAppSubmit.do", "userId", uid, "subcourseId", 11, "chapterId", 111,
                "doTypeId", 1, "didQuestionIdSet", "1001,1003", "didAnswerSet", "A|B", "answerCorrectSet", "2|1");
        MineTests.post("/tiku/video/saveUserVideoWatchRecordNoLogin.do", "userId", uid, "id", 4001, "watchTime", 600, "recordTime", 5400);
        AppTestSupport.login(main, phone);
        View mine = mine(main);
        AppTestSupport.waitUntil(() -> "50%".equals(text(mine, R.id.tv_correct_rate)));
        assertEquals("学员0010", text(mine, R.id.tv_user_name));
        assertEquals("学币：0", text(mine, R.id.tv_user_xkb_money));
        assertEquals("1天", text(mine, R.id.tv_study_days));
        assertEquals("2", text(mine, R.id.tv_question_num));
        assertEquals("1.5h", text(mine, R.id.tv_study_times));
        // the 7-day chart's tip sits on today's accuracy
        assertEquals("50", text(mine.findViewById(R.id.personal_chart), R.id.value));

        // red dots until an entry is first opened
        assertTrue(mine.findViewById(R.id.tv_circle_profile).isShown());
        Object[][] entries = {{R.id.img_setting, PersonalSettingAct.class}, {R.id.tv_user_setting, PersonalMessageAct.class},
                {R.id.ll_mine_course, MineCourseAct.class}, {R.id.ll_mine_download_course, MineOfflineVideoSucAct.class},
                {R.id.tv_look_more, PersonalLearnRecordAct.class}, {R.id.tv_study_word, BaseWebView.class},
                {R.id.ll_profile, StudentProfileAct.class}, {R.id.ll_order, PersonalShopOrderActivity.class},
                {R.id.ll_shop, AllShopSearchActivity.class}, {R.id.tv_mine_feed_back, FeedBackAct.class}};
        for (Object[] e : entries) {
            MineTests.click(mine.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // back on the tab (the main screen resumes)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mine.findViewById(R.id.tv_circle_profile).isShown());
        assertFalse(mine.findViewById(R.id.tv_circle_shop).isShown());
    }

    @Test
    public void invitingFriendsEarnsCoinsStoredOnTheServer() {
        HomeMainAct main = AppTestSupport.startToMain();
        AppTestSupport.login(main, "13615000011");
        MineTests.click(mine(main).findViewById(R.id.tv_mine_invite_friend));
        MineTests.popup().getContentView().findViewById(R.id.wx_hy).performClick();
        AppTestSupport.waitUntil(() -> LocalDataUtils.getInstance().getAccount().getXkwMoney() == 5);
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals(5, AppTestSupport.server().account("13615000011").get("xkwMoney").getAsInt());
        // shown once the tab refreshes (here: the next start's silent login)
        HomeMainAct again = org.robolectric.Robolectric.buildActivity(HomeMainAct.class).setup().get();
        View mine = mine(again);
        AppTestSupport.waitUntil(() -> "学币：5".equals(text(mine, R.id.tv_user_xkb_money)));
    }

    @Test
    public void freeMaterialsCopiesTheTeachersWechatIdFromTheServer() {
        HomeMainAct main = AppTestSupport.startToMain();
        MineTests.click(mine(main).findViewById(R.id.tv_mine_free_book));
        AppTestSupport.waitUntil(() -> text(main.getWindow().getDecorView(), R.id.pop_tv_message).endsWith("详情添加 eduol_zk01"));
        // without WeChat installed nothing is copied
        MineTests.click(main.findViewById(R.id.pop_tv_ok));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        MineTests.click(mine(main).findViewById(R.id.tv_mine_free_book));
        AppTestSupport.waitUntil(() -> text(main.getWindow().getDecorView(), R.id.pop_tv_message).contains("eduol_zk01"));
        MineTests.click(main.findViewById(R.id.pop_tv_ok));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("eduol_zk01", clip.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }
}
