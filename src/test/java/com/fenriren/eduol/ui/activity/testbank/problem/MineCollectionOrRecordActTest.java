/*
 * Follows wrong questions and bookmarks from a chapter practice to their list screens and review
 * screens. Both lists show one row per chapter with a count, and open tapping that row starts the
 * review with the chapter's questions. Removing a wrong question drops its page at once but only
 * takes effect on the server when the review is left. Removing the only bookmark closes the
 * review. After each review, the list gets a cancelled result and reloads its count or its empty
 * notice.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.CHAPTER;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.JUDGE;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.SINGLE;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.answerWrongAndSubmit;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.practice;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.questions;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.rows;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.testbank.MineCollectionListAct;
import com.fenriren.eduol.ui.activity.testbank.MineWrongListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My wrong questions and my collection, each reviewed and thinned out on its review screen. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectionOrRecordActTest {

    @Test
    public void wrongQuestionsAreListedReviewedAndRemovedWhenLeaving() {
        HomeMainAct main = bankTab("13611003001");
        // With judge set, both the first and third questions are answered wrong, so two wrong
        // questions are expected.
        answerWrongAndSubmit(practice(main), true);

        tap(main, "我的错题");
        MineWrongListAct list = next(main, MineWrongListAct.class);
        RecyclerView chapters = rows(list, R.id.rv_question_paper_list);
        assertEquals(CHAPTER, text(list, R.id.item_tv_title));
        assertEquals("2道", text(list, R.id.item_tv_info));
        MineCollectionOrRecordAct review = open(list, chapters);
        assertEquals(2, questions(review).getAdapter().getCount());
        assertNull(find(review, "移除收藏")); // the wrong-question review: bookmark and remove
        tap(review, "移除"); // drops the page; the server hears of it on leaving
        assertEquals(1, questions(review).getAdapter().getCount());
        // After the first page is dropped, the judge question is the one shown.
        waitUntil(() -> find(review, JUDGE) != null);
        tap(review, "返回");
        waitUntil(review::isFinishing);
        // The removal toast appears only as the review closes.
        assertEquals("移除错题成功", ShadowToast.getTextOfLatestToast());
        // Hands the list a cancelled result for the review it started, after which it reloads and
        // shows one question.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "1道".equals(text(list, R.id.item_tv_info)));

        MineCollectionOrRecordAct left = open(list, chapters);
        assertEquals(1, questions(left).getAdapter().getCount());
        // Reopening confirms the server kept only the judge question.
        assertEquals(JUDGE, text(left, R.id.xrt_prepare_test_question));
    }

    @Test
    public void bookmarkedQuestionIsListedReviewedAndUnbookmarked() {
        HomeMainAct main = bankTab("13611003002");
        ChapterExercisesAct exercises = practice(main);
        // Bookmarks the first question of the practice without answering it.
        exercises.findViewById(R.id.ll_collectionView).performClick();
        waitUntil(() -> "取消收藏".equals(text(exercises, R.id.tv_colltxt)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        exercises.finish();

        tap(main, "我的收藏");
        MineCollectionListAct list = next(main, MineCollectionListAct.class);
        RecyclerView chapters = rows(list, R.id.rv_question_paper_list);
        assertEquals(CHAPTER, text(list, R.id.item_tv_title));
        assertEquals("1道", text(list, R.id.item_tv_info));
        MineCollectionOrRecordAct review = open(list, chapters);
        assertEquals(SINGLE, text(review, R.id.xrt_prepare_test_question));
        // The collection review hides the wrong-question remove button and offers remove-bookmark
        // instead.
        assertFalse(review.findViewById(R.id.tv_remove).isShown());
        tap(review, "移除收藏"); // the only page: the screen closes
        waitUntil(review::isFinishing);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        // Passing the cancelled result back makes the list reload and show its empty notice.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> find(list, "暂无数据") != null);

        tap(main, "我的收藏"); // opened again: still empty
        MineCollectionListAct again = next(main, MineCollectionListAct.class);
        waitUntil(() -> find(again, "暂无数据") != null);
    }

    /** Taps the first chapter row; its review opens with the chapter's questions. */
    private static MineCollectionOrRecordAct open(Activity list, RecyclerView chapters) {
        // A fixed pause before the row is clicked lets the list settle.
        pause(1000);
        chapters.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        MineCollectionOrRecordAct review = next(list, MineCollectionOrRecordAct.class);
        questions(review);
        return review;
    }
}
