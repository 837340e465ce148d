/*
 * Walks one book purchase through the pay-confirm screen. A WeChat share first gives the account 5
 * coins. An order is then refused without shipping details, made with coins through WeChat, and
 * made again without coins through Alipay. Each accepted order is read back from the test server
 * by phone to check its price, coins, address and state. Finally the test marks the WeChat order
 * paid and feeds a success response to WXPayEntryActivity, which opens the result screen.
 */
package com.fenriren.eduol.ui.activity.shop;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.shop.AllShopSearchActivityTest.openShop;
import static com.fenriren.eduol.ui.activity.shop.ShopBooksDetailActivityTest.openFirstBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Confirming a book order (the payments answer unpaid), and the result page once the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class ShopPayConfirmActivityTest {

    @Test
    public void orderNeedsShippingDetailsTakesCoinsAndStaysUnpaidUntilMarkedPaid() {
        String phone = "13616000301";
        AllShopSearchActivity shop = openShop(phone);
        ShopBooksDetailActivity detail = openFirstBook(shop);
        // a share earns the 5 study coins the discount takes from
        detail.findViewById(R.id.shop_detail_share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.wx_hy).performClick();
        // Waits for the balance to reach 5 so the discount checkbox below has coins to use.
        waitUntil(() -> LocalDataUtils.getInstance().getAccount().getXkwMoney() == 5);
        detail.findViewById(R.id.shop_detail_buy).performClick();
        ShopPayConfirmActivity pay = next(detail, ShopPayConfirmActivity.class);
        assertTrue(find(pay, "马克思主义基本原理概论教材") != null);

        // Paying with an empty address only shows the toast, and no order reaches the server.
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        assertEquals("请填写收货信息，否则不予寄出", ShadowToast.getTextOfLatestToast());
        assertTrue(server().orders(phone).isEmpty());

        // 10% of 45 is 4 coins off: 41 to pay; WeChat is not installed here, the order stays unpaid
        ((EditText) pay.findViewById(R.id.pay_confirm_message_input)).setText("张三 13616000301 北京市海淀区");
        ((CheckBox) pay.findViewById(R.id.pay_confirm_detail_check)).setChecked(true);
        // The discount text and the last price change as soon as the box is checked, before any
        // order is sent.
        assertTrue(find(pay, "学币抵扣金额4元") != null);
        assertEquals("41", ((TextView) pay.findViewById(R.id.pay_confirm_last_price)).getText().toString());
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        // The first press made no order, so a size of 1 means this press made one.
        waitUntil(() -> server().orders(phone).size() == 1);
        JsonObject wx = server().orders(phone).get(0);
        assertEquals(41, wx.get("price").getAsInt());
        assertEquals(4, wx.get("xkwMoney").getAsInt());
        assertEquals("张三 13616000301 北京市海淀区", wx.get("address").getAsString());
        // State 0 is unpaid, and the order records the 4 coins used.
        assertEquals(0, wx.get("state").getAsInt());

        // Alipay without the coins: its stand-in answers unpaid
        ((CheckBox) pay.findViewById(R.id.pay_confirm_detail_check)).setChecked(false);
        // Unchecking the box drops the discount, so the Alipay order costs the full 45.
        pay.findViewById(R.id.pay_confirm_pay_ali).performClick();
        pay.findViewById(R.id.pay_confirm_paying).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = server().orders(phone);
        // A second order is made rather than reusing the unpaid WeChat one.
        assertEquals(2, orders.size());
        assertEquals(45, orders.get(1).get("price").getAsInt());
        assertEquals(0, orders.get(1).get("state").getAsInt());

        // the test marks the WeChat order paid, WeChat answers success, the result page shows it
        assertTrue(server().markPaid(wx.get("orderId").getAsString()));
        // WXPayEntryActivity is built directly and given a PayResp with errCode 0, the WeChat
        // SDK's success code.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        PayResultSuccessAct result = next(entry, PayResultSuccessAct.class);
        for (String shown : new String[]{"马克思主义基本原理概论教材", "微信支付", "商品名称"}) {
            assertTrue(shown, find(result, shown) != null);
        }
        // The go-to-study button stays hidden for a book order.
        assertFalse(result.findViewById(R.id.pay_result_goto_study).isShown());
        // The WeChat order's server state is now 1, where it was 0 before.
        assertEquals(1, server().orders(phone).get(0).get("state").getAsInt());
    }
}
