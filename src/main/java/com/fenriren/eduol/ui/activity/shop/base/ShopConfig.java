/*
 * Holds string constants for the shop module: two key names and the relative API paths that
 * Retrofit resolves against BASE_URL when BaseServer builds the request interfaces.
 */
package com.fenriren.eduol.ui.activity.shop.base;

public class ShopConfig {

    /**
     * Each of these two keys has its own name as its value, so lookups by either identifier match
     * the same text.
     */
    public static final String PAY_COURSE_NAME = "PAY_COURSE_NAME";
    public static final String PAY_ORDER_TIME="PAY_ORDER_TIME";

    /**
     * This is the base for every relative path below. It ends with a slash so Retrofit appends the
     * paths after its last segment instead of replacing that segment.
     */
    public static final String BASE_URL = "https://shop.example/crgk/";


    /**
     * 用户订单相关接口
     */
    // 获取各状态订单数量
    public static final String GET_USER_ORDER_STATENUM = "app/openShopOrderApi/getUserOrderStateNum";
    // 获取订单列表
    public static final String ShopOrder_getOrderListByType = "app/openShopOrderApi/getOrderListByType";
    // 确认收货
    public static final String Update_Shop_Confirm_State = "app/openShopOrderApi/confirmReceipt";
    // 删除订单
    public static final String ShopOrder_DeleteOrder = "app/openShopOrderApi/deleteOrder";
    //取消支付
    public static final String ShopOrder_CancelThePayment = "app/openShopOrderApi/CancelThePayment";


    /**
     * 筛选接口
     */
    //筛选的item条目
    public static final String Search_Shop_Filter_item = "app/shop/getShopCourseLevelByCourseId";
    //获取筛选后的列表
    public static final String Search_Shop_Filter_List = "app/shop/getShopProductList";

    /**
     * 查询图书详情接口
     */
    public static final String Query_Shop_Book_Detail ="app/shop/getShopDetailsByIdToZkb";
    /**
     * 查询图书评论列表接口
     */
    public static final String Query_Shop_Comment_list="app/shopComment/getCommentByShopProductId";
    // 添加评论
    public static final String Update_Shop_Add_Comment ="app/shopComment/addComment";

    // 评论点赞 or 取消赞
    public static final String Update_Shop_Comment_like="app/shopCommentLikeRecord/likeCommentOrCancel";
    /**
     * 物流接口
     */
    // 获取物流信息
    public static final String Query_Shop_Express_Info = "app/logistics/getLogistics";


    /**
     * Payment request paths, also relative to BASE_URL: one WeChat pay path, plus Alipay and
     * WeChat paths under app/bookcity.
     */
    public static final String WechatPay = "weixin/pay/toPayByUserId";
    public static final String AliPay_Books = "app/bookcity/alipay/toPay";
    public static final String WechatPay_Books = "app/bookcity/weixin/pay/toPayByUserId";

    public static final String EduCourseAddComent = "app/tiku/item/submitAppCommentNew";


}
