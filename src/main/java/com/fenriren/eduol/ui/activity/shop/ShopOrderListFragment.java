/*
 * Shows the signed-in user's orders in a paged pull-to-refresh list, with a grid of book
 * suggestions below it. Every order load goes through queryGetMajorProblemList. A refresh resets
 * the page to 1 and replaces the rows, a load-more raises the page and appends rows, and a failure
 * shows either a no-data layout or an error view. Row buttons cancel, pay for, delete or confirm
 * orders through the server client. Cancel and confirm post a REFRESH_MY_COURSE event, which the
 * Event subscriber turns back into a refresh. Callbacks check the bound views for null because
 * unbinding clears them.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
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
     * Current page index. A refresh sets it to 1 and each load-more adds one, so a refresh
     * followed by two load-mores requests page 3.
     */
    private int mPage;

    private MyIndentAdapter myIndentAdapter;
    private refreshStateNum refreshStateNum;
    /**
     * Search keyword sent with every order query. It stays empty until setKeyWord replaces it,
     * which also reloads from page 1.
     */
    private String mKeyWord = "";
    private ShopBooksRvAdapter booksRvAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Tapping the error view shows the spinner again and retries as a fresh first-page load.
        loadingView.setErrorListener(v -> {
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(myIndentAdapter);

        // Course orders (type 0) open the course details screen; any other type is treated as a
        // book order and opens the book detail screen by product id.
        myIndentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                       int type =
                                                               myIndentAdapter.getData().get(position).getType();
                                                       if (type == 0) {
                                                           HomeVideoBean cItem =
                                                                   myIndentAdapter.getData().get(position).getItems();
                                                           // The course item's state is set from the comment
                                                           // state: 0 gives 1 and 1 gives 2. Any other value
                                                           // leaves the item's state as received.
                                                           int commentState = myIndentAdapter.getData().get(position).getCommentState();
                                                           if (commentState == 0) {//待评价
                                                               cItem.setCkItemState(1);
                                                           } else if (commentState == 1) {//已评价
                                                               cItem.setCkItemState(2);
                                                           }
                                                           startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class).putExtra("cItem", cItem));
                                                       } else {
                                                           Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                                                           intent.putExtra("BookID", myIndentAdapter.getData().get(position)
                                                                   .getShopProduct().getId());
                                                           startActivity(intent);
                                                       }
                                                   }
                                               }
        );

        // Suggestions show in two columns. The adapter starts with no data until getMayLikeData
        // fills it.
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int orderId) {
                // After a cancel succeeds, the REFRESH_MY_COURSE event makes Event reload this
                // list from page 1. A failure only shows a toast with the server message.
                HttpManager.getIns().getEduolServer().cancelThePayment(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onPay(int payType, ShopOrderListBean.RecordsBean record) {
                // Video orders reopen the course purchase screen with the order's item. Other
                // orders build a ShopPaymentInfo from the product and open the book payment screen
                // with it.
                if (record.getType() == 0) {//视频
                    Intent intent = new Intent(getActivity(), SureBuyCourseAct.class);
                    HomeVideoBean item = record.getItems();
                    intent.putExtra("selItem", item);
                    startActivity(intent);
                } else {//书籍
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = record.getShopProduct();
                    ShopPaymentInfo info = new ShopPaymentInfo();
                    info.setId(shopProduct.getId());
                    // Only payType 0 carries the existing order id; any other pay type sends an
                    // empty id.
                    info.setOrderId(payType == 0 ? record.getOrderId() : "");
                    info.setName(shopProduct.getName());
                    info.setHint(shopProduct.getBriefIntroduction());
                    info.setPrice(shopProduct.getDiscountPrice());
                    info.setXbRebate(shopProduct.getDeduction());
                    // The head icon is the first product photo appended to the image base URL. It
                    // stays unset when the list is null or empty.
                    if (shopProduct.getShopProductPhotoList() != null && shopProduct.getShopProductPhotoList().size() > 0) {
                        info.setHeadIcon(StringUtils.getImageUrl() + shopProduct.getShopProductPhotoList().get(0)
                                .getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", info);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int orderId, final int position) {
                // The record is captured before the request because the position may point at a
                // different row by the time the response arrives, for example after a refresh.
                final ShopOrderListBean.RecordsBean record = myIndentAdapter.getData().get(position);
                HttpManager.getIns().getEduolServer().deleteOrder(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The row of the pressed record is looked up again and removed if still
                        // listed. It is skipped if the views are gone.
                        if (mRefreshLayout != null && myIndentAdapter != null) {
                            int index = myIndentAdapter.getData().indexOf(record);
                            if (index >= 0) {
                                myIndentAdapter.remove(index);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onConfirm(String orderId) {
                HttpManager.getIns().getEduolServer().confirmOrderState(orderId, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse entity) {
                        // The toast and the reload event are skipped when the views have been
                        // unbound.
                        if (mRefreshLayout != null) {
                            ToastUtils.showShort("操作成功");
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the fragment resumes.
        queryGetMajorProblemList(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void queryGetMajorProblemList(boolean isLoadMore) {
        // Does nothing once the views are unbound, since unbinding sets mRefreshLayout to null.
        if (mRefreshLayout == null) {
            return;
        }
        // A first-page load turns load-more back on, because a previous failure may have turned it
        // off.
        if (!isLoadMore) {
            mRefreshLayout.setEnableLoadMore(true);
            mPage = 1;
        } else {
            mPage++;
        }
        // The user id is turned into a string by appending it to an empty string.
        String uid = LocalDataUtils.getInstance().getUserId() + "";
        HttpManager
                .getIns()
                .getEduolServer()
                .getOrderListByType(491, 0, mKeyWord, mPage, 10, uid, new BaseResponseCallback<ShopOrderListBean>() {
                    @Override
                    public void onSuccess(ShopOrderListBean entity) {
                        // Both callbacks return early if the views were unbound while the request
                        // was pending.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        view_no_data_layout.setVisibility(View.GONE);
                        finishRefreshOrLoadMore(mRefreshLayout);
                        // A first page replaces the rows and later pages append to them. In both
                        // cases the spinner and the no-data layout are hidden and the list is
                        // shown.
                        if (!isLoadMore) {
                            myIndentAdapter.setNewData(entity.getRecords());
                        } else {
                            myIndentAdapter.addData(entity.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // Code 102 is handled without an error view. On a first page it swaps the
                        // list for the no-data layout and scrolls to the top, and on any page it
                        // stops further load-more. Other codes also stop load-more but show the
                        // error view, whose tap retries.
                        if (code == 102) {
                            if (!isLoadMore) {
                                mRecyclerView.setVisibility(View.GONE);
                                view_no_data_layout.setVisibility(View.VISIBLE);
                                nestedScrollView.scrollTo(0, 0);
                            }
                            mRefreshLayout.setEnableLoadMore(false);
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            loadingView.setVisibility(View.GONE);
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.setEnableLoadMore(false);
                            loadingView.setShowErrorView();
                        }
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
        // The spinner is shown before the first order load, and the suggestion grid is fetched
        // alongside it.
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        //可能都喜欢
        getMayLikeData();
    }

    /**
     * Fetches the suggestion books and replaces the grid's rows. A failure leaves the grid
     * unchanged.
     */
    public void getMayLikeData() {
        HttpManager.getIns().getEduolServer().queryShopBooksList("", "", 0, 0, 0, 1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
            @Override
            public void onSuccess(ShopBooksInfoBean entity) {
                booksRvAdapter.setNewData(entity.getRecords());
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }


    public interface refreshStateNum {
        void refreshStateNum(int sum);
    }

    /**
     * Replaces the search keyword and reloads the list from page 1, dropping any rows loaded for
     * the old keyword.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        queryGetMajorProblemList(false);
    }

    public void setItemOnClickInterface(refreshStateNum refreshStateNum) {
        this.refreshStateNum = refreshStateNum;
    }


    /**
     * Runs on the main thread. Events with no type are ignored, and only REFRESH_MY_COURSE is
     * acted on, by reloading from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null)
            return;
        switch (event.getEventType()) {
            case "REFRESH_MY_COURSE":
                queryGetMajorProblemList(false);
                break;
        }
    }
}
