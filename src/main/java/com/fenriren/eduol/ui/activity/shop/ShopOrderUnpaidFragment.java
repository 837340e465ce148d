/*
 * Shows the user's shop orders in a paged list with pull-to-refresh, and a two-column grid of
 * suggested books below it. Every reload goes through queryGetMajorProblemList: false resets to
 * page 1 and replaces the rows, while true requests the next page and appends it. Row clicks open
 * course or book details. The adapter's cancel, pay, delete and confirm callbacks call the server;
 * cancel and confirm then broadcast REFRESH_MY_COURSE, which Event turns back into a page-1
 * reload. Reply handlers check mRefreshLayout for null because unbinding clears the bound views
 * while requests may still be pending.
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

public class ShopOrderUnpaidFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.shop_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_order_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view_no_data_layout)
    LinearLayout view_no_data_layout;
    @BindView(R.id.shop_order_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.shop_order_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.rv_may_like)
    RecyclerView rv_may_like;

    /**
     * Page number of the latest request. It is set to 1 on a fresh load and incremented before
     * each load-more request, so it already names the page being fetched.
     */
    private int mPage;
    private MyIndentAdapter myIndentAdapter;
    /**
     * Search keyword sent with every order request. It is empty by default and changed through
     * setKeyWord.
     */
    private String mKeyWord = "";
    /**
     * Optional receiver for the order total. It stays null until setItemOnClickInterface is
     * called, and every use checks for null.
     */
    private RefreshUnpaidNum refreshUnpaidNum;
    private ShopBooksRvAdapter booksRvAdapter;

    @Override
    public void finishCreateView(Bundle state) {
        // Retrying from the error view shows the spinner again and reloads page 1.
        loadingView.setErrorListener(view -> {
            loadingView.setShowLoading();
            queryGetMajorProblemList(false);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        myIndentAdapter = new MyIndentAdapter(new ArrayList<ShopOrderListBean.RecordsBean>());
        mRecyclerView.setAdapter(myIndentAdapter);
        myIndentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 0 rows are courses and open the course details screen. Every other type is
            // treated as a shop product and opens the book details by product id.
            if (myIndentAdapter.getData().get(position).getType() == 0) {
                HomeVideoBean items = myIndentAdapter.getData().get(position).getItems();
                int commentState = myIndentAdapter.getData().get(position).getCommentState();
                // Maps commentState onto the course item before it is passed on: 0 becomes
                // ckItemState 1, 1 becomes 2, and any other value leaves the item's state as it
                // was. The item inside the adapter data is the object that gets changed.
                if (commentState == 0) {
                    items.setCkItemState(1);
                } else if (commentState == 1) {
                    items.setCkItemState(2);
                }
                startActivity(new Intent(getActivity(), HomeCourseDetailsAct.class).putExtra("cItem", myIndentAdapter.getData().get(position).getItems()));
            } else {
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                intent.putExtra("BookID", myIndentAdapter.getData().get(position).getShopProduct().getId());
                startActivity(intent);
            }
        });

        // Suggested-books grid with two columns. Its adapter starts without data and is filled by
        // getMayLikeData.
        rv_may_like.setLayoutManager(new GridLayoutManager(mContext, 2));
        booksRvAdapter = new ShopBooksRvAdapter(R.layout.item_shop_books_info, null);
        rv_may_like.setAdapter(booksRvAdapter);
        booksRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
            intent.putExtra("BookID", booksRvAdapter.getData().get(position).getId());
            startActivity(intent);
        });

        myIndentAdapter.setItemOnClickInterface(new MyIndentAdapter.ItemOnClickInterface() {
            @Override
            public void onCancel(int id) {
                // Cancel does not change the row locally. On success it posts REFRESH_MY_COURSE,
                // so subscribers, this fragment's Event among them, reload page 1.
                HttpManager.getIns().getEduolServer().cancelThePayment(id, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // Skips the broadcast when the views were unbound before the reply
                        // arrived.
                        if (null != mRefreshLayout) {
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onPay(int type, ShopOrderListBean.RecordsBean selItem) {
                // Course orders go to the course purchase screen with their course item. Product
                // orders are copied into a ShopPaymentInfo for the shop payment screen.
                if (selItem.getType() == 0) {
                    startActivity(new Intent(getActivity(), SureBuyCourseAct.class).putExtra("selItem", selItem.getItems()));
                } else {
                    ShopOrderListBean.RecordsBean.shopProductBean shopProduct = selItem.getShopProduct();
                    ShopPaymentInfo paymentInfo = new ShopPaymentInfo();
                    paymentInfo.setId(shopProduct.getId());
                    // The existing order id is passed on only when the adapter reports type 0; for
                    // any other type it is sent as an empty string.
                    paymentInfo.setOrderId(type == 0 ? selItem.getOrderId() : "");
                    paymentInfo.setName(shopProduct.getName());
                    paymentInfo.setHint(shopProduct.getBriefIntroduction());
                    paymentInfo.setPrice(shopProduct.getDiscountPrice());
                    paymentInfo.setXbRebate(shopProduct.getDeduction());
                    paymentInfo.setCourseId(shopProduct.getCourseId());
                    // The head icon is the image base URL joined with the first photo's path. It
                    // stays unset when the product has no photos or the list is null.
                    if (null != shopProduct.getShopProductPhotoList() && shopProduct.getShopProductPhotoList().size() > 0) {
                        paymentInfo.setHeadIcon(StringUtils.getImageUrl() +
                                shopProduct.getShopProductPhotoList().get(0).getUrl());
                    }
                    Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                    intent.putExtra("PaymentInfo", paymentInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int id, int position) {
                // Captures the row object before the request, because by the time the reply
                // arrives the position may point at a different row.
                ShopOrderListBean.RecordsBean deletedItem = myIndentAdapter.getData().get(position);
                HttpManager.getIns().getEduolServer().deleteOrder(id, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (null != mRefreshLayout && null != myIndentAdapter) {
                            // Removes the clicked row locally, looked up again at reply time; if
                            // the list was reloaded meanwhile, page 1 is reloaded instead.
                            int currentPosition = myIndentAdapter.getData().indexOf(deletedItem);
                            if (currentPosition >= 0) {
                                myIndentAdapter.remove(currentPosition);
                            } else {
                                queryGetMajorProblemList(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }

            @Override
            public void onConfirm(String id) {
                // On success it shows a toast and broadcasts REFRESH_MY_COURSE, the same way
                // cancel does.
                HttpManager.getIns().getEduolServer().confirmOrderState(id, new BaseResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if (null != mRefreshLayout) {
                            ToastUtils.showShort("操作成功");
                            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        ToastUtils.showShort("操作失败:" + msg);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, so the list reflects orders changed
        // while another screen was on top.
        queryGetMajorProblemList(false);//刷新订单数据
    }

    /**
     * Requests page mPage of the order list for the stored user id and the current keyword, then
     * applies the reply to the list. Example: a refresh sets mPage to 1, and two later load-more
     * calls request pages 2 and 3.
     */
    private void queryGetMajorProblemList(boolean isLoadMore) {
        // Returns without sending a request once the views are unbound, because the reply handlers
        // depend on them.
        if (mRefreshLayout == null) {
            return;
        }
        if (!isLoadMore) {
            // A fresh load turns load-more back on, because a no-data reply switches it off.
            mRefreshLayout.setEnableLoadMore(true);
            mPage = 1;
        } else {
            mPage++;
        }
        String userId = LocalDataUtils.getInstance().getUserId() + "";
        HttpManager.getIns().getEduolServer().getOrderListByType(490, 1, mKeyWord, mPage, 10,
                userId, new BaseResponseCallback<ShopOrderListBean>() {
                    @Override
                    public void onSuccess(ShopOrderListBean bean) {
                        if (null != mRefreshLayout) {
                            loadingView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            view_no_data_layout.setVisibility(View.GONE);
                            finishRefreshOrLoadMore(mRefreshLayout);
                            // A fresh load replaces all rows; a load-more appends the new page
                            // after the rows already shown.
                            if (!isLoadMore) {
                                myIndentAdapter.setNewData(bean.getRecords());
                            } else {
                                myIndentAdapter.addData(bean.getRecords());
                            }
                            if (null != refreshUnpaidNum) {
                                // Reports the total from every successful reply, including
                                // load-more replies.
                                refreshUnpaidNum.refreshUnpaidNum(bean.getTotal());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        if (null != mRefreshLayout) {
                            // 102: no data
                            if (errorCode == 102) {
                                // Only a fresh load switches to the empty view and scrolls back to
                                // the top. On load-more, the rows already shown stay in place.
                                if (!isLoadMore) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    view_no_data_layout.setVisibility(View.VISIBLE);
                                    nestedScrollView.scrollTo(0, 0);
                                }
                                // Load-more stays off, so no further pages are requested until the
                                // next fresh load enables it again.
                                mRefreshLayout.setEnableLoadMore(false);
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                loadingView.setVisibility(View.GONE);
                                // Reports 0 only when the first page has no data.
                                if (!isLoadMore && null != refreshUnpaidNum) {
                                    refreshUnpaidNum.refreshUnpaidNum(0);
                                }
                            } else {
                                // Any other failure ends both refresh states, turns load-more off
                                // and shows the error view, whose retry reloads page 1.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.setEnableLoadMore(false);
                                loadingView.setShowErrorView();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pulling up loads the next page; pulling down, below, reloads from page 1.
        queryGetMajorProblemList(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryGetMajorProblemList(false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the loading spinner, then starts page 1 of the orders and the suggested books side
        // by side. The spinner is hidden by either kind of order reply, or replaced by the error
        // view.
        loadingView.setShowLoading();
        queryGetMajorProblemList(false);
        getMayLikeData();
    }

    public void getMayLikeData() {
        // Fills the suggestion grid from the book list. A failed request leaves the grid as it
        // was.
        HttpManager.getIns().getEduolServer().queryShopBooksList("", "",
                0, 0, 0,
                1, 4, new BaseResponseCallback<ShopBooksInfoBean>() {
                    @Override
                    public void onSuccess(ShopBooksInfoBean bean) {
                        booksRvAdapter.setNewData(bean.getRecords());
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {

                    }
                });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_order_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; every request goes straight through HttpManager.
        return null;
    }

    /**
     * Stores the keyword and reloads from page 1, so the pages that follow use the same keyword.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        queryGetMajorProblemList(false);
    }

    /**
     * Sets the receiver for the order total, which is called from the list replies.
     */
    public void setItemOnClickInterface(RefreshUnpaidNum refreshUnpaidNum) {
        this.refreshUnpaidNum = refreshUnpaidNum;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events without a type are ignored, and only REFRESH_MY_COURSE triggers a page-1 reload.
        // The handler runs on the main thread, so it can touch the views.
        if (event.getEventType() != null) {
            if (event.getEventType().equals("REFRESH_MY_COURSE")) {
                queryGetMajorProblemList(false);
            }
        }
    }

    /**
     * Receives the order total from the list response, or 0 when the first page returns no data
     * (code 102).
     */
    public interface RefreshUnpaidNum {
        void refreshUnpaidNum(int number);
    }
}
