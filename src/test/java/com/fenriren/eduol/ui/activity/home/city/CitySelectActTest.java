/*
 * Tests the province chooser. The main screen's location label opens the chooser, picking a
 * province updates the label and stores its id under "selectedcityId", and a later app start shows
 * the stored province again. Location permissions are granted before opening, so the chooser's
 * located row is filled. With no fix, that row shows the default province, and tapping it restores
 * the default and its id.
 */
package com.fenriren.eduol.ui.activity.home.city;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The province, from the server's list; the location stand-in gives no fix. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActTest {

    @Test
    public void provincePickedIsKeptAndShownOnTheMainScreen() {
        HomeMainAct main = startToMain();
        TextView label = main.findViewById(R.id.tv_location);
        // Before any pick, the label shows the default province.
        assertEquals("广东省", label.getText().toString());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(label);
        CitySelectAct city = next(main, CitySelectAct.class);
        waitUntil(() -> find(city, "安徽省") != null);
        // no fix: the located row falls back to the default province
        TextView located = city.findViewById(R.id.tv_location);
        assertEquals("广东省", located.getText().toString());
        assertTrue(find(city, "北京市") != null && find(city, "浙江省") != null); // the hot provinces

        tap(find(city, "安徽省"));
        // Picking a row finishes the chooser and writes the name straight into the main screen's
        // label.
        assertTrue(city.isFinishing());
        assertEquals("安徽省", label.getText().toString());
        // The picked province's id is stored under "selectedcityId". The value 1 is what the
        // chooser keeps for 安徽省.
        assertEquals(1, SharedPreferencesUtil.getCityID(main, "selectedcityId"));

        // a later start shows it again; the located row (no fix: the default) takes it back
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // Idling the main looper 2100 ms lets the splash screen's delayed start of the main screen
        // run, so next() finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeMainAct again = next(splash, HomeMainAct.class);
        TextView label2 = again.findViewById(R.id.tv_location);
        assertEquals("安徽省", label2.getText().toString());
        tap(label2);
        CitySelectAct city2 = next(again, CitySelectAct.class);
        waitUntil(() -> find(city2, "安徽省") != null);
        tap(city2.findViewById(R.id.tv_location));
        assertEquals("广东省", label2.getText().toString());
        // The preferences are shared across the app, so reading them through the first activity
        // sees the value the second one wrote, 20 for the default province.
        assertEquals(20, SharedPreferencesUtil.getCityID(main, "selectedcityId"));
    }
}
