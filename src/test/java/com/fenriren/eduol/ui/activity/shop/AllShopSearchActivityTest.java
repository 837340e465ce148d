package com.fenriren.eduol.ui.activity.shop;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.login;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book shop from the mine tab: the list, the filter popup, the sort tabs and a typed search. */
@RunWith(RobolectricTestRunner.class)
public class AllShopSearchActivityTest {

    /** The texts of one view id in the shown rows of a list, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.isShown()) {
                l.add(t.getText().toString());
            }
        }
        return l;
    }

    static AllShopSearchActivity openShop(String phone) {
        HomeMainAct main = startToMain();
        login(main, phone);
        main.findViewById(R.id.ll_shop).performClick();
        return next(main, AllShopSearchActivity.class);
    }

    private static void showBooks(RecyclerView list, String... titles) {
        waitUntil(() -> texts(list, R.id.item_book_title).equals(Arrays.asList(titles)));
    }

    private static void pick(AllShopSearchActivity shop, String tag) {
        shop.findViewById(R.id.shop_filter_button).performClick();
        waitUntil(() -> find(shop, tag) != null);
        find(shop, tag).performClick();
    }

    @Test
    public void listFilterPopupAndSearchNarrowTheBooks() {
        AllShopSearchActivity shop = openShop("13616000101");
        RecyclerView list = shop.findViewById(R.id.shop_result_rv);
        // the default course's books, and the sort tabs from the server
        showBooks(list, "马克思主义基本原理概论教材", "英语（二）历年真题集");
        assertEquals(2, texts(list, R.id.tv_xkb_deduction).size()); // both take coins off their price
        ViewGroup sorts = shop.findViewById(R.id.shop_filter_content);
        waitUntil(() -> sorts.getChildCount() == 4 && sorts.getChildAt(0).isSelected());

        pick(shop, "成人高考");
        showBooks(list, "高等数学（一）教材");
        assertEquals("筛选", ((TextView) shop.findViewById(R.id.shop_filter_button)).getText().toString());
        pick(shop, "自学考试");
        showBooks(list, "马克思主义基本原理概论教材", "英语（二）历年真题集");
        // a level without books, then the popup's other rows keep the sort as it was
        pick(shop, "专科");
        waitUntil(() -> find(shop, "暂无书籍") != null);
        assertTrue(sorts.getChildAt(0).isSelected());
        pick(shop, "本科");
        showBooks(list, "马克思主义基本原理概论教材", "英语（二）历年真题集");

        ((EditText) shop.findViewById(R.id.et_search)).setText("英语");
        shop.findViewById(R.id.tv_search).performClick();
        showBooks(list, "英语（二）历年真题集");

        // a sort tab, then the next search lists in that order (price: lowest first; newest)
        ((EditText) shop.findViewById(R.id.et_search)).setText("");
        find(shop, "价格").performClick();
        shop.findViewById(R.id.tv_search).performClick();
        showBooks(list, "英语（二）历年真题集", "马克思主义基本原理概论教材");
        find(shop, "最新").performClick();
        shop.findViewById(R.id.tv_search).performClick();
        showBooks(list, "马克思主义基本原理概论教材", "英语（二）历年真题集");
        assertTrue(sorts.getChildAt(3).isSelected());
    }
}
