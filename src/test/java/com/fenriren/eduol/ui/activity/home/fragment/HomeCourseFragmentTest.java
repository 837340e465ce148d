/*
 * Tests the home tab from top to bottom. It checks the banner page count, the exam countdown, the
 * classes section and the news feed. It then pages and refreshes the feed and checks what news
 * items, entry tiles and the my courses tile launch. The second test stores a watch record in the
 * local database, restarts the app through the splash screen, and checks that the resume bar shows
 * that video and opens it with the record's ids. The intents are read one by one from the main
 * activity's shadow, so each tap is checked against the activity it alone started.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeChapterWeightAct;
import com.fenriren.eduol.ui.activity.home.HomeComproblemsAct;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.activity.home.HomeProcessAct;
import com.fenriren.eduol.ui.activity.live.VideoPlayBlackAct;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The home tab's banner, countdown, courses, news feed, entry tiles and resume bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @Test
    public void homeTabShowsItsSectionsPagesNewsAndOpensItsEntries() {
        HomeMainAct main = startToMain();
        RecyclerView news = main.findViewById(R.id.rv_video_news);
        // The course's classes and all 4 news items must arrive before any section is asserted.
        waitUntil(() -> find(main, "本科全科套餐") != null && news.getAdapter().getItemCount() == 4);
        // the course's two ads, the days to its exam (10-25), its classes (no "more" for three)
        Banner banner = main.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, and its adapter count is the number of ads.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        LocalDate today = LocalDate.now();
        LocalDate exam = LocalDate.of(today.getYear(), 10, 25);
        // If the exam day of this year has passed, the count runs to next year's. One week after
        // it gives 365 − 7 = 358 in a span without 29 February. On the day itself, isBefore is
        // false and the result is 0.
        long days = ChronoUnit.DAYS.between(today, exam.isBefore(today) ? exam.plusYears(1) : exam);
        assertEquals(String.valueOf(days), ((TextView) main.findViewById(R.id.tv_test_time)).getText().toString());
        assertFalse(main.findViewById(R.id.tv_video_one_more).isShown());
        assertNotNull(find(main, "2025年10月自考报名时间公布"));

        // paging: the server has no second page; a refresh gives page one again, not twice
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh);
        // Clearing earlier toasts makes the wait below match only the toast from this load.
        ShadowToast.reset();
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A one-element array lets the observer lambda count onChanged calls, which a captured
        // local could not do.
        int[] reloads = {0};
        news.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        refresh.autoRefresh();
        // The refresh replaces the list in place. Once it has fired, the count must still be 4,
        // not 8.
        waitUntil(() -> reloads[0] > 0);
        assertEquals(4, news.getAdapter().getItemCount());

        tap(find(main, "名师带你读懂马原"));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayBlackAct.class.getName(), video.getComponent().getClassName());
        // A video news item starts the player directly with its file URL.
        assertTrue(video.getStringExtra("VideoUrl").endsWith("/file/news2.mp4"));
        tap(find(main, "自考免考政策解读"));
        WebView article = next(main, AgreementWebViewAct.class).findViewById(R.id.wv1);
        // An article news item opens the web view at the server's base URL from the eduol.server
        // property plus the item's path.
        assertEquals(System.getProperty("eduol.server") + "/file/news3.html", shadowOf(article).getLastLoadedUrl());

        Object[][] tiles = {{R.id.ll_home_test, HomeChapterWeightAct.class}, {R.id.ll_home_question, HomeComproblemsAct.class},
                {R.id.ll_home_apply, HomeProcessAct.class}};
        for (Object[] tile : tiles) {
            tap(main.findViewById((Integer) tile[0]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // Each tile passes the current course as "chaCourse", and the default course is 自学考试.
            assertEquals("自学考试", ((Course) opened.getSerializableExtra("chaCourse")).getName());
        }
        tap(main.findViewById(R.id.ll_home_course)); // my courses: logged out, the login comes first
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void lastVideoWatchedShowsInTheResumeBarAndOpensThere() {
        HomeMainAct first = startToMain();
        login(first, "13612000003");
        tap(first.findViewById(R.id.ll_home_course));
        assertEquals(MineCourseAct.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // No watch record exists yet, so the resume bar is hidden.
        assertFalse(first.findViewById(R.id.learn_record_video_bottom).isShown());
        ReadVideoRecord record = new ReadVideoRecord(); // as the course player keeps it
        record.setUserId(LocalDataUtils.getInstance().getUserId());
        record.setItemId(301);
        record.setVideoId(4002);
        record.setSubcourseId(11);
        record.setMateriaProperId(1);
        record.setVideoName("1.2 意识的本质");
        record.setETime("2099-01-01 00:00:00");
        // The record is stored directly in the local database under the logged-in user's id, so
        // the next main screen finds it.
        new ReadVideoRecordUtils().insert(record);

        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        // 2100 ms of idling lets the splash screen start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HomeMainAct main = next(splash, HomeMainAct.class);
        View bar = main.findViewById(R.id.learn_record_video_bottom);
        assertTrue(bar.isShown());
        assertEquals("1.2 意识的本质", ((TextView) main.findViewById(R.id.tv_course_title)).getText().toString());
        tap(bar);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMyCourseVideosAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(11, ((Course) opened.getSerializableExtra("vCourse")).getId().intValue());
        assertEquals(301, opened.getIntExtra("ItemId", 0));
        // The end time is passed under "Etime" unchanged from the record.
        assertEquals("2099-01-01 00:00:00", opened.getStringExtra("Etime")); // the key the player reads
        // Tapping the bar hides it as it opens the video list.
        assertFalse(bar.isShown());
    }
}
