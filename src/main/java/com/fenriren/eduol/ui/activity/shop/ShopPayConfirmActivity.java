/*
 * Confirms a shop order and starts its payment through one of two channels. The order arrives as a
 * serialized ShopPaymentInfo extra, and initViewInfo fills the views and works out the
 * learning-coin deduction, which the checkbox either applies to lastPrice or removes from it. The
 * pay button needs a non-empty message and then, by payChoose, calls dealWechatPay or dealAliPay;
 * each posts the order fields to the server and hands the reply to the matching payment SDK. The
 * Alipay result comes back from a worker thread through mHandler, which reads the stored
 * PAY_COURSE_NAME and PAY_ORDER_TIME values as fallbacks before opening the success page or
 * showing a toast.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.pay.PayResult;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.ShopPaymentInfo;
import com.fenriren.eduol.ui.activity.shop.entity.WechatPayBean;
import com.fenriren.eduol.ui.activity.shop.widget.NiceImageView;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShopPayConfirmActivity extends BaseActivity {
    /**
     * Value of Message.what that the Alipay worker thread posts; mHandler ignores every other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.pay_confirm_back)
    ImageView mBackImage;
    @BindView(R.id.pay_confirm_title)
    TextView mTitleTv;
    @BindView(R.id.pay_confirm_detail_icon)
    NiceImageView mDetailIcon;
    @BindView(R.id.pay_confirm_detail_title)
    TextView mDetailTitle;
    @BindView(R.id.pay_confirm_detail_hint)
    TextView mDetailHint;
    @BindView(R.id.pay_confirm_detail_price)
    TextView mDetailPrice;
    @BindView(R.id.pay_confirm_detail_rebate)
    TextView mDetailRebate;
    @BindView(R.id.pay_confirm_detail_check)
    CheckBox mDetailCheckBox;
    @BindView(R.id.pay_confirm_rebate_xb)
    TextView mDetailXbRebate;
    @BindView(R.id.pay_confirm_rebate_count)
    TextView mDetailRebatePrice;

    @BindView(R.id.pay_confirm_message_input)
    EditText mMessageInput;


    @BindView(R.id.pay_confirm_pay_wechat)
    TextView mWechatPayTv;
    @BindView(R.id.pay_confirm_pay_ali)
    TextView mAliPayTv;
    @BindView(R.id.pay_confirm_last_price)
    TextView mLastPriceTv;
    @BindView(R.id.pay_confirm_paying)
    TextView mLastPayingTv;
    private IWXAPI api;
    /**
     * 1 selects WeChat and 2 selects Alipay; the pay button sends any value other than 1 to
     * Alipay, and the default of 1 matches the WeChat option selected in initData.
     */
    private int payChoose = 1;

    private ShopPaymentInfo paymentInfo;//拿到确认订单购买信息

    /**
     * Set in initViewInfo as rebate ratio times price, capped at the user's coin balance, and sent
     * to the server only while the checkbox is checked.
     */
    private int itemxkb;//学币抵扣金额 折合1：1
    /**
     * Sent as payMoney by both pay methods; the checkbox listener switches it between full price
     * and price minus itemxkb.
     */
    private int lastPrice;//支付的最终金额

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置输入方式
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // May be null if the extra is absent, in which case initViewInfo shows a toast and
        // finishes.
        paymentInfo = (ShopPaymentInfo) getIntent().getSerializableExtra("PaymentInfo");
        mBackImage.setOnClickListener(view -> {
            finish();
        });
        // The two option handlers keep exactly one of the two payment views selected, in step with
        // payChoose.
        mWechatPayTv.setOnClickListener(v -> {
            payChoose = 1;
            mWechatPayTv.setSelected(true);
            mAliPayTv.setSelected(false);

        });
        mAliPayTv.setOnClickListener(v -> {
            payChoose = 2;
            mWechatPayTv.setSelected(false);
            mAliPayTv.setSelected(true);
        });
        mLastPayingTv.setOnClickListener(v -> {
            // The check uses the untrimmed text, so input made only of spaces passes here,
            // although the pay methods send the trimmed text.
            if (mMessageInput.getText().toString().length() > 0) {
                if (payChoose == 1) {
                    // Only the WeChat path sets this flag; the Alipay path leaves it as it was.
                    BaseApplication.WECHAT_FLAG = true;
                    dealWechatPay();
                } else {
                    dealAliPay();
                }
            } else {
                ToastUtils.showShort("请填写收货信息，否则不予寄出");
            }
        });
        // Runs before initViewInfo because initViewInfo may call finish and return early.
        mWechatPayTv.setSelected(true);
        initViewInfo();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String kcName = "";
                    // Course name comes from paymentInfo, then from the stored PAY_COURSE_NAME
                    // unless that is empty or "default", and otherwise stays an empty string.
                    if (paymentInfo != null && !TextUtils.isEmpty(paymentInfo.getName())) {
                        kcName = paymentInfo.getName();
                    } else {
                        String kc_name = LocalDataUtils.getInstance().getValueForApplication("PAY_COURSE_NAME");
                        if (!TextUtils.isEmpty(kc_name) && !"default".equals(kc_name)) {
                            kcName = kc_name;
                        }
                    }
                    // Order time falls back to the current time when the stored value is empty or
                    // "default".
                    String orderTime = LocalDataUtils.getInstance().getValueForApplication("PAY_ORDER_TIME");
                    if (TextUtils.isEmpty(orderTime) || "default".equals(orderTime)) {
                        orderTime = StringUtils.getCurrentTime();
                    }
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        startActivity(new Intent(ShopPayConfirmActivity.this, PayResultSuccessAct.class).putExtra("kcName", kcName).putExtra("orderTime", orderTime).putExtra("shopType", 1).putExtra("payType", "支付宝支付"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    // Runs for every result status, so the screen also closes after starting the
                    // success page.
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void initViewInfo() {
        User userLogin = LocalDataUtils.getInstance().getAccount();
        // Both values are needed to fill the views and compute the deduction, so without them the
        // screen closes at once.
        if (paymentInfo == null || userLogin == null) {
            ToastUtils.showShort("参数异常,请联系管理员...");
            finish();
            return;
        }
        mDetailTitle.setText(paymentInfo.getName());
        mDetailPrice.setText(paymentInfo.getPrice() + "");
        mDetailHint.setText(paymentInfo.getHint());
        // The (int) cast drops any fraction; for example, a price of 100 and a rebate ratio of 0.3
        // give 30.
        itemxkb = (int) (paymentInfo.getXbRebate() * paymentInfo.getPrice());

        // With a deduction of 30, a balance of 20 lowers itemxkb to 20, while a balance of 50
        // leaves it at 30.
        if (userLogin.getXkwMoney().intValue() <= itemxkb) {//可抵扣金额不小于余额时，用余额
            itemxkb = userLogin.getXkwMoney();
        }
        // Starts at full price because the checkbox starts unchecked.
        lastPrice = paymentInfo.getPrice();
        mLastPriceTv.setText(lastPrice + "");
        mDetailRebatePrice.setText(lastPrice + "");
        GlideUtils.loadImage(this, paymentInfo.getHeadIcon(), mDetailIcon);
        // Unchecked before the listener is attached, so this call triggers no price update.
        mDetailCheckBox.setChecked(false);
        mDetailCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // With price 100 and itemxkb 30, this gives 70, which is shown in both price
                // views.
                lastPrice = paymentInfo.getPrice() - itemxkb;
                mDetailRebatePrice.setText(lastPrice + "");
                mLastPriceTv.setText(lastPrice + "");
                mDetailXbRebate.setText("学币抵扣金额" + itemxkb + "元");
            } else {
                lastPrice = paymentInfo.getPrice();
                mDetailRebatePrice.setText(paymentInfo.getPrice() + "");
                mLastPriceTv.setText(paymentInfo.getPrice() + "");
                mDetailXbRebate.setText("学币抵扣金额0元");
            }
        });
    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void dealAliPay() {
        User userInfo = LocalDataUtils.getInstance().getAccount();
        // Returns without a toast when any of these is missing, including the default course,
        // which only this path checks.
        if (userInfo == null || LocalDataUtils.getInstance().getDeftCourse() == null || paymentInfo == null) {
            return;
        }
        if (!EduolGetUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(getString(R.string.not_connect));
            return;
        }
        // The course id check happens only on the Alipay path.
        if (!EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
            ToastUtils.showShort("证书ID错误,请关闭页面重试...");
            return;
        }
        String account = userInfo.getAccount();
        String classesId = paymentInfo.getId() + "";
        String courseId = paymentInfo.getCourseId() + "";
        String courseTitle = paymentInfo.getName();
        String itemxkbStr = itemxkb + "";
        // The deduction is sent as "0" when unchecked, whatever value itemxkb holds.
        if (!mDetailCheckBox.isChecked()) {
            itemxkbStr = "0";
        }
        String remaks = mMessageInput.getText().toString().trim() + "";
        String payMoney = lastPrice + "";
        //保存课程名称
        LocalDataUtils.getInstance().setValueForApplication("PAY_COURSE_NAME", paymentInfo.getName());
        // The user id comes from LocalDataUtils here, while the WeChat path takes it from the User
        // object.
        String userId = LocalDataUtils.getInstance().getUserId() + "";
        HttpManager.getIns().getEduolServer().queryBooksAliPay(account, paymentInfo.getOrderId(), classesId, courseId, courseTitle, itemxkbStr, remaks, payMoney, userId, new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String payInfo) {
                // The order time is stored only once the server returns the signed pay string.
                LocalDataUtils.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // posts its result string to mHandler.
                Runnable payRunnable = () -> {
                    Log.i("eduol", payInfo);
                    PayTask alipay = new PayTask(ShopPayConfirmActivity.this);
                    String result = alipay.pay(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(String msg, int code) {
                // The toast shows a fixed string resource, and only the log keeps the server's
                // code and message.
                ToastUtils.showShort(ShopPayConfirmActivity.this.getString(R.string.main_order_detail_failss));
                Log.d("TAG", code + "onFailure: " + msg);
            }
        });
    }


    /**
     * Creates a fresh IWXAPI and registers the app id on every call, before any of the checks
     * below can return.
     */
    public void dealWechatPay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        User userInfo = LocalDataUtils.getInstance().getAccount();
        if (userInfo == null || paymentInfo == null) {
            ToastUtils.showShort("未知错误");
            return;
        }
        if (!EduolGetUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(getString(R.string.not_connect));
            return;
        }
        String account = userInfo.getAccount();
        String classesId = paymentInfo.getId() + "";
        String courseId = paymentInfo.getCourseId() + "";
        String courseTitle = paymentInfo.getName();
        String itemxkbStr = itemxkb + "";
        if (!mDetailCheckBox.isChecked()) {
            itemxkbStr = "0";
        }
        // Read from a string resource and sent only on the WeChat path.
        String xkw_id = BaseApplication.getInstance().getString(R.string.xkw_id);
        String remaks = mMessageInput.getText().toString().trim() + "";
        String payMoney = lastPrice + "";
        //保存课程名称
        LocalDataUtils.getInstance().setValueForApplication("PAY_COURSE_NAME", paymentInfo.getName());
        String userId = userInfo.getId() + "";
        HttpManager.getIns().getEduolServer().queryBooksWechatPay(account, paymentInfo.getOrderId(), classesId, courseId, courseTitle, itemxkbStr, xkw_id, remaks, payMoney, userId, new BaseResponseCallback<WechatPayBean>() {
            @Override
            public void onSuccess(WechatPayBean result) {

                // A null body is routed to onFailure, which shows the given message as a toast.
                if (result != null) {
                    LocalDataUtils.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                    PayReq req = new PayReq();
                    req.appId = result.getAppid();
                    req.partnerId = result.getPartnerid();
                    req.prepayId = result.getPrepayid();
                    req.nonceStr = result.getNoncestr();
                    req.timeStamp = result.getTimestamp();
                    req.packageValue = result.getPackageName();
                    req.sign = result.getSign();
                    req.extData = "app data"; // optional
                    // Hands the signed request to the WeChat app; this method returns after
                    // sending and nothing here waits for the outcome.
                    api.sendReq(req);
                } else {
                    onFailure("参数异常,请稍后重试...", 0);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showShort(msg);

            }
        });
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_shop_pay_confirm;
    }


    /**
     * 点击屏幕关闭输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while a view has focus hides the keyboard, and the event is still passed on so
        // normal click handling continues.
        if (getCurrentFocus() != null) {
            // 获取InputMethodManager，并隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStop() {
        // The activity finishes whenever it stops, such as when another app or screen fully covers
        // it.
        finish();
        super.onStop();
    }
}
