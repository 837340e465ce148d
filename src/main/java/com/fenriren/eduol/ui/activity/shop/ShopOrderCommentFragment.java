/*
 * Shows a paged list of orders for the stored user id, filtered by the current keyword, with a
 * two-column grid of shop books below it. Loading starts in lazyLoad. It repeats on resume,
 * pull-to-refresh, load-more, a keyword change, a REFRESH_MY_COURSE event, a retry, and a
 * successful cancel or confirm, and each of these goes through queryGetMajorProblemList. That
 * method resets to page 1 or advances currentPage, then replaces or extends the MyIndentAdapter
 * list. It also reports the order total to an optional RefreshCommentNum listener. Taps open a
 * course or book detail screen by record type, and the adapter's callbacks send cancel, delete or
 * confirm requests or start a payment screen.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.fenriren.eduol.ui.activity.home.SureBuyCourseAct;
import com.fenriren.eduol.ui.activity.shop.adapter.MyIndentAdapter;
import com.fenriren.eduol.ui.activity.shop.adapter.ShopBooksRvAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponse;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBookInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订单的评论或者待评论

public class ShopOrderCommentFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    /**
     * The binding class fills these fields when the view is created and nulls them on unbind. The
     * network callbacks test mRefreshLayout for null to skip UI work once the views are gone.
     */
    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    /**
     * Feeds the two-column recommendation grid; its rows come only from getMayLikeData.
     */
    private ShopBooksRvAdapter booksRvAdapter;
    private MyIndentAdapter myIndentAdapter;
    /**
     * Null until setItemOnClickInterface is called. When set, it receives the order total after
     * each load.
     */
    private RefreshCommentNum commentNum;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Page of orders requested. It is set to 1 on every non-load-more query and incremented before
     * each load-more request. For example, a refresh followed by two load-mores asks for pages 1,
     * 2 and 3. A failed load-more still leaves the counter advanced, so the next load-more asks
     * for the page after it.
     */
    private int currentPage;
    /**
     * Sent with every order query; it stays empty until setKeyWord changes it.
     */
    private String mKeyWord = "";

    @Override
    public void finishCreateView(Bundle state) {
        // The error view's retry shows the spinner again and reloads page 1.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 records are courses and open HomeCourseDetailsAct with the record's
                // HomeVideoBean. Every other type is a shop product and opens the book detail
                // screen with the product id under "BookID".
                if (myIndentAdapter.getData().get(position).getType() == 0) {
                    HomeVideoBean items = myIndentAdapter.getData().get(position).getItems();
                    // A commentState of 0 sets ckItemState to 1, and 1 sets it to 2. Other values
                    // leave ckItemState as it was. The bean in the adapter's list is changed in
                    // place before it is sent as "cItem".
                    int commentState = myIndentAdapter.getData().get(position).getCommentState();
                    if (commentState == 0) {
                        items.setCkItemState(1);
                    } else if (commentState == 1) {
                        items.setCkItemState(2);
                    }
                    startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class)
                            .putExtra("cItem", items));
                } else {
                    Intent intent = new Intent(mContext,ShopBooksDetailActivity.class);
                    intent.putExtra("BookID",myIndentAdapter.getData().get(position).getShopProduct().getId());
                    startActivity(intent);
                }
            }
        });
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with null data; getMayLikeData supplies the rows.
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        // Uses the same "BookID" extra as the product orders above, so the detail screen receives
        // both kinds of tap the same way.
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int position) {
                // On success the list reloads from page 1 so the order's new state shows. On
                // failure only a toast with the error code appears.
                HttpManager.getIns().getEduolServer().cancelThePayment(position, new BaseResponseCallback<BaseResponse>()
                {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        queryGetMajorProblemList(false);
                    }

                    @Override
                    public void onFailure(String code, int errorType) {
                        ToastUtils.showShort("操作失败:" + code);
                    }
                });
            }

            @Override
            public void onPay(int position, ShopOrderListBean.RecordsBean recordsBean) {
                // Course orders (type 0) go to SureBuyCourseAct with the course item. All other
                // orders copy the product's id, name, brief introduction, discount price,
                // deduction and course id into a ShopPaymentInfo for ShopPayConfirmActivity.
                if (recordsBean.getType() == 0) {
                    startActivity(new Intent(getActivity(), SureBuyCourseAct.class)
                            .putExtra("selItem", recordsBean.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProductBean = recordsBean.getShopProduct();
                    ShopPaymentInfo info = new ShopPaymentInfo();
                    info.setId(shopProductBean.getId());
                    info.setOrderId(position == 0 ? recordsBean.getOrderId() : "");
                    info.setName(shopProductBean.getName());
                    info.setHint(shopProductBean.getBriefIntroduction());
                    info.setPrice(shopProductBean.getDiscountPrice());
                    info.setXbRebate(shopProductBean.getDeduction());
                    info.setCourseId(shopProductBean.getCourseId());
                    // The head icon is set only when the product has at least one photo; the first
                    // photo's relative url is appended to StringUtils.getImageUrl(). With no
                    // photos, headIcon stays unset.
                    if (shopProductBean.getShopProductPhotoList() != null && shopProductBean.getShopProductPhotoList().size() > 0) {
                        info.setHeadIcon(StringUtils.getImageUrl() + shopProductBean.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", info);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int position, int id) {
                HttpManager.getIns().getEduolServer().deleteOrder(position,new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Removes a row locally instead of reloading the list. The null checks
                        // skip this when the views were unbound before the response arrived.
                        if (mRefreshLayout != null && null != myIndentAdapter) {
                            myIndentAdapter.remove(id);
                        }
                    }

                    @Override
                    public void onFailure(String code, int errorType) {
                        ToastUtils.showShort("操作失败:" + code);
                    }
                });
            }

            @Override
            public void onConfirm(String userId) {
                HttpManager.getIns().getEduolServer().confirmOrderState(userId,new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Shows a toast and reloads page 1 only while the views are still bound; a
                        // late response after unbind does nothing.
                        if (mRefreshLayout != null) {
                            ToastUtils.showShort("操作成功");
                            queryGetMajorProblemList(false);
                        }
                    }

                    @Override
                    public void onFailure(String code, int errorType) {
                        ToastUtils.showShort("操作失败:" + code);
                    }
                });
            }
        });
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryGetMajorProblemList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryGetMajorProblemList(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        getMayLikeData();
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, so returning from a detail or payment screen shows
        // current order states. Before the views are bound the query returns at once.
        super.onResume();
        queryGetMajorProblemList(false);
    }

    /**
     * A new keyword restarts the list at page 1 with the filter applied.
     */
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
        queryGetMajorProblemList(false);
    }

    /**
     * Stores the listener that receives order totals; passing null stops the reports.
     */
    public void setItemOnClickInterface(RefreshCommentNum commentNum) {
        this.commentNum = commentNum;
    }

    private void queryGetMajorProblemList(final boolean isLoadMore) {
        // With no bound views, nothing is requested and currentPage is left unchanged.
        if (null == mRefreshLayout) {
            return;
        }
        if (!isLoadMore) {
            // A fresh first-page query turns load-more back on, because a "no more data" reply
            // turns it off.
            mRefreshLayout.setEnableLoadMore(true);
            currentPage = 1;
        } else {
            currentPage++;
        }
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        // Passes the keyword, currentPage and the user id; the other arguments are fixed values.
        HttpManager.getIns().getEduolServer().getOrderListByType(490, 2, mKeyWord, currentPage, 10, userId,new BaseResponseCallback<ShopOrderListBean>() {
            @Override
            public void onSuccess(ShopOrderListBean orderList) {
                // The reply can arrive after unbind, so the method returns without touching any
                // view.
                if (null == mRefreshLayout) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                view_no_data_layout.setVisibility(View.GONE);
                finishRefreshOrLoadMore(mRefreshLayout);
                if (!isLoadMore) {
                    // A refresh replaces the whole list, while a load-more appends the new page to
                    // the rows already shown.
                    myIndentAdapter.setNewData(orderList.getRecords());
                } else {
                    myIndentAdapter.addData(orderList.getRecords());
                }
                if (commentNum != null) {
                    // Reports orderList.getTotal(), the server's total, which can differ from the
                    // number of rows shown.
                    commentNum.refreshStateNum(orderList.getTotal());
                }
            }

            @Override
            public void onFailure(String code, int errorType) {
                if (null != mRefreshLayout) {
                    // 102: no more data
                    if (errorType == 102) {
                        // When the first page comes back empty, the list is hidden, the no-data
                        // layout is shown and scrolling returns to the top. On load-more the rows
                        // already shown stay in place.
                        if (!isLoadMore) {
                            mRecyclerView.setVisibility(View.GONE);
                            view_no_data_layout.setVisibility(View.VISIBLE);
                            nestedScrollView.scrollTo(0, 0);
                        }
                        // Load-more stays off until the next first-page query turns it on again,
                        // and the listener is told the count is 0.
                        mRefreshLayout.setEnableLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                        if (commentNum != null) {
                            commentNum.refreshStateNum(0);
                        }
                    } else {
                        // Any other failure stops both indicators, disables load-more and shows
                        // the error view, whose retry reloads page 1.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setEnableLoadMore(false);
                        loadingView.setShowErrorView();
                    }
                }
            }

        });
    }

    public void getMayLikeData() {
        // Uses fixed arguments; a success replaces the grid's rows. Failures are ignored, so the
        // grid keeps whatever it showed before.
        HttpManager.getIns().getEduolServer().queryShopBooksList("","",0,0,0,1,4,new BaseResponseCallback<ShopBooksInfoBean>() {

            @Override
            public void onSuccess(ShopBooksInfoBean bookInfo) {
                booksRvAdapter.setNewData(bookInfo.getRecords());
            }

            @Override
            public void onFailure(String code, int errorType) {

            }

        });
    }

    /**
     * EventBus delivers this on the main thread. Only the REFRESH_MY_COURSE type reloads page 1;
     * every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null && event.getEventType().equals("REFRESH_MY_COURSE")) {
            queryGetMajorProblemList(false);
        }
    }

    /**
     * Receives the total after each successful load, or 0 when the server replies that there is no
     * data.
     */
    public interface RefreshCommentNum {
        void refreshStateNum(int num);
    }
}
