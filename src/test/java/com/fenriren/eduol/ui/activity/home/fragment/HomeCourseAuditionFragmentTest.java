/*
 * Tests the trial catalogue on a course's detail screen. A trial row launches the video player,
 * and a locked row launches the purchase screen for the course item. Choosing another class type
 * through the chooser replaces the listed videos. After the detail screen is recreated, a rejected
 * confirm moves the pager back to the details page. Started activities are read from the detail's
 * shadow one at a time, so each tap is followed by its own getNextStartedActivity.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.open;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.openCourse;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeCourseDetailsAct;
import com.fenriren.eduol.ui.activity.home.SureBuyCourseAct;
import com.fenriren.eduol.ui.activity.live.VideoPlayBlackAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The trial catalogue; a trial video plays, a locked one leads to buying the course. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseAuditionFragmentTest {

    @Test
    public void trialVideoPlaysAndLockedOneLeadsToBuying() {
        HomeMainAct main = startToMain();
        HomeCourseDetailsAct detail = openCourse(main, "马原精讲班");
        tap(detail.findViewById(R.id.coursedails_sting));
        waitUntil(() -> find(detail, "1.1 物质及其存在方式") != null);
        // Trial rows show their length. The locked rows show 未解锁 instead.
        assertNotNull(find(detail, "试听  12:30"));
        assertNotNull(find(detail, "未解锁"));

        tap(find(detail, "1.1 物质及其存在方式"));
        Intent play = shadowOf(detail).getNextStartedActivity();
        // ShadowMediaPlayer only prepares sources it knows, so the video URL from the Intent is
        // registered with a length of 750000 ms. That is 12.5 minutes, the 12:30 shown on the row.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("VideoUrl")), new ShadowMediaPlayer.MediaInfo(750000, 0));
        VideoPlayBlackAct player = Robolectric.buildActivity(VideoPlayBlackAct.class, play).setup().get();
        // Playback starts asynchronously once the player is prepared.
        waitUntil(() -> player.getVideoView().getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertNotNull(find(player, "1.1 物质及其存在方式"));

        tap(find(detail, "1.2 意识的本质"));
        // Tapping a locked row starts no activity, so the queue of started activities is empty.
        assertNull("a locked video does not play", shadowOf(detail).getNextStartedActivity());
        tap(find(detail, "解锁"));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SureBuyCourseAct.class.getName(), buy.getComponent().getClassName());
        // The purchase screen receives the course item as "selItem", and its id 301 is the same
        // item the order in the purchase test records.
        assertEquals(301, ((HomeVideoBean) buy.getSerializableExtra("selItem")).getId());
    }

    @Test
    public void otherClassTypeFromTheChooserListsItsVideos() {
        HomeMainAct main = startToMain();
        HomeCourseDetailsAct detail = openCourse(main, "马原精讲班");
        // rl_course_details_catalog opens the class type chooser on top of the catalogue.
        tap(detail.findViewById(R.id.rl_course_details_catalog));
        waitUntil(() -> find(detail, "1.1 物质及其存在方式") != null);
        tap(find(detail, "冲刺班"));
        tap(find(detail, "确定"));
        waitUntil(() -> find(detail, "冲刺：第一章高频考点") != null);
        // The new class type's videos replace the old list, with no rows left over.
        assertNull(find(detail, "1.1 物质及其存在方式"));
        assertNotNull(find(detail, "未解锁"));
    }

    @Test
    public void afterRotationTheCatalogueMovesThePagerOnScreen() {
        HomeMainAct main = startToMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        waitUntil(() -> find(main, "马原精讲班") != null);
        tap(find(main, "马原精讲班"));
        // open() returns the controller so the activity can be recreated below.
        ActivityController<HomeCourseDetailsAct> detail = open(main, HomeCourseDetailsAct.class);
        tap(detail.get().findViewById(R.id.coursedails_sting));
        // recreate() runs a configuration change. The pager must restore page 1, the catalogue,
        // before the confirm is sent.
        detail.recreate();
        ViewPager pager = detail.get().findViewById(R.id.coursedatil_viewpaper);
        assertEquals(1, pager.getCurrentItem());
        for (Fragment page : detail.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeCourseAuditionFragment) {
                ((HomeCourseAuditionFragment) page).onConfirm(null, 0, 0, 0);
            }
        }
        assertEquals("a rejected choice goes back to the details page", 0, pager.getCurrentItem());
    }
}
