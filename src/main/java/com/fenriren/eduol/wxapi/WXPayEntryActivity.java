/*
 * Shows a small pay-result screen and receives WeChat SDK callbacks through its own IWXAPI built
 * with WECHATID. For pay responses it reads the saved course name and order time, falling back to
 * an empty name and the current time. It then either opens PayResultSuccessAct, with shopType
 * chosen by BaseApplication.WECHAT_FLAG, or on cancel shows a message. Every pay response finishes
 * the activity, and other response types are ignored. The back view also finishes it.
 */
package com.fenriren.eduol.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.ui.activity.shop.PayResultSuccessAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    //APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run before any new intent is
     * handled.
     */
    IWXAPI api;
    View wxpay_back;
    TextView wxpay_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_wxpay);

        wxpay_back = findViewById(R.id.wxpay_back);
        wxpay_txt = findViewById(R.id.wxpay_txt);

        wxpay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXPayEntryActivity.this.finish();
            }
        });

        api = WXAPIFactory.createWXAPI(this, WECHATID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is passed directly. setIntent above keeps getIntent() consistent with it
        // for later reads.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Non-pay responses skip everything, including finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String kcName = "";
            String orderName = LocalDataUtils.getInstance().getValueForApplication("PAY_COURSE_NAME");
            // An empty value or the literal "default" counts as no saved name, which leaves kcName
            // as "".
            if (!TextUtils.isEmpty(orderName) && !"default".equals(orderName)) {
                kcName = orderName;
            }
            String orderTime;
            orderTime = LocalDataUtils.getInstance().getValueForApplication("PAY_ORDER_TIME");

            if (TextUtils.isEmpty(orderTime) || "default".equals(orderTime)) {
                orderTime = StringUtils.getCurrentTime();
            }

            // errCode 0 is success and -2 is a user cancel. Any other code shows nothing and only
            // finishes.
            if (resp.errCode == 0) {
                ToastUtils.showShort(getString(R.string.mian_pay_success));
                wxpay_txt.setText(getString(R.string.mian_pay_success));
                // The flag is cleared before launching, so it affects only one success. When it is
                // true shopType is 1, otherwise 0.
                if (BaseApplication.WECHAT_FLAG) {
                    BaseApplication.WECHAT_FLAG = false;
                    //代表支付成功
                    startActivity(new Intent(this, PayResultSuccessAct.class)
                            .putExtra("kcName", kcName)
                            .putExtra("orderTime", orderTime)
                            .putExtra("shopType", 1)
                            .putExtra("payType", "微信支付"));
                } else {
                    //代表支付成功
                    startActivity(new Intent(this, PayResultSuccessAct.class)
                            .putExtra("kcName", kcName)
                            .putExtra("orderTime", orderTime)
                            .putExtra("shopType", 0)
                            .putExtra("payType", "微信支付"));
                }
            } else if (resp.errCode == -2) {
                wxpay_txt.setText("暂时不支付！");
                Toast.makeText(this, "取消支付！", Toast.LENGTH_SHORT).show();
            }

            // This runs for every pay response after any startActivity, so the result screen
            // replaces this one.
            finish();
        }
    }
}
