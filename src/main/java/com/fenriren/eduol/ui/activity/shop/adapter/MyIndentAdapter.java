/*
 * Binds one order per row of the "my orders" list: order number, time, title, price, image, a
 * status label, and a set of eight action buttons. Rows with type 0 are courses and read from
 * getItems(); any other type is a book and reads from getShopProduct(). The status label and the
 * buttons come from isdel, then from state, then from commentState. Button taps open the dialer,
 * the evaluation screen or the express dialog directly. Confirm, cancel, pay, buy-again and delete
 * are passed to ItemOnClickInterface, and cancel and delete first ask for confirmation in a
 * CustomNornalDialog.
 */
package com.fenriren.eduol.ui.activity.shop.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;
import com.fenriren.eduol.ui.activity.shop.CourseEvaluateActivity;
import com.fenriren.eduol.ui.activity.shop.dialog.CustomNornalDialog;
import com.fenriren.eduol.ui.activity.shop.dialog.ShopExpressDialog;
import com.fenriren.eduol.ui.activity.shop.entity.ShopOrderListBean;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.List;

/**
 * 我的订单列表
 */

public class MyIndentAdapter extends BaseRecycleAdapter<ShopOrderListBean.RecordsBean> {
    private ItemOnClickInterface itemOnClickInterface;

