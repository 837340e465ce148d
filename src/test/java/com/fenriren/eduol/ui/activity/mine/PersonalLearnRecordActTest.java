/*
 * Tests the learning record screen against data posted to the server before login. open creates an
 * account and posts three answers, two of them right, plus 9000 seconds of watch time. It then
 * logs in, opens the record from the mine tab and waits for the accuracy of 66%. The second test
 * reaches the main screen through a first launch that picks the second course level, and shows
 * that the record still loads there.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The learning record: stats, the 30-day accuracy and study-time charts, recent courses. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLearnRecordActTest {

    /** The record of a user who answered three questions (two right) and watched 2.5 h today. */
    private static PersonalLearnRecordAct open(HomeMainAct main, String phone) {
        // A new account is created for each phone, so every test needs its own number.
        int uid = AppTestSupport.server().addAccount(phone, "123456");
        MineTests.post("/tiku/currentState/saveUserCurrentStateForAppSubmit.do", "userId", uid, "subcourseId", 11, "chapterId", 111,
                "didQuestionIdSet", "1001,1003,1005", "didAnswerSet", "A|A|B");
        // 9000 seconds is 2.5 hours, shown below as 2.5h and 2.5小时.
        MineTests.post("/tiku/video/saveUserVideoWatchRecordNoLogin.do", "userId", uid, "id", 4001, "recordTime", 9000);
        MineTests.login(main, phone);
        PersonalLearnRecordAct record = MineTests.open(main, R.id.tv_look_more, PersonalLearnRecordAct.class);
        // Two right out of three is 66.6%, shown truncated as 66%; waiting on it also means the
        // record has loaded.
        AppTestSupport.waitUntil(() -> "66%".equals(text(record, R.id.tv_correct_rate)));
        return record;
    }

    @Test
    public void showsTheServersRecordChartsAndRecentCourses() {
        PersonalLearnRecordAct record = open(AppTestSupport.startToMain(), "13615000020");
        assertEquals("1天", text(record, R.id.tv_study_days));
        assertEquals("3", text(record, R.id.tv_question_num));
        assertEquals("2.5h", text(record, R.id.tv_study_times));
        assertEquals("2.5小时", text(record, R.id.lr_ch_all_time));
        // The charts fill after the stats, so the test waits for both tip values: 66 and 2.5h for
        // today.
        AppTestSupport.waitUntil(() -> "66".equals(text(record.findViewById(R.id.lr_cr_chart), R.id.value))
                && "2.5h".equals(text(record.findViewById(R.id.lr_ch_chart), R.id.value)));
        AppTestSupport.waitUntil(() -> ((RecyclerView) record.findViewById(R.id.lr_rv)).getChildCount() == 3);
    }

    @Test
    public void aLevelWithoutCoursesStillShowsTheRecord() {
        // the first launch choosing the second level (专科), which has no courses
        AppTestSupport.server();
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // The test waits for the course list the splash fetches before confirming its dialog.
        AppTestSupport.waitUntil(() -> LocalDataUtils.getInstance().getCouseList() != null);
        splash.findViewById(R.id.pop_tv_ok).performClick();
        // Moves the main looper's clock 2.1 s ahead, so delayed posts in that window run and the
        // level screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeSelectCouseChildAct levels = AppTestSupport.next(splash, HomeSelectCouseChildAct.class);
        RecyclerView list = levels.findViewById(R.id.rv_couse_child);
        AppTestSupport.waitUntil(() -> list.getChildCount() > 1);
        // Child 1 is the second level.
        list.getChildAt(1).performClick();
        PersonalLearnRecordAct record = open(AppTestSupport.next(levels, HomeMainAct.class), "13615000021");
        // The level chosen at index 1 is stored with id 102.
        assertEquals(102, (int) LocalDataUtils.getInstance().getCourseLevel().getId());
        assertTrue(record.findViewById(R.id.lr_cr_chart).isShown());
    }
}
