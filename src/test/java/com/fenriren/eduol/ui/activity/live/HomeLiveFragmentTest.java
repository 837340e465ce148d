/*
 * Tests the live tab. liveTab switches to it and waits for its classes. One test checks today's
 * and past classes and the calendar marker, then joins a class logged out and logged in, books a
 * class and confirms the booking after a restart. The other opens VIP replays, where a locked
 * replay shows a notice and an unlocked one plays inline, then checks that the position is kept
 * when the screen is opened again. Each test logs in with its own account after first opening the
 * tab.
 */
package com.fenriren.eduol.ui.activity.live;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.click;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.open;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** The live tab: today's and past classes, the calendar, joining and booking; VIP replays. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveFragmentTest {

    /**
     * Item 1 of the pager is the live tab. Waiting for a known class makes the list ready before
     * callers search it. The tests call it again after login to wait for that class again.
     */
    private static HomeMainAct liveTab(HomeMainAct main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(() -> find(main, "马原高频考点直播") != null);
        return main;
    }

    @Test
    public void classesCalendarJoiningAndBooking() {
        HomeMainAct main = liveTab(startToMain());
        assertNotNull(find(main, "考前冲刺答疑"));
        assertNotNull(find(main, "英语（二）作文模板"));
        // Calendar cells are matched by day of month alone, so only a cell with today's number
        // must show the live marker.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        RecyclerView calendar = main.findViewById(R.id.rv_calendar);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View day = calendar.getChildAt(i);
            if (today.equals(((TextView) day.findViewById(R.id.item_tv_title)).getText().toString())) {
                assertEquals(View.VISIBLE, day.findViewById(R.id.item_view_live).getVisibility());
            }
        }
        // logged out, joining asks to sign in first
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(find(main, "进入直播"));
        assertEquals(LoginRegisterAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(main, "13613000101");
        liveTab(main);
        click(find(main, "进入直播"));
        // Joining while logged in starts the live room asynchronously, so this waits until an
        // activity is queued.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        AgreementWebViewAct room = next(main, AgreementWebViewAct.class);
        String url = shadowOf((WebView) room.findViewById(R.id.wv1)).getLastLoadedUrl();
        // The room URL carries the account's phone as uid.
        assertTrue(url, url.startsWith(AppTestSupport.server().getBaseUrl() + "/file/live-room801.html?uid=13613000101"));

        click(find(main, "预约"));
        waitUntil(() -> find(main, "已预约") != null);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        click(find(main, "已预约"));
        // A booked class answers the second tap with a not started toast instead of booking again.
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        // the app opened again: the booking comes from the server
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeMainAct again = liveTab(next(splash, HomeMainAct.class));
        // After the restart, the booked state reappears only once the live list has loaded again.
        waitUntil(() -> find(again, "已预约") != null);
    }

    @Test
    public void vipReplaysPlayInlineAndLockedOnesAskToBuy() {
        HomeMainAct main = liveTab(startToMain());
        login(main, "13613000102");
        liveTab(main);
        click(main.findViewById(R.id.ll_vip_review));
        // open() returns the controller, so the screen's lifecycle can be driven to destroy below.
        ActivityController<VipLiveBeforeAct> replays = open(main, VipLiveBeforeAct.class);
        waitUntil(() -> find(replays.get(), "直播回放：马原备考指导") != null);
        assertEquals("马克思主义基本原理概论", ((TextView) replays.get().findViewById(R.id.fgmt_coursename)).getText().toString());
        assertNotNull(find(replays.get(), "未解锁"));
        tap(find(replays.get(), "直播回放：马原真题串讲"));
        assertNotNull(find(replays.get(), "暂未解锁！请解锁相应的课程~"));

        // The played sources are captured before the tap, so the last entry is the replay just
        // started.
        List<String> sources = videos();
        tap(find(replays.get(), "直播回放：马原备考指导"));
        // Idling the main looper for 30 s advances playback until the 00:30 label appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> find(replays.get(), "00:30") != null);
        assertEquals(AppTestSupport.server().getBaseUrl() + "/file/v4005.mp4", sources.get(sources.size() - 1));
        // Pausing, stopping and destroying the screen runs its full shutdown before it is opened
        // again.
        replays.pause().stop().destroy();
        // opened again, the replay goes on where it was left
        click(main.findViewById(R.id.ll_vip_review));
        VipLiveBeforeAct again = open(main, VipLiveBeforeAct.class).get();
        waitUntil(() -> find(again, "直播回放：马原备考指导") != null);
        tap(find(again, "直播回放：马原备考指导"));
        // The replay resumes at the kept position, which is shown at once without waiting.
        assertNotNull(find(again, "00:30"));
    }
}
