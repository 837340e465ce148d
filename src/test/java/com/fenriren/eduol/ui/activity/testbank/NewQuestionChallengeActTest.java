/*
 * Plays the sub-course challenge from the bank tab. It opens with three questions and answers a
 * multiple-choice question and two single-choice ones. Then it hands in and checks that the score
 * screen shows 100%. A fresh splash start signs in again, and the mine tab must show 3 coins after
 * the three right answers.
 */
package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.problem.PracticeDailyAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The quick challenge of the sub-course; right answers earn study coins, shown on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class NewQuestionChallengeActTest {

    @Test
    public void rightAnswersEarnStudyCoins() {
        HomeMainAct main = openBank("13610000131");
        tap(main.findViewById(R.id.rl_win_study_money));
        NewQuestionChallengeAct challenge = next(main, NewQuestionChallengeAct.class);
        waitUntil(() -> find(challenge, "共3题") != null);
        // The challenge's rating bar must show exactly 3.
        assertEquals(3f, ((RatingBar) challenge.findViewById(R.id.ratingbar)).getRating(), 0f);
        tap(challenge.findViewById(R.id.tv_start));
        PracticeDailyAct practice = next(challenge, PracticeDailyAct.class);
        waitUntil(() -> practice.coMenu != null);
        View multiple = page(practice, 0);
        for (String option : new String[]{"A. 运动", "C. 时间", "D. 空间"}) {
            // The options are clicked without tap()'s pause; only the submit below goes through
            // tap().
            in(multiple, option).performClick();
        }
        tap(multiple.findViewById(R.id.tv_dxsubmit));
        // A right answer moves the pager on by itself, so each wait checks the page before it is
        // used.
        waitUntil(() -> currentPage(practice) == 1);
        tap(page(practice, 1).findViewById(R.id.check_a));
        waitUntil(() -> currentPage(practice) == 2);
        tap(page(practice, 2).findViewById(R.id.check_a));
        // Hands in, then confirms in the tip popup.
        tap(practice.findViewById(R.id.tv_test));
        tap(practice.findViewById(R.id.tip_pop_yes));
        // Waits for a started intent, so next() has the score screen to pick up.
        waitUntil(() -> shadowOf(practice).peekNextStartedActivity() != null);
        MineScoreAct score = next(practice, MineScoreAct.class);
        waitUntil(() -> score.findViewById(R.id.tv_score).isShown());
        assertEquals("100%", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());

        // the next start signs in again and the mine tab shows the coins
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // Advances the main looper by 2.1 s so the splash can move on to HomeMainAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeMainAct again = next(splash, HomeMainAct.class);
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Page 3 of the main pager is the mine tab; the coin text is polled because it appears
        // only after the new sign-in.
        waitUntil(() -> find(again, "学币：3") != null);
    }
}
