/*
 * Shows the course passed in the intent as "selItem", works out the price after an optional coin
 * deduction, and starts payment through the WeChat or Alipay SDK. initData reads the stored
 * account and course and fills the views. It then installs listeners that keep pricelast and
 * isPaytype current. Pressing the buy button checks for an earlier purchase, and Buy then picks
 * the channel; each channel sends an order map to HomePersenter, whose success callback
 * (aliyPaySucc or weiXiPaySucc) hands the returned order to the payment SDK. isPaying is set while
 * an external payment screen is up so that onStop does not close the activity, and onResume clears
 * it.
 */
package com.fenriren.eduol.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.pay.PayResult;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.StaticUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.fenriren.eduol.widget.NiceImageView;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SureBuyCourseAct extends BaseActivity<HomePersenter> implements IHomeView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.img_course)
    NiceImageView imgCourse;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_lable)
    TextView tvCourseLable;
    @BindView(R.id.tv_course_money)
    TextView tvCourseMoney;
    @BindView(R.id.cb_user_xkb)
    CheckBox cbUserXkb;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.tv_text_one)
    TextView tvTextOne;
    @BindView(R.id.tv_text_two)
    TextView tvTextTwo;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_sure_buy)
    TextView tvSureBuy;
    @BindView(R.id.tv_user_xkb_money)
    TextView tvUserXkbMoney;
    @BindView(R.id.tv_small_money)
    TextView tvSmallMoney;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;


    /**
     * Course being bought, read from the intent. When it is null, initPayData leaves the price
     * views unfilled.
     */
    private HomeVideoBean selItem;


    /**
     * Account read in initData and read again on each buy press, so the purchased-config check
     * uses fresh data.
     */
    private User urUser;
    // APPID是微信公众平台提供的appid
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in Wxpay and used again by weiXiPaySucc to send the payment request, so Wxpay must
     * have run first.
     */
    private IWXAPI api;
    /**
     * Request body for the WeChat order, rebuilt on each Wxpay call.
     */
    private Map<String, String> pMap = null;
    /**
     * Request body for the Alipay order, rebuilt on each pay call.
     */
    private Map<String, String> pMaps = null;
    /**
     * Message tag that marks the Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True while an external payment screen is expected to cover this activity. While it is true,
     * onStop keeps the activity open instead of finishing it.
     */
    private boolean isPaying = false;

    @Override
    protected int getResViewId() {
        return R.layout.sure_buy_course_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        urUser = LocalDataUtils.getInstance().getAccount();
        selItem = (HomeVideoBean) getIntent().getSerializableExtra("selItem");
        // initPayData must run before initListener, because the checkbox listener subtracts
        // itemxkb, which initPayData sets.
        initPayData();
        initListener();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    /**
     * Coins the user may deduct: the course's percent share of the discounted price, capped by the
     * user's balance.
     */
    private int itemxkb;
    /**
     * Amount to charge, sent as "price" in both order maps. It starts at the discounted price and
     * drops by itemxkb while the checkbox is ticked.
     */
    private int pricelast;
    private void initPayData() {
        if (selItem != null&&urUser!= null){
            String urlA = "http://img.course-host.example/"+selItem.getBigPicUrl();
            GlideUtils.loadImage(mContext, urlA, imgCourse);
            tvCourseName.setText(selItem.getKcname());
            tvCourseMoney.setText(String.valueOf(selItem.getDisPrice()));
            // The product is cast to int, so any fraction is dropped; a percent of 0.1 on a price
            // of 200 gives 20.
            itemxkb = (int) (selItem.getXkwMoneyPercent()*selItem.getDisPrice());
            // Caps the deduction at the balance: a user holding 15 coins gets 15 instead of 20.
            // When the two are equal, the value is unchanged.
            if (urUser.getXkwMoney()<=itemxkb){
                itemxkb = urUser.getXkwMoney();
            }
            // The price starts without the deduction; the checkbox listener adjusts it on each
            // tap.
            pricelast = selItem.getDisPrice();
            tvCoursePrice.setText(String.valueOf(selItem.getDisPrice()));
            tvSmallMoney.setText(String.valueOf(selItem.getDisPrice()));
            tvUserXkbMoney.setText("您有" + urUser.getXkwMoney() + "学考币,可以抵用¥-" + itemxkb);
        }
    }

    private void initListener() {
        cbUserXkb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the full price first so repeated taps never subtract twice. With a
                // price of 200 and itemxkb of 20, ticking gives 180 and unticking returns 200.
                pricelast = selItem.getDisPrice();
                tvCoursePrice.setText(pricelast + "");
                tvSmallMoney.setText(pricelast+ "");
                // isChecked already shows the new state, because a checkbox toggles before its
                // click listener runs.
                if (cbUserXkb.isChecked()) {
                    pricelast = selItem.getDisPrice() - itemxkb;
                    tvCoursePrice.setText(pricelast + "");
                    tvSmallMoney.setText(pricelast + "");
                }
            }
        });

        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the WeChat button selects WeChat; any other id, the Alipay one included,
                // selects Alipay.
                switch (checkedId){
                    case R.id.rb_wechat:isPaytype = true;break;
                    default:isPaytype = false;break;
                }
            }
        });
    }

    /**
     * Payment channel: true means WeChat and false means Alipay. WeChat stays chosen until the
     * radio group reports a change.
     */
    private boolean isPaytype = true;

    /**
     * Goes to WeChat only when the app is installed; otherwise it shows a toast and stops. Alipay
     * goes straight to pay.
     */
    public void Buy(View v) {
        if (isPaytype) {
            if (StaticUtils.isWeixinAvilible()) {
                Wxpay(v);
            } else {
                ToastUtils.showShort(getString(R.string.toast_insert_wechat));
            }
        } else {
            pay(v);
        }
    }

    //支付宝支付
    public void pay(View v) {
        // The order is sent only when a user, a default course and selItem all exist, the
        // application course id passes CourseIdIsOk, and the network is connected. The reply comes
        // back in aliyPaySucc.
        pMaps = new HashMap<>();
        User user = LocalDataUtils.getInstance().getAccount();
        if (user != null && LocalDataUtils.getInstance().getDeftCourse() != null && selItem != null) {
            Integer courseId = EduolGetUtil.getCourseIdForApplication();
            if (!EduolGetUtil.CourseIdIsOk(courseId))
                return;
            pMaps.put("account", user.getAccount());
            pMaps.put("itemsId", selItem.getId() + "");
            pMaps.put("courseId", courseId + "");
            pMaps.put("kcname", selItem.getKcname());
            pMaps.put("config", selItem.getConfig());
            // Coins are claimed only while the box is ticked, which matches the reduction in
            // pricelast; otherwise 0 is sent.
            if (cbUserXkb.isChecked())
                pMaps.put("xkwMoney", "" + itemxkb);
            else
                pMaps.put("xkwMoney", "0");
            // The trimmed text of the description field is sent as the address.
            pMaps.put("address", "" + etDesc.getText().toString().trim());
            pMaps.put("price", "" + pricelast);
            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.AliyPay(pMaps);
            }
        }
    }

    @Override
    public void aliyPaySucc(final String orderInfo) {
        // Set before the SDK's screen opens, so onStop keeps this activity alive during payment.
        isPaying = true;
        // PayTask.pay blocks until the user finishes, so it runs on a new thread and hands its raw
        // result string to mHandler on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SureBuyCourseAct.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK string, and only resultStatus decides which
                    // branch runs.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功后提示去我的课程学习
                        // Tells subscribers to reload the owned-course list before the dialog
                        // offers to open it.
                        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE"));
                        new XPopup.Builder(mContext)
                                .asCustom(new DefaultDialog(mContext, new PopViewBean().
                                        setTitle("支付成功，是否去我的课程开始学习")
                                        .setBtnYesName("开始").setBtnNoName("暂不"), new DefaultDialog.OnPopClick() {
                                    @Override
                                    public void onClick() {
                                        startActivity(new Intent(SureBuyCourseAct.this, MineCourseAct.class));
                                    }

                                    @Override
                                    public void onCancle() {
                                        // Declining closes the purchase screen.
                                        finish();
                                    }
                                })).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SureBuyCourseAct.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(SureBuyCourseAct.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the soft keyboard. The event is then dispatched
        // as usual, so taps still reach their targets.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        // Leaving the screen normally closes it. While a payment screen is up, isPaying keeps it
        // open so the result can come back.
        if (!isPaying) {
            finish();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the payment screen clears the flag, so a later stop closes the screen
        // again.
        isPaying = false;
    }

    //微信支付
    public void Wxpay(View v) {
        // The API is created and registered on every call, and weiXiPaySucc depends on this field
        // being set here.
        api = WXAPIFactory.createWXAPI(this, WECHATID, false);
        api.registerApp(WECHATID);
        pMap = new HashMap<String, String>();
        User user = LocalDataUtils.getInstance().getAccount();
        // The map stays empty when the user or selItem is missing. It is passed to the presenter
        // either way once the network check passes.
        if (user != null && selItem != null) {
            Integer courseId = EduolGetUtil.getCourseIdForApplication();
            pMap.put("account", user.getAccount());
            pMap.put("itemsId", selItem.getId() + "");
            pMap.put("courseId", courseId + "");
            pMap.put("kcname", selItem.getKcname());
            pMap.put("config", selItem.getConfig());
            if (cbUserXkb.isChecked())
                pMap.put("xkwMoney", "" + itemxkb);
            else
                pMap.put("xkwMoney", "0");
            // Besides the fields Alipay also gets, the WeChat order carries the app tag, the user
            // id, a fixed "app" marker and a token from EduolGetUtil.
            pMap.put("appTag", BaseApplication.getInstance().getString(R.string.xkw_id));
            pMap.put("address", "" + etDesc.getText().toString().trim());
            pMap.put("price", "" + pricelast);
            pMap.put("userId", "" + user.getId());
            pMap.put("xkwphone", "app");
            pMap.put("token", EduolGetUtil.getTimeStampToMd5());
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.WXPay(pMap);
        }
    }

    @Override
    public void weiXiPaySucc(String dataObj) {
        try {
            //正常的判单请求,请求成功，请求是否1 ，1则正常
            Integer code = EduolGetUtil.ReJsonStr(dataObj);
            PayReq req ;
            // A null code fails when it is unboxed here and lands in the catch block.
            if (code == 1) {
                // The inner payload is parsed as JSON. A "retcode" key marks an error whose
                // "retmsg" is shown; otherwise the payload holds the signed fields copied into
                // PayReq.
                String rel = EduolGetUtil.ReJsonVtr(dataObj);
                JSONObject json = new JSONObject(rel);
                if (!json.has("retcode")) {
                    req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    req.extData = "app data"; // optional
                    // Set before sendReq, so switching to the WeChat app does not finish this
                    // activity in onStop.
                    isPaying = true;
                    api.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtils.showShort(getString(R.string.main_order_detail_fail));
            }
        } catch (Exception e) {
            // Any failure here, including a missing key in getString, ends in a log entry and a
            // toast showing the message.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_sure_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_sure_buy:
                // Read again so that a purchase made since initData is counted.
                urUser = LocalDataUtils.getInstance().getAccount();
                // Substring test: the course counts as bought if its config appears anywhere in
                // the user's order config string. In that case the user is asked to confirm buying
                // again.
                if (urUser.getOrderDetial().getConfig().indexOf(selItem.getConfig()) != -1) {
                    new XPopup.Builder(mContext)
                            .asCustom(new DefaultDialog(mContext, new PopViewBean().setTitle(getResources().getString(R.string.Already_bought_age)).setBtnYesName("购买").setBtnNoName("取消"), new DefaultDialog.OnPopClick() {
                                @Override
                                public void onClick() {
                                    Buy(view);
                                }

                                // Cancelling leaves the screen as it is.
                                @Override
                                public void onCancle() {

                                }
                            })).show();
                } else {
                    Buy(view);
                }
                break;
        }
    }
}
