/*
 * Covers question search from the bank tab across two tests. The search screen shows hot words and
 * a history, and a typed word opens a results screen that replaces it. A result opens its detail
 * with its answer, a bookmark and an error report, and pulling the list up asks for a next page.
 * The history lasts from one test to the next, so checks on it use endsWith, and the second test
 * ends by clearing it. The helpers type and start a search, read the history tags back and fake an
 * upward drag.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.SINGLE;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.rows;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hot words and history, results for a typed word, the detail with its answer, bookmark, error report. */
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionActTest {

    @Test
    public void typedWordFindsQuestionsWhoseDetailIsBookmarkedAndReported() {
        HomeMainAct main = bankTab("13611004001");
        tap(main, "搜索题目");
        SearchQuestionAct search = next(main, SearchQuestionAct.class);
        waitUntil(() -> find(search, "马克思主义") != null); // hot words
        // From here on the results screen stands alone, because the search screen has finished.
        SearchQuestionResultAct results = search(search, "实践");
        RecyclerView list = rows(results, R.id.rv_search_result);
        assertEquals(3, list.getAdapter().getItemCount());
        // The row's info line joins exam, course and chapter with " | ".
        assertEquals("自学考试 | 马克思主义基本原理概论 | 第一章 物质世界和实践", text(results, R.id.item_tv_question_info));

        list.getChildAt(0).performClick();
        SearchQuestionDetailAct detail = next(results, SearchQuestionDetailAct.class);
        assertEquals("单选题", text(detail, R.id.tv_question_type));
        assertEquals(SINGLE, text(detail, R.id.xrt_prepare_test_question));
        assertEquals("A", text(detail, R.id.tv_reference_answer)); // answer and analysis shown
        assertNotNull(find(detail, "实践的观点是马克思主义哲学首要的和基本的观点。"));
        assertNull(find(detail, "查看材料")); // no reading material for this one

        tap(detail, "收藏");
        // The label flips to 取消收藏 once the bookmark is accepted, so it is awaited before the toast
        // is checked.
        waitUntil(() -> "取消收藏".equals(text(detail, R.id.zuo_colltxt)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        tap(detail, "纠错");
        FeedBackAct report = next(detail, FeedBackAct.class);
        ((EditText) report.findViewById(R.id.et_feed_back)).setText("第一题的解析有错别字");
        tap(report, "提交");
        waitUntil(report::isFinishing);
        // The test only asks that the stored errorContent end with the typed words, allowing
        // anything the app puts in front.
        assertTrue(server().lastFeedback().get("errorContent").getAsString().endsWith("第一题的解析有错别字"));

        // The search screen is started from the main screen again, because the first one finished
        // when the search ran.
        tap(main, "搜索题目"); // opened again: the word is in the history
        SearchQuestionAct again = next(main, SearchQuestionAct.class);
        assertTrue(history(again).endsWith("实践")); // (SPUtils outlives a test in this JVM)
    }

    @Test
    public void emptyWordNoMatchEndOfResultsAndClearedHistory() {
        HomeMainAct main = bankTab("13611004002");
        tap(main, "搜索题目");
        SearchQuestionAct search = next(main, SearchQuestionAct.class);
        // With nothing typed, the button starts nothing and the search screen stays open.
        search.findViewById(R.id.img_start_search).performClick(); // nothing typed: no search
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        SearchQuestionResultAct none = search(search, "量子力学");
        // A word with no match gives an empty list that shows 暂无数据.
        waitUntil(() -> find(none, "暂无数据") != null);
        none.finish();

        tap(main, "搜索题目");
        SearchQuestionResultAct results = search(next(main, SearchQuestionAct.class), "极限");
        rows(results, R.id.rv_search_result);
        // This word has two results, all on the first page, so the pull asks for more and gets
        // none.
        pullUp(results.findViewById(R.id.smart_refresh)); // one page only
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(results, "正在加载..."));
        assertEquals(2, ((RecyclerView) results.findViewById(R.id.rv_search_result)).getAdapter().getItemCount());
        results.finish();

        tap(main, "搜索题目");
        SearchQuestionAct history = next(main, SearchQuestionAct.class);
        // Words are kept in the order searched, oldest first, after whatever earlier tests left.
        assertTrue(history(history).endsWith("量子力学,极限"));
        history.findViewById(R.id.img_delete).performClick();
        // The delete icon asks first; only 确认 clears the tags and hides the tag view.
        tap(history, "确认");
        assertFalse(history.findViewById(R.id.tl_history_search).isShown());
        history.finish();
        tap(main, "搜索题目");
        // A reopened screen with no history has no tags, so the helper gives an empty string.
        assertEquals("", history(next(main, SearchQuestionAct.class)));
    }

    /** Types the word and taps the search button; the results screen replaces the search screen. */
    private static SearchQuestionResultAct search(SearchQuestionAct search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        // Runs pending main-thread work so the typed text is in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.img_start_search).performClick();
        assertTrue(search.isFinishing());
        return next(search, SearchQuestionResultAct.class);
    }

    /** The words of the history tags, comma-joined. */
    private static String history(SearchQuestionAct search) {
        // Each tag is a layout whose first child is the word's TextView.
        ViewGroup tags = search.findViewById(R.id.tl_history_search);
        StringBuilder words = new StringBuilder();
        for (int n = 0; n < tags.getChildCount(); n++) {
            TextView tag = (TextView) ((ViewGroup) tags.getChildAt(n)).getChildAt(0);
            // A separator goes before each word but the first, so 量子力学 then 极限 gives "量子力学,极限".
            words.append(n == 0 ? "" : ",").append(tag.getText());
        }
        return words.toString();
    }

    /**
     * Fakes a finger drag up the refresh layout at x 100, from y 400 to 100 over 150 ms (down, two
     * moves, up), which the layout reads as a pull-up for the next page.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        // Runs the load the pull posted, so its toast and list are ready to check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
