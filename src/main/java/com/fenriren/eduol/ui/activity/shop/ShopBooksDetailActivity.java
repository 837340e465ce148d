/*
 * Shows the detail page of one book product, chosen by the BookID intent extra. initData wires the
 * buttons, tab pager, comment list and error retry, then calls queryDetailInfo. When the detail
 * arrives, it fills the images, prices and HTML description, attaches the scroll and tab
 * listeners, and requests the first comment page. queryCommentInfo pages through comments,
 * replacing the list for a first page and appending later ones. Choosing a tab scrolls to its
 * section, and scrolling selects the matching tab, with scrollFlag keeping the two from triggering
 * each other.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseWebViewActivity;
import com.fenriren.eduol.ui.activity.shop.adapter.ImagePagerAdapter;
import com.fenriren.eduol.ui.activity.shop.adapter.NormalPagerAdapter;
import com.fenriren.eduol.ui.activity.shop.adapter.ShopCommentAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopCommentInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.fenriren.eduol.ui.activity.shop.widget.CirclePageIndicator;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.DimensionUtils;
import com.fenriren.eduol.widget.tablelayout.TabLayout;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品书籍详情
 */

public class ShopBooksDetailActivity extends BaseActivity {

    @BindView(R.id.shop_detail_back)
    ImageView mTopBackTv;
    @BindView(R.id.shop_detail_title)
    TextView mTopTitleTv;
    @BindView(R.id.shop_detail_share)
    TextView mTopShareTv;
    @BindView(R.id.shop_detail_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.shop_detail_image_pager)
    ViewPager imagePager;
    @BindView(R.id.shop_detail_image_indicator)
    CirclePageIndicator imageIndicator;
    @BindView(R.id.shop_detail_price)
    TextView mRecommendPriceTv;
    @BindView(R.id.shop_detail_flag_first)
    TextView mFlagFirstTv;
    @BindView(R.id.shop_detail_flag_second)
    TextView mFlagSecondTv;
    @BindView(R.id.shop_detail_name)
    TextView mRecommendNameTv;
    @BindView(R.id.shop_detail_hint)
    TextView mRecommendHintTv;
    @BindView(R.id.shop_detail_count)
    TextView mRecommendCountTv;
    @BindView(R.id.shop_detail_price_market)
    TextView mMarketPrice;
    @BindView(R.id.shop_detail_tabs_new)
    SlidingTabLayout mTabsLayoutNew;
    @BindView(R.id.shop_detail_tabs)
    TabLayout mTabsLayout;
    @BindView(R.id.shop_detail_tabs_pager)
    ViewPager mTabsPager;
    @BindView(R.id.shop_detail_tips_web)
    WebView webView;
    @BindView(R.id.shop_detail_recommend_layout)
    LinearLayout recommendLayout;
    @BindView(R.id.shop_detail_tips_layout)
    LinearLayout mTipsLayout;
    @BindView(R.id.shop_detail_comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.shop_comment_score)
    TextView mCommentTopScore;
    @BindView(R.id.shop_comment_score_rating)
    RatingBar mCommentTopScoreRating;
    @BindView(R.id.shop_comment_count)
    TextView mCommentTopCount;
    @BindView(R.id.shop_detail_comment_size)
    TextView mCommentContentSize;
    @BindView(R.id.shop_comment_list_rv)
    RecyclerView mCommentRv;
    @BindView(R.id.shop_comment_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_comment_loading)
    CustomLoadingView loadingView;

    @BindView(R.id.shop_detail_service)
    TextView mButtomServiceTv;
    @BindView(R.id.shop_detail_buy)
    TextView mBottomBuyTv;


    /**
     * Product id from the launching intent, 0 when the extra is absent; it is sent as a string in
     * the detail request.
     */
    private int BookID = 0;
    /**
     * After a first page this is the list the comment adapter holds, and later pages are appended
     * to it in place.
     */
    private List<ShopCommentInfo> commentInfos;
    private ShopCommentAdapter commentAdapter;
    private final int pageSize = 10;
    /**
     * Page number of the latest comment request, counted from 1; it is reset to 1 for a first page
     * and raised before each load-more request.
     */
    private int currentPage = 1;
    /**
     * Tab that is selected when a scroll event arrives, read from a tab layout so the same tab is
     * not selected again.
     */
    private int tabIndex = 0;
    /**
     * True only while a scroll listener is moving the pager, so tab listeners fired by that change
     * do not scroll the view back to a section top.
     */
    private boolean scrollFlag = false;
    private NormalPagerAdapter titleAdapter;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Tab titles; the third one is rebuilt with the comment count once the first comment page
     * arrives.
     */
    private String[] titles = {"推荐", "详情", "评论"};
    private final int currentPostion = -1;
    /**
     * Null until the detail request succeeds; the buy button, comment requests and the error retry
     * all check it.
     */
    private ShopBookDetailInfo detailInfo;

