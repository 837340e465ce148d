/*
 * Specializes VideoExpandableAdapter for downloaded course videos. A tap plays the video when
 * isBuy is set or canPlay allows it, passing the video and its positions to ChlickVidoe. Otherwise
 * it calls FalseVidoePlay.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.ui.adapter.course.VideoExpandableAdapter;

import java.util.List;

/**
 * The downloaded videos of a bought course, grouped by subject.
 */
public class CacheCourseExpandableListAdapter extends VideoExpandableAdapter {
    private ChlickVidoe chlick;
    private boolean isBuy;

    public CacheCourseExpandableListAdapter(Activity act, List<Course> courses, ChlickVidoe chlick, boolean isBuy, int from, int itemId, int subcourseId) {
        super(act, courses);
        this.chlick = chlick;
        this.isBuy = isBuy;
    }

    @Override
    protected void onVideoClick(Video video, int groupPosition, int childPosition) {
        if (isBuy || canPlay(video)) {
            chlick.TrueVidoePlay(video, groupPosition, childPosition);
            // Redraws after the callback, so any change it makes to the public selection fields
            // shows up as the highlight.
            notifyDataSetChanged();
        } else {
            chlick.FalseVidoePlay();
        }
    }

    public interface ChlickVidoe {
        void TrueVidoePlay(Video video, int selgroupPosition, int selchildpotions);

        void FalseVidoePlay();
    }
}
