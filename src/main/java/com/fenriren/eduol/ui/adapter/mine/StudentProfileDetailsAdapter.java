/*
 * Binds one row per payment record on the student profile details screen. convert shows the fee
 * type, date, amount and payment method, using a fixed fallback label when the type or method is
 * empty. It then sets the receipt button's text, colour and enabled state from getState. Tapping
 * the enabled button turns the record's semicolon-separated image names into full addresses and
 * opens ZoomImageActivity at the first image.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.ui.activity.mine.ZoomImageActivity;
import com.fenriren.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentProfileDetailsAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean, BaseViewHolder> {

    public StudentProfileDetailsAdapter(int layoutResId, @Nullable List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean item) {
        String payType = item.getPayType();
        payType = StringUtils.isEmpty(payType) ? "其他" : payType;
        helper.setText(R.id.item_tv_pay_title, "缴费类别：" + payType);

        String time = item.getTime();
        if (!StringUtils.isEmpty(time)) {
            // Keeps only the text before the first space; an empty time leaves the field's current
            // text unchanged.
            helper.setText(R.id.item_tv_pay_time, time.substring(0, time.indexOf(" ")));
        }
        helper.setText(R.id.item_tv_pay_num, item.getPayMoney());
        String payment = item.getPayment();
        helper.setText(R.id.item_tv_pay_type, StringUtils.isEmpty(payment) ? "其他" : payment);

        TextView mTextView = helper.getView(R.id.item_tv_electronic_receipt);
        // States 1 and 3 enable the receipt button in the base colour; every other state shows the
        // grey, disabled review label.
        if (item.getState() == 1 || item.getState() == 3) {
            mTextView.setText("查看电子收据");
            mTextView.setTextColor(mContext.getResources().getColor(R.color.base_color));
            mTextView.setBackgroundResource(R.drawable.shape_blue_stoke_round);
            mTextView.setEnabled(true);
        } else {
            mTextView.setText("费用审核中");
            mTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            mTextView.setBackgroundResource(R.drawable.shape_grey_stoke_round);
            mTextView.setEnabled(false);
        }
        // A disabled view does not fire its click listener, so this runs only for states 1 and 3.
        helper.getView(R.id.item_tv_electronic_receipt).setOnClickListener(view -> {
            if (StringUtils.isEmpty(item.getImagesUrl())) {
                ToastUtils.showShort("暂无电子发票");
                return;
            }

            String str = item.getImagesUrl();
            // Example: "a.jpg;b.jpg" gives two names; String.split drops trailing empty parts, so
            // "a.jpg;" gives just one.
            String[] imgUrl = str.split(";");
            ArrayList<String> imgUrlList = new ArrayList<>(Arrays.asList(imgUrl));
            for (int i = 0; i < imgUrlList.size(); i++) {
                // Each name is replaced in place by the fixed base address followed by the name.
                String url = "http://cloud.example/yunmanager/" + imgUrlList.get(i);
                imgUrlList.set(i, url);
            }
            // The viewer always starts at index 0, passed under the key "currentPostion".
            int currentItem = 0;
            Intent intent = new Intent(mContext, ZoomImageActivity.class);
            intent.putExtra("currentPostion", currentItem);
            intent.putStringArrayListExtra("imageData", imgUrlList);
            // The fade transition that follows casts mContext to Activity, so the adapter must be
            // built with an Activity context.
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }
}
