/*
 * Starts the splash screen as on a fresh install and checks both answers to the privacy dialog.
 * Agreeing leads to the course-level choice and stores the consent, so a later launch shows no
 * dialog. Cancelling closes the splash and stores nothing. Each test first starts the local server
 * so the splash's requests get replies.
 */
package com.fenriren.eduol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The first launch, the privacy consent and where the splash goes next. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstLaunchAgreeLeadsToCourseLevelChoice() {
        AppTestSupport.server();
        ActivityController<AppSplashAct> splash = Robolectric.buildActivity(AppSplashAct.class).setup();
        // The dialog is looked for only once the course list the splash requests has reached
        // LocalDataUtils.
        AppTestSupport.waitUntil(() -> LocalDataUtils.getInstance().getCouseList() != null);
        View ok = splash.get().findViewById(R.id.pop_tv_ok);
        assertNotNull("privacy dialog shows", ok);
        ok.performClick();
        // After agreeing, 2100 ms of looper time has to pass before getNextStartedActivity holds
        // the course-level screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeSelectCouseChildAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // a second launch asks no more
        AppSplashAct again = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // The second launch reads the consent the first one stored, so no view with the agree text
        // is shown.
        assertNull(AppTestSupport.find(again, "同意"));
    }

    @Test
    public void cancelOnPrivacyDialogClosesTheApp() {
        AppTestSupport.server();
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        splash.findViewById(R.id.pop_tv_cancle).performClick();
        assertTrue(splash.isFinishing());
        // A null flag shows that cancelling stored no answer, so the next launch would ask again.
        assertNull(LocalDataUtils.getInstance().getIsShowPrivate());
    }
}
