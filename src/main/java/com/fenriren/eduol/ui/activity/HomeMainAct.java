/*
 * Hosts the app's four-tab home screen: a non-swiping pager of course, live, question-bank and
 * profile fragments driven by a bottom icon indicator, under a top bar showing the current course
 * and city. On creation it asks for storage and location permissions, builds the tabs, loads the
 * cached account, logs in and checks for updates, in that order. Activity results are routed to
 * the update installer, to the nested fragment that started them, or to the share SDK. EventBus
 * messages switch course, tab or city, and a double back press within two seconds exits the
 * process.
 */
package com.fenriren.eduol.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseAct;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.ui.activity.home.city.CitySelectAct;
import com.fenriren.eduol.ui.activity.home.fragment.HomeCourseFragment;
import com.fenriren.eduol.ui.activity.live.HomeLiveFragment;
import com.fenriren.eduol.ui.activity.mine.MineFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.TestbankFragment;
import com.fenriren.eduol.ui.adapter.home.HomeFragmentAdapter;
import com.fenriren.eduol.ui.dialog.PremissionDialog;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.ui.dialog.XkbPopDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.UpdateManager;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.location.LocationUtils;
import com.fenriren.eduol.widget.pedant.iconbottomtab.HomeViewPager;
import com.fenriren.eduol.widget.pedant.iconbottomtab.viewpagerindicator.IconTabPageIndicator;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Field names must match the ids bound in HomeMainAct_ViewBinding, which fills them before
 * initData runs and nulls them on unbind.
 */
public class HomeMainAct extends BaseActivity {

    @BindView(R.id.indexall_switch)
    TextView indexall_switch;
    @BindView(R.id.indexall_topbg)
    View indexall_topbgview;
    @BindView(R.id.view_line_top)
    View view_line_top;
    @BindView(R.id.view_pager)
    HomeViewPager view_pager;
    @BindView(R.id.bottom_navigation_bar)
    IconTabPageIndicator bottom_navigation_bar;
    /**
     * 底部tab对应的fragment
     */
    private List<BaseLazyFragment> fragments;
    private HomeFragmentAdapter adapter;
    private CountDownTimer timer;
    private User user_Info;
    /**
     * 检测更新管理类
     */
    private UpdateManager updateManager;

