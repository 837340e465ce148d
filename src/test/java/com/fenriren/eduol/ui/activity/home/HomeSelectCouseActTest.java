/*
 * Tests course and level selection end to end: it picks a course from the grid and a level from
 * its list, then checks what the main screen, the stored level, the server account and the
 * question bank tab show afterwards. Both tests start logged in through startLoggedIn, and each
 * uses its own phone number so its server record stays separate from the other's. The second test
 * changes only the level of the default course, picking one that has no classes.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exam course and its level, kept for the home and question bank tabs and sent when logged in. */
@RunWith(RobolectricTestRunner.class)
public class HomeSelectCouseActTest {

    @Test
    public void courseAndLevelPickedAreKeptUsedAndSent() {
        // A level is not yet kept, so the grid screen is built directly with an Intent from the
        // main screen, as the switch would start it.
        HomeMainAct main = startLoggedIn("13612000001");
        // the course grid, as the main screen's switch opens it while no level is kept
        HomeSelectCouseAct grid = Robolectric.buildActivity(HomeSelectCouseAct.class, new Intent(main, HomeSelectCouseAct.class)).setup().get();
        GridView cells = grid.findViewById(R.id.index_pop_gridview);
        // The grid fills asynchronously. Waiting for exactly two cells makes position 1 the second
        // course.
        waitUntil(() -> cells.getAdapter() != null && cells.getChildCount() == 2);
        // Position 1 and id 1 select the second cell, the one the trailing comment names.
        cells.performItemClick(cells.getChildAt(1), 1, 1); // 成人高考
        HomeSelectCouseChildAct levels = next(grid, HomeSelectCouseChildAct.class);
        waitUntil(() -> find(levels, "专升本") != null);
        assertNull("the levels of the course picked, not of the default one", find(levels, "本科"));
        tap(find(levels, "专升本"));

        // Picking a level returns to the main screen, and its switch label now shows the picked
        // course's name.
        assertEquals("成人高考", ((TextView) main.findViewById(R.id.indexall_switch)).getText().toString());
        assertEquals("专升本", LocalDataUtils.getInstance().getCourseLevel().getName());
        waitUntil(() -> find(main, "高数（一）精讲班") != null);
        assertNull(find(main, "马原精讲班"));
        // The default course reaches the server asynchronously, so this polls the account until
        // defaultCourseId becomes 2.
        waitUntil(() -> server().account("13612000001").get("defaultCourseId").getAsInt() == 2);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 of the pager is the question bank tab. It must list the subjects of the picked
        // course only.
        waitUntil(() -> find(main, "高等数学（一）") != null);
        assertNull(find(main, "英语（二）"));

        // the switch on the main screen goes straight to the kept course's levels
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        tap(main.findViewById(R.id.indexall_switch));
        HomeSelectCouseChildAct again = next(main, HomeSelectCouseChildAct.class);
        waitUntil(() -> find(again, "专升本") != null);
        // The kept course is now 成人高考, so the levels of 自学考试 (such as 专科) must not be offered.
        assertNull(find(again, "专科"));
    }

    @Test
    public void levelWithoutClassesHidesTheCourseSection() {
        HomeMainAct main = startLoggedIn("13612000002");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Waiting for the default course's class ensures the home tab has loaded before the level
        // is switched.
        waitUntil(() -> find(main, "马原精讲班") != null);
        tap(main.findViewById(R.id.indexall_switch));
        HomeSelectCouseChildAct levels = next(main, HomeSelectCouseChildAct.class);
        waitUntil(() -> find(levels, "专科") != null);
        tap(find(levels, "专科"));
        // The 专科 level has no classes, so the course section ll_video_live is hidden. The label
        // change is checked only after this.
        waitUntil(() -> !main.findViewById(R.id.ll_video_live).isShown());
        // Only the level changed, so the switch still names the default course, and its id 1 is
        // what the server keeps.
        assertEquals("自学考试", ((TextView) main.findViewById(R.id.indexall_switch)).getText().toString());
        assertEquals(1, server().account("13612000002").get("defaultCourseId").getAsInt());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> find(main, "马克思主义基本原理概论") != null);
        // The question bank lists the subjects of the 专科 level, and that level leaves out 英语（二）.
        assertFalse(find(main, "英语（二）") != null);
    }

    /**
     * Starts the app on the main screen, then logs in with the given phone before any course
     * choice is made.
     */
    private static HomeMainAct startLoggedIn(String phone) {
        HomeMainAct main = com.fenriren.eduol.AppTestSupport.startToMain();
        login(main, phone);
        return main;
    }
}
