package com.fenriren.eduol.ui.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Small helpers shared by the personal centre tests. */
final class MineTests {
    private MineTests() {
    }

    /** The mine tab of the main screen, selected (its views share ids with other tabs). */
    static View mine(HomeMainAct main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** The main screen after the first launch, logged in as that phone. */
    static HomeMainAct main(String phone) {
        HomeMainAct main = AppTestSupport.startToMain();
        login(main, phone);
        return main;
    }

    /**
     * AppTestSupport.login, a second after an earlier test's last login tap: the app drops a tap
     * within 1 s of the last by the real clock, across tests too.
     */
    static void login(HomeMainAct main, String phone) {
        AppTestSupport.pause(1000);
        AppTestSupport.login(main, phone);
    }

    /** The screen an entry of the mine tab opens. */
    static <T extends Activity> T open(HomeMainAct main, int entry, Class<T> type) {
        click(mine(main).findViewById(entry));
        return AppTestSupport.next(main, type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap as a user makes it: ButterKnife drops a second tap until the looper has run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (or its first clickable parent). */
    static void tap(Activity activity, String text) {
        View v = AppTestSupport.find(activity, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * FileDownloader's download service as Android would bind it (Robolectric binds services with
     * no binder of their own).
     */
    static void downloadService() {
        Class<? extends Service> type = FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), type), binder);
    }

    /** What another of the user's sessions leaves on the server: a form POST to the local server. */
    static void post(String path, Object... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError(path + " " + c.getResponseCode());
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
