/*
 * Declares the four POST endpoints EduolServer calls for course comments and for WeChat and AliPay
 * payments. Retrofit turns each method into a request whose arguments all travel as URL query
 * parameters rather than in a body. The RxJava2 call adapter wraps each call in an Observable, and
 * the Gson converter parses the JSON reply into BaseResponse, or into BaseObjectResponse carrying
 * a WechatPayBean or a String. The paths are relative, so they resolve against the base URL given
 * to the Retrofit instance that creates this interface.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import com.fenriren.eduol.ui.activity.shop.entity.WechatPayBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Java parameter names and wire names differ in places. The order total is sent as "price", and
 * both book payments carry a "paySource" that EduolServer always sets to "1". The AliPay method
 * takes appTag first, and EduolServer fills it with "0". The course comment sends "OrderID" while
 * the book payments send "orderID". Query keys are matched by exact spelling, so each must keep
 * its case.
 */
public interface EduolServerApi {
    //提交课程评论
    @POST("app/tiku/item/submitAppCommentNew")
    Observable<BaseResponse> updateCourseComment(@Query("courseId") String courseId,
                                                 @Query("content") String content, @Query("itemsId") String itemsId,
                                                 @Query("OrderID") String orderId, @Query("score") String score);
    //微信支付
    @POST("weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryWechatPay(@Query("account") String account,
                                                                 @Query("itemsId") String itemsId,
                                                                 @Query("courseId") String courseId,
                                                                 @Query("kcname") String kcname,
                                                                 @Query("config") String config,
                                                                 @Query("xkwMoney") String xkwMoney,
                                                                 @Query("appTag") String appTag,
                                                                 @Query("address") String address,
                                                                 @Query("price") String price,
                                                                 @Query("userId") String userId);


    //图书微信支付
    @POST("app/bookcity/weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryBooksWechatPay(@Query("account") String account,
                                                                      @Query("orderID") String orderId,
                                                                      @Query("itemsId") String itemsId,
                                                                      @Query("courseId") String courseId,
                                                                      @Query("kcname") String kcname,
                                                                      @Query("xkwMoney") String xkwMoney,
                                                                      @Query("appTag") String appTag,
                                                                      @Query("address") String address,
                                                                      @Query("price") String price,
                                                                      @Query("userId") String userId,
                                                                      @Query("paySource") String paySource);

    //图书支付宝支付
    @POST("app/bookcity/alipay/toPay")
    Observable<BaseObjectResponse<String>> queryBooksAliPay(@Query("appTag") String appTag,
                                                            @Query("account") String account,
                                                            @Query("orderID") String orderID,
                                                            @Query("itemsId") String itemsId,
                                                            @Query("courseId") String courseId,
                                                            @Query("kcname") String kcname,
                                                            @Query("xkwMoney") String xkwMoney,
                                                            @Query("address") String address,
                                                            @Query("price") String price,
                                                            @Query("userId") String userId,
                                                            @Query("paySource") String paySource);


}
