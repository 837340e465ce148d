/*
 * Shows a searchable, filterable two-column grid of shop books. initData takes the default
 * course's id as the top-level category, then requests the filter tree and the first page of
 * books. Both requests send the shared current* ids, so a choice made in the filter popup or a
 * keyword from the search box changes what the next request asks for. The tab strip and the
 * ViewPager are kept in step by the tab click listeners and dealFilterChange. SmartRefreshLayout
 * triggers either a reload from page 1 or the next page of 10 books.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.ui.activity.shop.adapter.ShopBooksRvAdapter;
import com.fenriren.eduol.ui.activity.shop.adapter.ShopFilterAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.dialog.ShopFilterPopup;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

/**
 * Implements OnRefreshLoadMoreListener so the same object answers both pull-to-refresh and
 * load-more from the SmartRefreshLayout.
 */
public class  AllShopSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.shop_filter_viewpager)
    ViewPager mFilterViewPager;
    @BindView(R.id.shop_filter_content)
    LinearLayout channel_content;
    @BindView(R.id.shop_filter_scroll)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.shop_result_rv)
    RecyclerView mSearchResultRv;
    @BindView(R.id.shop_filter_button)
    TextView mFilterBtn;
    @BindView(R.id.shop_filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.shop_loading_view)
    CustomLoadingView loadingView;
    /**
     * Filled in initData from the display metrics and used by dealFilterChange to centre the
     * selected tab.
     */
    private int mScreenWidth = 0;
    /**
     * Starts empty, so the first book request carries an empty keyword until refreshData stores a
     * search term.
     */
    private String mKeyWord = "";

    @BindView(R.id.shop_smart_refresh)
    SmartRefreshLayout smartRefresh;
    private ShopBooksRvAdapter booksRvAdapter;
    /**
     * One-based page number: reset to 1 by every non-load-more query and incremented before each
     * load-more request.
     */
    private int currentPage = 1;
    /**
     * Index into filterInfoBean.getFilter(); it is also the ViewPager page and the id given to the
     * matching tab view.
     */
    private int currentFilterId = 0;
    /**
     * The initial value is replaced in initData by the default course's id before any request is
     * sent; both queries use this id as their first parameter.
     */
    private int currentFirstId = 491;
    private int currentSecondID = 0;
    private int currentThirdID = 0;
    @BindView(R.id.shop_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Null until the first popup is shown; showFilterPop reuses it only to check whether it is
     * currently open.
     */
    private BasePopupView popupView;
    /**
     * Null until the first filter response arrives, and showFilterPop does nothing while it is
     * null.
     */
    private ShopFilterInfoBean filterInfoBean;
    private boolean isShowFilterPop = false;
    private Course deftCourse;

    @Override
    protected int getResViewId() {
        return R.layout.act_search_shop;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        // Disabled here, but the queryBookShopList(false) call at the end of initData turns
        // load-more back on.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setOnRefreshListener(this);
        // getDeftCourse must return a course, since its id is read directly with no null check.
        deftCourse = LocalDataUtils.getInstance().getDeftCourse();
        currentFirstId = deftCourse.getId();
        mSearchResultRv.setLayoutManager(new GridLayoutManager(mContext, 2){
            //禁止recycleView滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Created with no data; queryBookShopList fills it.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        mSearchResultRv.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,ShopBooksDetailActivity.class);
                // The position indexes the adapter's current data list, and the book's id travels
                // to the detail screen under the "BookID" extra.
                intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        mFilterBtn.setOnClickListener(view -> showFilterPop());
        // The error view's retry reloads only page 1 of the books; the filter data is not
        // requested again.
        loadingView.setErrorListener(view -> {
            loadingView.setShowLoading();
            queryBookShopList(false);
        });
        // Passing true means the tab strip is built only on this first successful filter load;
        // later loads reuse the tabs and only replace the pager adapter.
        queryExamFilter(true);
        queryBookShopList(false);
    }

    private void showFilterPop(){
        if (filterInfoBean == null) return;
        // Acts as a toggle: a tap while the popup is showing dismisses it, and the dismiss
        // callback restores the button label.
        if (popupView!=null&&popupView.isShow()){
            popupView.dismiss();
        }else{
            // The label changes while the popup is open, and onDismiss switches it back however
            // the popup is closed.
            mFilterBtn.setText("收起");
            popupView = new XPopup.Builder(mContext)
                    .setPopupCallback(new SimpleCallback(){
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            mFilterBtn.setText("筛选");
                        }
                    })
                    .atView(mFilterBtn)
                    .asCustom(new ShopFilterPopup(mContext, filterInfoBean, currentFilterId, currentFirstId, currentSecondID, currentThirdID, new ShopFilterPopup.OnTabSelectedListener() {
                        @Override
                        public void onSelected(int viewPageIndex, int typeId, int firstID, int secondID, int thirdID) {
                            // All four ids are updated before the two queries, so the books
                            // restart at page 1 with the new selection and the filter data is
                            // fetched again for the possibly new first id without rebuilding the
                            // tabs.
                            currentFilterId = typeId;
                            currentFirstId = firstID;
                            currentSecondID = secondID;
                            currentThirdID = thirdID;
                            mFilterViewPager.setCurrentItem(typeId);
                            queryBookShopList(false);
                            queryExamFilter(false);
                        }
                    })).show();
        }
    }

    /**
     * The keyword is stored even when the refresh layout is not bound yet, in which case the next
     * query picks it up.
     */
    public void refreshData(String keyWord) {
        this.mKeyWord = keyWord;
        if (smartRefresh != null)
            queryBookShopList(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryBookShopList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 of the books and the filter data together.
        queryBookShopList(false);
        queryExamFilter(false);
    }

    /**
     * Centres the chosen tab: x = left + width/2 - screenWidth/2, so a tab at left 600 and width
     * 200 on a 1080 px screen gives 600 + 100 - 540 = 160, which puts the tab's centre mid-screen.
     * It also records the index as the current filter.
     */
    private void dealFilterChange(int index) {
        currentFilterId = index;
        for (int i = 0; i < channel_content.getChildCount(); i++) {
            View childAt = channel_content.getChildAt(index);
            int measuredWidth = childAt.getMeasuredWidth();
            final int x = childAt.getLeft() + measuredWidth / 2 - mScreenWidth / 2;
            horizontalScrollView.smoothScrollTo(x, 0);
        }
        // Leaves exactly the tab at index selected and every other tab unselected.
        for (int j = 0; j < channel_content.getChildCount(); j++) {
            View localView = channel_content.getChildAt(j);
            localView.setSelected(j == index);
        }
    }

    @SuppressLint("ResourceType")
    private void initFilterLayout() {
        // Old tabs are removed first so that rebuilding does not add duplicates.
        channel_content.removeAllViews();
        for (int i = 0; i < filterInfoBean.getFilter().size(); i++) {
            TextView localTextView = new TextView(mContext);
            LinearLayout.LayoutParams params;
            localTextView.setBackgroundResource(R.drawable.filter_blue_bg_selector);
            localTextView.setTextColor(getResources().getColorStateList(R.drawable.filter_blue_text_selector));
            localTextView.setGravity(Gravity.CENTER);
            // Padding values are raw pixels, not dp.
            localTextView.setPadding(50, 0, 50, 0);
            // Each tab's id equals its position in the strip; the ResourceType suppression covers
            // assigning a plain int as an id.
            localTextView.setId(i);
            localTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            localTextView.setText(filterInfoBean.getFilter().get(i).getName());
            if (currentFilterId == i) {
                localTextView.setSelected(true);
            }
            // A tap selects this tab, clears the others and moves the pager; the pager's page
            // listener then calls dealFilterChange, which scrolls the strip and records
            // currentFilterId.
            localTextView.setOnClickListener(v -> {
                for (int j = 0; j < channel_content.getChildCount(); j++) {
                    View localView = channel_content.getChildAt(j);
                    if (localView != v) {
                        localView.setSelected(false);
                    } else {
                        localView.setSelected(true);
                        mFilterViewPager.setCurrentItem(j);
                    }
                }
            });
            // Tabs fill the strip's height and size to their text, with 12 px margins on each
            // side.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            channel_content.addView(localTextView, i, params);
        }
    }

    private void queryExamFilter(boolean isInitFilter) {
        HttpManager.getIns().getEduolServer().queryShopFilterInfo(String.valueOf(currentFirstId),new BaseResponseCallback<ShopFilterInfoBean>() {

            @Override
            public void onSuccess(ShopFilterInfoBean bean) {
                filterInfoBean = bean;
                // filterInfoBean is already stored before this check, so showFilterPop can open
                // with a response even when the layout is not updated because filter or level is
                // null or the views are gone.
                if (mFilterLayout != null && bean.getFilter()!= null && bean.getLevel() != null){
                    if (isInitFilter){
                        initFilterLayout();
                    }
                    mFilterLayout.setVisibility(View.VISIBLE);
                    ShopFilterAdapter filterAdapter = new ShopFilterAdapter(mContext, filterInfoBean.getFilter());
                    mFilterViewPager.setAdapter(filterAdapter);
                    // A new adapter is set on each success, and old page listeners are cleared
                    // first so that repeated loads leave only one listener.
                    mFilterViewPager.clearOnPageChangeListeners();
                    mFilterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float v, int pixel) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            mFilterViewPager.setCurrentItem(position);
                            dealFilterChange(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String message, int code) {
                Log.d("AllShopSearchActivity", "onFailure: "+ message);
                // On failure the whole filter bar is hidden, while filterInfoBean keeps whatever
                // an earlier success stored.
                if (mFilterLayout != null) mFilterLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 书籍列表
     */
    private void queryBookShopList(boolean isLoadMore) {
        // A fresh query clears the list and any end footer, re-enables refresh and load-more, and
        // starts again at page 1.
        if (!isLoadMore){
            booksRvAdapter.removeAllFooterView();
            booksRvAdapter.setNewData(new ArrayList<>());
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            currentPage = 1;
        }else {
            // The page is advanced before the request and is not rolled back on failure; failure
            // disables load-more instead.
            currentPage++;
        }
        // Sends the keyword, all four filter ids, the page number and a fixed page size of 10.
        HttpManager.getIns().getEduolServer().queryShopBooksList(String.valueOf(currentFirstId),
                mKeyWord,currentFilterId,currentSecondID,currentThirdID,currentPage,10,
                new BaseResponseCallback<ShopBooksInfoBean>() {

            @Override
            public void onSuccess(ShopBooksInfoBean bean) {
                // Returns early when the bound views are already null, so a late response touches
                // no views.
                if (smartRefresh == null) return;
                loadingView.setVisibility(View.GONE);
                mSearchResultRv.setVisibility(View.VISIBLE);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                if (!isLoadMore){
                    // A fresh query replaces the list, while load-more appends the new records
                    // after the existing ones.
                    booksRvAdapter.setNewData(bean.getRecords());
                }else {
                    booksRvAdapter.addData(bean.getRecords());
                    booksRvAdapter.notifyDataSetChanged();
                }
                // With getPages() = 3, reaching page 3 disables load-more and adds the end-of-list
                // footer; a result reporting 0 pages hits this on page 1.
                if (bean.getPages() <= currentPage) {
                    smartRefresh.setEnableLoadMore(false);
                    LinearLayout.LayoutParams params;
                    View innerView = View.inflate(mContext, R.layout.view_footer_bottom_line, null);
                    TextView bottomLineTv = innerView.findViewById(R.id.bottom_line_tv);
                    params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 0;
                    // The footer text is fixed at 150 px high.
                    params.height = 150;
                    bottomLineTv.setLayoutParams(params);
                    booksRvAdapter.addFooterView(innerView);
                }
                if (isShowFilterPop){
                    isShowFilterPop = false;
                    showFilterPop();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (smartRefresh == null) return;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
                // Code 102 shows the empty-state message; any other failure shows the error view,
                // whose retry listener is set in initData.
                if (code == 102){
                    loadingView.setShowEmptyViewNew("暂无书籍");
                }else{
                    loadingView.setShowErrorView();
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                KeyboardUtils.hideSoftInput(this);
                // A search trims the input and reloads from page 1, keeping the current filter
                // selection.
                refreshData(etSearch.getText().toString().trim());
                break;
        }
    }
}
