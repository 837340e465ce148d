/*
 * Covers studying a bought course against the local server. CourseSteps.boughtCourse adds a paid
 * account and opens its chapter list, player binds the download service and opens the videos, and
 * videos makes every shadow media player report 910 000 ms while recording each source opened.
 * Playback moves forward only as play advances the main looper's clock. The tests check what the
 * app stored: the server's watch time per user and video, local ReadVideoRecord rows through
 * lastRecord, and video cache rows through cached. network fakes Wi-Fi or mobile data before the
 * steps that depend on it.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.boughtCourse;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.click;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.findIn;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.network;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.open;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.player;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.videos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.fenriren.eduol.ui.activity.mine.PersonalSettingAct;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Studying a bought course and downloading its videos. */
@RunWith(RobolectricTestRunner.class)
public class HomeMyCourseVideosActTest {

    /**
     * The player's position moves only as far as this looper time, so 60 s here moves it about 60
     * s.
     */
    private static void play(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static VideoCacheT cached(HomeMyCourseVideosAct player, String videoId) {
        DBManager db = new DBManager(player); // left open: Robolectric's SQLite shares the file's connections
        db.Open();
        // Cache rows are looked up by the video id as a string, for example "4002".
        return db.SelectBySectionId(videoId);
    }

    private static ReadVideoRecord lastRecord() {
        // The record is read for whichever account LocalDataUtils holds as logged in.
        return new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), -1, -1);
    }

    @Test
    public void positionIsSavedSentToTheServerAndRestored() {
        HomeMainAct main = startToMain();
        ActivityController<HomeMyItemCourseAct> items = boughtCourse(main, "13613000001");
        // The chapter list shows both class types of item 301.
        assertNotNull(find(items.get(), "精讲班"));
        assertNotNull(find(items.get(), "冲刺班"));
        List<String> sources = videos();
        ActivityController<HomeMyCourseVideosAct> player = player(items.get());
        tap(find(player.get(), "1.2 意识的本质"));
        play(Duration.ofSeconds(60));
        // After 60 s of looper time the player shows 01:01, and the server later holds 61 s for
        // video 4002.
        waitUntil(() -> find(player.get(), "01:01") != null);
        // back: Robolectric's back press skips the activity's own finish(), Android's calls it
        player.get().finish();
        // Only after this teardown does the watch time reach the server, so waitUntil polls until
        // user and video 4002 show 61.
        player.pause().stop().destroy();
        int uid = server().userId("13613000001");
        waitUntil(() -> server().watchTime(uid, 4002) == 61);

        // Pausing and resuming the chapter list makes its last-studied title show the video just
        // watched.
        items.pause().resume();
        assertEquals("1.2 意识的本质", ((TextView) items.get().findViewById(R.id.tv_course_title)).getText().toString());
        click(items.get().findViewById(R.id.learn_record_video_bottom));
        HomeMyCourseVideosAct again = open(items.get(), HomeMyCourseVideosAct.class).get();
        waitUntil(() -> find(again, "1.2 意识的本质") != null);
        tap(find(again, "1.2 意识的本质"));
        play(Duration.ofMillis(100));
        // Only 100 ms were played, yet the player already shows 01:01, so the saved position was
        // restored and not replayed from zero.
        assertNotNull(find(again, "01:01"));
        // The last source opened is the server's file for video 4002, not a local copy.
        assertEquals(server().getBaseUrl() + "/file/v4002.mp4", sources.get(sources.size() - 1));
    }

    @Test
    public void nextEpisodeCoursewareShareAndFeedback() {
        HomeMainAct main = startToMain();
        // Here videos is installed after the player has opened, so only sources opened from this
        // point on are recorded.
        HomeMyCourseVideosAct player = player(boughtCourse(main, "13613000002").get()).get();
        List<String> sources = videos();
        network(player, ConnectivityManager.TYPE_WIFI);
        tap(find(player, "1.1 物质及其存在方式"));
        // the video's courseware comes into the PPT tab
        File ppt = new File(Environment.getExternalStorageDirectory(), ".CourseVideoPPT/第一章讲义.pdf");
        // The courseware is saved under external storage in .CourseVideoPPT, and a non-empty file
        // means the download finished.
        waitUntil(() -> ppt.length() > 0);
        assertTrue(player.findViewById(R.id.course_share_ppt).getVisibility() == android.view.View.VISIBLE);
        // played to its end on Wi-Fi: the study time goes up and the next episode starts
        play(Duration.ofSeconds(911));
        assertEquals(server().getBaseUrl() + "/file/v4002.mp4", sources.get(sources.size() - 1));
        int uid = server().userId("13613000002");
        waitUntil(() -> server().watchTime(uid, 4001) == 910);

        click(player.findViewById(R.id.vidos_share));
        click(find(player, "微信好友"));
        // Choosing a share target closes the share panel, so its label is no longer found.
        assertNull(find(player, "微信好友"));
        click(player.findViewById(R.id.video_suggest));
        assertEquals(FeedBackAct.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPurchaseMyCoursesAreEmpty() {
        HomeMainAct main = startToMain();
        // No paid order is made for this phone, so my courses has nothing to list.
        login(main, "13613000003");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_mine_course));
        MineCourseAct courses = next(main, MineCourseAct.class);
        waitUntil(() -> find(courses, "暂无数据") != null);
        assertNull(find(courses, "马原精讲班"));
    }

    @Test
    public void resumedFromHomeTheRecordsKeepTheCourseExpiry() {
        HomeMainAct main = startToMain();
        videos();
        ActivityController<HomeMyCourseVideosAct> player = player(boughtCourse(main, "13613000004").get());
        tap(find(player.get(), "1.1 物质及其存在方式"));
        play(Duration.ofSeconds(5));
        player.pause().stop().destroy();
        // The expiry on the first record is kept so it can be compared after the app is opened
        // again.
        String expiry = lastRecord().getETime();
        assertNotNull(expiry);

        // the app opened again: the home tab offers the last video
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // With the course level already chosen, the splash moves on to HomeMainAct after 2100 ms
        // of looper time.
        play(Duration.ofMillis(2100));
        HomeMainAct home = next(splash, HomeMainAct.class);
        waitUntil(() -> find(home, "1.1 物质及其存在方式") != null);
        click(home.findViewById(R.id.learn_record_video_bottom));
        ActivityController<HomeMyCourseVideosAct> resumed = open(home, HomeMyCourseVideosAct.class);
        waitUntil(() -> find(resumed.get(), "1.1 物质及其存在方式") != null);
        pause(1100); // records are ordered by their time in seconds
        tap(find(resumed.get(), "1.1 物质及其存在方式"));
        play(Duration.ofSeconds(5));
        // Pausing alone is enough for the new record to be written before it is read.
        resumed.pause();
        assertEquals("1.1 物质及其存在方式", lastRecord().getVideoName());
        // The record made from the home tab's shortcut keeps the same expiry as the one made from
        // the chapter list.
        assertEquals(expiry, lastRecord().getETime());
    }

    @Test
    public void downloadFollowsTheWifiSettingAndPlaysFromTheFile() {
        HomeMainAct main = startToMain();
        HomeMyCourseVideosAct player = player(boughtCourse(main, "13613000005").get()).get();
        List<String> sources = videos();
        network(player, ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi only (the default) on mobile data: the setting is offered instead
        click(player.findViewById(R.id.vidos_listcahe));
        assertNotNull(find(player, "当前非WiFi网络，确定继续下载吗？"));
        // Confirming opens the personal settings, where the all-networks option is chosen;
        // finishing them returns to the player.
        click(find(player, "确定"));
        PersonalSettingAct settings = open(player, PersonalSettingAct.class).get();
        click(settings.findViewById(R.id.personal_setting_download_wifi_all));
        settings.finish();

        click(player.findViewById(R.id.vidos_listcahe));
        // The download list is a PopupWindow, so it is taken as the latest one the application's
        // shadow recorded.
        PopupWindow pop = shadowOf(player.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertNotNull(pop.getContentView().findViewById(R.id.selfgmt_conview_pop).getBackground()); // opaque over the player's list
        tap(findIn(pop.getContentView(), "1.2 意识的本质"));
        // The done label appears once the file is downloaded; the row then has status "1", the
        // server URL for 4002, and a non-empty local file.
        waitUntil(() -> findIn(pop.getContentView(), "已缓存") != null);
        VideoCacheT cached = cached(player, "4002");
        assertEquals("1", cached.getSection_down_status());
        assertEquals(server().getBaseUrl() + "/file/v4002.mp4", cached.getSection_down_url());
        assertTrue(new File(cached.getSection_down_over_url()).length() > 0);
        // "all": the rest of the list follows
        click(findIn(pop.getContentView(), "全部缓存"));
        // Status "1" for both 4001 and 4003 shows that downloading all fetched the rest of the
        // list.
        waitUntil(() -> "1".equals(cached(player, "4001").getSection_down_status()) && "1".equals(cached(player, "4003").getSection_down_status()));
        click(findIn(pop.getContentView(), "关闭"));
        assertFalse(pop.isShowing());

        tap(find(player, "1.2 意识的本质"));
        play(Duration.ofMillis(100));
        String source = sources.get(sources.size() - 1);
        // Once cached, the player opens the local file through the app's content provider, named
        // by the video's title, instead of the server URL.
        assertTrue(source, source.startsWith("content://com.fenriren.eduol.provider/") && source.endsWith("/1.2 意识的本质.mp4"));
    }
}
