package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

/** Steps the course tests share: a tap as a finger makes it, and a course's detail from the home tab. */
public final class CourseSteps {
    private CourseSteps() {
    }

    /** Taps the view: the click goes to the nearest view (itself or a parent) that listens for it, else to itself. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as AppTestSupport.login does, a second after any tap of an earlier test (the app drops a
     * login tap within a second of the last, by the real clock that runs on from test to test).
     */
    public static void login(HomeMainAct main, String phone) {
        pause(1000);
        AppTestSupport.login(main, phone);
    }

    /** The home tab, then the recommended course of that name. */
    public static HomeCourseDetailsAct openCourse(HomeMainAct main, String name) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        waitUntil(() -> find(main, name) != null);
        tap(find(main, name));
        HomeCourseDetailsAct detail = next(main, HomeCourseDetailsAct.class);
        waitUntil(() -> find(detail, "立即购买") != null || find(detail, "立即评价") != null || find(detail, "立即学习") != null);
        return detail;
    }
}
