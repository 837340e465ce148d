/*
 * A dialog-styled activity posts an ISlOGIN event on the default EventBus as soon as its data
 * initialises, then offers two ways out. The OK button applies the one-key login theme, opens
 * LoginRegisterAct and finishes this screen. The dismiss icon or Back finishes every tracked
 * activity and starts HomeMainAct in a new task. ButterKnife binds the views and clicks, and
 * CancelAdapt excludes the screen from AutoSize scaling.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.util.ui.ConfigUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ActivityManager;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class LoginOutDialogAct extends BaseActivity implements CancelAdapt {

    @BindView(R.id.pop_img_header)
    ImageView popImgHeader;
    @BindView(R.id.pop_tv_title)
    TextView popTvTitle;
    @BindView(R.id.pop_tv_ok)
    TextView popTvOk;
    @BindView(R.id.pop_img_dismiss)
    ImageView popImgDismiss;


    /**
     * Builds the launch intent, storing landType under the extra key land.
     */
    public static Intent getIntent(Context context, int landType) {
        Intent intent = new Intent(context, LoginOutDialogAct.class);
        intent.putExtra("land", landType);
        return intent;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.another_login_view_ppw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Subscribers receive the ISlOGIN string event as soon as this screen initialises.
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
    }

    /**
     * 刘海屏全屏显示FLAG
     **/

    private void adaptCutoutAboveAndroidP() {

        // layoutInDisplayCutoutMode exists from API 28; SHORT_EDGES lets the window extend into a
        // cutout on the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {

            final WindowManager.LayoutParams lp = getWindow().getAttributes();

            // 开启全屏显示

            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);

        }

    }


    @OnClick({R.id.pop_tv_ok, R.id.pop_img_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_tv_ok:

                // The theme comes from stored preferences and is applied before LoginRegisterAct
                // starts.
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAuthThemeConfigBuilderFromSp(mContext));

                mContext.startActivity(new Intent(mContext,LoginRegisterAct.class));


                finish();
                break;
            case R.id.pop_img_dismiss:
                goMain();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, and goMain then clears the remaining
        // tracked activities and opens the home screen.
        super.onBackPressed();
        goMain();
    }

    private void goMain(){
        ActivityManager.getAppManager().finishAllActivity();
        Intent mainIntent = new Intent(mContext, HomeMainAct.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }
}
