/*
 * Checks the my-courses screen against server state the tests set up: paid courses, how long ago
 * they were bought, and watch records. open taps the course entry on the mine tab, builds the
 * started screen with Robolectric, and waits until list rows or the empty-data text appear,
 * because loading is asynchronous. The first test checks progress text, the expiry reminder popup
 * and its buy action, and that reopening the list does not raise the reminder again. The second
 * test follows a video from the course list into the player and back to the bottom bar that
 * resumes it.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.click;
import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.activity.home.HomeMyItemCourseAct;
import com.fenriren.eduol.ui.activity.home.SureBuyCourseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My courses: progress, the renewal reminder, continuing the last video. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseActTest {

    /**
     * Returns the controller rather than the activity, so a caller can drive its lifecycle (pause,
     * resume) later.
     */
    private static ActivityController<MineCourseAct> open(HomeMainAct main) {
        click(MineTests.mine(main).findViewById(R.id.ll_mine_course));
        // The tap only records an intent on the main screen; building the activity from that
        // intent and calling setup runs its create, start and resume.
        ActivityController<MineCourseAct> c = Robolectric.buildActivity(MineCourseAct.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_mine_course_list);
        // Either condition ends the wait, so open serves accounts with and without courses;
        // waiting on rows alone would time out for an empty account.
        AppTestSupport.waitUntil(() -> list.getChildCount() > 0 || AppTestSupport.find(c.get(), "暂无数据") != null);
        return c;
    }

    @Test
    public void coursesShowProgressAndTheRenewalReminderComesOnce() {
        HomeMainAct main = MineTests.main("13615000040");
        int uid = AppTestSupport.server().userId("13615000040");
        // Course 301 is paid with no age given, so it is not near expiry and its row shows no
        // renew button.
        AppTestSupport.server().markCoursePaid(uid, 301);
        AppTestSupport.server().markCoursePaid(uid, 302, 355); // a year's course bought 355 days ago
        // The watch record is posted as another session would leave it; the first row's progress
        // text below depends on it.
        MineTests.post("/tiku/video/saveUserVideoWatchRecordNoLogin.do", "userId", uid, "id", 4001, "watchTime", 394);
        MineCourseAct act = open(main).get();
        RecyclerView list = act.findViewById(R.id.rv_mine_course_list);
        // Rows can attach one at a time, so the test waits for both before reading the second.
        AppTestSupport.waitUntil(() -> list.getChildCount() >= 2);
        assertTrue(text(list.getChildAt(0), R.id.item_tv_info).startsWith("已学10%  有效期至 "));
        assertFalse(list.getChildAt(0).findViewById(R.id.item_tv_btn).isShown());
        // A year's course bought 355 days ago has 365 - 355 = 10 days left, which is shown at the
        // end of the second row.
        assertTrue(text(list.getChildAt(1), R.id.item_tv_info).endsWith("（剩余10天）"));

        // The app's latest popup is the renewal reminder, raised while the list loads.
        PopupWindow reminder = MineTests.popup();
        assertEquals("您购买的课程《英语（二）全程班》还有10天到期，续费后可继续学习。", text(reminder.getContentView(), R.id.tip_pop_text));
        // Confirming the reminder starts the purchase screen with the expiring course's bean
        // passed as selItem; the id check expects 302.
        reminder.getContentView().findViewById(R.id.tip_pop_yes).performClick();
        Intent buy = shadowOf(act).getNextStartedActivity();
        assertEquals(SureBuyCourseAct.class.getName(), buy.getComponent().getClassName());
        assertEquals(302, (int) ((HomeVideoBean) buy.getSerializableExtra("selItem")).getId());
        click(list.getChildAt(1).findViewById(R.id.item_tv_btn)); // the row's renew button
        assertEquals(SureBuyCourseAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.finish();
        // Opens the course list a second time on the same main screen; the reminder must not be
        // raised again.
        open(main);
        assertSame(reminder, MineTests.popup()); // not shown again
    }

    @Test
    public void theLastWatchedVideoContinuesFromTheBottomBar() {
        HomeMainAct main = MineTests.main("13615000041");
        MineTests.downloadService(); // the player screen binds it
        AppTestSupport.server().markCoursePaid(AppTestSupport.server().userId("13615000041"), 301);
        ActivityController<MineCourseAct> courses = open(main);
        // With no watch history yet, the bottom resume bar is hidden.
        assertFalse(courses.get().findViewById(R.id.learn_record_video_bottom).isShown());
        click(((RecyclerView) courses.get().findViewById(R.id.rv_mine_course_list)).getChildAt(0));
        HomeMyItemCourseAct item = AppTestSupport.next(courses.get(), HomeMyItemCourseAct.class);
        MineTests.tap(item, "马克思主义基本原理概论");
        // Built from the intent the course item screen started, because Robolectric records
        // started activities but does not create them.
        ActivityController<HomeMyCourseVideosAct> player = Robolectric.buildActivity(HomeMyCourseVideosAct.class, shadowOf(item).getNextStartedActivity()).setup();
        // The chapter list loads asynchronously, so the test waits for the video's title before
        // tapping it.
        AppTestSupport.waitUntil(() -> AppTestSupport.find(player.get(), "1.1 物质及其存在方式") != null);
        MineTests.tap(player.get(), "1.1 物质及其存在方式");
        // The player is fully torn down before returning, as when the user leaves it.
        player.pause().stop().destroy();
        item.finish();

        // Pausing and resuming the course list makes it read the last watched video again, which
        // fills the bottom bar's title.
        courses.pause().resume();
        assertEquals("1.1 物质及其存在方式", text(courses.get(), R.id.tv_course_title));
        click(courses.get().findViewById(R.id.learn_record_video_bottom));
        Intent resume = shadowOf(courses.get()).getNextStartedActivity();
        assertEquals(HomeMyCourseVideosAct.class.getName(), resume.getComponent().getClassName());
        // The resume intent carries the course id under ItemId; the 0 default would show that the
        // extra is missing.
        assertEquals(301, resume.getIntExtra("ItemId", 0));
    }

    @Test
    public void withoutCoursesTheListIsEmpty() {
        // A new account with no paid courses ends open's wait on the empty-data text.
        assertNotNull(AppTestSupport.find(open(MineTests.main("13615000042")).get(), "暂无数据"));
    }
}
