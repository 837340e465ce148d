/*
 * Builds on VideoExpandableAdapter with the download panel's own group layout. Each video's label
 * comes from its cache row in the database, looked up by video id. A tap on an uncached, unlocked
 * video starts a FileDownloader task and inserts a VideoCacheT row whose status is "0" and which
 * holds the task id. When the task completes, the shared listener marks the row finished by URL,
 * redraws, calls UpDownView and posts an event.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.ui.adapter.course.VideoExpandableAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.FileDownloadLIsteners;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The download panel's list: each video shows its cache state, and a tap downloads one video.
 */
public class VideosDwonExbleListAdapter extends VideoExpandableAdapter {
    private ChlickVidoe chlick;
    /**
     * When set, it is the course; otherwise each group is treated as the course and the video's
     * chapter as the subject.
     */
    private Course vCourse;
    private DBManager dbManager;
    /**
     * When present, the video is downloadable regardless of canPlay, and its item id, name and
     * picture are copied into the cache row.
     */
    private OrderDetial orDetial;

    public VideosDwonExbleListAdapter(Activity act, List<Course> courses, ChlickVidoe chlick, Course vCourse, DBManager dbManager, OrderDetial orDetial) {
        super(act, courses);
        this.chlick = chlick;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        this.orDetial = orDetial;
        groupLayout = R.layout.video_download_item;
        groupTitleId = R.id.course_group_contitle;
    }

    private String status(Video video) {
        dbManager.Open();
        // Looks the cache row up by the video's id despite the method name. "1" means cached and
        // "0" caching, as info shows.
        return dbManager.SelectBySectionName(String.valueOf(video.getId())).getSection_down_status();
    }

    @Override
    protected CharSequence info(Video video) {
        String s = status(video);
        if ("1".equals(s)) return "已缓存";
        if ("0".equals(s)) return "缓存中";
        // An order or canPlay unlocks the download label; otherwise the video shows as locked.
        return orDetial != null || canPlay(video) ? "缓存" : "未解锁";
    }

    @Override
    protected void onVideoClick(Video video, int groupPosition, int childPosition) {
        String s = status(video);
        // Already cached, already caching or no source: nothing to do, which prevents duplicate
        // tasks and rows for one video.
        if ("1".equals(s) || "0".equals(s) || video.getVideoUrl() == null) return;
        if (orDetial == null && !canPlay(video)) {
            // A locked video calls EduolGetUtil.GetBug instead of downloading.
            EduolGetUtil.GetBug(act);
            return;
        }
        Course group = courses.get(groupPosition);
        String url = BaseConstant.serverUrl(video.getVideoUrl().replace("tk", "s1.v"));
        String title = video.getVideoTitle() + ".mp4";
        // The stored file path is built from the same title, so it matches the path given to the
        // task.
        int id = FileDownloader.getImpl().create(url)
                .setPath(Constant.PATH_VIDEO_CACHE_TWO + title, false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setListener(listener)
                .start();
        VideoCacheT v = new VideoCacheT();
        // The row's course and subject fields depend on vCourse, as described on that field.
        v.course_id = vCourse != null ? vCourse.getId() : group.getId();
        v.course_name = vCourse != null ? vCourse.getName() : group.getName();
        v.subject_id = vCourse != null ? group.getId() : video.getChapterId();
        v.subject_name = vCourse != null ? group.getName() : "直播回顾";
        v.section_id = video.getId();
        v.section_name = video.getVideoTitle();
        v.section_type = String.valueOf(video.getMateriaProper());
        v.section_down_url = url;
        v.section_down_status = "0";
        v.section_paly_time = "0";
        v.section_down_over_url = Constant.PATH_VIDEO_CACHE_TWO + title;
        // Stored so NewDownloadFileListAdapter can find this task and re-attach its listener.
        v.section_down_frame_id = String.valueOf(id);
        if (orDetial != null && orDetial.getItemsId() != null) {
            v.item_id = orDetial.getItemsId();
            v.kc_name = orDetial.getKcname();
            v.pic_url = orDetial.getPicUrl();
        }
        v.duration = video.getDuration();
        v.courseware_url = video.getCoursewareUrl();
        v.courseware_url_name = video.getCoursewareUrlName();
        dbManager.Open();
        // The row is inserted after the task has started, so its id is already known.
        dbManager.InsertVideoCacheT(v);
        notifyDataSetChanged();
        chlick.UpDownView();
    }

    private final FileDownloadLIsteners listener = new FileDownloadLIsteners() {
        @Override
        protected void completed(BaseDownloadTask task) {
            dbManager.Open();
            // Matched by URL, which equals the section_down_url stored for this row.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            ToastUtils.showShort("《" + task.getFilename() + "》" + act.getString(R.string.main__download_completed));
            notifyDataSetChanged();
            chlick.UpDownView();
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }
    };

    public interface ChlickVidoe {
        void UpDownView();
    }
}
