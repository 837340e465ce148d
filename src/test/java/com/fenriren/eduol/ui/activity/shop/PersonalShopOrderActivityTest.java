/*
 * Drives the order list screen under Robolectric. Helpers log in, buy books through the shop list,
 * detail and pay-confirm screens, and return the order number the test server recorded. The
 * server's markPaid and markShipped move orders into later states before the order screen opens,
 * so its lists load them already in those states. page, rows and row find a tab's fragment by its
 * pager tag and poll its RecyclerView until the wanted order appears. The tests then check row
 * states, tab counts, search filtering, row actions, and the dialogs and dial intents those
 * actions start.
 */
package com.fenriren.eduol.ui.activity.shop;

import static com.fenriren.eduol.AppTestSupport.login;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.shop.AllShopSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.shop.dialog.ShopExpressDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Orders by state with search, acting on an order, its shipment and after-sales. */
@RunWith(RobolectricTestRunner.class)
public class PersonalShopOrderActivityTest {

    /**
     * Starts the app through to the main screen and logs that phone in. The returned activity is
     * the parent that next() looks for started screens from, in buy and openOrders.
     */
    static HomeMainAct mainAs(String phone) {
        HomeMainAct main = startToMain();
        login(main, phone);
        return main;
    }

    /** Buys the shop list's book at that row with WeChat (unpaid here); its order number. */
    static String buy(HomeMainAct main, String phone, int row) {
        // Opens the shop from the main screen; next() then picks up the activity this click
        // started.
        main.findViewById(R.id.ll_shop).performClick();
        AllShopSearchActivity shop = next(main, AllShopSearchActivity.class);
        RecyclerView list = shop.findViewById(R.id.shop_result_rv);
        // The list must hold at least row + 2 children before the click, so row 1 needs 3 laid-out
        // rows.
        waitUntil(() -> list.getChildCount() > row + 1);
        list.getChildAt(row).performClick();
        ShopBooksDetailActivity detail = next(shop, ShopBooksDetailActivity.class);
        // The buy button is pressed only once the book's name has been filled in on the detail
        // screen.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.shop_detail_name)).length() > 0);
        detail.findViewById(R.id.shop_detail_buy).performClick();
        // Finishes the pay-confirm screen with the default address and Alipay, so the returned
        // order is left unpaid until the test marks it.
        return pay(next(detail, ShopPayConfirmActivity.class), phone);
    }

    /**
     * Builds the default address from a fixed name, the phone and a city; the shipment dialog test
     * expects exactly this text back.
     */
    static String pay(ShopPayConfirmActivity pay, String phone) {
        return pay(pay, phone, "李四 " + phone + " 上海市");
    }

    /** Fills the shipping details and pays with Alipay (its stand-in answers unpaid); the number of the order made or reused. */
    static String pay(ShopPayConfirmActivity pay, String phone, String address) {
        ((EditText) pay.findViewById(R.id.pay_confirm_message_input)).setText(address);
        // Alipay is chosen before the pay button, which then submits the address with that method.
        pay.findViewById(R.id.pay_confirm_pay_ali).performClick();
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        // Polling isFinishing keeps the order lookup below from running before the pay screen is
        // done.
        waitUntil(pay::isFinishing);
        // Takes the last entry of the phone's server orders. With two earlier orders the third is
        // returned, and when paying again reuses an order, it is whichever sits last.
        List<JsonObject> orders = server().orders(phone);
        return orders.get(orders.size() - 1).get("orderId").getAsString();
    }

    /**
     * The ll_order entry on the main screen opens the order list screen.
     */
    static PersonalShopOrderActivity openOrders(HomeMainAct main) {
        main.findViewById(R.id.ll_order).performClick();
        return next(main, PersonalShopOrderActivity.class);
    }

