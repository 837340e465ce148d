package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Steps the course tests share: a tap, a course's detail from the home tab, a bought course opened from "my courses", the player, the network. */
public final class CourseSteps {
    private CourseSteps() {
    }

    /** Taps a view, then runs the looper: ButterKnife takes no tap until it has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view: the click goes to the nearest view (itself or a parent) that listens for it, else to itself. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        click(target.hasOnClickListeners() ? target : view);
    }

    /** The activity `from` started last, with its controller kept to drive its lifecycle. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Logs in; the app drops a login tap within 1 s of the last one (real clock), a previous test's too. */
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

    /**
     * A user with course item 301 bought (marked paid on the server), logged in, at the item's
     * chapter list: mine tab, "my courses", the course.
     */
    public static ActivityController<HomeMyItemCourseAct> boughtCourse(HomeMainAct main, String phone) {
        server().markCoursePaid(server().addAccount(phone, "123456"), 301);
        login(main, phone);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_mine_course));
        MineCourseAct courses = open(main, MineCourseAct.class).get();
        waitUntil(() -> find(courses, "马原精讲班") != null);
        tap(find(courses, "马原精讲班"));
        return open(courses, HomeMyItemCourseAct.class);
    }

    /** Opens the subject's videos from the chapter list, the way Android binds the download service. */
    public static ActivityController<HomeMyCourseVideosAct> player(Activity items) {
        bindDownloadService(items);
        tap(find(items, "马克思主义基本原理概论"));
        ActivityController<HomeMyCourseVideosAct> c = open(items, HomeMyCourseVideosAct.class);
        waitUntil(() -> find(c.get(), "1.2 意识的本质") != null);
        return c;
    }

    /** Robolectric binds no service: hand FileDownloader's the binder Android would. */
    public static void bindDownloadService(Activity activity) {
        Intent intent = new Intent(activity, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Every video plays (15:10 long); returns the sources the player opens, in order. */
    public static List<String> videos() {
        List<String> sources = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(910_000, 0);
        });
        return sources;
    }

    public static void network(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A shown view with this text under root (a popup window's content), or null. */
    public static View findIn(View root, String text) {
        return AppTestSupport.find(root, text);
    }
}
