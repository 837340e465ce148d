/*
 * Checks the ranking screen with 21 other accounts added before the user and one added after the
 * user signs in. Both pages must list 20 learners ranked 1 to 20 without the user. The header must
 * show the user as not ranked, with 0 and the page's own unit.
 */
package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.widget.group.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin and question rankings, with the user's own place in the header. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRankingListActTest {

    @Test
    public void bothRankingsShowTheUsersOwnPlaceOffTheTop20() {
        // Suffixes 10 to 30 give 21 accounts, one more than the list shows.
        for (int n = 0; n < 21; n++) {
            server().addAccount("136110010" + (10 + n), "123456"); // 21 learners ahead of the user
        }
        HomeMainAct main = bankTab("13611001001");
        server().addAccount("13611001002", "123456"); // one behind
        tap(main, "考前冲刺");
        QuestionRankingListAct ranking = next(main, QuestionRankingListAct.class);
        NoScrollViewPager pages = ranking.findViewById(R.id.rank_viewPager);
        // Polls until the pager has an adapter before counting its two pages.
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        // Page 0 uses the first unit, and page 1 uses the second.
        assertPage(pages.getChildAt(0), "个");
        // The rb_rank button switches the pager to page 1; idling the looper lets the switch run.
        ranking.findViewById(R.id.rb_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        assertPage(pages.getChildAt(1), "道");
    }

    /** Header: the user, off the list with 0; the list: the top 20 without the user. */
    private static void assertPage(View page, String unit) {
        assertEquals("学员1001", text(page, R.id.tv_rank_name));
        assertEquals("未上榜", text(page, R.id.tv_rank_is_win));
        assertEquals("0", text(page, R.id.tv_mine_rank_num));
        assertEquals(unit, text(page, R.id.tv_rank_unit));
        ListView list = page.findViewById(R.id.all_listview);
        assertEquals(20, list.getAdapter().getCount());
        for (int n = 0; n < 20; n++) {
            // Rows are built straight from the adapter, not read from the laid-out list, so all 20
            // can be checked.
            View row = list.getAdapter().getView(n, null, list);
            assertEquals(String.valueOf(n + 1), text(row, R.id.item_tv_rank));
            // No row may carry the name the header shows for the user.
            assertFalse(text(row, R.id.item_tv_title).equals("学员1001"));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
