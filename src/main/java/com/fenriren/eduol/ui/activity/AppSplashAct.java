/*
 * Splash screen that requests the course list, gates the first launch behind a privacy dialog, and
 * then routes onward after a delay. onCreate calls showPrivatePop. Accepting the dialog
 * initialises SDKs and calls checkSign; later launches call checkSign directly. A null
 * IsShowPrivate value in LocalDataUtils marks the first run. checkSign stores a value there and
 * picks a default course before startActivity posts the routing step. After 2000 ms the posted
 * step opens either HomeSelectCouseChildAct or HomeMainAct, depending on whether a default course
 * and course level are stored. The shared Handler carries that delayed step, and onDestroy cancels
 * it.
 */
package com.fenriren.eduol.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.githang.statusbar.StatusBarCompat;
import com.greendao.util.OffLineQuestionDataUtil;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.ui.dialog.PrivateDialog;
import com.fenriren.eduol.util.SdkUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.lxj.xpopup.XPopup;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class AppSplashAct extends FragmentActivity implements CancelAdapt{

    private final Handler mHandler = new Handler();

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The course list request comes first; selectCourse later reads the list from
        // LocalDataUtils.
        new EduolGetUtil().GetCouseList(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        showPrivatePop();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the delayed navigation
        // cannot start a screen after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showPrivatePop(){
        // The dialog cannot be closed with back or an outside touch, so the user has to accept or
        // cancel.
        if (LocalDataUtils.getInstance().getIsShowPrivate() == null) {
            XPopup.Builder builder = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false);

            builder.asCustom(new PrivateDialog(this, this, new PrivateDialog.OnPopClick() {
                @Override
                public void onClick() {
                    // SDK initialisation happens here only on acceptance; the else branch goes
                    // straight to checkSign without it.
                    SdkUtils.initSdk();
                    checkSign();
                }

                @Override
                public void onCancle() {
                    // Cancelling leaves IsShowPrivate null, so the dialog appears again on the
                    // next launch.
                    finish();
                }
            })).show();
        }else{
            checkSign();
        }
    }

    /**
     * 转换入口
     */
    @SuppressLint("CheckResult")
    private void checkSign() {
        // Still null only on the accept path; once any non-null value is stored, the dialog and
        // this branch are skipped on later runs.
        if (LocalDataUtils.getInstance().getIsShowPrivate() == null) {
            LocalDataUtils.getInstance().setIsShowPrivate(false + "");
            goselectCourse();
        }else{
            startActivity();
        }
    }

    private void goselectCourse() {
        // Only on the first run, a stored WIFI preference is set to true.
        SharedPreferencesUtil.saveBoolean(AppSplashAct.this,"WIFI",true);
        // Picks the default course now; the delayed step tries again if none was found.
        selectCourse();
        startActivity();
    }

    private void startActivity() {
        // Gives DocumentShare a stored default of "false" when it has never been set.
        if (LocalDataUtils.getInstance().getDocumentShare() == null) {
            LocalDataUtils.getInstance().setDocumentShare(false+"");
        }

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                /*
                 * 进入主页面
                 */
                if (LocalDataUtils.getInstance().getDeftCourse() == null) {
                    // If no default course was set before the delay, the list is read again, since
                    // it may have been stored in the meantime.
                    selectCourse();
                }
                if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                    // A default course with no course level goes to child course selection; only
                    // when both exist does HomeMainAct open, with the course passed as the
                    // "oneSelectCouseid" extra.
                    if (LocalDataUtils.getInstance().getCourseLevel() == null) {
                        startActivity(new Intent(AppSplashAct.this, HomeSelectCouseChildAct.class));
                    } else {
                        startActivity(new Intent(AppSplashAct.this, HomeMainAct.class)
                                .putExtra("oneSelectCouseid", LocalDataUtils.getInstance().getDeftCourse()));
                    }
                } else {
                    startActivity(new Intent(AppSplashAct.this, HomeSelectCouseChildAct.class));
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 2000);
    }
    private void selectCourse() {
        List<Course> couseList = LocalDataUtils.getInstance().getCouseList();
        if (couseList != null) {
            for (Course course : couseList) {
                // Compares the xkw_id string resource with each course id's trimmed string form;
                // for example, an id of 12 matches a resource value of "12".
                if (BaseApplication.getInstance().getString(R.string.xkw_id).equals(course.getId().toString().trim())) {
                    LocalDataUtils.getInstance().setDeftCourse(course);
                    // The offline question update check runs only when IsOnly is unset and xkw_id
                    // is not "0".
                    if (LocalDataUtils.getInstance().getIsOnly() == null) {
                        if (!"0".equals(BaseApplication.getInstance().getString(R.string.xkw_id))) {
                            if (LocalDataUtils.getInstance().getDeftCourse() != null) {
                                OffLineQuestionDataUtil.getInstance().checkUpdate(this,LocalDataUtils.getInstance().getDeftCourse().getId(),false);
                            }
                        }
                    }
                    // Stops at the first matching course, so a later duplicate id never replaces
                    // it as the default.
                    break;
                }
            }
        }
    }
}
