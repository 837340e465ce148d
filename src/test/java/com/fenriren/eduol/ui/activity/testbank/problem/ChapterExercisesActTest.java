/*
 * Runs chapter exercises from the bank tab through answering, the answer sheet, bookmarking,
 * hand-in, the score screen and the review. The second test also follows how done questions change
 * later practice. The start helper opens a chapter's popup, picks a question type by grid position
 * and returns the exercise screen. It returns null when the app asks first because the chapter is
 * already done. answerAndHandIn closes the round trip by passing each result back so the chapter
 * list refreshes.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Chapter exercises from the question bank tab, through the score report and the review. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExercisesActTest {
    private static final String CHAPTER = "第一章 物质世界和实践";
    private static final String CHAPTER2 = "第二章 认识世界和改造世界";

    /** Opens the chapter's popup, picks the type at that grid position and starts practice. */
    private static ChapterExercisesAct start(HomeMainAct main, String chapter, int type) {
        tap(chapterRow(main, chapter));
        if (find(main, "【分享微信好友】以后即可免费做题") != null) { // first tap of a non-VIP user
            tap(find(main, "确定"));
            tap(chapterRow(main, chapter));
        }
        GridView types = main.findViewById(R.id.cha_gridimg);
        // The type grid is clicked at the given position; the positions used are 0 for all, 1 for
        // single choice and 2 for judge.
        types.performItemClick(null, type, type);
        tap(find(main, "开始练习"));
        // When every question of the chosen type is done, a confirm prompt shows instead of a new
        // screen, and the caller gets null.
        if (find(main, "您完成该该章节（题型）所有题目，是否继续做题?") != null) {
            return null;
        }
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChapterExercisesAct ex = next(main, ChapterExercisesAct.class);
        // coMenu being set is taken as the sign the screen has its questions and menu ready.
        waitUntil(() -> ex.coMenu != null);
        return ex;
    }

    @Test
    public void answersEachKindSubmitsShowsScoreReviewsAndCountsInTheChapter() {
        HomeMainAct main = openBank("13610000101");
        ChapterExercisesAct ex = start(main, CHAPTER, 0);
        tap(page(ex, 0).findViewById(R.id.check_a)); // single choice, right: moves on
        waitUntil(() -> currentPage(ex) == 1);
        View multiple = page(ex, 1);
        CheckBox motion = (CheckBox) in(multiple, "A. 运动");
        motion.performClick();
        tap(ex.findViewById(R.id.tv_parsing)); // the explanation shown and hidden again keeps the pick
        tap(ex.findViewById(R.id.tv_parsing));
        assertTrue(motion.isChecked());
        for (String option : new String[]{"C. 时间", "D. 空间"}) {
            in(multiple, option).performClick();
        }
        // The multiple-choice answer only counts once its own submit button is pressed, which then
        // moves to the next page.
        tap(multiple.findViewById(R.id.tv_dxsubmit));
        waitUntil(() -> currentPage(ex) == 2);
        View judge = page(ex, 2);
        tap(judge.findViewById(R.id.check_b)); // wrong: stays, the explanation shows
        assertEquals(2, currentPage(ex));
        assertTrue(judge.findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
        assertNotNull(in(judge, "意识就其本质来说是人脑的机能和属性，是客观世界的主观映象。"));
        // The fourth page's explanation is already present though that question is never answered.
        assertNotNull(in(page(ex, 3), "物质决定意识，意识对物质具有能动的反作用。答出物质决定意识与意识的能动作用两点即可。"));

        tap(ex.findViewById(R.id.tv_answerSheet));
        View sheet = shadowOf(ex.getApplication()).getLatestPopupWindow().getContentView();
        // The sheet counts 2 right (single and multiple), 1 wrong (judge) and 1 not answered, four
        // questions in all.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.cnt_anwer)).getText().toString());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.cnt_wrong)).getText().toString());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.cnt_notanwer)).getText().toString());
        // The answer sheet popup is dismissed through coMenu before the bookmark is tapped.
        ex.coMenu.dismiss();

        tap(ex.findViewById(R.id.ll_collectionView)); // bookmark the judge question
        waitUntil(() -> "取消收藏".equals(((TextView) ex.findViewById(R.id.tv_colltxt)).getText().toString()));
        List<JsonObject> saved = server().userState("collections", "13610000101");
        // The judge question's id, 1003, is the last of the three ids the record lists below.
        assertEquals(1003, saved.get(0).get("questionLibId").getAsInt());

        tap(ex.findViewById(R.id.tv_test));
        // The hand-in prompt counts the one unanswered question; tip_pop_no is the hand-in choice
        // here.
        assertNotNull(find(ex, "您还有1题没做，是否交卷?"));
        tap(ex.findViewById(R.id.tip_pop_no));
        waitUntil(() -> shadowOf(ex).peekNextStartedActivity() != null);
        MineScoreAct score = next(ex, MineScoreAct.class);
        waitUntil(() -> score.findViewById(R.id.tv_score).isShown());
        // 2 right out of 3 answered is 66.7%, shown as 67%; 3 is the count done and 1 the count
        // wrong.
        assertEquals("67%", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("3", ((TextView) score.findViewById(R.id.tv_index_num)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.tv_wrong_num)).getText().toString());
        JsonObject record = server().userState("records", "13610000101").get(0);
        assertEquals("[1001,1002,1003]", record.get("did").toString());
        assertEquals(2, record.get("doTypeId").getAsInt());

        tap(score.findViewById(R.id.tv_look_answer)); // review: answers and explanations, no submit
        // Delivers the score screen's result to the exercise screen, which then switches into
        // review mode.
        returnResult(ex, score);
        assertFalse(ex.findViewById(R.id.tv_test).isShown());
        assertTrue(page(ex, currentPage(ex)).findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());

        tap(ex.findViewById(R.id.rl_back));
        assertTrue(ex.isFinishing());
        returnResult(main, ex); // the chapter counts the answers
        // Once the result reaches home, the chapter row shows 3 done and the continue label.
        waitUntil(() -> find(main, "3 / ") != null && find(main, "继续学习") != null);
    }

    /** Answers the shown question with A, hands in and goes back from the score to the chapter list. */
    private static void answerAndHandIn(HomeMainAct main, ChapterExercisesAct ex) {
        tap(page(ex, 0).findViewById(R.id.check_a));
        tap(ex.findViewById(R.id.tv_test));
        tap(ex.findViewById(R.id.tip_pop_yes)); // all answered: hand in is the only button
        waitUntil(() -> shadowOf(ex).peekNextStartedActivity() != null);
        MineScoreAct score = next(ex, MineScoreAct.class);
        tap(score.findViewById(R.id.itl_back));
        returnResult(ex, score);
        returnResult(main, ex);
    }

    @Test
    public void typeCountAndStartFollowTheQuestionsDone() {
        HomeMainAct main = openBank("13610000102");
        // Single choice in the second chapter has one question, so the pager has a single page.
        ChapterExercisesAct single = start(main, CHAPTER2, 1); // 全部, 单选, 判断
        assertEquals(1, ((ViewPager) single.findViewById(R.id.vp_groupsViewPager)).getAdapter().getCount());
        answerAndHandIn(main, single);
        waitUntil(() -> in(chapterRow(main, CHAPTER2), "继续学习") != null);

        // After the single-choice question is done, the judge type still starts, showing a judge
        // question.
        ChapterExercisesAct judge = start(main, CHAPTER2, 2); // its judge question is still to do
        assertNotNull(judge);
        assertEquals("判断题", ((TextView) page(judge, 0).findViewById(R.id.tv_question_type)).getText().toString());
        tap(judge.findViewById(R.id.rl_back));
        // Leaving with nothing answered asks first; tip_pop_no closes the screen without handing
        // in.
        assertNotNull(find(judge, "您一道题都没有做哦！相信自己！"));
        tap(judge.findViewById(R.id.tip_pop_no)); // 下次再说: closes, nothing handed in
        assertTrue(judge.isFinishing());
        returnResult(main, judge);
        // Still one record, the single-choice hand-in; the abandoned judge round saved nothing.
        assertEquals(1, server().userState("records", "13610000102").size());

        ChapterExercisesAct rest = start(main, CHAPTER2, 0); // all: only what is not done yet
        // All types now give just the one undone question.
        assertEquals(1, ((ViewPager) rest.findViewById(R.id.vp_groupsViewPager)).getAdapter().getCount());
        answerAndHandIn(main, rest);
        waitUntil(() -> in(chapterRow(main, CHAPTER2), "再次学习") != null);

        assertNull(start(main, CHAPTER2, 0)); // all done: asks first
        // Choosing to continue starts the exercises again anyway.
        tap(find(main, "继续"));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNotNull(next(main, ChapterExercisesAct.class));
    }
}
