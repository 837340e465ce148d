/*
 * Turns each shop, comment and payment request from the two Retrofit interfaces into a
 * callback-style call. Each method builds the request from its arguments and hands it to a
 * subscription helper inherited from BaseServer. Observable endpoints go through toSubscribe with
 * a BaseDisposableObserver. The two Single endpoints, the express lookup and the comment list, go
 * through toSubscribeObject with a BaseSingleObserver. Every handler maps a thrown error to
 * onFailure with the error text and status 0, a reply whose isSuccess() is false to onFailure with
 * the server status, and a successful reply to onSuccess. Several methods send the user id stored
 * in LocalDataUtils rather than one passed in by the caller.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import com.fenriren.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.fenriren.eduol.ui.activity.shop.entity.UserOrderStateNumBean;
import com.fenriren.eduol.ui.activity.shop.entity.WechatPayBean;
import com.fenriren.eduol.util.data.LocalDataUtils;

import io.reactivex.annotations.NonNull;

import javax.security.auth.Destroyable;

/**
 * Declares no fields of its own; getEduolShopApi, getEduolServerApi and both subscription helpers
 * are inherited from BaseServer.
 */
public class EduolServer extends BaseServer implements Destroyable {
    //物流查询
    public void queryExpressInfo(String no, BaseResponseCallback<ShopExpressInfo> cb) {
        // The API returns a Single here, so the reply arrives in onSuccess rather than onNext, and
        // toSubscribeObject is used instead of toSubscribe. The tracking number is sent unchanged
        // as the "no" query.
        toSubscribeObject(getEduolShopApi().queryExpressInfo(no), new BaseSingleObserver<BaseObjectResponse<ShopExpressInfo>>(cb) {
            @Override
            public void onError(@NonNull Throwable t) {
                // The base observer's own error handling runs first, and then the caller is told.
                // Status 0 is passed because there is no parsed reply to take a status from.
                super.onError(t);
                cb.onFailure(t.toString(), 0);
            }

            @Override
            public void onSuccess(@NonNull BaseObjectResponse<ShopExpressInfo> listHttpResult) {
                // isSuccess() on the envelope picks the branch. On success only getData() is
                // passed on, so the caller never sees the envelope's message or status.
                if (listHttpResult.isSuccess()) {
                    cb.onSuccess(listHttpResult.getData());
                } else {
                    // On failure the server's message and status code are passed together, so the
                    // caller can show the message or branch on the code.
                    cb.onFailure(listHttpResult.getMsg(), listHttpResult.getStatus());
                }
            }
        });
    }
    //提交评论
    public void addShopComment(String content, String orderId, String productId, int score,
                               BaseResponseCallback<BaseResponse> cb) {
        // Prefixing with "" turns whatever getUserId() returns into its String form; for example,
        // 1024 becomes "1024". The value is read at call time, so a different user stored later
        // affects only later calls.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        // The int score is boxed to the Integer the interface declares. All five values go out as
        // query parameters of a GET, including the comment text.
        toSubscribe(getEduolShopApi().addShopComment(content, orderId, productId, score,
                userId), new BaseDisposableObserver<BaseResponse>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // This endpoint has no typed payload, so on success the whole BaseResponse is
                // handed back rather than getData().
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse);
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });
    }
    //提交课程评论
    public void updateCourseCommentNew(String courseId, String content, String itemsId, String OrderID, String score, BaseResponseCallback<BaseResponse> cb) {
        // This call uses the server API instead of the shop API, and sends a POST whose values are
        // still query parameters. Unlike addShopComment, score is sent as a String and no stored
        // user id is added.
        toSubscribe(getEduolServerApi().updateCourseComment(courseId,
                content, itemsId, OrderID, score),
                new BaseDisposableObserver<BaseResponse>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse);
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });
    }
    //微信支付
    public void queryWchatPay(String account, String itemsId, String courseId, String kcname, String config, String xkwMoney, String appTag, String appAdress, String appOrderTotal, String userId, BaseResponseCallback<WechatPayBean> cb) {
        // The ten strings are forwarded in the same order. appAdress fills the "address" query and
        // appOrderTotal fills "price", so the total must already be formatted as the text the
        // server expects.
        toSubscribe(getEduolServerApi().queryWechatPay(account, itemsId, courseId, kcname, config, xkwMoney, appTag, appAdress, appOrderTotal, userId), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> wechatPay) {
                if (wechatPay.isSuccess()) {
                    cb.onSuccess(wechatPay.getData());
                } else {
                    // Unlike most of the calls here, a failed payment reply reports only its
                    // status; the server message is not forwarded.
                    cb.onFailure("", wechatPay.getStatus());
                }
            }
        });
    }

    //获取图书筛选的信息
    public void queryShopFilterInfo(String courseId, BaseResponseCallback<ShopFilterInfoBean> cb) {
        // The course id goes out as the "courseId" query. On success the unwrapped
        // ShopFilterInfoBean is passed on.
        toSubscribe(getEduolShopApi().queryShopFilter(courseId), new BaseDisposableObserver<BaseObjectResponse<ShopFilterInfoBean>>(cb) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopFilterInfoBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse.getData());
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });
    }

    //订单列表
    public void getOrderListByType(int type, int typeData, String keyword, int pageCurrent, int pageSize, String userId,
                                   BaseResponseCallback<ShopOrderListBean> cb) {
        // The stored user id is read here, and typeData, not type, fills the server's "type"
        // query.
        String user_id = "" + LocalDataUtils.getInstance().getUserId();
        // pageCurrent and pageSize are sent unchanged, and no bounds are checked here. The page
        // that comes back is the one the server chooses for those values.
        toSubscribe(getEduolShopApi().getOrderListByType(typeData, keyword, pageCurrent, pageSize, user_id), new BaseDisposableObserver<BaseObjectResponse<ShopOrderListBean>>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopOrderListBean> shopOrderListBeanBaseObjectResponse) {
                if (shopOrderListBeanBaseObjectResponse.isSuccess()) {
                    cb.onSuccess(shopOrderListBeanBaseObjectResponse.getData());
                } else {
                    cb.onFailure(shopOrderListBeanBaseObjectResponse.getMsg(), shopOrderListBeanBaseObjectResponse.getStatus());
                }
            }
        });
    }

    //确认收货
    public void confirmOrderState(String orderId, BaseResponseCallback<BaseResponse> cb) {
        // The order id and the stored user id are sent together. On success the bare envelope is
        // returned to the caller.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().updateConfireState(orderId, userId),
                new BaseDisposableObserver<BaseResponse>(cb) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cb.onFailure(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            cb.onSuccess(baseResponse);
                        } else {
                            cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                        }
                    }
                });
    }

    //删除订单
    public void deleteOrder(int orderId, BaseResponseCallback<BaseResponse> cb) {
        // Only the numeric order id is sent; unlike cancelThePayment, no user id goes with this
        // request.
        toSubscribe(getEduolShopApi().deleteOrder(orderId), new BaseDisposableObserver<BaseResponse>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse);
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });

    }

    //取消付款
    public void cancelThePayment(int orderId, BaseResponseCallback<BaseResponse> cb) {
        // The int order id and the stored user id go out as query parameters. On success the
        // envelope is passed back unchanged.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().cancelThePayment(orderId, userId), new BaseDisposableObserver<BaseResponse>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse);
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });
    }

    //图书筛选分页列表
    public void queryShopBooksList(String courseId, String keyWord, int sort, int major, int subCourseId, int pageCurrent,
                                   int pageSize, BaseResponseCallback<ShopBooksInfoBean> cb) {
        // The fourth argument, topOrDown, is always false from this method, so callers can choose
        // sort but not that flag. The remaining ints and paging values pass straight through.
        toSubscribe(getEduolShopApi().queryShopBooksList(courseId, keyWord, sort, false,
                major, subCourseId, pageCurrent, pageSize),
                new BaseDisposableObserver<BaseObjectResponse<ShopBooksInfoBean>>(cb) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cb.onFailure(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseObjectResponse<ShopBooksInfoBean> shopFilterInfoBeanBaseResponse) {
                        // On success the unwrapped ShopBooksInfoBean for the requested page is
                        // handed on.
                        if (shopFilterInfoBeanBaseResponse.isSuccess()) {
                            cb.onSuccess(shopFilterInfoBeanBaseResponse.getData());
                        } else {
                            cb.onFailure(shopFilterInfoBeanBaseResponse.getMsg(), shopFilterInfoBeanBaseResponse.getStatus());
                        }
                    }
                });
    }

    //获取评论列表
    public void queryShopCommentList(String bookId, int pageCurrent, int pageSize, String userId, BaseResponseCallback<ShopCommentBean> cb) {
        // This is the second Single-based call. Unlike the other user-bound calls, it sends the
        // caller's userId argument rather than the stored one, and the book id goes out as the
        // "id" query.
        toSubscribeObject(getEduolShopApi().queryShopCommentList(bookId, pageCurrent, pageSize, userId), new BaseSingleObserver<BaseObjectResponse<ShopCommentBean>>(cb) {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onSuccess(@NonNull BaseObjectResponse<ShopCommentBean> shopCommentBeanBaseObjectResponse) {
                if (shopCommentBeanBaseObjectResponse.isSuccess()) {
                    cb.onSuccess(shopCommentBeanBaseObjectResponse.getData());
                } else {
                    cb.onFailure(shopCommentBeanBaseObjectResponse.getMsg(), shopCommentBeanBaseObjectResponse.getStatus());
                }
            }
        });
    }

    //获取图书详情
    public void queryShopBookDetail(String id, int type, int pageCurrent, int pageSize, BaseResponseCallback<ShopBookDetailInfo> cb) {
        // type is sent under the wire name "flag", with pageCurrent and pageSize sent beside it.
        toSubscribe(getEduolShopApi().queryShopBookDetail(id, type, pageCurrent, pageSize), new BaseDisposableObserver<BaseObjectResponse<ShopBookDetailInfo>>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopBookDetailInfo> shopBookDetailInfoBaseResponse) {
                if (shopBookDetailInfoBaseResponse.isSuccess()) {
                    cb.onSuccess(shopBookDetailInfoBaseResponse.getData());
                } else {
                    cb.onFailure(shopBookDetailInfoBaseResponse.getMsg(), shopBookDetailInfoBaseResponse.getStatus());
                }
            }
        });
    }

    //获取各种状态的订单数目
    public void getUserOrderStateNum(String userId, BaseResponseCallback<UserOrderStateNumBean> cb) {
        // The stored user id, read from LocalDataUtils at call time, is the one placed in the
        // query.
        String user_id = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().getUserOrderStateNum(user_id), new BaseDisposableObserver<BaseObjectResponse<UserOrderStateNumBean>>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<UserOrderStateNumBean> userOrderStateNumBeanBaseObjectResponse) {
                if (userOrderStateNumBeanBaseObjectResponse.isSuccess()) {
                    cb.onSuccess(userOrderStateNumBeanBaseObjectResponse.getData());
                } else {
                    cb.onFailure(userOrderStateNumBeanBaseObjectResponse.getMsg(), userOrderStateNumBeanBaseObjectResponse.getStatus());
                }
            }
        });
    }

    //图书微信支付
    public void queryBooksWechatPay(String account, String orderID, String itemsId, String courseId, String kcname,
                                    String xkwMoney, String appTag, String appAdress, String appOrderTotal, String userId,
                                    BaseResponseCallback<WechatPayBean> cb) {
        // The trailing "1" is sent as paySource on every book WeChat payment. The remaining values
        // keep their order, with appAdress sent as "address" and appOrderTotal as "price".
        toSubscribe(getEduolServerApi().queryBooksWechatPay(account, orderID, itemsId, courseId, kcname,
                xkwMoney, appTag, appAdress, appOrderTotal, userId, "1"), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> wechatPay) {
                if (wechatPay.isSuccess()) {
                    cb.onSuccess(wechatPay.getData());
                } else {
                    // As in queryWchatPay, a failed reply reports only its status.
                    cb.onFailure("", wechatPay.getStatus());
                }
            }
        });
    }

    //点赞或取消
    public void updateCommentLike(String Id, BaseResponseCallback<BaseResponse> cb) {
        // The comment id and the stored user id are the only inputs. On success the envelope is
        // returned as is.
        String userId = "" + LocalDataUtils.getInstance().getUserId();
        toSubscribe(getEduolShopApi().updateCommentLike(Id, userId), new BaseDisposableObserver<BaseResponse>(cb) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cb.onFailure(e.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    cb.onSuccess(baseResponse);
                } else {
                    cb.onFailure(baseResponse.getMsg(), baseResponse.getStatus());
                }
            }
        });
    }

    //图书购买支付宝
    public void queryBooksAliPay(String account, String orderID, String itemsId, String courseId, String kcname,
                                 String xkwMoney, String appAdress, String appOrderTotal, String userId,
                                 BaseResponseCallback<String> cb) {
        // The leading "0" fills appTag and the trailing "1" fills paySource, so callers cannot set
        // either value. The reply's data is a plain String.
        toSubscribe(getEduolServerApi().queryBooksAliPay("0", account, orderID,
                itemsId, courseId, kcname, xkwMoney, appAdress, appOrderTotal, userId, "1"),
                new BaseDisposableObserver<BaseObjectResponse<String>>(cb) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cb.onFailure(e.toString(), 0);
                    }

                    @Override
                    public void onNext(BaseObjectResponse<String> aliPayBean) {
                        if (aliPayBean.isSuccess()) {
                            cb.onSuccess(aliPayBean.getData());
                        } else {
                            // A failed reply reports only its status, as the WeChat payment calls
                            // do.
                            cb.onFailure("", aliPayBean.getStatus());
                        }
                    }
                });
    }
}
