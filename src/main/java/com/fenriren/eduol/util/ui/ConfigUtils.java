/*
 * Builds the look of the one-key login authorization page for the ShanYan SDK and returns it as a
 * ShanYanUIConfig. It measures the screen width in dp so that the logo, number field and login
 * button can be centered. It then creates its own views in code: a divider with the text 其他登录方式,
 * an account icon and a WeChat icon with labels under them, and a back icon. These views are
 * attached to the builder with click handlers: the account icon opens LoginRegisterAct, and the
 * WeChat icon sends an authorization request through BaseApplication.mWxApi. Each call makes new
 * views and a new config.
 */
package com.fenriren.eduol.util.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.taltevan.base.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ConfigUtils {


    public static ShanYanUIConfig getAuthThemeConfigBuilderFromSp(Context context) {

        int screenWidth = AbScreenUtils.getScreenWidth(context);//获取屏幕宽度
        // The builder offsets below are computed from this dp width, so they are in dp too. On a
        // 360 dp wide screen the logo offset is 360/2 - 50 = 130, so the 100 dp logo spans 130 to
        // 230 and its center sits at 180.
        int screenWidthDp = AbScreenUtils.px2dp(context, screenWidth);//将像素转化为dp

        //自定义第三方授权布局
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each line has zero width, weight 1 and a height of 1 px, so view01 and view02 split the
        // leftover width beside the text equally and draw a thin line on each side of it.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(context, 0), 1, 1.0f);
        View view01 = new View(context);
        view01.setBackgroundColor(Color.parseColor("#353537"));
        view01.setLayoutParams(llParams);

        LinearLayout.LayoutParams llParams2 = new LinearLayout.LayoutParams(AbScreenUtils.dp2px(context, 0), 1, 1.0f);
        View view02 = new View(context);
        view02.setBackgroundColor(Color.parseColor("#353537"));
        view02.setLayoutParams(llParams2);

        RelativeLayout.LayoutParams desc = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        desc.setMargins(AbScreenUtils.dp2px(context, 10), 0, AbScreenUtils.dp2px(context, 10), 0);
        TextView descTextview = new TextView(context);
        descTextview.setText("其他登录方式");
        descTextview.setTextColor(Color.parseColor("#353537"));
        descTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        descTextview.setLayoutParams(desc);

        //添加到横向布局
        textLayout.addView(view01);
        textLayout.addView(descTextview);
        textLayout.addView(view02);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The divider row sits 330 dp from the top and is centered horizontally; the 80 dp padding
        // on each side shortens the two lines.
        rl.setMargins(0, AbScreenUtils.dp2px(context, 330), 0, 0);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayout.setPadding(AbScreenUtils.dp2px(context, 80), 0, AbScreenUtils.dp2px(context, 80), 0);
        textLayout.setLayoutParams(rl);

        ImageView loginAccountIV = new ImageView(context);
        loginAccountIV.setImageResource(R.drawable.ic_user_login);
        // The 50 dp square icon sits 107 dp from the left and 395 dp from the top. Its label (rl2)
        // starts at 450 dp, just below the icon's bottom edge at 445 dp, and 1 dp further right.
        RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(context, 50), AbScreenUtils.dp2px(context, 50));
        rl3.setMargins(AbScreenUtils.dp2px(context, 107), AbScreenUtils.dp2px(context, 395), 0, 0);
        loginAccountIV.setLayoutParams(rl3);

        TextView loginAccount = new TextView(context);
        loginAccount.setText("账号登录");
        loginAccount.setTextColor(Color.parseColor("#FF6E60"));
        loginAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl2.setMargins(AbScreenUtils.dp2px(context, 108), AbScreenUtils.dp2px(context, 450), 0, 0);
        loginAccount.setLayoutParams(rl2);


        ImageView loginWxIV = new ImageView(context);
        loginWxIV.setImageResource(R.drawable.ic_login_wechat);
        RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(context, 50), AbScreenUtils.dp2px(context, 50));
        // This mirrors the account icon: ALIGN_PARENT_RIGHT makes the 107 dp right margin count
        // from the right edge, so both icons sit the same distance from their own side.
        rl4.setMargins(0, AbScreenUtils.dp2px(context, 395), AbScreenUtils.dp2px(context, 107), 0);
        rl4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loginWxIV.setLayoutParams(rl4);
        TextView loginWx = new TextView(context);
        loginWx.setText("微信登录");
        loginWx.setTextColor(Color.parseColor("#FF6E60"));
        loginWx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl5.setMargins(0, AbScreenUtils.dp2px(context, 450), AbScreenUtils.dp2px(context, 108), 0);
        rl5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        loginWx.setLayoutParams(rl5);

        ImageView backIV = new ImageView(context);
        // This uses the same image as backDrawable. setNavReturnImgHidden(true) below hides the
        // builder's own return image, so this view supplies the visible back icon.
        backIV.setImageResource(R.drawable.icon_shanyan_login_back);
        RelativeLayout.LayoutParams rlBack = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(context, 20), AbScreenUtils.dp2px(context, 20));
        rlBack.setMargins(AbScreenUtils.dp2px(context, 14), 0, 0, 0);
        rlBack.addRule(RelativeLayout.CENTER_VERTICAL);
        backIV.setLayoutParams(rlBack);

        Drawable backDrawable = context.getResources().getDrawable(R.drawable.icon_shanyan_login_back);
        Drawable logoDrawable = context.getResources().getDrawable(R.drawable.ic_login_logo);
        Drawable uncheckDrawable = context.getResources().getDrawable(R.drawable.ic_cb_blue_unchecked);
        Drawable checkDrawable = context.getResources().getDrawable(R.drawable.ic_cb_blue_checked);

        // Sizes and offsets here are in dp, matching screenWidthDp. The number field is centered
        // the same way as the logo, with width 120 and offset width/2 - 60. The login button is
        // 125 dp narrower than the screen.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                //导航栏背景颜色
                .setNavColor(Color.parseColor("#ffffff"))
                //导航栏返回按钮及标题
                .setNavReturnImgPath(backDrawable)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(false)
                .setNavText("")
                //logo图片
                .setLogoImgPath(logoDrawable)
                //logo宽高
                .setLogoWidth(100)
                .setLogoHeight(100)
                //logo居中显示并设置上边距
                .setLogoOffsetX(screenWidthDp / 2 - 50)
                .setLogoOffsetY(15)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#FF6E60"))
                .setNumberBold(true)
                .setNumFieldOffsetY(140)
                .setNumFieldWidth(120)
                .setNumberSize(20)
                .setNumFieldOffsetX(screenWidthDp / 2 - 60)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.bg_login_btn))
                .setLogBtnOffsetY(260)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(40)
                .setLogBtnWidth(screenWidthDp - 125)
                //服务条款及勾选框样式
                .setAppPrivacyColor(Color.parseColor("#353537"), Color.parseColor("#FF6E60"))
                .setPrivacyOffsetBottomY(4)
                .setUncheckedImgPath(uncheckDrawable)
                .setCheckedImgPath(checkDrawable)
                .setCheckBoxHidden(false)
                .setPrivacyState(false)
                .setCheckBoxMargin(0, 2, 5, 0)
                .setPrivacyTextSize(8)
                .setSloganTextColor(0xFFC8C8C8)
                .setSloganOffsetY(180)
                .setSloganHidden(true)
                .setSloganTextSize(11)
                //修改slogan控件距离底部的位置
                .setShanYanSloganOffsetBottomY(0)
                .setShanYanSloganTextColor(0x000000)
                //添加自定义其他登录方式view
                .addCustomView(textLayout, false, false, null)
                .addCustomView(loginAccount, false, false, null)
                .addCustomView(loginWx, false, false, null)
                .addCustomView(backIV, true, true, null)
                .addCustomView(loginAccountIV, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The Context handed to the click handler may not be an Activity, and
                        // starting an activity from a non-Activity Context without
                        // FLAG_ACTIVITY_NEW_TASK throws.
                        context.startActivity(new Intent(context, LoginRegisterAct.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })
                .addCustomView(loginWxIV, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // If the WeChat app is not installed, only a toast is shown and no request
                        // is sent.
                        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                            ToastUtils.showShort("您还未安装微信客户端");
                            return;
                        }
                        // This asks WeChat for authorization with the snsapi_userinfo scope. The
                        // state string comes back unchanged in the response, so the receiver can
                        // match the reply to this request.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "zkw_wx_login";
                        BaseApplication.mWxApi.sendReq(req);
                    }
                })
                .build();

        // A fresh config is built on every call; ShanYanLoginUtil passes it to
        // OneKeyLoginManager.setAuthThemeConfig before starting the flow.
        return uiConfig;
    }

}
