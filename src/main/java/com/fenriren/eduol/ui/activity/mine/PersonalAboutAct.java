/*
 * About screen that sets its title and shows the app's version name from PackageManager after a
 * fixed label. Its click handler closes the screen, opens the official website in an external
 * viewer, or shows a WeChat dialog with a prompt.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

public class PersonalAboutAct extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView topname;
    @BindView(R.id.copyright_number)
    TextView copyrightnumber;

    @Override
    protected int getResViewId() {
        return R.layout.about_us_activity;
    }


    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        topname.setText(getString(R.string.personal_about));

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getApplication().getPackageName(), 0);
            // The version name comes from this app's own package. If the lookup throws
            // NameNotFoundException, the text keeps its layout value.
            copyrightnumber.setText(getString(R.string.about_version_number) + info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        // The screen has no presenter.
        return null;
    }


    @OnClick({R.id.img_finish, R.id.about_official})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;

            case R.id.about_official:
                // ACTION_VIEW with a web URI lets the system choose an app, such as a browser, to
                // open the site.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.official-site.example");
                intent.setData(content_url);
                startActivity(intent);
                break;

            // Shows WechatDialog in mode 2 with the "get more" prompt string.
            case R.id.about_public:
                //带view的
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(this, 2, getString(R.string.main_get_get_xkb_more)))
                        .show();
                break;
        }
    }

}
