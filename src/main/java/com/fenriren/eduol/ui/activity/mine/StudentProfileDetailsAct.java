/*
 * Lists the payment records of one class, handed over by the previous screen. initData reads the
 * list from the "intent_key_object" extra and gives it straight to StudentProfileDetailsAdapter in
 * a vertical RecyclerView. No server request is made and no presenter is created. The two header
 * buttons close the screen or open the customer-service web page.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseWebViewActivity;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.ui.adapter.mine.StudentProfileDetailsAdapter;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.List;

public class StudentProfileDetailsAct extends BaseActivity {

    @BindView(R.id.rv_money_details)
    RecyclerView rv_money_details;
    //缴费列表
    private List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean> mRecordVOListBeans;
    private StudentProfileDetailsAdapter mProfileAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must hold a serialized list of FinPaymentRecordVOListBean; the cast is
        // unchecked, so a list of another element type only fails when an element is read as that
        // type.
        mRecordVOListBeans = (List<UserRegistrationPaymentInfo.StudentSchoolListBean.FinPaymentRecordVOListBean>) getIntent().getSerializableExtra("intent_key_object");
        mProfileAdapter = new StudentProfileDetailsAdapter(R.layout.item_student_profile_details, mRecordVOListBeans);
        rv_money_details.setLayoutManager(new LinearLayoutManager(mContext));
        rv_money_details.setAdapter(mProfileAdapter);
    }

    @OnClick({R.id.img_finish, R.id.img_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_service:
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.act_student_profile_details;
    }
}
