/*
 * Follows a book order from purchase to comment, using the order-list helpers of
 * PersonalShopOrderActivityTest. A new user buys a book, the fake server marks the order paid and
 * shipped, and the user confirms receipt and then rates it from the third tab. send runs the
 * comment page's input checks first and asserts the toast shown at once. The valid comment is then
 * sent with a four-star rating. Afterwards the order shows as done in the first tab, the third tab
 * is empty with no count in its title, and the book's detail page lists the comment first.
 */
package com.fenriren.eduol.ui.activity.shop;

import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.shop.AllShopSearchActivityTest.texts;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.buy;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.mainAs;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.openOrders;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.page;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.row;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.state;
import static com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivityTest.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rating and commenting a received book order; the comment shows among the book's comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluateActivityTest {

    /** Types and sends; the toast shown right after the tap. */
    private static void send(CourseEvaluateActivity rate, String text, String toast) {
        ((EditText) rate.findViewById(R.id.et_course_evaluate)).setText(text);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        rate.findViewById(R.id.rtv_course_evaluate_commit).performClick();
        // Asserting straight after the tap works for the page's own checks, whose toasts appear at
        // once.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingAReceivedOrderShowsInTheBooksComments() {
        String phone = "13616000501";
        HomeMainAct main = mainAs(phone);
        // buy returns the order id. Marking it paid and shipped on the server skips the payment
        // and delivery steps, so receipt can be confirmed.
        String order = buy(main, phone, 1);
        server().markPaid(order);
        server().markShipped(order);
        PersonalShopOrderActivity orders = openOrders(main);
        // Confirming receipt in the first tab moves the order to awaiting comment, and the third
        // tab's title gains a count of one.
        row(orders, 0, order).findViewById(R.id.tv_order_confirm).performClick();
        waitUntil(() -> state(row(orders, 0, order)).equals("待评价"));
        waitUntil(() -> tabTitle(orders, 2).equals("待评价(1)"));

        row(orders, 2, order).findViewById(R.id.tv_order_connect_comment).performClick();
        CourseEvaluateActivity rate = next(orders, CourseEvaluateActivity.class);
        // Three refusals in order: whitespace only, fewer than five characters, then digits only.
        send(rate, "  ", "不能为空！");
        send(rate, "好书", "不少于5个字！");
        send(rate, "123456", "不能输入纯数字");
        // Idling first puts the star tap in its own frame, since ButterKnife drops a second tap
        // within the same one.
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth star sets a rating of 4, which is checked on the comment list at the end.
        rate.findViewById(R.id.iv_course_evaluate_four).performClick();
        // A valid comment still leaves the previous digits-only toast as the latest, because the
        // success toast comes later with the server reply, and the wait below catches it.
        send(rate, "真题解析很详细，推荐。", "不能输入纯数字");
        waitUntil(() -> rate.isFinishing() && "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records commentState 1 for the order.
        assertEquals(1, server().orders(phone).get(0).get("commentState").getAsInt());

        // back in the lists: done, nothing left to comment
        page(orders, 0);
        // Once commented, the order's state in the first tab changes from awaiting comment to
        // done.
        waitUntil(() -> state(row(orders, 0, order)).equals("已完成"));
        waitUntil(() -> page(orders, 2).findViewById(R.id.view_no_data_layout).isShown());
        assertEquals("待评价", tabTitle(orders, 2));
        // A completed order no longer shows the comment button.
        assertFalse(row(orders, 0, order).findViewById(R.id.tv_order_connect_comment).isShown());

        // the book's page shows the comment first, with its stars
        row(orders, 0, order).performClick();
        ShopBooksDetailActivity book = next(orders, ShopBooksDetailActivity.class);
        RecyclerView comments = book.findViewById(R.id.shop_comment_list_rv);
        // Comments load asynchronously. The first row is this comment, and the adapter holds only
        // that one.
        waitUntil(() -> comments.getChildCount() > 0);
        assertEquals("真题解析很详细，推荐。", texts(comments, R.id.ccommt_context).get(0));
        assertEquals("学员0501", texts(comments, R.id.ccommt_uname).get(0));
        assertEquals(4f, ((RatingBar) comments.getChildAt(0).findViewById(R.id.rb_item_rv_course_comment)).getRating(), 0.01f);
        assertEquals(1, comments.getAdapter().getItemCount());
    }
}
