/*
 * Decides for each video whether its catalogue row reads as playable and what a tap does. When the
 * course is bought or canPlay allows the video, the row shows the duration and a tap goes to
 * TrueVidoePlay; otherwise it shows a locked label and a tap goes to FalseVidoePlay.
 */
package com.fenriren.eduol.ui.adapter.course;

import android.app.Activity;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.Video;

import java.util.List;

/**
 * A course's trial catalogue: free or bought videos play, the others ask to buy.
 */
public class CourseDetailExpandableListAdapter extends VideoExpandableAdapter {
    private ChlickVidoe chlick;
    private boolean isBuy;

    public CourseDetailExpandableListAdapter(Activity act, List<Course> courses, ChlickVidoe chlick, boolean isBuy, boolean isCache) {
        super(act, courses);
        this.chlick = chlick;
        this.isBuy = isBuy;
    }

    @Override
    protected CharSequence info(Video video) {
        return isBuy || canPlay(video) ? "试听  " + video.getDuration() : "未解锁";
    }

    @Override
    protected void onVideoClick(Video video, int groupPosition, int childPosition) {
        if (isBuy || canPlay(video)) {
            chlick.TrueVidoePlay(video, groupPosition, childPosition);
            // The list is redrawn after each play callback.
            notifyDataSetChanged();
        } else {
            chlick.FalseVidoePlay();
        }
    }

    public interface ChlickVidoe {
        void FalseVidoePlay();

        void TrueVidoePlay(Video video, int selgroupPosition, int selchildpotions);
    }
}
