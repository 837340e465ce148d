/*
 * Covers the offline cache, from interrupted downloads to deletion. unfinished writes rows
 * straight into the local video cache table before login, as an app closed mid-download would
 * leave them, and returns the file each row should become. After the courses are marked paid and
 * the course list has loaded, every queued download is started and the test waits for both files.
 * It then checks the cached course rows and plays one course's video from the cache. An edit pass
 * deletes that course's file and leaves the other's. row finds an attached list child by its title
 * text.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.click;
import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The offline cache centre: downloading and cached lists, a course's cached videos, delete. */
@RunWith(RobolectricTestRunner.class)
public class MineOfflineVideoSucActTest {

    /** The row a download the app was closed during leaves in the local table (no file yet). */
    private static File unfinished(DBManager db, int item, String kcname, int sub, String subName, int video, String title) {
        // Fills one video's row. course_id comes from sub, and subject_id is derived as sub * 10 +
        // 1, so 11 gives 111. section_id is the video id.
        VideoCacheT v = new VideoCacheT();
        v.course_id = sub;
        v.course_name = subName;
        v.subject_id = sub * 10 + 1;
        v.section_id = video;
        v.section_name = title;
        v.section_type = "1";
        // The download URL points at the local server's file for this video, for example
        // /file/v4001.mp4.
        v.section_down_url = AppTestSupport.server().getBaseUrl() + "/file/v" + video + ".mp4";
        v.section_down_status = "0";
        v.section_paly_time = "0";
        // The target file is named after the title in the cache directory; this is the file
        // returned to the caller.
        v.section_down_over_url = Constant.PATH_VIDEO_CACHE_TWO + title + ".mp4";
        // Computed from the URL and target path with FileDownloader's own id function, so the row
        // names the same task the downloader would create.
        v.section_down_frame_id = String.valueOf(FileDownloadUtils.generateId(v.section_down_url, v.section_down_over_url));
        v.item_id = item;
        v.kc_name = kcname;
        // Written before login, so the tab's count below has to come from reading this table.
        db.InsertVideoCacheT(v);
        return new File(v.section_down_over_url);
    }

    /**
     * Scans only attached children, so the row must be laid out; a missing title fails with its
     * name.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.item_tv_title))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void unfinishedDownloadsCompleteIntoTheCacheThenACourseIsDeleted() {
        HomeMainAct main = AppTestSupport.startToMain();
        // The downloads below run through the download service bound here.
        MineTests.downloadService();
        DBManager db = new DBManager(main);
        // The table is opened around the inserts and closed before the app reads it.
        db.Open();
        File one = unfinished(db, 301, "马原精讲班", 11, "马克思主义基本原理概论", 4001, "1.1 物质及其存在方式");
        File two = unfinished(db, 302, "英语（二）全程班", 12, "英语（二）", 4007, "阅读理解解题技巧");
        db.Close();
        MineTests.login(main, "13615000050");
        int uid = AppTestSupport.server().userId("13615000050");
        AppTestSupport.server().markCoursePaid(uid, 301);
        AppTestSupport.server().markCoursePaid(uid, 302);
        View mine = MineTests.mine(main);
        // The two unfinished rows give the download entry a count of 2.
        assertEquals("2", text(mine, R.id.tv_video_red_num));
        // the cache lists the user's own courses, which the course list notes when it loads
        click(mine.findViewById(R.id.ll_mine_course));
        MineCourseAct courses = Robolectric.buildActivity(MineCourseAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil(() -> ((RecyclerView) courses.findViewById(R.id.rv_mine_course_list)).getChildCount() >= 2);
        courses.finish();

        // No file exists yet, so nothing is cached and two videos are in progress.
        MineOfflineVideoSucAct cache = MineTests.open(main, R.id.ll_mine_download_course, MineOfflineVideoSucAct.class);
        assertEquals("已缓存（0）", text(cache, R.id.tv_loading_suc_num));
        assertEquals("正在缓存（2）", text(cache, R.id.tv_loading_file_name));
        assertTrue(cache.findViewById(R.id.rl_loading).isShown());
        click(cache.findViewById(R.id.rl_loading));
        MineOfflineVideoCachingAct loading = AppTestSupport.next(cache, MineOfflineVideoCachingAct.class);
        ListView queue = loading.findViewById(R.id.lvDownloadFileList);
        // Both inserted rows wait in the download queue.
        assertEquals(2, queue.getAdapter().getCount());
        click(loading.findViewById(R.id.lvDown_allstart));
        // Starting all runs both downloads; the wait ends only when both files exist and the queue
        // is empty.
        AppTestSupport.waitUntil(() -> one.isFile() && two.isFile() && queue.getAdapter().getCount() == 0);

        RecyclerView list = cache.findViewById(R.id.rv_loading_suc_viedeo);
        // The cached list refreshes to two course rows.
        AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("已缓存（2）", text(cache, R.id.tv_loading_suc_num));
        // With nothing left to download, the in-progress bar is hidden.
        assertFalse(cache.findViewById(R.id.rl_loading).isShown());
        // Each course row counts its cached videos, and course 301 has one.
        assertEquals("已缓存1个视频", text(row(list, "马原精讲班"), R.id.item_tv_info));

        // a course's cached videos
        click(row(list, "马原精讲班"));
        // Built from the intent the cache screen started for that course.
        ActivityController<CacheCourseItemAct> item = Robolectric.buildActivity(CacheCourseItemAct.class, shadowOf(cache).getNextStartedActivity()).setup();
        assertFalse(item.get().findViewById(R.id.course_item_learn_record_video_bottom).isShown());
        MineTests.tap(item.get(), "马克思主义基本原理概论"); // under 精讲
        Intent play = shadowOf(item.get()).getNextStartedActivity();
        // The cached course screen flags its play intent as cache playback.
        assertTrue(play.getBooleanExtra("isCache", false));
        ActivityController<HomeMyCourseVideosAct> player = Robolectric.buildActivity(HomeMyCourseVideosAct.class, play).setup();
        AppTestSupport.waitUntil(() -> AppTestSupport.find(player.get(), "1.1 物质及其存在方式") != null);
        MineTests.tap(player.get(), "1.1 物质及其存在方式");
        player.pause().stop().destroy();
        item.pause().resume(); // back from the player: the last watched video
        assertEquals("上次观看：1.1 物质及其存在方式", text(item.get(), R.id.course_item_learn_record_video_name));
        assertTrue(item.get().findViewById(R.id.course_item_learn_record_video_bottom).isShown());

        // edit: select all and back, then one course, delete it
        click(cache.findViewById(R.id.tv_title_right));
        click(cache.findViewById(R.id.cb_all_video));
        // Selecting all changes the box's label and puts both courses into the delete count.
        assertEquals("取消全选", text(cache, R.id.cb_all_video));
        assertEquals("删除(2)", text(cache, R.id.tv_delete));
        // A second tap clears the selection, so one row can then be picked alone.
        click(cache.findViewById(R.id.cb_all_video));
        click(row(list, "马原精讲班"));
        assertEquals("删除(1)", text(cache, R.id.tv_delete));
        // Deleting removes the chosen course's file, keeps the other's and lowers the cached count
        // to one.
        click(cache.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已缓存（1）", text(cache, R.id.tv_loading_suc_num));
        assertFalse(one.exists());
        assertTrue(two.exists());
    }
}
