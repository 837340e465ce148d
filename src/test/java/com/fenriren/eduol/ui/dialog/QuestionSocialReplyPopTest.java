/*
 * Checks the discussion popup on a searched question's detail. A blank message is refused, and a
 * post and then a reply to it appear with the poster's name. After closing, a fresh detail built
 * from the same intent shows both again. The helpers open the popup through the detail's button,
 * send typed words with the popup's send control, and read a TextView's text.
 */
package com.fenriren.eduol.ui.dialog;

import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.searchDetail;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A question's discussion popup: posts and replies, there again when reopened. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSocialReplyPopTest {

    @Test
    public void postAndReplyShowAndComeBackWhenReopened() {
        HomeMainAct main = bankTab("13611005001");
        SearchQuestionDetailAct detail = searchDetail(main, "根本特征");
        View pop = open(detail);
        // The empty-state view means the question has no posts yet; it is awaited because it may
        // not be there at first.
        waitUntil(() -> pop.findViewById(R.id.tv_empty_text) != null && pop.findViewById(R.id.tv_empty_text).isShown());

        // Two spaces count as blank, so a toast refuses them and nothing is posted.
        send(pop, "  "); // blank: refused
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        send(pop, "为什么不选革命性？");
        waitUntil(() -> pop.findViewById(R.id.social_content) != null);
        assertEquals("为什么不选革命性？", text(pop, R.id.social_content));
        assertEquals("学员5001", text(pop, R.id.social_name));

        // The post's reply button makes the next send a reply to that post rather than a new post.
        pop.findViewById(R.id.social_reply_btn).performClick(); // reply to that post
        send(pop, "实践性才是根本特征");
        waitUntil(() -> pop.findViewById(R.id.reply_content) != null);
        assertEquals("实践性才是根本特征", text(pop, R.id.reply_content));
        assertEquals("学员5001", text(pop, R.id.reply_name));
        pop.findViewById(R.id.main_top_close).performClick();
        assertFalse(shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());

        // A new activity from the same intent has none of the old one's views, so what shows next
        // was loaded again.
        SearchQuestionDetailAct again = Robolectric.buildActivity(SearchQuestionDetailAct.class, detail.getIntent()).setup().get();
        View reopened = open(again);
        waitUntil(() -> reopened.findViewById(R.id.reply_content) != null);
        assertEquals("实践性才是根本特征", text(reopened, R.id.reply_content));
        // The title counts one comment for one post with one reply, so replies are not in this
        // count.
        assertEquals("全部 1 条评论", text(reopened, R.id.main_top_title));
        assertEquals("为什么不选革命性？", text(reopened, R.id.social_content));
    }

    /** Taps the question page's discussion button; the popup's content. */
    private static View open(Activity detail) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(detail, "写题评");
        // The popup is found as the latest one the application's shadow recorded.
        PopupWindow pop = shadowOf(detail.getApplication()).getLatestPopupWindow();
        waitUntil(() -> pop.isShowing());
        return pop.getContentView();
    }

    private static void send(View pop, String words) {
        ((EditText) pop.findViewById(R.id.question_ques)).setText(words);
        pop.findViewById(R.id.question_qus).performClick();
        // Runs the send's posted work so the toast or new row is there to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
