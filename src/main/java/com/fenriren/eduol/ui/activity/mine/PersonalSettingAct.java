/*
 * Shows the personal settings screen: the app version, a Wi-Fi-only download switch, the size of
 * cached PPT and video files, and entries for agreements, about, account deletion, cooperation and
 * logout. initData fills the screen and calls getCache, which opens the DBManager and picks the
 * two cache folders. Those three fields are used later, when the user confirms clearing the cache.
 * Every bound click lands in onViewClicked, which opens another screen or a popup, or flips a
 * stored preference. Logging out clears the stored account, posts a MessageEvent and closes the
 * screen.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.ui.dialog.ClearCachePop;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.io.File;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;

public class PersonalSettingAct extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.ll_user_exit)
    LinearLayout ll_user_exit;
    @BindView(R.id.personl_setting_exit)
    TextView personl_setting_exit;
    @BindView(R.id.version_num)
    TextView version_num;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_private)
    TextView tv_private;
    /**
     * Opened in getCache. deletePPTAndVideoFiles uses it to clear cache records before any video
     * file is deleted.
     */
    private DBManager dbManager;
    /**
     * Both stay null until getCache runs, and the delete methods check for null.
     */
    private File cacheFile = null, videoCacheFile = null;
    @BindView(R.id.personal_setting_clear)
    TextView personal_setting_clear;
    @BindView(R.id.personal_user_download_right)
    ImageView personal_user_download_right;

    @Override
    protected int getResViewId() {
        return R.layout.personal_setting_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // With no logged-in account, the logout row is hidden entirely.
        if (LocalDataUtils.getInstance().getAccount() == null) {
            ll_user_exit.setVisibility(View.GONE);
        }
        main_top_title.setText(R.string.personal_setting);
        // The icon reflects the stored WIFI flag, the same flag the download switch toggles in
        // onViewClicked.
        if (SharedPreferencesUtil.getBoolean(this, "WIFI")) {
            personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
        } else {
            personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
        }
        version_num.setText(EduolGetUtil.getVersion(this));
        getCache();
    }


    private void getCache() {
        dbManager = new DBManager(this);
        dbManager.Open();
        cacheFile = new File(Constant.PATH_COURSE_PPT);
        videoCacheFile = new File(Constant.PATH_VIDEO_CACHE_ONE);
        // The video cache is looked for in the first folder. If that folder does not exist, the
        // second one is used even if it is missing too, and a missing folder counts as size 0.
        if (!videoCacheFile.exists()) {
            videoCacheFile = new File(Constant.PATH_VIDEO_CACHE_TWO);
        }
        float cache = 0f;
        // Any exception or error while measuring is swallowed and leaves cache at 0f. The label
        // then shows 0M, even if one folder had already been measured.
        try {
            // Byte totals are divided by 1024*1024 into megabytes, so 3,145,728 bytes gives 3.0.
            // The PPT folder counts every file; the video folder counts only .mp4 files.
            float fpzcache = cacheFile.exists() ? HaoOuBaUtils.divide(getFileSizes(cacheFile, false), 1024 * 1024, 1) : 0f;
            float videocache = videoCacheFile.exists() ? HaoOuBaUtils.divide(getFileSizes(videoCacheFile, true), 1024 * 1024, 1) : 0f;
            cache = HaoOuBaUtils.add(fpzcache, videocache, 1);
        } catch (Throwable e) {
        }
        if (cache != 0.0) {
            // Above 1024 M the value is shown in gigabytes, so 2048.0 M becomes 2.0G; otherwise it
            // is shown in megabytes with an M suffix.
            if (cache > 1024) {
                float i = HaoOuBaUtils.divide(cache, 1024, 1);
                personal_setting_clear.setText(i + "G");
            } else {
                personal_setting_clear.setText(cache + "M");
            }
        } else {
            personal_setting_clear.setText("0M");
        }
    }


    @OnClick({R.id.main_top_back, R.id.personal_setting_download_wifi_all, R.id.personal_setting_about, R.id.personl_setting_user_delete, R.id.personl_setting_exit, R.id.personal_cooperation, R.id.tv_user, R.id.tv_private, R.id.rl_clear_cache})
    public void onViewClicked(View view) {
        // One handler serves all nine views listed in @OnClick and tells them apart by id; each of
        // the nine ids has its own case.
        switch (view.getId()) {
            case R.id.tv_private:
                startActivity(new Intent(PersonalSettingAct.this, AgreementWebViewAct.class).putExtra("Url", Constant.URL_USER_PRIVACY));
                break;
            case R.id.tv_user:
                startActivity(new Intent(PersonalSettingAct.this, AgreementWebViewAct.class).putExtra("Url", "http://www.eduapp.example/apphtml/userxy.html"));
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.rl_clear_cache:

                // Nothing is deleted until the popup invokes the callback. The deletion then works
                // on the fields set by getCache.
                new XPopup.Builder(PersonalSettingAct.this)
                        .asCustom(new ClearCachePop(PersonalSettingAct.this, () -> deletePPTAndVideoFiles()))
                        .show();

                break;
            case R.id.personl_setting_exit:
                // Logout runs only when the dialog's confirm button calls onClick; cancelling does
                // nothing.
                new XPopup.Builder(mContext)
                        .asCustom(new DefaultDialog(mContext, new PopViewBean().setTitle(getString(R.string.login_out)).setBtnYesName("确定").setBtnNoName("取消")
                                .setImgHeader(mContext.getResources().getDrawable(R.drawable.bg_pop_login_header)), new DefaultDialog.OnPopClick() {
                            @Override
                            public void onClick() {
                                Exit();
                            }

                            @Override
                            public void onCancle() {

                            }
                        })).show();
                break;
            case R.id.personal_setting_about:
                startActivity(new Intent(PersonalSettingAct.this, PersonalAboutAct.class)
                        .putExtra("Url", "http://mp.weixin.qq.com/s?__biz=MjM5MTQ3NTc5Mw==&mid=402503799&idx=1&sn=bba9268514f26257259fc7b4a387294c&scene=1&srcid=0816cuHs1hYhmkrHowf8kXFx#rd"));
                break;
            case R.id.personl_setting_user_delete:
                startActivity(new Intent(mContext, UserDeleteAct.class));
                break;
            case R.id.personal_setting_download_wifi_all:
                //切换仅wifi下载设置
                if (SharedPreferencesUtil.getBoolean(PersonalSettingAct.this, "WIFI")) {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingAct.this, "WIFI", false);
                    personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_uncheck));
                } else {
                    SharedPreferencesUtil.saveBoolean(PersonalSettingAct.this, "WIFI", true);
                    personal_user_download_right.setImageDrawable(getResources().getDrawable(R.drawable.ck_wifi_check));
                }
                break;
            case R.id.personal_cooperation:
                //获取微信公众号
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 1))
                        .show();
                break;
            default:
                break;
        }
    }

    //统计文件夹里面所有文件的大小
    private long getFileSizes(File f, boolean isFilterMp4) throws Exception {
        // Recurses into subfolders and passes isFilterMp4 down, so the filter holds at every
        // depth. A null result from listFiles (not a folder, or unreadable) adds nothing.
        long size = 0;
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i], isFilterMp4);
                } else {
                    size = size + getFileSize(flist[i], isFilterMp4);
                }
            }
        }
        return size;
    }

    private long getFileSize(File f, boolean isFilterMp4) throws Exception {
        long size = 0;
        // With the filter on, any file whose name does not end in .mp4, checked case-sensitively,
        // counts as 0 bytes.
        if (isFilterMp4) {
            if (f.getName() == null || !f.getName().endsWith(".mp4")) {
                return 0;
            }
        }
        // A file that has vanished since its folder was listed counts as 0.
        if (f.exists()) {
            size = f.length();
        }
        return size;
    }

    private void deleteDirWithFile(File dir) {
        // Deletes every regular file under dir, recursively. The folders themselves are left in
        // place.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWithFile(file);
            }
        }
    }

    private void deletePPTAndVideoFiles() {
        // Video files are removed only when the database reports its cache records cleared. The
        // PPT folder is emptied either way.
        if (dbManager.deleteAllCacheOver()) {
            if (videoCacheFile != null) deleteVideoDirWithFile(videoCacheFile);
        }
        if (cacheFile != null) deleteDirWithFile(cacheFile);
        // Reported here, so clearing only videos (no PPT folder yet) shows it too.
        showToast("已清空");
        // The label is reset without measuring the folders again.
        personal_setting_clear.setText("0M");
    }

    /**
     * 删除视频缓存文件夹里面的所有mp4
     */
    private void deleteVideoDirWithFile(File dir) {
        // Works like deleteDirWithFile but removes only files whose name ends in .mp4, so other
        // files in the video folders stay.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        for (File file : dir.listFiles()) {
            if (file.isFile() && file.getName() != null && file.getName().endsWith(".mp4")) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteVideoDirWithFile(file);
            }
        }
    }


    /**
     * 用户注销登录
     */
    private void Exit() {
        // The stored account is cleared before ISlOGIN is posted, and the screen closes last.
        LocalDataUtils.getInstance().Clearn("Emaccount");
        LocalDataUtils.getInstance().setAccount(null);
        EventBus.getDefault().post(new MessageEvent("ISlOGIN"));
        finish();
    }
}
