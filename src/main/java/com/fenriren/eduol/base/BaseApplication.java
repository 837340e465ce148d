/*
 * Sets up the app's process-wide state, kept in static fields that other code reads. A static
 * block installs default pull-to-refresh header and footer builders before any layout is created.
 * onCreate first records the instance and sets up skins, utilities and the database manager. It
 * then starts the extra SDKs only when a stored privacy value exists. Last it registers the WeChat
 * API and configures image loading. The class also tears down the playback downloader on
 * termination and offers a running-task check.
 */
package com.fenriren.eduol.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.greendao.dao.DaoManager;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.fenriren.eduol.R;
import com.fenriren.eduol.util.SdkUtils;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.talkfun.sdk.offline.PlaybackDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import skin.support.SkinCompatManager;

public class BaseApplication extends com.taltevan.base.common.BaseApplication {
    /**
     * Set in initSystemSetting during onCreate; other code reads it through getInstance.
     */
    public static BaseApplication instance;
    /**
     * Created and registered in initThirdPartySetting, so it is null until onCreate has finished.
     */
    public static IWXAPI mWxApi;
    public static boolean WECHAT_FLAG = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.text_color_868688);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that instance, skins, Utils and DaoManager are ready before the SDKs or
        // third-party code may use them.
        initSystemSetting();
        // The SDKs start only when LocalDataUtils returns a non-null privacy value; with null they
        // are skipped on this launch.
        if (LocalDataUtils.getInstance().getIsShowPrivate() != null) {
            SdkUtils.initSdk();
        }
        initThirdPartySetting();
    }

    /**
     * 系统设置参数
     */
    private void initSystemSetting() {
        instance = this;
        //沉浸式皮肤初始化加载
        SkinCompatManager.init(this).loadSkin();
        SkinSPUtils.init(this);
        Utils.init(this);
        DaoManager.getInstance().init(this);
    }

    /**
     * 初始化第三方配置
     */
    private void initThirdPartySetting() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // ImageLoader must be initialised once with this config before any ImageLoader display
        // call.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        // 初始化ImageLoader
        ImageLoader.getInstance().init(config); // 全局初始化此配置
        // The Phoenix picker's thumbnails are loaded through Glide, with app_bg passed for both
        // drawable arguments.
        Phoenix.config().imageLoader((context, imageView, imagePath, markId) ->
                GlideUtils.loadImage(this, imagePath, imageView, R.drawable.app_bg, R.drawable.app_bg));
    }

    /**
     * Returns the instance stored in onCreate. If called before that, it builds a plain
     * BaseApplication that has not been through onCreate.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();

        }
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 程序终止的时候执行
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
        DaoManager.getInstance().clear();

    }

    /**
     * Returns true only when some running task has both its top and base activity in packageName.
     * For example, a task whose base is the package but whose top activity is another app does not
     * count. At most 100 tasks are checked.
     */
    public boolean isRunningApp(Context context, String packageName) {
        // 获取当前栈
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取前100个栈
        List<ActivityManager.RunningTaskInfo> infos = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : infos) {
            String topPackage = info.topActivity.getPackageName();
            String btmPackage = info.baseActivity.getPackageName();
            if (topPackage.equals(packageName) && btmPackage.equals(packageName))
                return true;
        }
        return false;
    }
}
