package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/** M10 the learning record: stats, the 30-day accuracy and study-time charts, recent courses. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLearnRecordActTest {

    private static PersonalLearnRecordAct open(HomeMainAct main, String phone) {
        int uid = AppTestSupport.server().addAccount(phone, "123456");
        MineTests.post("/tiku/currentState/saveUserCurrentStateForAppSubmit.do", "userId", uid, "subcourseId", 11, "chapterId", 111,
                "doTypeId", 1, "didQuestionIdSet", "1001,1003,1005", "didAnswerSet", "A|A|B", "answerCorrectSet", "2|2|1");
        MineTests.post("/tiku/video/saveUserVideoWatchRecordNoLogin.do", "userId", uid, "id", 4001, "watchTime", 600, "recordTime", 9000);
        AppTestSupport.login(main, phone);
        MineTests.click(MineTests.mine(main).findViewById(R.id.tv_look_more));
        PersonalLearnRecordAct record = AppTestSupport.next(main, PersonalLearnRecordAct.class);
        AppTestSupport.waitUntil(() -> "66%".equals(text(record.getWindow().getDecorView(), R.id.tv_correct_rate)));
        return record;
    }

    @Test
    public void showsTheServersRecordChartsAndRecentCourses() {
        PersonalLearnRecordAct record = open(AppTestSupport.startToMain(), "13615000020");
        View root = record.getWindow().getDecorView();
        assertEquals("1天", text(root, R.id.tv_study_days));
        assertEquals("3", text(root, R.id.tv_question_num));
        assertEquals("2.5h", text(root, R.id.tv_study_times));
        assertEquals("2.5小时", text(root, R.id.lr_ch_all_time));
        // each chart's tip sits on today
        AppTestSupport.waitUntil(() -> "66".equals(text(record.findViewById(R.id.lr_cr_chart), R.id.value))
                && "2.5h".equals(text(record.findViewById(R.id.lr_ch_chart), R.id.value)));
        RecyclerView recent = record.findViewById(R.id.lr_rv);
        AppTestSupport.waitUntil(() -> recent.getChildCount() == 3);
        assertNotNull(AppTestSupport.find(record, "本科全科套餐"));
    }

    @Test
    public void aLevelWithoutCoursesStillShowsTheRecord() {
        // first launch choosing the second level (专科), which has no courses
        AppTestSupport.server();
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        AppTestSupport.waitUntil(() -> LocalDataUtils.getInstance().getCouseList() != null);
        splash.findViewById(R.id.pop_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeSelectCouseChildAct levels = AppTestSupport.next(splash, HomeSelectCouseChildAct.class);
        RecyclerView list = levels.findViewById(R.id.rv_couse_child);
        AppTestSupport.waitUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        PersonalLearnRecordAct record = open(AppTestSupport.next(levels, HomeMainAct.class), "13615000021");
        assertEquals(102, (int) LocalDataUtils.getInstance().getCourseLevel().getId());
        assertTrue(record.findViewById(R.id.tv_correct_rate).isShown());
        assertTrue(record.findViewById(R.id.lr_cr_chart).isShown());
    }
}
