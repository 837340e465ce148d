/*
 * Shows a failed-payment screen filled from Intent extras. initData calls init, which reads
 * kcName, payType, orderTime and shopType through initExtras and copies each non-empty text into
 * its TextView. A shopType of 1 hides the study button and labels the name row for a product. Any
 * other value, including the default 0, shows the button and the course label. Every click handler
 * except the call icon finishes the screen, and the study button opens MineCourseAct first.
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
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

public class PayResultFailureAct extends BaseActivity {


    @BindView(R.id.pay_result_top_call)
    ImageView pay_result_top_call;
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
    /**
     * Stay null when the extra is absent, so the layout's own text is left in place.
     */
    private String kcName;
    private String orderTime;
    /**
     * 0 unless the Intent carries shopType, which selects the course layout of the screen.
     */
    private int shopType;
    private String payType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        // Must run before the checks below, which read the fields it fills.
        initExtras();
        // Null and empty values are both skipped by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(kcName)) {
            pay_result_course_name.setText(kcName);
        }

        if (!TextUtils.isEmpty(payType)) {
            pay_result_pay_type.setText(payType);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            pay_result_order_time.setText(orderTime);
        }
        // For example, shopType 1 gives a hidden study button and the product label; shopType 2
        // gives the course label and a visible button.
        if (shopType == 1) {
            pay_result_study.setVisibility(View.GONE);
            pay_course_hint.setText("商品名称");
        } else {
            pay_result_study.setVisibility(View.VISIBLE);
            pay_course_hint.setText("课程名称");
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_pay_result_failure;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.pay_result_top_back, R.id.pay_result_top_call, R.id.pay_result_goto_study, R.id.pay_result_goto_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_result_top_back:
                finish();
                break;
            // This view is listed in the click ids but takes no action.
            case R.id.pay_result_top_call:
                break;
            case R.id.pay_result_goto_study:
                Intent intent = new Intent(this, MineCourseAct.class);
                startActivity(intent);
                // Finishing after startActivity means pressing back from the course list does not
                // return to this screen.
                finish();
                break;
            case R.id.pay_result_goto_home:
                finish();
                break;
        }
    }

    private void initExtras() {
        // Each value is read with getSerializable and cast, so the extras must have been put as a
        // String, or an Integer for shopType, or the cast throws.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("kcName")) {
                kcName = (String) extras.getSerializable("kcName");
            }
            if (extras.containsKey("payType")) {
                payType = (String) extras.getSerializable("payType");
            }
            if (extras.containsKey("orderTime")) {
                orderTime = (String) extras.getSerializable("orderTime");
            }
            if (extras.containsKey("shopType")) {
                shopType = (Integer) extras.getSerializable("shopType");
            }
        }
    }
}
