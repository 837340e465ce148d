/*
 * Shows the signed-in student's profile and class list, loaded from the server through
 * MinePersenter. initData builds the RecyclerView, wraps ll_view in a LoadSir service and calls
 * getdata, which shows the loading view and requests payment info by the stored account's phone.
 * The presenter answers through getPayInfoSucc or getPayInfoFail, which switch the LoadSir view
 * between empty, error and success states. Only a non-empty reply fills the header fields and the
 * adapter, and onClick handles the two header buttons.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.base.BaseWebViewActivity;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.mine.UserRegistrationPaymentInfo;
import com.fenriren.eduol.ui.adapter.mine.StudentProfileAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.ProfileEmptyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 用户档案
 */
public class StudentProfileAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.img_service)
    ImageView img_service;
    @BindView(R.id.img_head)
    ImageView img_head;//用户
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户姓名
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;//性别
    @BindView(R.id.tv_user_idcard)
    TextView tv_user_idcard;//身份证
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;//手机号
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;//班级列表

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Wraps ll_view, and every status change (loading, empty, error, success) goes through it, so
     * it must exist before getdata runs.
     */
    LoadService loadService;
    private StudentProfileAdapter mProfileAdapter;
    private List<UserRegistrationPaymentInfo.StudentSchoolListBean> schoolList=new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        mProfileAdapter = new StudentProfileAdapter(R.layout.item_student_profile, new ArrayList<>());
        // The layout manager refuses vertical scrolling, so the list itself never scrolls.
        rv_course_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {//重写规定不让其上下滑动
                return false;
            }
        });

        rv_course_list.setAdapter(mProfileAdapter);
        // register puts a LoadSir container in ll_view's place, and onReload fires when the user
        // taps the empty or error view.
        loadService =LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {//错误状态点击重试
                // Taps retry only while no non-empty reply has arrived; once getPayInfoSucc sets
                // mEmpty to false, taps no longer reload.
                if (mEmpty){
                    getdata();
                }
            }
        });
        // Called last because getdata calls loadService.showCallback, and loadService is null
        // until the register call above.
        getdata();
    }

    /**
     * Stays true until the first non-empty payment reply and gates the reload retry.
     */
    boolean mEmpty =true;
    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }


    private void getdata() {
        User users = LocalDataUtils.getInstance().getAccount();
        // Without a stored account no request is made, and the error view stays until the user
        // taps to retry.
        if (users != null) {
            loadService.showCallback(LoadingCallback.class);
            Map<String, String> map = new HashMap<>();
            map.put("phone", users.getPhone());
            // dlId is always sent as "0", while the phone comes from the stored account.
            map.put("dlId", "0");
            mPresenter.getStudentPayInfo(map);//获取用户缴费信息
        }else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void getPayInfoSucc(List<UserRegistrationPaymentInfo> infos) {
        // An empty reply shows the empty view and leaves mEmpty true, so a tap can retry.
        if (StringUtils.isListEmpty(infos)){
            loadService.showCallback(ProfileEmptyCallback.class);
            return;
        }
        mEmpty=false;
        initUserData(infos);
    }

    @Override
    public void getPayInfoFail(String result, int error) {
        // Error code 2000 is shown like an empty reply; any other code shows the error view and
        // toasts the server message.
        if (error==2000){
            loadService.showCallback(ProfileEmptyCallback.class);
        }else {
            loadService.showCallback(ErrorCallback.class);
            showToast(result);
        }
    }

    private void initUserData(List<UserRegistrationPaymentInfo> infos) {
        // Only the first record is shown; if it is null the method returns before showSuccess,
        // leaving the current LoadSir view in place.
        UserRegistrationPaymentInfo userInfo = infos.get(0);
        if (userInfo == null) {
            return;
        }
        loadService.showSuccess();
        tv_user_name.setText(userInfo.getStuName());
        Drawable mDrawable = getResources().getDrawable(R.drawable.ic_user_sex_woman);//女
        // Each drawable gets its intrinsic size as bounds, because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        Drawable mDrawable1= getResources().getDrawable(R.drawable.ic_user_sex_man);//男
        mDrawable1.setBounds(0, 0, mDrawable1.getMinimumWidth(), mDrawable1.getMinimumHeight());
        tv_user_sex.setText(userInfo.getSexName());
        // Only an exact "男" picks the man icon; any other sex name, null included, gets the woman
        // icon.
        tv_user_sex.setCompoundDrawables(("男".equals(userInfo.getSexName())) ? mDrawable1 : mDrawable, null, null, null);
        tv_user_idcard.setText(userInfo.getIdCard());
        tv_user_phone.setText(userInfo.getPhone());
        // The adapter receives the first record's work address and its school list, and each
        // school list entry becomes one row.
        mProfileAdapter.setAddress(userInfo.getWorkAddress());
        mProfileAdapter.setNewData(userInfo.getStudentSchoolList());

    }



    @OnClick({R.id.img_finish, R.id.img_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_service:
                // Opens the customer-service page in BaseWebViewActivity, passing the page address
                // and title as the "Url" and "Title" extras.
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service));
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getResViewId() {
        return R.layout.act_student_profile;
    }
}
