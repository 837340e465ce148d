/*
 * Handles the first step of linking a phone number to an account identified by openId and unionid.
 * When the screen opens, initData reads both ids from the launching Intent and asks LoginPersenter
 * for a bind-phone token. bindPhoneSuc, the ILoginView callback, stores the returned encrypted
 * token and public key. Pressing the login view checks the entered number and passes the number
 * and both ids on to BindPhoneVCodeAct, which finishes this screen once binding succeeds.
 */
package com.fenriren.eduol.ui.activity.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.LoginPersenter;
import com.fenriren.eduol.api.view.ILoginView;
import com.fenriren.eduol.entity.BaseLoginBean;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;

public class BindPhoneAct extends BaseActivity<LoginPersenter> implements ILoginView {

    @BindView(R.id.vHeader)
    View vHeader;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_bind_phone_toast)
    TextView tvBindPhoneToast;
    @BindView(R.id.et_phone_or_vcode)
    EditText etPhoneOrVcode;
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    @BindView(R.id.ll_login_vcode_line)
    LinearLayout llLoginVcodeLine;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    /**
     * token and publicKey are only written in bindPhoneSuc and keep the last values received.
     */
    private String token;
    private String publicKey;
    /**
     * openId and unionid are copied from the Intent extras and passed on to the next screen
     * unchanged; they stay null if the extras are absent.
     */
    private String openId;
    private String unionid;

    @Override
    protected void initData(Bundle savedInstanceState) {
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");
        // The token request starts as soon as the screen is set up, before the user types
        // anything.
        mPresenter.bindPhoneToken();
    }

    @Override
    protected int getResViewId() {
        return R.layout.bind_phone_act;
    }

    @Override
    protected LoginPersenter getPresenter() {
        return new LoginPersenter(this);
    }

    @OnClick({R.id.img_finish, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_login:
                // The number must have exactly 11 characters: "13800000000" passes, while a
                // 10-character entry shows a toast and nothing is launched.
                if (etPhoneOrVcode.getText().toString().length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // This activity stays on the back stack, so Back from the code screen returns
                // here.
                startActivity(new Intent(mContext, BindPhoneVCodeAct.class).putExtra("phone", etPhoneOrVcode.getText().toString()).putExtra("openId", openId).putExtra("unionid", unionid));
                break;
            default:
                break;
        }
    }

    @Override
    public void bindPhoneSuc(BaseLoginBean data) {
        // A null result leaves the fields and the stored values unchanged.
        if (data != null) {
            token = data.encryptToken;
            publicKey = data.publicKey;

            // Both values go into LocalDataUtils' pService under the keys publicKey and
            // encryptToken, so they can be read outside this activity.
            LocalDataUtils.getInstance().pService.put("publicKey", publicKey);
            LocalDataUtils.getInstance().pService.put("encryptToken", token);
        }
    }

}
