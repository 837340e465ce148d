/*
 * Walks mock exam papers from the list through the preparation page into a timed exam, then
 * through hand-in, the score and the review. A locked paper is also followed to the buying screen
 * and reopened after the course is marked paid. The papers helper opens the list and waits for a
 * paper title. The exam helper starts a paper row, picks a mode on the preparation page and
 * returns the exam once coMenu is set.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.fenriren.eduol.ui.activity.testbank.QuestionTestPagerListAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Mock exam papers, from the list through the preparation page, a timed exam, the score and the review. */
@RunWith(RobolectricTestRunner.class)
public class MockTestActTest {

    private static QuestionTestPagerListAct papers(HomeMainAct main) {
        tap(find(main, "模拟考试"));
        QuestionTestPagerListAct list = next(main, QuestionTestPagerListAct.class);
        waitUntil(() -> find(list, "马原考前押题卷") != null);
        return list;
    }

    /** From a paper row's start button through the preparation page into the exam, in the given mode. */
    private static MockTestAct exam(Activity list, String paper, String mode) {
        // The start button is searched within the paper's own row, found through the title's
        // parent.
        tap(in((View) find(list, paper).getParent(), "开始做题"));
        ExamPreparationPageAct prep = next(list, ExamPreparationPageAct.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the questions are loaded
        tap(find(prep, mode));
        // Picking a mode finishes the preparation page as the exam starts.
        assertTrue(prep.isFinishing());
        MockTestAct exam = next(prep, MockTestAct.class);
        waitUntil(() -> exam.coMenu != null);
        return exam;
    }

    @Test
    public void timedExamIsHandedInScoredAndReviewed() {
        HomeMainAct main = openBank("13610000141");
        QuestionTestPagerListAct list = papers(main);
        MockTestAct exam = exam(list, "马原模拟卷（一）", "开始考试");
        // Advancing the looper clock two seconds lets the countdown tick below 60:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) exam.findViewById(R.id.tv_timer)).getText().toString().startsWith("59:")); // 60 minutes, running
        tap(page(exam, 0).findViewById(R.id.check_a)); // picks are kept, answers not shown
        assertFalse(page(exam, 0).findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
        waitUntil(() -> currentPage(exam) == 1);
        tap(page(exam, 1).findViewById(R.id.check_a));
        waitUntil(() -> currentPage(exam) == 2);
        for (String option : new String[]{"A. 运动", "C. 时间", "D. 空间"}) {
            in(page(exam, 2), option).performClick();
        }
        tap(page(exam, 2).findViewById(R.id.tv_dxsubmit));
        waitUntil(() -> currentPage(exam) == 3);
        tap(page(exam, 3).findViewById(R.id.check_b)); // the judge question, wrong

        tap(exam.findViewById(R.id.tv_test));
        // With all four answered, hand-in uses tip_pop_yes.
        tap(exam.findViewById(R.id.tip_pop_yes));
        waitUntil(() -> shadowOf(exam).peekNextStartedActivity() != null);
        MineScoreAct score = next(exam, MineScoreAct.class);
        waitUntil(() -> score.findViewById(R.id.tv_score).isShown());
        // 3 of 4 questions right gives 75%; only the judge question is wrong.
        assertEquals("75%", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(find(score, "再练一次").isShown());
        JsonObject record = server().userState("records", "13610000141").get(0);
        assertEquals(501, record.get("paperId").getAsInt());
        // 6 of 7 points is 85.7%, stored as 86.
        assertEquals(86, record.get("examScore").getAsInt()); // 6 of 7 points

        tap(score.findViewById(R.id.tv_look_answer));
        returnResult(exam, score);
        // The review hides the timer and shows each question's explanation.
        assertFalse(exam.findViewById(R.id.tv_timer).isShown());
        assertNotNull(in(page(exam, 3), "意识就其本质来说是人脑的机能和属性，是客观世界的主观映象。"));
        assertTrue(page(exam, 3).findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
    }

    @Test
    public void lockedPaperLeadsToBuyingAndOpensOnceBought() {
        HomeMainAct main = openBank("13610000142");
        QuestionTestPagerListAct list = papers(main);
        View locked = (View) find(list, "马原考前押题卷").getParent();
        // A locked paper shows its no-buy view instead of a start button.
        assertTrue(locked.findViewById(R.id.item_ll_no_buy).isShown());
        tap(locked.findViewById(R.id.item_ll_no_buy));
        assertNotNull(find(list, "暂未解锁！请解锁相应的课程~"));
        tap(find(list, "去购买"));
        next(list, SelectCourseCenterAct.class);

        server().markCoursePaid(server().userId("13610000142"), 303); // the package with the 押题班
        // A fresh splash start is built so the app picks up the paid course.
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get(); // next start signs in again
        // 2.1 seconds of looper time lets the splash move on to the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeMainAct again = next(splash, HomeMainAct.class);
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Waits for the bank tab's chapter rows to show before opening the papers again.
        waitUntil(() -> find(again, "0 / ") != null);
        MockTestAct exam = exam(papers(again), "马原考前押题卷", "开始考试");
        assertEquals("社会存在和社会意识的关系是(2.0分)",
                ((TextView) page(exam, 0).findViewById(R.id.xrt_prepare_test_question)).getText().toString());
    }
}
