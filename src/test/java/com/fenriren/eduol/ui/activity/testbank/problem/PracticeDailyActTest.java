/*
 * Drives today's practice set from the bank tab through scoring and review. The main screen opens
 * PracticeDailyAct, two of its three questions are answered and the hand-in prompt is accepted.
 * MineScoreAct then shows the score while the test server holds the saved record. Choosing to look
 * at the answers returns to the same PracticeDailyAct through an activity result, which switches
 * it to review mode.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's practice set of the sub-course, answered exam-style, handed in, scored and reviewed. */
@RunWith(RobolectricTestRunner.class)
public class PracticeDailyActTest {

    @Test
    public void todaysSetIsAnsweredHandedInScoredAndReviewed() {
        HomeMainAct main = openBank("13610000121");
        tap(find(main, "每日一练"));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        PracticeDailyAct daily = next(main, PracticeDailyAct.class);
        waitUntil(() -> daily.coMenu != null);
        // The first page's counter reads the set's total of three, so handing in later warns of
        // one question left undone.
        assertEquals("3", ((TextView) page(daily, 0).findViewById(R.id.tv_quesition_all)).getText().toString());
        tap(page(daily, 0).findViewById(R.id.check_a)); // right, no answer shown: moves on
        assertFalse(page(daily, 0).findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
        waitUntil(() -> currentPage(daily) == 1);
        tap(page(daily, 1).findViewById(R.id.check_b)); // wrong, still moves on
        waitUntil(() -> currentPage(daily) == 2);

        // These two paused seconds are what make the recorded usedTime at least 2.
        pause(2000);
        tap(daily.findViewById(R.id.tv_test));
        assertNotNull(find(daily, "您还有1题没做，是否交卷?"));
        // Despite its id, this button hands in: the score screen opens next.
        tap(daily.findViewById(R.id.tip_pop_no));
        waitUntil(() -> shadowOf(daily).peekNextStartedActivity() != null);
        MineScoreAct score = next(daily, MineScoreAct.class);
        waitUntil(() -> score.findViewById(R.id.tv_score).isShown());
        // 50% matches one right of the two answered; one right of all three would be 33%.
        assertEquals("50%", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        JsonObject record = server().userState("records", "13610000121").get(0);
        assertEquals(601, record.get("dailyPracticeSetId").getAsInt());
        // Only the two answered questions are recorded, by id.
        assertEquals("[1001,1005]", record.get("did").toString());
        assertTrue(record.get("usedTime").getAsInt() >= 2); // the seconds of the attempt

        tap(score.findViewById(R.id.tv_look_answer));
        returnResult(daily, score);
        // In review mode the hand-in button is hidden.
        assertFalse(daily.findViewById(R.id.tv_test).isShown());
        View wrong = page(daily, 1);
        ((ViewPager) daily.findViewById(R.id.vp_groupsViewPager)).setCurrentItem(1); // swipe back
        // The wrong answer's explanation, hidden while answering, shows in review.
        assertTrue(wrong.findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
        assertNotNull(in(wrong, "辩证唯物主义认为认识是主体在实践基础上对客体的能动反映。"));
    }
}
