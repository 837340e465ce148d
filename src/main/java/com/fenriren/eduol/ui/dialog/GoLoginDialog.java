/*
 * Centered XPopup dialog, built from login_view_ppw, that offers a jump to the login/register
 * screen. The confirm text starts LoginRegisterAct through the supplied activity and closes the
 * dialog; the close icon only closes it.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.lxj.xpopup.core.CenterPopupView;

public class GoLoginDialog extends CenterPopupView {


    private ImageView imgDismiss;

    private TextView tvOk;

    private Activity mActivity;

    /**
     * The activity is kept separately because the login screen is started from it, so the result
     * returns to that activity.
     */
    public GoLoginDialog(@NonNull Context context, Activity activity) {
        super(context);

        mActivity = activity;

    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        //取消/确认按钮
        tvOk =  findViewById(R.id.pop_tv_ok);
        imgDismiss =  findViewById(R.id.pop_img_dismiss);

        tvOk.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, LoginRegisterAct.class);
            // Request code 10 is what that activity receives in onActivityResult when the login
            // screen finishes.
            mActivity.startActivityForResult(intent,  10);
            GoLoginDialog.this.dismiss();
        });

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLoginDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.login_view_ppw;
    }
}
