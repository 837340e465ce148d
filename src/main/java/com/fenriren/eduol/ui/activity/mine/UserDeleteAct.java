/*
 * Lets the signed-in user delete their account. The back button in the top bar closes the screen,
 * the agreement text opens a notice page in AgreementWebViewAct, and the submit card shows a
 * UserDeletePop confirmation whose callback calls userDelete. userDelete sends the stored user id
 * through LoginPersenter, which answers through userDeleteSuc or userDeleteFail. On success the
 * stored account is cleared, a login-state event is posted, and both this screen and
 * PersonalSettingAct are closed.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.LoginPersenter;
import com.fenriren.eduol.api.view.ILoginView;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.dialog.UserDeletePop;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserDeleteAct extends BaseActivity<LoginPersenter> implements ILoginView {

    @BindView(R.id.main_top_back)
    TextView mainTopBack;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_advisory)
    TextView mainTopAdvisory;
    @BindView(R.id.main_top)
    LinearLayout mainTop;
    @BindView(R.id.tv_user_delete_word)
    TextView tvUserDeleteWord;
    @BindView(R.id.cv_submit)
    CardView cvSubmit;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        mainTopTitle.setText("账号注销");

    }

    @Override
    protected LoginPersenter getPresenter() {
        return new LoginPersenter(this);
    }

    @Override
    protected int getResViewId() {
        return R.layout.user_delete_activity;
    }

    @OnClick({R.id.cv_submit, R.id.main_top_back, R.id.tv_user_delete_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.cv_submit:
                //确认后注销帐号
                new XPopup.Builder(mContext)
                        .asCustom(new UserDeletePop(mContext, () -> userDelete()))
                        .show();
                break;
            case R.id.tv_user_delete_word:
                startActivity(new Intent(mContext, AgreementWebViewAct.class)
                        .putExtra("Url", "http://www.eduapp.example/apphtml/zxxz.html"));
                break;
        }
    }

    private void userDelete() {
        Map<String, String> map = new HashMap<>();
        // The numeric user id is turned into a string by concatenation, since the request map
        // holds strings.
        map.put("id", LocalDataUtils.getInstance().getUserId() + "");
        mPresenter.userDelete(map);
    }

    @Override
    public void userDeleteSuc(Object result) {
        ToastUtils.showShort("您已成功注销账户");
        // The account is cleared before the event is posted, so any listener that reads the stored
        // account finds it gone.
        LocalDataUtils.getInstance().setAccount(null);
        //退出登录刷新登录状态
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        // Closes any open PersonalSettingAct through ActivityManager, and then this screen.
        ActivityManager.getAppManager().finishActivity(PersonalSettingAct.class);
        finish();
    }

    @Override
    public void userDeleteFail(String result, int error) {
        // The server message and error code are ignored, and the user always sees the same retry
        // toast.
        showToast("注销失败，请重试");
    }
}
