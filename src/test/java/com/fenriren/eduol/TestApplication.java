package com.fenriren.eduol;

import com.blankj.utilcode.util.SPUtils;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.ShanYanLoginUtil;
import com.taltevan.base.http.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's Application as the manifest names it, as a new process would start it. Robolectric runs
 * every test in one JVM, so the singletons a new process would not have (the cache bound to the last
 * test's files, the HTTP clients with their session, the event bus with the last test's screens, the
 * last test's taps still debounced, the preferences cached with the last test's files) are dropped
 * first. And Robolectric ends every test with onTerminate (a device never calls it), where the app's
 * System.exit would end the test JVM.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        clear(LocalDataUtils.class, "mInstance");
        clear(RetrofitFactory.class, "retrofit");
        clear(HttpManager.class, "instance");
        clear(EventBus.class, "defaultInstance");
        clear(ShanYanLoginUtil.class, "instance");
        set(HaoOuBaUtils.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) get(SPUtils.class, "SP_UTILS_MAP")).clear();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }

    private static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    private static Object get(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
