/*
 * Connects ShopBooksDetailActivity's view fields to the views in its layout, and later releases
 * them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor. That constructor looks up each id under that root and assigns the typed view to the
 * matching field. A missing view or a view of the wrong type makes the lookup throw. unbind must
 * run after construction and only once; it drops the target reference and sets each of the 29
 * bound fields back to null.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.widget.CirclePageIndicator;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.fenriren.eduol.widget.tablelayout.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopBooksDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled. The constructor sets it and unbind clears it, and
   * unbind uses null here to detect a repeated call.
   */
  private ShopBooksDetailActivity target;

  @UiThread
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target) {
    // Uses the decor view as the search root, so a view anywhere in the activity's window can
    // match the ids below. The layout must already be set on the window when this runs, or the
    // lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBooksDetailActivity_ViewBinding(ShopBooksDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source, casts it to the given class and stores it on
    // the activity. If the id is absent or the view has another type, the lookup throws an
    // IllegalStateException whose message names the field from the quoted text. A layout that
    // loses any of these ids therefore fails here, not later with a null field.
    target.mTopBackTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_back, "field 'mTopBackTv'", ImageView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'mTopTitleTv'", TextView.class);
    target.mTopShareTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_share, "field 'mTopShareTv'", TextView.class);
    // mTabsLayout is a TabLayout, while mTabsLayoutNew below is a SlidingTabLayout. Both lookups
    // are required, so the layout must contain both tab views.
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mTabsPager = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs_pager, "field 'mTabsPager'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.shop_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.shop_detail_image_pager, "field 'imagePager'", ViewPager.class);
    target.imageIndicator = Utils.findRequiredViewAsType(source, R.id.shop_detail_image_indicator, "field 'imageIndicator'", CirclePageIndicator.class);
    target.mRecommendPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'mRecommendPriceTv'", TextView.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_count, "field 'mRecommendCountTv'", TextView.class);
    target.mRecommendNameTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'mRecommendNameTv'", TextView.class);
    target.mRecommendHintTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_hint, "field 'mRecommendHintTv'", TextView.class);
    target.mFlagFirstTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_flag_first, "field 'mFlagFirstTv'", TextView.class);
    target.mFlagSecondTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_flag_second, "field 'mFlagSecondTv'", TextView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
    // The WebView is bound like the other views and gets no setup here; loading content is left to
    // the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_detail_tips_web, "field 'webView'", WebView.class);
    target.mCommentContentSize = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_size, "field 'mCommentContentSize'", TextView.class);
    target.mCommentTopCount = Utils.findRequiredViewAsType(source, R.id.shop_comment_count, "field 'mCommentTopCount'", TextView.class);
    target.mCommentTopScore = Utils.findRequiredViewAsType(source, R.id.shop_comment_score, "field 'mCommentTopScore'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_comment_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_comment_loading, "field 'loadingView'", CustomLoadingView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.shop_comment_list_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mButtomServiceTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_service, "field 'mButtomServiceTv'", TextView.class);
    target.mBottomBuyTv = Utils.findRequiredViewAsType(source, R.id.shop_detail_buy, "field 'mBottomBuyTv'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.shop_detail_price_market, "field 'mMarketPrice'", TextView.class);
    target.mCommentTopScoreRating = Utils.findRequiredViewAsType(source, R.id.shop_comment_score_rating, "field 'mCommentTopScoreRating'", RatingBar.class);
    target.mTabsLayoutNew = Utils.findRequiredViewAsType(source, R.id.shop_detail_tabs_new, "field 'mTabsLayoutNew'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local before clearing the field, so the resets below still reach
    // the activity after this.target is null.
    ShopBooksDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the activity holds no view references. Any activity code that runs later
    // and touches these fields gets null.
    target.mTopBackTv = null;
    target.mTopTitleTv = null;
    target.mTopShareTv = null;
    target.mTabsLayout = null;
    target.mTabsPager = null;
    target.nestedScrollView = null;
    target.recommendLayout = null;
    target.imagePager = null;
    target.imageIndicator = null;
    target.mRecommendPriceTv = null;
    target.mRecommendCountTv = null;
    target.mRecommendNameTv = null;
    target.mRecommendHintTv = null;
    target.mFlagFirstTv = null;
    target.mFlagSecondTv = null;
    target.mTipsLayout = null;
    target.webView = null;
    target.mCommentContentSize = null;
    target.mCommentTopCount = null;
    target.mCommentTopScore = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.mCommentLayout = null;
    target.mCommentRv = null;
    target.mButtomServiceTv = null;
    target.mBottomBuyTv = null;
    target.mMarketPrice = null;
    target.mCommentTopScoreRating = null;
    target.mTabsLayoutNew = null;
  }
}
