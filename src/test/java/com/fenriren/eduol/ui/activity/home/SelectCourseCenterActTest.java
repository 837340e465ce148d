/*
 * Opens the course catalogue from the fourth main tab and checks that the chosen level's three
 * classes appear in a fixed order. It then opens one class and checks its detail screen. The rows
 * are read by position from the RecyclerView's children, so the expected order in names must match
 * the adapter's order.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course catalogue of the chosen course and level, each class opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseCenterActTest {

    @Test
    public void catalogueListsTheLevelsClassesByTypeAndOpensOne() {
        HomeMainAct main = startToMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        tap(find(main, "选课中心"));
        SelectCourseCenterAct center = next(main, SelectCourseCenterAct.class);
        RecyclerView list = center.findViewById(R.id.rv_course_list);
        // Rows arrive asynchronously. Waiting for exactly three bound children makes
        // getChildAt(0..2) correspond to names[0..2].
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        String[] names = {"马原精讲班", "英语（二）全程班", "本科全科套餐"}; // single-subject classes before the package
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.item_tv_title)).getText().toString());
        }
        tap(find(center, "英语（二）全程班"));
        HomeCourseDetailsAct detail = next(center, HomeCourseDetailsAct.class);
        // The title is shown as soon as the detail opens. The teacher line arrives later from the
        // server, hence the wait below.
        assertEquals("英语（二）全程班", ((TextView) detail.findViewById(R.id.tv_course_details_title)).getText().toString());
        waitUntil(() -> find(detail, "老师:李老师") != null);
    }
}