    /**
     * No presenter is used; requests go straight through HttpManager.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_shop_books_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        BookID = getIntent().getIntExtra("BookID", 0);
        mTopBackTv.setOnClickListener(view -> finish());
        mTopShareTv.setOnClickListener(view -> {
            new SharePop(this).showAsDropDown(mTopShareTv,
                    getResources().getString(R.string.share_download_content1), getResources().getString(R.string.index_share_url), null);
        });
        // Placeholder score of 5.0 and five stars, shown until comment data replaces them.
        setSpan("5.0");
        mCommentTopScoreRating.setRating(5f);
        mButtomServiceTv.setOnClickListener(view -> {
            Intent intent = new Intent(ShopBooksDetailActivity.this, BaseWebViewActivity.class);
            intent.putExtra("Url", mContext.getString(R.string.customer_service))
                    .putExtra("Title", mContext.getString(R.string.home_content_video_advisory_service));
            mContext.startActivity(intent);
        });
        mBottomBuyTv.setOnClickListener(view -> {
            // Buying needs a loaded product and a logged-in user; otherwise the tap does nothing.
            if (detailInfo == null || !HaoOuBaUtils.isLogin(this)) {
                return;
            }
            // Copies the fields the payment confirmation screen needs, which receives them as the
            // PaymentInfo extra.
            ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
            paymentInfo.setId(detailInfo.getId());
            paymentInfo.setName(detailInfo.getName());
            paymentInfo.setHint(detailInfo.getBriefIntroduction());
            paymentInfo.setPrice(detailInfo.getDiscountPrice());
            paymentInfo.setXbRebate(detailInfo.getDeduction());
            paymentInfo.setCourseId(detailInfo.getCourseId());
            // Only the first photo is used as the icon, and only when the list is non-null and
            // non-empty.
            if (detailInfo.getAllBooksPhotoList() != null && detailInfo.getAllBooksPhotoList().size() > 0) {
                paymentInfo.setHeadIcon(detailInfo.getAllBooksPhotoList().get(0));
            }
            Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
            intent.putExtra("PaymentInfo", paymentInfo);
            startActivity(intent);
        });

        // Both tab layouts are attached to the same pager, so a page change shows in both of them.
        titleAdapter = new NormalPagerAdapter(mContext, titles);
        mTabsPager.setAdapter(titleAdapter);
        mTabsLayout.setupWithViewPager(mTabsPager);
        mTabsLayoutNew.setViewPager(mTabsPager);

        // Only load-more is enabled at first; refresh is turned on when a first comment page is
        // requested.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // The footer animation is ended at once and the next page is requested; paging stops when
        // a response shows no further pages.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            queryCommentInfo(true);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCommentRv.setLayoutManager(layoutManager);
        // Starts empty; queryCommentInfo supplies the records.
        commentAdapter = new ShopCommentAdapter(new ArrayList<>());
        commentAdapter.openLoadAnimation(1);
        commentAdapter.isFirstOnly(false);
        mCommentRv.setAdapter(commentAdapter);
        commentAdapter.setPreLoadNumber(2);
        // Retry on the error view: it loads the detail again if that never arrived, and otherwise
        // the first comment page.
        loadingView.setErrorListener(view -> {
            if (detailInfo == null) {
                queryDetailInfo();
            } else {
                queryCommentInfo(false);
            }
        });

        queryDetailInfo();
    }

    /**
     * Fetches the product detail by BookID and fills the page from it; a failure shows the error
     * view, whose retry calls this method again while detailInfo is null.
     */
    private void queryDetailInfo() {
        HttpManager.getIns().getEduolServer().queryShopBookDetail(BookID + "", 0, 1, 10,
                new BaseResponseCallback<ShopBookDetailInfo>() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onSuccess(ShopBookDetailInfo response) {
                        // When webView is null the response is dropped, so detailInfo stays null
                        // and no comments are requested.
                        if (ShopBooksDetailActivity.this.webView != null) {
                            // detailInfo must be set before queryCommentInfo, which returns at
                            // once while it is null.
                            ShopBooksDetailActivity.this.detailInfo = response;
                            queryCommentInfo(false);
                            initScrollChange();

                            pagerAdapter = new ImagePagerAdapter(mContext, response.getAllBooksPhotoList(), null);
                            imagePager.setAdapter(pagerAdapter);
                            imagePager.setCurrentItem(currentPostion, false);
                            imageIndicator.setViewPager(imagePager);
                            imageIndicator.setPageColor(ShopBooksDetailActivity.this.getResources().getColor(R.color.gray));
                            imageIndicator.setFillColor(ShopBooksDetailActivity.this.getResources().getColor(R.color.color_5F8BFF));
                            // The dot indicator shows only for two or more photos; a single photo
                            // or a null list hides it.
                            if (response.getAllBooksPhotoList() != null && response.getAllBooksPhotoList().size() > 1) {
                                imageIndicator.setVisibility(View.VISIBLE);
                            } else {
                                imageIndicator.setVisibility(View.GONE);
                            }

                            mRecommendPriceTv.setText("" + response.getDiscountPrice());
                            mRecommendNameTv.setText("" + response.getName());
                            mRecommendHintTv.setText("" + response.getBriefIntroduction());
                            mRecommendCountTv.setText(response.getSales() + "人购买");
                            // setFlags replaces the paint flags with strike-through and
                            // anti-aliasing, so the market price is drawn crossed out.
                            mMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            mMarketPrice.setText("" + response.getMarketPrice());
                            // The first flag shows only when deliveryMethod is 1, and the second
                            // flag is always hidden.
                            if (response.getDeliveryMethod() == 1) {
                                mFlagFirstTv.setVisibility(View.VISIBLE);
                            } else {
                                mFlagFirstTv.setVisibility(View.GONE);
                            }

                            response.getDiscountPrice();
                            response.getDeduction();
                            mFlagSecondTv.setVisibility(View.GONE);

                            // JavaScript is enabled so that imgReset can run its script after the
                            // description loads.
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setWebViewClient(new ArticleWebViewClient());
                            // The description is HTML text loaded as UTF-8 with no base URL.
                            webView.loadDataWithBaseURL(null, response.getProductDescription(), "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (loadingView != null) {
                            loadingView.setShowErrorView();
                        }
                    }
                });
    }