    private XkbPopDialog xbkpop;
    private String content = "1、会计从业资格学考网想访问您的位置，为您提供当前省份的课程、资讯及考试内容。\n2、会计从业资格学考网想获取您的存储权限，为您提供应用内更新服务。\n";
    /**
     * Every entry is checked on start; only the ones not yet granted land in permissionsList, but
     * the request always asks for the whole array.
     */
    static final String[] permissionsArray = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION};
    private List<String> permissionsList = new ArrayList<String>();
    @BindView(R.id.tv_location)
    TextView tv_location;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // user_Info must be read before isLogin, and updateManager built before it, because
        // isLogin uses both.
        SharedPreferencesUtil.saveBoolean(mContext, "SELECT_COUSER_ID_ZK", true);//保存是不是切换课程
        //更改主题色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        //申请权限
        checkRequiredPermission();
        initSetting();
        intView();

        indexall_switch.setText(getString(R.string.course_name));
        user_Info = LocalDataUtils.getInstance().getAccount();
        //开启后台更新监听
        updateManager = new UpdateManager(HomeMainAct.this, false);
        //判断用户是否已经登录。然后进行操作
        isLogin();
    }

    private void initSetting() {
        //专业科目更换选择
        xbkpop = new XkbPopDialog(this);
    }

    public void intView() {
        // An offscreen limit of 3 with four pages keeps every tab alive, so switching tabs never
        // rebuilds a fragment.
        view_pager.setNoScroll(true);
        //tab页面
        fragments = initFragments();
        adapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(adapter);
        //缓存三个fragment
        view_pager.setOffscreenPageLimit(3);
        bottom_navigation_bar.setViewPager(view_pager);
        view_pager.addOnPageChangeListener(pageChangeListener);

        // Falls back to a fixed province label when no city has been chosen yet; MainEvent
        // refreshes this text after CitySelectAct posts SELECT_CITY_HOME.
        String city = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
        if (StringUtils.isEmpty(city)) {
            city = "浙江";
        }
        tv_location.setText(city);

    }

    /**
     * Builds the tabs in display order; each title and icon selector is read by the bottom
     * indicator when it is attached to the pager.
     */
    private List<BaseLazyFragment> initFragments() {
        List<BaseLazyFragment> fragments = new ArrayList<>();
        HomeCourseFragment homeFragment = new HomeCourseFragment();
        homeFragment.setTitle("首页");
        homeFragment.setIconId(R.drawable.rb_one_btn_selector);


        HomeLiveFragment homeLiveFragment = new HomeLiveFragment();
        homeLiveFragment.setTitle("直播");
        homeLiveFragment.setIconId(R.drawable.rb_five_btn_selector);


        TestbankFragment tiku = new TestbankFragment();
        tiku.setTitle("题库");
        tiku.setIconId(R.drawable.rb_three_btn_selector);

        MineFragment my = new MineFragment();
        my.setTitle("我的");
        my.setIconId(R.drawable.rb_four_btn_selector);

        fragments.add(homeFragment);
        fragments.add(homeLiveFragment);
        fragments.add(tiku);
        fragments.add(my);
        return fragments;
    }

    /**
     * 进来判断是否登录，然后检测更新
     */
    public void isLogin() {
        /**
         * user_Info为空且网络不通时不进行登录操作
         */
        if (user_Info != null || EduolGetUtil.isNetWorkConnected(this)) {
            EduolGetUtil.userLogin(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                }
            });
        }

        if (updateManager != null) {
            updateManager.isUpdate();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 999 only triggers the APK install and returns without calling super or the share
        // SDK.
        if (requestCode == 999) {
            if (updateManager != null) {
                updateManager.InstallApk();
            }
        } else {
            user_Info = LocalDataUtils.getInstance().getAccount();
            if (user_Info != null) {
                // The course-picker popup is shown at most once per install: the XkbOnly flag is
                // set when it appears, and onPause cancels a pending timer so it never opens over
                // a paused screen.
                if (LocalDataUtils.getInstance().getXkbOnly() == null) {//只显示一次
                    if (xbkpop != null) {
                        // Fires once after 1000 ms; the 600 ms tick does nothing.
                        timer = new CountDownTimer(1000, 600) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (!isFinishing()) {
                                    xbkpop.showAsDropDown(indexall_topbgview);
                                    LocalDataUtils.getInstance().setXkbOnly("true");
                                }
                            }
                        }.start();
                    }
                }
            }
            FragmentManager fm = getSupportFragmentManager();
            // The support library packs (fragment index + 1) into the upper 16 bits and the
            // fragment's own code into the lower 16. Example: 0x00020005 gives rIndex 2, so the
            // fragment at index 1 is chosen and receives code 5; an upper half of 0 means the
            // activity itself started the request.
            int rIndex = requestCode >> 16;
            Fragment frag = null;
            if (rIndex != 0) {
                rIndex--;
                if (fm.getFragments() == null || rIndex < 0 || rIndex >= fm.getFragments().size()) {
                    Log.w("BaseActivity", "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode));
                    return;
                }
                frag = fm.getFragments().get(rIndex);
                if (frag == null) {
                    Log.w("BaseActivity", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
                } else {
                    handleResult(frag, requestCode, resultCode, data);
                }
            }

            // Super and the share SDK still see the full request code, so a fragment result may be
            // delivered both here and by the base class.
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     *
     * @param frag
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Each level masks to the lower 16 bits; the full code is passed down so child fragments
        // can mask it the same way.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    //ViewPager 页面切换监听

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The top bar and its divider show on the first three tabs and hide on the profile
            // tab.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    indexall_topbgview.setVisibility(View.VISIBLE);
                    view_line_top.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    indexall_topbgview.setVisibility(View.GONE);
                    view_line_top.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    long isTimeOut = 0;

    /**
     * 系统返回事件
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed; ACTION_UP and other keys go to super.
        // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 is 1500
        // ms later, so the app exits, while one at 12500 shows the toast again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {//拦截返回事件
            //第一次时间监听
            if (System.currentTimeMillis() - isTimeOut > 2 * 1000) {
                ToastUtils.showShort(getString(R.string.main_out));
                isTimeOut = System.currentTimeMillis();
            } else {
                // Pending downloads are paused and the download service unbound before System.exit
                // ends the process.
                if (FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().pauseAll();
                    FileDownloader.getImpl().unBindService();
                }
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.indexall_cousename, R.id.indexall_switch, R.id.tv_location,R.id.ll_switch,R.id.now_wx,R.id.indexall_zx})
    public void Clicked(View v) {
        switch (v.getId()) {
            case R.id.indexall_cousename:
            case R.id.indexall_switch:
            case R.id.ll_switch:
                // With both a default course and a level stored, opens the second-level picker for
                // that course; otherwise starts from the top-level picker.
                if(LocalDataUtils.getInstance().getDeftCourse()!=null&&LocalDataUtils.getInstance().getCourseLevel()!=null){
                    startActivity(new Intent(this, HomeSelectCouseChildAct.class).putExtra("oneSelectCouseid",LocalDataUtils.getInstance().getDeftCourse()));
                }else{
                    startActivity(new Intent(this, HomeSelectCouseAct.class));
                }

                break;
            case R.id.now_wx:
            case R.id.indexall_zx:
                new XPopup.Builder(this).asCustom(new WechatDialog(this, 1)).show();
                break;
            case R.id.tv_location:
                startActivity(new Intent(mContext, CitySelectAct.class));
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void checkRequiredPermission() {
        // permissionsList is only added to, so it reflects the permissions that were missing when
        // this ran.
        for (String permission : permissionsArray) {
            if ((ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)){
                permissionsList.add(permission);
            }
        }

        // Location is saved immediately only when nothing is missing; otherwise it is saved after
        // the request succeeds.
        if (permissionsList.size() == 0) {
            LocationUtils.saveLocationInfoToLocal(this);
            return;
        }
        long refusePermissionTime = SPUtils.getInstance().getLong("refusePermissionTime");
        // Whole hours since the last refusal, rounded down. Example: a refusal 30 hours ago gives
        // 30, and 48 > 30 returns without asking; after 50 hours the request goes ahead.
        long hour = (System.currentTimeMillis() - refusePermissionTime) / 1000 / 3600;
        int hours=48;
        if(hours>hour){//距上次拒绝不足48小时不再申请
            return;
        }
        String isShow=SPUtils.getInstance().getString("mainPermissions");
        // The explanation dialog, which cannot be dismissed by back or outside touch, appears only
        // until mainPermissions is stored; it is stored after the first request whatever the
        // outcome, so later starts request directly.
        if(StringUtils.isEmpty(isShow)){
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new PremissionDialog(this, this, content, new PremissionDialog.OnPopClick() {
                @Override
                public void onClick() {
                    // RxPermissions emits true only when every permission in the array is granted;
                    // any refusal stamps the time that starts the 48-hour pause.
                    new RxPermissions(HomeMainAct.this).request(permissionsArray).subscribe(granted -> {
                        SPUtils.getInstance().put("mainPermissions","true");
                        if (!granted) {
                            SPUtils.getInstance().put("refusePermissionTime",System.currentTimeMillis());
                            showToast("没有存储权限，可能会导致程序出现异常！");
                        }else{
                            LocationUtils.saveLocationInfoToLocal(HomeMainAct.this);
                        }
                    }, throwable -> {

                    });
                }
            })).show();
        }else{
            new RxPermissions(HomeMainAct.this).request(permissionsArray).subscribe(granted -> {
                if (!granted) {
                    SPUtils.getInstance().put("refusePermissionTime",System.currentTimeMillis());
                    showToast("没有存储权限，可能会导致程序出现异常！");
                }else{
                    LocationUtils.saveLocationInfoToLocal(HomeMainAct.this);
                }
            }, throwable -> {

            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent event) {
        // Titles the switch with the stored default course, then reloads the course and live tabs;
        // the question-bank tab is cast but not refreshed.
        if (event.getEventType().equals("selectCourse")) {
            Course course = LocalDataUtils.getInstance().getDeftCourse();
            indexall_switch.setText("" + course.getName());
            if (LocalDataUtils.getInstance().getCourseLevel() != null) {
                indexall_switch.setText(indexall_switch.getText().toString());
            }
            if(fragments!=null&&fragments.size()>0){
                HomeCourseFragment homeCourseFragment= (HomeCourseFragment) fragments.get(0);
                HomeLiveFragment homeLiveFragment= (HomeLiveFragment) fragments.get(1);
                TestbankFragment testbankFragment= (TestbankFragment) fragments.get(2);

                if(homeCourseFragment!=null){
                    homeCourseFragment.RefreshData();
                }

                if(homeLiveFragment!=null){
                    homeLiveFragment.RefreshData();
                }
            }
        } else if (event.getEventType().equals("SELECT_MY_COURSE")) {//点击选择我的课程
            if (view_pager != null) {
                // Jumps to the live tab without the page animation.
                view_pager.setCurrentItem(1, false);
            }
        }else if("SELECT_CITY_HOME".equals(event.getEventType())){//选择城市回调
            String  cityName = SharedPreferencesUtil.getCityName(mContext, "selectedcity");
            tv_location.setText(cityName);
        }
    }
}
