/*
 * Buys a course with coins, from earning them through to the unpaid order left on the server. The
 * test logs in, earns 5 coins and opens the course's detail, then goes to the purchase screen and
 * applies the coin discount. It tries WeChat Pay first, which is refused before any order is
 * recorded, then Alipay, whose failed payment leaves one unpaid order. It finally reopens the
 * course to confirm it is still locked. The orders() and text() helpers read the server's order
 * list and a label of the purchase screen.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.openCourse;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying a course with the coin discount; payment answers unpaid, so the course stays locked. */
@RunWith(RobolectricTestRunner.class)
public class SureBuyCourseActTest {
    private static final String PHONE = "13612000004";

    @Test
    public void orderIsMadeWithTheCoinDiscountAndStaysUnpaid() {
        HomeMainAct main = startToMain();
        login(main, PHONE);
        new SharePop(main).XkbRtu(); // inviting a friend earns 5 coins
        // The coins reach the local account asynchronously, so the purchase screen is opened only
        // once they show up.
        waitUntil(() -> LocalDataUtils.getInstance().getAccount().getXkwMoney() == 5);
        HomeCourseDetailsAct detail = openCourse(main, "马原精讲班");
        tap(detail.findViewById(R.id.coursedails_buy));
        SureBuyCourseAct buy = next(detail, SureBuyCourseAct.class);
        assertEquals("马原精讲班", text(buy, R.id.tv_course_name));
        assertEquals("您有5学考币,可以抵用¥-5", text(buy, R.id.tv_user_xkb_money));
        tap(buy.findViewById(R.id.cb_user_xkb));
        // Ticking the coin box takes the 5 coins off the shown price, leaving 193. That is the
        // same price the order below records, with xkwMoney 5.
        assertEquals("193", text(buy, R.id.tv_course_price));

        tap(buy.findViewById(R.id.tv_sure_buy)); // WeChat Pay, the default: no WeChat on this device
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The WeChat check fails before any order is made, so the account's order list is still
        // empty.
        assertEquals(0, orders().size());

        tap(buy.findViewById(R.id.rb_alipay));
        pause(1000);
        tap(buy.findViewById(R.id.tv_sure_buy));
        // The payment result comes back asynchronously. The failure toast marks the point after
        // which the order exists on the server.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(301, order.get("itemsId").getAsInt());
        assertEquals(193, order.get("price").getAsInt());
        assertEquals(5, order.get("xkwMoney").getAsInt());
        assertEquals("unpaid", 0, order.get("state").getAsInt());
        // The order stays unpaid (state 0), so the account still holds all 5 coins.
        assertEquals(5, server().account(PHONE).get("xkwMoney").getAsInt());

        // still locked: the course still offers buying, its paid videos stay closed
        HomeCourseDetailsAct again = openCourse(main, "马原精讲班");
        assertNotNull(find(again, "立即购买"));
        // coursedails_sting opens the catalogue tab. Its paid video must still show the locked
        // mark.
        tap(again.findViewById(R.id.coursedails_sting));
        waitUntil(() -> find(again, "1.2 意识的本质") != null);
        assertNotNull(find(again, "未解锁"));
    }

    /**
     * Reads the order array from the server account on each call, so every assertion sees the
     * current list.
     */
    private static JsonArray orders() {
        return server().account(PHONE).getAsJsonArray("orders");
    }

    private static String text(SureBuyCourseAct buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }
}