    /**
     * Selecting the tab first makes the pager create that fragment. The tag is the one
     * FragmentPagerAdapter gives its fragments, built from the pager's id and the position, e.g.
     * tab 2 ends in ":2".
     */
    static View page(PersonalShopOrderActivity orders, int tab) {
        ((ViewPager) orders.findViewById(R.id.shop_order_viewPager)).setCurrentItem(tab);
        return orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.shop_order_viewPager + ":" + tab).getView();
    }

    /**
     * Each call goes through page(), so it also switches the pager to that tab.
     */
    static RecyclerView rows(PersonalShopOrderActivity orders, int tab) {
        return page(orders, tab).findViewById(R.id.shop_order_rv);
    }

    /** The row of an order number on that tab, once the list shows it. */
    static View row(PersonalShopOrderActivity orders, int tab, String orderId) {
        RecyclerView list = rows(orders, tab);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the matched row out.
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView no = list.getChildAt(i).findViewById(R.id.tv_order_number);
                // A row matches only while the list is shown and its number text equals the label
                // prefix plus the id exactly. Rows without an order number view are skipped.
                if (list.isShown() && no != null && no.getText().toString().equals("订单编号：" + orderId)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Holds the row the lambda stored when it returned true.
        return found[0];
    }

    /**
     * Reads the state label the tests compare, e.g. the unpaid or the awaiting-receipt text.
     */
    static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString();
    }

    /**
     * Tab titles end in a count in parentheses when that state has orders, e.g. one unpaid order
     * gives "(1)". They drop the suffix when none are left, as the cancel test checks.
     */
    static String tabTitle(PersonalShopOrderActivity orders, int tab) {
        return ((SlidingTabLayout) orders.findViewById(R.id.tl_testbank)).getTitleView(tab).getText().toString();
    }

    @Test
    public void ordersByStateAndSearch() {
        // Each test uses a phone of its own, and server orders are looked up by phone, so the
        // tests' orders stay apart.
        String phone = "13616000401";
        HomeMainAct main = mainAs(phone);
        // no orders yet: each list says so and offers books
        PersonalShopOrderActivity empty = openOrders(main);
        // With no orders, tabs 0 to 2 each show the may-like list, and it must hold 3 books.
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView mayLike = page(empty, tab).findViewById(R.id.rv_may_like);
            waitUntil(() -> mayLike.isShown() && mayLike.getAdapter().getItemCount() == 3);
        }

        // The row 0 book stays unpaid. The row 1 book is marked paid and then shipped, so the two
        // orders sit in different states.
        String unpaid = buy(main, phone, 0);
        String toComment = buy(main, phone, 1);
        server().markPaid(toComment);
        server().markShipped(toComment);
        PersonalShopOrderActivity orders = openOrders(main);
        assertEquals("待收货", state(row(orders, 0, toComment)));
        assertEquals("待付款", state(row(orders, 0, unpaid)));
        // The book bought second is listed first, so tab 0 shows the newer order above the older
        // one.
        assertEquals(Arrays.asList("英语（二）历年真题集", "马克思主义基本原理概论教材"), texts(rows(orders, 0), R.id.tv_order_title));
        // Tab 1 holds unpaid orders. There is one here, so its title counts 1 and its list has
        // only the first book.
        waitUntil(() -> tabTitle(orders, 1).equals("待付款(1)"));
        waitUntil(() -> Arrays.asList("马克思主义基本原理概论教材").equals(texts(rows(orders, 1), R.id.tv_order_title)));
        // Tab 2 has no order awaiting a comment yet, so its no-data view shows.
        waitUntil(() -> page(orders, 2).findViewById(R.id.view_no_data_layout).isShown());

        // a search narrows the lists by the book's name
        ((EditText) orders.findViewById(R.id.shop_order_search_ed)).setText("英语");
        // The search filters every tab. Tab 0 keeps only the matching title, and tab 1, whose one
        // order is for the other book, turns empty.
        orders.findViewById(R.id.shop_order_search_button).performClick();
        waitUntil(() -> texts(rows(orders, 0), R.id.tv_order_title).equals(Arrays.asList("英语（二）历年真题集")));
        waitUntil(() -> page(orders, 1).findViewById(R.id.view_no_data_layout).isShown());
    }

    @Test
    public void cancelDeletePayAgainConfirmReceiptBuyAgainAndCallTheSeller() {
        String phone = "13616000402";
        HomeMainAct main = mainAs(phone);
        // first stays unpaid so it can be cancelled; second is shipped so receipt can be
        // confirmed.
        String first = buy(main, phone, 0);
        String second = buy(main, phone, 1);
        server().markPaid(second);
        server().markShipped(second);
        PersonalShopOrderActivity orders = openOrders(main);

        // cancel: confirmed in a dialog, the order closes on the server and in the lists
        row(orders, 0, first).findViewById(R.id.tv_order_qxdd).performClick();
        // The right button of the latest dialog is the confirmation; the cancel goes through only
        // after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right_btn).performClick();
        waitUntil(() -> state(row(orders, 0, first)).equals("已关闭"));
        // Index 0 of the server's orders is read as the first order bought; cancelling sets its
        // isdel to 1.
        assertEquals(1, server().orders(phone).get(0).get("isdel").getAsInt());
        // With no unpaid order left, the unpaid tab title loses its count suffix.
        waitUntil(() -> tabTitle(orders, 1).equals("待付款"));
        // delete the closed order
        row(orders, 0, first).findViewById(R.id.tv_order_scdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right_btn).performClick();
        // Deleting adds a deleted field to the server's order and drops the row from tab 0,
        // leaving the one shipped order.
        waitUntil(() -> server().orders(phone).get(0).has("deleted") && rows(orders, 0).getAdapter().getItemCount() == 1);

        // call the seller, then confirm receipt: the order waits for a comment
        View shipped = row(orders, 0, second);
        shipped.findViewById(R.id.tv_order_connect_server).performClick();
        // The seller call is a dial intent rather than a screen of the app; Robolectric records it
        // as the application's next started activity.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        shipped.findViewById(R.id.tv_order_confirm).performClick();
        // The success toast and the awaiting-comment label must hold at the same poll.
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && state(row(orders, 0, second)).equals("待评价"));
        // On the server the confirmed order, index 1, now has state 4.
        assertEquals(4, server().orders(phone).get(1).get("state").getAsInt());
        // Tab 2 now counts the confirmed order.
        waitUntil(() -> tabTitle(orders, 2).equals("待评价(1)"));

        // buy again makes a new order; paying it again from the list reuses that order, with the new address
        row(orders, 2, second).findViewById(R.id.tv_order_buy_more).performClick();
        // Buying again through pay() makes a new order, so the server now holds three for this
        // phone.
        String again = pay(next(orders, ShopPayConfirmActivity.class), phone);
        assertEquals(3, server().orders(phone).size());
        // The new order is unpaid, so it shows on tab 1 with its pay-again button.
        row(orders, 1, again).findViewById(R.id.tv_order_qzf).performClick();
        ShopPayConfirmActivity pay = next(orders, ShopPayConfirmActivity.class);
        // Paying again with another address returns the same order number. The count stays 3, and
        // the server's last order takes the new address.
        assertEquals(again, pay(pay, phone, "王五 " + phone + " 北京市"));
        assertEquals(3, server().orders(phone).size());
        assertEquals("王五 " + phone + " 北京市", server().orders(phone).get(2).get("address").getAsString());
    }

    @Test
    public void shipmentLinesAndAfterSalesCall() {
        String phone = "13616000403";
        HomeMainAct main = mainAs(phone);
        String order = buy(main, phone, 0);
        server().markPaid(order);
        // markShipped returns the tracking number the shipment dialog must show.
        String express = server().markShipped(order);
        PersonalShopOrderActivity orders = openOrders(main);
        // The check-address button of a shipped order opens the shipment dialog, which is checked
        // below to be a ShopExpressDialog.
        row(orders, 0, order).findViewById(R.id.tv_order_check_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopExpressDialog);
        RecyclerView lines = dialog.findViewById(R.id.shop_express_rv);
        // Waits for four tracking lines; the first one's text is checked below.
        waitUntil(() -> lines.getChildCount() == 4);
        assertEquals("顺丰速运", ((TextView) dialog.findViewById(R.id.shop_express_name)).getText().toString());
        assertEquals("快递单号：" + express, ((TextView) dialog.findViewById(R.id.shop_express_id)).getText().toString());
        assertEquals("订单编号：" + order, ((TextView) dialog.findViewById(R.id.shop_express_orderId)).getText().toString());
        // The address is the default one from pay(), behind its label.
        assertEquals("收货地址：李四 " + phone + " 上海市", ((TextView) dialog.findViewById(R.id.shop_express_address)).getText().toString());
        assertEquals("已签收", texts(lines, R.id.item_express_content).get(0));
        dialog.dismiss();

        // an order not shipped yet has no tracking
        String unpaid = buy(main, phone, 1);
        // Paid but not shipped, so the order waits to be sent and has no tracking yet.
        server().markPaid(unpaid);
        ((SmartRefreshLayout) page(orders, 0).findViewById(R.id.shop_order_refresh)).autoRefresh();
        // The page was refreshed through SmartRefreshLayout so the new order loads; row() polls
        // until it appears.
        assertEquals("待发货", state(row(orders, 0, unpaid)));
        // Checking for not VISIBLE accepts both INVISIBLE and GONE.
        assertTrue(row(orders, 0, unpaid).findViewById(R.id.tv_order_check_address).getVisibility() != View.VISIBLE);

        // Tab 3 is the after-sales page. Its service button dials a different number from the
        // seller call on an order row.
        page(orders, 3).findViewById(R.id.shop_after_sale_service).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
