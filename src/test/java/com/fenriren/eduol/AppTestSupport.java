package com.fenriren.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import localserver.LocalServer;

/** The local server with the setting pointing the app at it, and waiting for the app's replies. */
public final class AppTestSupport {
    private static LocalServer server;

    private AppTestSupport() {
    }

    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start();
        }
        System.setProperty("eduol.server", server.getBaseUrl());
        System.setProperty("eduol.server.key", server.getPublicKey());
        return server;
    }

    /**
     * The first launch as a user makes it: the splash, "agree" on the privacy dialog, then the first
     * course level on the level choice; returns the main screen it opens, set up and showing.
     */
    public static HomeMainAct startToMain() {
        return firstLevel(toLevelChoice());
    }

    /** The first launch up to the course level choice: the splash, then "agree" on the privacy dialog. */
    public static HomeSelectCouseChildAct toLevelChoice() {
        server();
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        waitUntil(() -> LocalDataUtils.getInstance().getCouseList() != null);
        splash.findViewById(R.id.pop_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return next(splash, HomeSelectCouseChildAct.class);
    }

    /** Picks the first course level; returns the main screen it opens. */
    public static HomeMainAct firstLevel(HomeSelectCouseChildAct levels) {
        RecyclerView list = levels.findViewById(R.id.rv_couse_child);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return next(levels, HomeMainAct.class);
    }

    /**
     * Logs in as a user does from the main screen: the mine tab's login entry (one-key sign-in is not
     * available, so the account page opens; the phone permission it asks for first is granted), phone, password, the agreement box, then "login".
     * The account is made on the server first, as a registration would leave it.
     */
    public static void login(HomeMainAct main, String phone) {
        server().addAccount(phone, "123456");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_login).performClick();
        LoginRegisterAct login = next(main, LoginRegisterAct.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_user_agree)).setChecked(true);
        pause(1000); // typing takes a while: the app drops a tap within 1 s of the last (real clock)
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> LocalDataUtils.getInstance().getAccount() != null && login.isFinishing());
    }

    /** Real time passing (the app's own code reads the real clock, the looper's clock is the test's). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view of the activity's window (popups included) whose text is exactly this, or null. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view under root whose text is exactly this, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity that `from` started last, created from its intent and set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs the main looper (where replies are delivered), letting the app's clock go on with it,
     * until the condition holds; 30 s at most.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(),
                        System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
