/*
 * Binds one collapsible card per school enrollment record in a BaseQuickAdapter list. convert
 * fills the card's text fields from the item, plus one address shared by all rows and set through
 * setAddress. It also wires four controls: an arrow that shows or hides the details section, a
 * button that opens StudentProfileDetailsAct with the item's payment records, and two buttons that
 * open the phone dialer with a teacher's number.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.ui.activity.mine.StudentProfileDetailsAct;
import com.fenriren.eduol.util.StringUtils;
import com.taltevan.base.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class StudentProfileAdapter extends BaseQuickAdapter<UserRegistrationPaymentInfo.StudentSchoolListBean, BaseViewHolder> {

    /**
     * One value for every row; setAddress triggers no redraw, so only rows bound after the call
     * show the new address.
     */
    private String mAddress = "";

    public StudentProfileAdapter(int layoutResId, @Nullable List<UserRegistrationPaymentInfo.StudentSchoolListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegistrationPaymentInfo.StudentSchoolListBean item) {
        helper.setText(R.id.item_tv_course_titlle, item.getTitle() + "报名信息");

        LinearLayout mLlApplyInfo = helper.getView(R.id.item_ll_apply_info);
        ImageView mImgArrow = helper.getView(R.id.item_img_arrow);
        // The expanded state is read from and stored on the view only; the item does not record
        // it.
        mImgArrow.setOnClickListener(view -> {
            if (mLlApplyInfo.getVisibility() == View.VISIBLE) {
                mLlApplyInfo.setVisibility(View.GONE);
                mImgArrow.setImageResource(R.drawable.ic_student_profile_down_arrow);
            } else {
                mLlApplyInfo.setVisibility(View.VISIBLE);
                mImgArrow.setImageResource(R.drawable.ic_student_profile_up_arrow);
            }
        });

        int payState = item.getPayState();
        // A payState of 2 shows the paid label; any other value shows the unpaid label.
        helper.setText(R.id.item_tv_info_status, payState == 2 ? "已缴费" : "未缴费");
        helper.setText(R.id.item_tv_info_school, item.getSchoolName1());
        helper.setText(R.id.item_tv_info_profession, item.getMajorName1());
        helper.setText(R.id.item_tv_info_batch, item.getPeriodName());
        helper.setText(R.id.item_tv_info_address, mAddress);
        helper.setText(R.id.item_tv_info_level, item.getLevelName1());
        helper.setText(R.id.item_tv_info_province, item.getProvinceName());

        String time = item.getCreateTime();
        if (!StringUtils.isEmpty(time)) {
            // Keeps the text before the first space, so "A B" shows as "A"; an empty time leaves
            // the field's current text unchanged.
            helper.setText(R.id.item_tv_info_time, time.substring(0, time.indexOf(" ")));
        }

        helper.getView(R.id.item_fl_payment_details).setOnClickListener(view -> {
            if (StringUtils.isListEmpty(item.getFinPaymentRecordVOList())) {
                ToastUtils.showShort("暂无缴费信息");
                return;
            }

            // The payment record list is passed as a Serializable extra, so the list object must
            // implement Serializable at run time.
            mContext.startActivity(new Intent(mContext, StudentProfileDetailsAct.class)
                    .putExtra("intent_key_object", (Serializable) item.getFinPaymentRecordVOList()));
        });

        helper.getView(R.id.item_fl_teacher_one).setOnClickListener(view -> {
            if (StringUtils.isEmpty(item.getTeacherUserPhone())) {
                ToastUtils.showShort("暂无教务老师电话");
                return;
            }

            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getTeacherUserPhone()));
            view.getContext().startActivity(intent);
        });

        helper.getView(R.id.item_fl_teacher_two).setOnClickListener(view -> {
            // Same flow as the first teacher button, using the protect user's phone and its own
            // empty message.
            if (StringUtils.isEmpty(item.getProtectUserPhone())) {
                ToastUtils.showShort("暂无招生老师电话");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getProtectUserPhone()));
            view.getContext().startActivity(intent);
        });
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }
}
