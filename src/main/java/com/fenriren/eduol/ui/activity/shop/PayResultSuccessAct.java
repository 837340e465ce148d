/*
 * Shows the result page after a payment. initData reads the item name, payment method, order time
 * and shop type from the launching intent, fills the summary text views, and switches the page
 * between a course form and a product form. onViewClicked is bound for four ids: home and back
 * close the page, while study and the call icon first open the course list or a customer-service
 * web page and then close. No presenter is used, so all state lives in the four fields that
 * initExtras fills.
 */
package com.fenriren.eduol.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseWebViewActivity;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

/**
 * 支付
 */
public class PayResultSuccessAct extends BaseActivity {
    @BindView(R.id.pay_result_course_name)
    TextView pay_result_course_name;
    @BindView(R.id.pay_result_pay_type)
    TextView pay_result_pay_type;
    @BindView(R.id.pay_result_order_time)
    TextView pay_result_order_time;
    @BindView(R.id.pay_result_goto_study)
    TextView pay_result_study;
    @BindView(R.id.pay_result_course_hint)
    TextView pay_course_hint;
     @BindView(R.id.pay_result_top_call)
    ImageView pay_result_top_call;
    /**
     * These stay null when the intent lacks the matching extra, and init then leaves the layout's
     * default text in place.
     */
    private String kcName, payType, orderTime;
    /**
     * Defaults to 0, so a missing extra takes the course branch in init.
     */
    private int shopType;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_pay_result_success_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        // The extras must be read before the views are filled, because every check below depends
        // on them.
        initExtras();
        if (!TextUtils.isEmpty(kcName)) {
            pay_result_course_name.setText(kcName);
        }
        if (!TextUtils.isEmpty(payType)) {
            pay_result_pay_type.setText(payType);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            pay_result_order_time.setText(orderTime);
        }
        // Example: shopType 1 hides the go-to-study button and labels the name row 商品名称. A value
        // of 0 or any other value shows the button and labels the row 课程名称.
        if (shopType == 1) {
            pay_result_study.setVisibility(View.GONE);
            pay_course_hint.setText("商品名称");
        } else {
            pay_result_study.setVisibility(View.VISIBLE);
            pay_course_hint.setText("课程名称");
        }
    }

    @OnClick({ R.id.pay_result_goto_home,R.id.pay_result_goto_study,R.id.pay_result_top_back,R.id.pay_result_top_call
    })
    public void onViewClicked(View view) {
        // All four ids end by finishing this page, so pressing back from the page opened next does
        // not return here.
        switch (view.getId()) {
            case R.id.pay_result_goto_home:
                finish();
                break;
            case R.id.pay_result_goto_study:
                startActivity(new Intent(this, MineCourseAct.class));
                finish();
                break;
            case R.id.pay_result_top_back:
                finish();
                break;
            case R.id.pay_result_top_call:
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                // The web page receives its address and title from string resources, under the
                // keys Url and Title.
                intent.putExtra("Url", mContext.getString(R.string.customer_service))
                        .putExtra("Title",mContext.getString(R.string.home_content_video_advisory_service));
                mContext.startActivity(intent);
                finish();
                break;
        }
    }

    private void initExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("kcName")) {
                // Each value is read with getSerializable and then cast, so a caller that stores
                // another type under these keys causes a ClassCastException.
                kcName = (String) bundle.getSerializable("kcName");
            }
            if (bundle.containsKey("payType")) {
                payType = (String) bundle.getSerializable("payType");
            }
            if (bundle.containsKey("orderTime")) {
                orderTime = (String) bundle.getSerializable("orderTime");
            }
            if (bundle.containsKey("shopType")) {
                // The Integer is unboxed here, so a null stored under shopType would throw a
                // NullPointerException.
                shopType = (Integer) bundle.getSerializable("shopType");
            }
        }
    }
}
