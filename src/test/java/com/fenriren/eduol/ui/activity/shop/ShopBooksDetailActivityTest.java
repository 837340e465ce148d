/*
 * Exercises the book detail screen under Robolectric. openFirstBook goes from the shop list to the
 * first book's details and waits until its comments load. One test reads the photos, price labels,
 * rating, description web view and paged comments. It also checks that scrolling and the tab strip
 * stay in step and that a WeChat share adds coins to the account. The other test likes and unlikes
 * the first comment and reopens the book to see the count the server keeps.
 */
package com.fenriren.eduol.ui.activity.shop;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.shop.AllShopSearchActivityTest.openShop;
import static com.fenriren.eduol.ui.activity.shop.AllShopSearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A book's detail page and liking a comment on it. */
@RunWith(RobolectricTestRunner.class)
public class ShopBooksDetailActivityTest {

    /**
     * Returns only after the comment list has a child, so callers can read comments at once. It
     * can be called again on the same shop screen to open a fresh detail screen, as the like test
     * does.
     */
    static ShopBooksDetailActivity openFirstBook(AllShopSearchActivity shop) {
        RecyclerView list = shop.findViewById(R.id.shop_result_rv);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ShopBooksDetailActivity detail = next(shop, ShopBooksDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.shop_comment_list_rv);
        waitUntil(() -> comments.getChildCount() > 0);
        return detail;
    }

    @Test
    public void detailShowsPhotosDescriptionRatingPagedCommentsAndShares() {
        AllShopSearchActivity shop = openShop("13616000201");
        ShopBooksDetailActivity detail = openFirstBook(shop);
        // The pager holds two photos, and the indicator shows for them.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.shop_detail_image_pager)).getAdapter().getCount());
        assertTrue(detail.findViewById(R.id.shop_detail_image_indicator).isShown());
        // Each text must be found somewhere on the screen. The assertion message is the text
        // itself, so a failure names the missing one.
        for (String shown : new String[]{"马克思主义基本原理概论教材", "全国统一命题教材", "45", "58", "230人购买", "包邮",
                "评论(11)", "有11人评价", "评分4.5分"}) {
            assertTrue(shown, find(detail, shown) != null);
        }
        // The third child of the tab row is the comments tab, carrying the count 11.
        assertEquals("评论(11)", ((TextView) ((ViewGroup) detail.findViewById(R.id.shop_detail_tabs)).getChildAt(2)).getText().toString());
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.shop_comment_score_rating)).getRating(), 0.01f);
        WebView web = detail.findViewById(R.id.shop_detail_tips_web);
        // The description goes into the web view as HTML data. Robolectric's web view shadow keeps
        // the last loadDataWithBaseURL data for this check.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("配套自考大纲最新版"));

        // ten comments, newest first; pulling up brings the last one and ends the list
        RecyclerView comments = detail.findViewById(R.id.shop_comment_list_rv);
        // The first page holds ten of the eleven comments.
        assertEquals(10, comments.getAdapter().getItemCount());
        assertEquals("第二次购买了。", texts(comments, R.id.ccommt_context).get(0));
        SmartRefreshLayout more = detail.findViewById(R.id.shop_comment_refresh);
        // autoLoadMore returns true when it starts a load. After the eleventh comment there is no
        // more to load, so the second call returns false.
        assertTrue(more.autoLoadMore());
        waitUntil(() -> texts(comments, R.id.ccommt_context).contains("印刷清晰，内容全面。"));
        // 10 + 1 = 11, matching the count on the comments tab.
        assertEquals(11, comments.getAdapter().getItemCount());
        assertFalse(more.autoLoadMore());

        // scrolling to the comments selects their tab, and the first tab scrolls back up
        SlidingTabLayout tabs = detail.findViewById(R.id.shop_detail_tabs_new);
        NestedScrollView scroll = detail.findViewById(R.id.shop_detail_scroll);
        // Scrolling to the top of the comment section selects tab index 2.
        scroll.scrollTo(0, detail.findViewById(R.id.shop_detail_comment_layout).getTop());
        assertEquals(2, tabs.getCurrentTab());
        tabs.setCurrentTab(0);
        // Selecting tab 0 scrolls the view back to y 0.
        assertEquals(0, scroll.getScrollY());

        // share to WeChat: the share reports back and the user earns study coins
        detail.findViewById(R.id.shop_detail_share).performClick();
        // The share sheet is a PopupWindow; Robolectric's application shadow keeps the latest one
        // shown.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.wx_hy).performClick();
        // The toast text starts with a space, and the balance read from local account data must
        // reach 5 in the same poll.
        waitUntil(() -> " 分享成功啦".equals(ShadowToast.getTextOfLatestToast())
                && LocalDataUtils.getInstance().getAccount().getXkwMoney() == 5);
    }

    @Test
    public void likeAndUnlikeACommentChangesItsCount() {
        AllShopSearchActivity shop = openShop("13616000202");
        ShopBooksDetailActivity detail = openFirstBook(shop);
        RecyclerView comments = detail.findViewById(R.id.shop_comment_list_rv);
        View first = comments.getChildAt(0);
        // The first comment starts at 0 likes.
        assertEquals("0", texts(comments, R.id.ccommt_zannum).get(0));
        first.findViewById(R.id.like).performClick();
        waitUntil(() -> texts(comments, R.id.ccommt_zannum).get(0).equals("1"));
        ImageView icon = comments.getChildAt(0).findViewById(R.id.ccommt_zand);
        // The icon is checked by the drawable resource it was created from, which Robolectric's
        // drawable shadow records.
        assertEquals(R.drawable.icon_course_details_zan_select, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // opened again, the server's count and the user's like come back; a second tap takes it away
        ShopBooksDetailActivity again = openFirstBook(shop);
        RecyclerView list = again.findViewById(R.id.shop_comment_list_rv);
        assertEquals("1", texts(list, R.id.ccommt_zannum).get(0));
        ImageView liked = list.getChildAt(0).findViewById(R.id.ccommt_zand);
        assertEquals(R.drawable.icon_course_details_zan_select, shadowOf(liked.getDrawable()).getCreatedFromResId());
        // A second tap unlikes it, and the count drops back to 0; a third screen then loads 0 as
        // well.
        list.getChildAt(0).findViewById(R.id.like).performClick();
        waitUntil(() -> texts(list, R.id.ccommt_zannum).get(0).equals("0"));
        ShopBooksDetailActivity third = openFirstBook(shop);
        assertEquals("0", texts(third.findViewById(R.id.shop_comment_list_rv), R.id.ccommt_zannum).get(0));
    }
}