    public MyIndentAdapter(@Nullable List<ShopOrderListBean.RecordsBean> data) {
        super(R.layout.item_my_indent_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopOrderListBean.RecordsBean item) {
        // The numeric id is kept final for the cancel and delete lambdas, while confirm gets the
        // string order id from getOrderId().
        final int id = item.getId();
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrderId());
        // dtime is divided by 1000 before formatting, so for example 1600000000000 is passed on as
        // 1600000000.
        helper.setText(R.id.tv_order_time, "下单时间：" + EduolGetUtil.timeStampToStr(item.getDtime() / 1000));
        // Both image views are set each time because row views are recycled and would otherwise
        // keep the visibility from a previous order.
        if (item.getType() == 0) {
            //课程
            helper.getView(R.id.img_order_course).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.GONE);

            helper.setText(R.id.tv_order_title, item.getItems().getKcname());
            helper.setText(R.id.tv_order_money, item.getItems().getDisPrice() + "");
            // Course images use a fixed host plus bigPicUrl, while book images use the
            // StringUtils.getImageUrl() prefix.
            GlideUtils.loadImage(mContext, "http://www.course-site.example/" + item.getItems().getBigPicUrl(), (ImageView) helper.getView(R.id.img_order_course));
        } else {
            //书籍
            helper.getView(R.id.img_order_course).setVisibility(View.GONE);
            helper.getView(R.id.img_order_commodity).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_order_title, item.getShopProduct().getName());
            helper.setText(R.id.tv_order_money, item.getShopProduct().getDiscountPrice() + "");
            String itemUrl = "";
            // The loop keeps the last photo flagged isMainPic == 1. If no photo is flagged,
            // itemUrl stays empty and only the prefix is passed to Glide.
            for (int i = 0; i < item.getShopProduct().getShopProductPhotoList().size(); i++) {
                if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                    itemUrl = item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
                }
            }
            GlideUtils.loadImage(mContext, StringUtils.getImageUrl() + itemUrl, (ImageView) helper.getView(R.id.img_order_commodity));
        }

        //如果关闭则显示已关闭，并显示对应按钮
        if (item.getIsdel() == 1) {
            //tv_order_connect_comment  tv_order_connect_server  tv_order_check_address  tv_order_confirm
            //tv_order_qxdd  tv_order_qzf  tv_order_scdd  tv_order_buy_more
            //去评价 联系客服 查看物流 确认收货 取消订单 去支付 删除订单 再来一单
            helper.setText(R.id.tv_order_type, "已关闭");
            // A closed order shows only the delete button, whatever its state is.
            helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_scdd).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
        } else {
            //订单状态 0待付款 1待发货 2待收货 4已完成（按评价状态区分待评价和已完成）
            switch (item.getState()) {
                // Every case sets all eight buttons, again because the views are recycled.
                // Awaiting payment shows only cancel and pay.
                case 0:
                    helper.setText(R.id.tv_order_type, "待付款");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                // Awaiting shipment shows only the contact-service button.
                case 1:
                    helper.setText(R.id.tv_order_type, "待发货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                // Awaiting receipt shows contact service, view logistics and confirm receipt.
                case 2:
                    helper.setText(R.id.tv_order_type, "待收货");
                    helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_check_address).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_confirm).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                    helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    break;
                // State 3 sets neither the label nor any button.
                case 3:
                    break;
                case 4:
                    // commentState 0 shows the evaluate and buy-again buttons, and 1 shows only
                    // contact service. Any other value sets nothing.
                    if (item.getCommentState() == 0) {
                        helper.setText(R.id.tv_order_type, "待评价");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.VISIBLE);
                    } else if (item.getCommentState() == 1) {
                        helper.setText(R.id.tv_order_type, "已完成");
                        helper.getView(R.id.tv_order_connect_comment).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_connect_server).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_order_check_address).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_confirm).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qxdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_qzf).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_scdd).setVisibility(View.GONE);
                        helper.getView(R.id.tv_order_buy_more).setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // Listeners are bound again on every convert so each one captures the current item.
        // FLAG_ACTIVITY_NEW_TASK lets the dialer start even when mContext is not an Activity.
        helper.getView(R.id.tv_order_connect_server).setOnClickListener(v -> {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getServicePhone()));
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(dialIntent);
        });
        helper.getView(R.id.tv_order_connect_comment).setOnClickListener(v -> {
            // Course evaluations pass itemId, courseId and orderId, while book evaluations pass
            // productId and orderId to the same activity.
            if (item.getType()==0){
                mContext.startActivity(new Intent(mContext, CourseEvaluateActivity.class).putExtra("itemId",item.getItems().getId()).putExtra("courseId",item.getItems().getCourseId()).putExtra("orderId",item.getOrderId()));
            }else {
                mContext.startActivity(new Intent(mContext, CourseEvaluateActivity.class).putExtra("productId",item.getShopProduct().getId()).putExtra("orderId",item.getOrderId()));
            }
        });
        helper.getView(R.id.tv_order_check_address).setOnClickListener(v -> {
            // The express dialog opens only for a non-null, non-empty express number. Its image is
            // chosen by the same course/book rule as the row image, and otherwise a toast is
            // shown.
            if (item.getExpressNum() != null && !item.getExpressNum().equals("")) {
                //查看快递
                String bigPicUrl = "";
                if (item.getType() == 0) {
                    bigPicUrl = "http://www.course-site.example/" + item.getItems().getBigPicUrl();
                } else {
                    for (int i = 0; i < item.getShopProduct().getShopProductPhotoList().size(); i++) {
                        if (item.getShopProduct().getShopProductPhotoList().get(i).getIsMainPic() == 1) {
                            bigPicUrl = StringUtils.getImageUrl() + item.getShopProduct().getShopProductPhotoList().get(i).getUrl();
                        }
                    }
                }
                new ShopExpressDialog(mContext, item.getExpressNum(), bigPicUrl).show();
            } else {
                ToastUtils.showShort("暂无快递信息,请稍后重试...");
            }
        });
        // Buy-again calls onPay with type 1, while the pay button uses type 0.
        helper.getView(R.id.tv_order_buy_more).setOnClickListener(v -> {
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onPay(1, item);
            }
        });
        helper.getView(R.id.tv_order_confirm).setOnClickListener(v -> {
            //确认收货
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onConfirm(item.getOrderId());
            }
        });
        helper.getView(R.id.tv_order_qxdd).setOnClickListener(v -> {
            //取消订单
            CustomNornalDialog dialog = new CustomNornalDialog(mContext);
            dialog.setContentText("您是否要取消订单？");
            dialog.setLeftButtonText("取消");
            dialog.setRightButtonText("确认");
            dialog.setLeftButtonClickListener(view -> dialog.dismiss());
            dialog.setRightButtonClickListener(view -> {
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onCancel(id);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
        helper.getView(R.id.tv_order_qzf).setOnClickListener(v -> {
            //去支付
            if (itemOnClickInterface != null) {
                itemOnClickInterface.onPay(0, item);
            }
        });
        helper.getView(R.id.tv_order_scdd).setOnClickListener(v -> {
            //删除订单
            CustomNornalDialog dialog = new CustomNornalDialog(mContext);
            dialog.setContentText("您是否要删除订单？");
            dialog.setLeftButtonText("取消");
            dialog.setRightButtonText("确认");
            dialog.setLeftButtonClickListener(view -> dialog.dismiss());
            dialog.setRightButtonClickListener(view -> {
                if (itemOnClickInterface != null) {
                    // The position is read when the user confirms, not at bind time, so it
                    // reflects where the row is when the delete is requested.
                    itemOnClickInterface.onDelete(id, helper.getLayoutPosition());
                }
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    /**
     * Implemented by the host screen. Every call site checks for null, so without a listener these
     * buttons do nothing except open their confirm dialogs.
     */
    public interface ItemOnClickInterface {
        //确认收货
        void onConfirm(String orderId);

        //取消订单
        void onCancel(int orderId);

        //去支付 0--普通支付，1--再来一单(直接购买)
        void onPay(int type, ShopOrderListBean.RecordsBean item);

        //删除订单
        void onDelete(int orderId, int position);
    }

    /**
     * The listener is read at click time, so it may be set after the rows are bound.
     */
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
