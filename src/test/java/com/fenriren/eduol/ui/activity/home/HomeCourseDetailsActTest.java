/*
 * Opens the first recommended course while logged out and checks that the detail header shows the
 * prices, hours, teacher, learner count and offer that the local server returns. Tapping the
 * reviews and catalogue headers moves the pager, and each tab loads its own content. The buy
 * button then shows a login prompt and starts no activity.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.openCourse;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's details, catalogue and reviews tabs, and its bottom button logged out. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseDetailsActTest {

    @Test
    public void tabsAreFilledFromTheServerAndBuyingAsksForLogin() {
        HomeMainAct main = startToMain();
        HomeCourseDetailsAct detail = openCourse(main, "马原精讲班");
        ViewPager pager = detail.findViewById(R.id.coursedatil_viewpaper);
        for (String shown : new String[]{"¥198", "¥298", "课时:24", "老师:王老师", "1200人已学习", "限时优惠"}) {
            assertNotNull(shown, find(detail, shown));
        }
        tap(detail.findViewById(R.id.rl_course_details_comment));
        // The reviews header selects index 2 of the detail's pager.
        assertEquals(2, pager.getCurrentItem());
        waitUntil(() -> find(detail, "老师讲得很清楚。") != null);
        assertNotNull(find(detail, "学员小王"));
        tap(detail.findViewById(R.id.rl_course_details_catalog));
        // the class chooser opens on the first visit and loads its first subject and class type
        waitUntil(() -> find(detail, "1.1 物质及其存在方式") != null);
        assertNotNull(find(detail, "冲刺班"));

        tap(detail.findViewById(R.id.coursedails_buy));
        assertNotNull("login asked first", find(detail, "去登录"));
        // A null next activity shows that the logged-out tap stays on the detail and only shows
        // the prompt.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
