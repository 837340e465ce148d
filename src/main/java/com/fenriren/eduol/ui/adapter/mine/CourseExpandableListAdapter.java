/*
 * Lists a course's chapters and videos through VideoExpandableAdapter and hands every video tap to
 * the screen. It passes on the video together with its group and child positions, then redraws the
 * list.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.ui.adapter.course.VideoExpandableAdapter;

import java.util.List;

/**
 * A bought course's chapters and videos; every tap plays.
 */
public class CourseExpandableListAdapter extends VideoExpandableAdapter {
    private ChlickVidoe chlick;

    /**
     * Only the activity and the courses reach the base adapter; the callback is kept for video
     * taps.
     */
    public CourseExpandableListAdapter(Activity act, List<Course> courses, ChlickVidoe chlick, boolean isBuy, int from, int itemId, int subcourseId) {
        super(act, courses);
        this.chlick = chlick;
    }

    @Override
    protected void onVideoClick(Video video, int groupPosition, int childPosition) {
        // The callback runs before the redraw, so anything it changes, such as the selected video,
        // shows in the same pass.
        chlick.OnClick(video, groupPosition, childPosition);
        notifyDataSetChanged();
    }

    public interface ChlickVidoe {
        void OnClick(Video video, int selgroupPosition, int selchildpotions);
    }
}