    /**
     * 获取商品评论信息
     */
    private void queryCommentInfo(boolean loadMore) {
        // Nothing is requested until the detail has loaded. An error-view retry before then
        // requests the detail again.
        if (detailInfo == null) {
            return;
        }
        // A first page clears the list and footers, turns refresh and load-more back on, and
        // starts from page 1; load-more moves to the next page before the request.
        if (!loadMore) {
            commentAdapter.removeAllFooterView();
            commentAdapter.setNewData(new ArrayList<>());
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage++;
        }
        // The request sends the product id, page, page size and the local user id as a string.
        HttpManager.getIns().getEduolServer().queryShopCommentList(detailInfo.getId() + "",
                currentPage, pageSize, String.valueOf(LocalDataUtils.getInstance().getUserId()),
                new BaseResponseCallback<ShopCommentBean>() {
                    @Override
                    public void onSuccess(ShopCommentBean response) {
                        // A null refreshLayout skips every update from this response.
                        if (refreshLayout != null) {
                            loadingView.setVisibility(View.GONE);
                            refreshLayout.finishLoadMore();
                            if (!loadMore) {
                                // A first page makes commentInfos the returned record list, so
                                // later pages append to that same list.
                                commentInfos = response.getComment().getRecords();
                                commentAdapter.setNewData(commentInfos);

                                int total = response.getComment().getTotal();
                                String count;
                                // Totals of 99 and up show as 99+: for example, 120 gives 99+ and
                                // 37 gives 37. The same text goes into the tab title, the section
                                // header and the rating summary.
                                if (total >= 99) {
                                    count = "99+";
                                } else {
                                    count = total + "";
                                }

                                titles = new String[]{"推荐", "详情", "评论(" + count + ")"};
                                titleAdapter.resetTitles(titles);

                                mCommentContentSize.setText("评论(" + count + ")");
                                mCommentTopCount.setText("有" + count + "人评价");
                                // The average arrives as a string and is shown as it is, while an
                                // average of 0.0 keeps the five-star rating instead of showing
                                // zero stars.
                                setSpan(response.getScore().getAverage());
                                if (!response.getScore().getAverage().equals("0.0")) {
                                    mCommentTopScoreRating.setRating(Float.valueOf(response.getScore().getAverage()));
                                } else {
                                    mCommentTopScoreRating.setRating(5f);
                                }

                            } else {
                                // Appends to the list the adapter already holds, then redraws the
                                // whole list.
                                commentInfos.addAll(response.getComment().getRecords());
                                commentAdapter.notifyDataSetChanged();
                            }
                            // Load-more stops once the current page reaches the page count; for
                            // example, with 3 pages it is turned off when page 3 arrives.
                            if (response.getComment().getPages() <= currentPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (refreshLayout != null) {
                            // Code 102 is handled apart from other failures: a first page shows
                            // the empty view with its text, while a later page only stops paging.
                            // Any other code stops paging and shows the error view, whose retry
                            // reloads the first comment page.
                            if (code == 102) {
                                if (!loadMore) {
                                    loadingView.setShowEmptyView();
                                    loadingView.setEmptyText("暂无评论");
                                }
                                refreshLayout.setEnableLoadMore(false);
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                                loadingView.setShowErrorView();
                            }
                        }
                    }
                });
    }

    /**
     * Keeps link navigation inside this WebView, and after each page load scales its images to
     * fit.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            // Loads the URL in this view and returns true, so the WebView does not hand the link
            // elsewhere.
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }
    }

    /**
     * Writes the score line and draws the score at twice the size. The span runs from index 2 to
     * one before the end, which skips the two leading characters and the trailing one; for
     * example, with 4.5 the text has 6 characters and the span covers indices 2 to 4, the digits.
     */
    private void setSpan(String score) {
        mCommentTopScore.setText("评分" + score + "分");
        SpannableString wordtoSpan = new SpannableString(mCommentTopScore.getText());
        wordtoSpan.setSpan(new RelativeSizeSpan(2.0f), 2,
                wordtoSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mCommentTopScore.setText(wordtoSpan);
    }

    /**
     * Injects a script that limits each img to the WebView width and sets its height to auto to
     * keep the aspect ratio; it does nothing once webView is null.
     */
    private void imgReset() {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    /**
     * Links the tab layouts, pager and scroll view so that a tab choice scrolls to its section and
     * scrolling selects the matching tab; it runs after the detail has loaded.
     */
    private void initScrollChange() {
        mTabsLayoutNew.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls only for a tab choice made while no scroll listener is moving the pager.
                // Each section top is read at the time of the tap, since content above it can
                // change height.
                if (!scrollFlag) {
                    if (position == 0) {
                        mTabsPager.setCurrentItem(0);
                        nestedScrollView.scrollTo(0, recommendLayout.getTop());
                    } else if (position == 1) {
                        mTabsPager.setCurrentItem(1);
                        nestedScrollView.scrollTo(0, mTipsLayout.getTop());
                    } else if (position == 2) {
                        mTabsPager.setCurrentItem(2);
                        nestedScrollView.scrollTo(0, mCommentLayout.getTop());
                    }
                }
                updateTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Picks the tab by which section top the scroll position has passed; for example, with the
        // details top at 800 and the comments top at 2000, a scrollY of 1200 selects tab 1.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tabIndex = mTabsLayoutNew.getCurrentTab();
            // scrollFlag stays raised during the pager change, so tab listeners it triggers do not
            // scroll back.
            scrollFlag = true;
            if (scrollY < mTipsLayout.getTop()) {
                if (tabIndex != 0) {
                    mTabsPager.setCurrentItem(0);
                    updateTabView(0);
                }
            } else if (scrollY >= mTipsLayout.getTop() && scrollY < mCommentLayout.getTop()) {
                if (tabIndex != 1) {
                    mTabsPager.setCurrentItem(1);
                    updateTabView(1);
                }
            } else if (scrollY >= mCommentLayout.getTop()) {
                if (tabIndex != 2) {
                    mTabsPager.setCurrentItem(2);
                }
            }
            scrollFlag = false;
        });
        mTabsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps title sizes in step whenever the pager changes page, including changes
                // made by the scroll listeners.
                updateTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Same section scrolling as above for the second tab layout, without resizing titles.
        mTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollFlag) {
                    if (tab.getPosition() == 0) {
                        mTabsPager.setCurrentItem(0);
                        nestedScrollView.scrollTo(0, recommendLayout.getTop());
                    } else if (tab.getPosition() == 1) {
                        mTabsPager.setCurrentItem(1);
                        nestedScrollView.scrollTo(0, mTipsLayout.getTop());
                    } else if (tab.getPosition() == 2) {
                        mTabsPager.setCurrentItem(2);
                        nestedScrollView.scrollTo(0, mCommentLayout.getTop());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Same section test as above, but reads the current tab from the second tab layout and
        // only moves the pager.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            tabIndex = mTabsLayout.getSelectedTabPosition();
            scrollFlag = true;
            if (scrollY < mTipsLayout.getTop()) {
                if (tabIndex != 0) {
                    mTabsPager.setCurrentItem(0);
                }
            } else if (scrollY >= mTipsLayout.getTop() && scrollY < mCommentLayout.getTop()) {
                if (tabIndex != 1) {
                    mTabsPager.setCurrentItem(1);
                }
            } else if (scrollY >= mCommentLayout.getTop()) {
                if (tabIndex != 2) {
                    mTabsPager.setCurrentItem(2);
                }
            }
            scrollFlag = false;
        });
    }

    /**
     * Sets the selected title to 16sp and all others to 13sp, converted to pixels because
     * setTextSize is given COMPLEX_UNIT_PX.
     */
    private void updateTabView(int position) {
        int count = mTabsLayoutNew.getTabCount();
        for (int i = 0; i < count; i++) {
            TextView textView = mTabsLayoutNew.getTitleView(i);
            if (i == position) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.sp2px(mContext, 16.0F));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.sp2px(mContext, 13.0F));
            }
        }
    }

}
