/*
 * Declares the shop endpoints, all as GET requests that take every input as a query parameter,
 * including write actions such as adding a comment, confirming receipt, deleting or cancelling an
 * order and updating a comment like. Gson maps each JSON reply onto BaseResponse, or onto
 * BaseObjectResponse wrapping an entity when data comes back. The logistics lookup and the comment
 * list return Single, which yields exactly one value or an error; the other methods return
 * Observable. EduolServer subscribes to these calls and unwraps their replies.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import com.fenriren.eduol.ui.activity.shop.entity.ShopBookDetailInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopBooksInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopCommentBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.fenriren.eduol.ui.activity.shop.entity.ShopFilterInfoBean;
import com.fenriren.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.fenriren.eduol.ui.activity.shop.entity.UserOrderStateNumBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Several wire names differ from the Java names. queryShopFilter's id is sent as "courseId",
 * queryShopBookDetail's flag carries EduolServer's type, and getOrderListByType's "type" carries
 * its typeData. Retrofit leaves out a query parameter whose boxed Integer or String value is null,
 * while int and boolean parameters are always sent.
 */
public interface EduolShopApi {
    //物流查询
    @GET("app/logistics/getLogistics")
    Single<BaseObjectResponse<ShopExpressInfo>> queryExpressInfo(@Query("no") String no);

    //添加评论
    @GET("app/shopComment/addComment")
    Observable<BaseResponse> addShopComment(@Query("content") String content, @Query("orderId") String orderId, @Query("productId") String productId, @Query("score") Integer score, @Query("userId") String userId);

    //获取图书筛选的信息
    @GET("app/shop/getShopCourseLevelByCourseId")
    Observable<BaseObjectResponse<ShopFilterInfoBean>> queryShopFilter(@Query("courseId") String id);

    //图书筛选分页列表
    @GET("app/shop/getShopProductList")
    Observable<BaseObjectResponse<ShopBooksInfoBean>> queryShopBooksList(@Query("courseId") String courseId, @Query("keyWord") String keyWord,
                                                                         @Query("sort") int sort, @Query("topOrDown") boolean topOrDown,
                                                                         @Query("majorId") int majorId, @Query("subCourseId") int subCourseId,
                                                                         @Query("pageCurrent") int pageCur, @Query("pageSize") int pageSize);

    //评论列表
    @GET("app/shopComment/getCommentByShopProductId")
    Single<BaseObjectResponse<ShopCommentBean>> queryShopCommentList(@Query("id") String id, @Query("pageCurrent") Integer pageCurrent, @Query("pageSize") Integer pageSize, @Query("userId") String userId);

    //获取书籍详情
    @GET("app/shop/getShopDetailsByIdToZkb")
    Observable<BaseObjectResponse<ShopBookDetailInfo>> queryShopBookDetail(@Query("id") String id, @Query("flag") Integer flag, @Query("pageCurrent") Integer pageCurrent, @Query("pageSize") Integer pageSize);

    //获取订单列表
    @GET("app/openShopOrderApi/getOrderListByType")
    Observable<BaseObjectResponse<ShopOrderListBean>> getOrderListByType(@Query("type") int type, @Query("keyWord") String keyWord, @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pageSize, @Query("userId") String userId);

    //获取各种状态的订单数
    @GET("app/openShopOrderApi/getUserOrderStateNum")
    Observable<BaseObjectResponse<UserOrderStateNumBean>> getUserOrderStateNum(@Query("userId") String userId);

    //确认收货
    @GET("app/openShopOrderApi/confirmReceipt")
    Observable<BaseResponse> updateConfireState(@Query("orderId") String orderId, @Query("userId") String userId);

    //删除订单
    @GET("app/openShopOrderApi/deleteOrder")
    Observable<BaseResponse> deleteOrder(@Query("orderId") int orderId);

    //取消付款
    @GET("app/openShopOrderApi/CancelThePayment")
    Observable<BaseResponse> cancelThePayment(@Query("orderId") int orderId, @Query("userId") String userId);

    //点赞或取消
    @GET("app/shopCommentLikeRecord/likeCommentOrCancel")
    Observable<BaseResponse> updateCommentLike(@Query("id") String id, @Query("userId") String userId);
}
