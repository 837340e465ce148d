/*
 * Base for expandable lists whose groups are Course chapters and whose children are each chapter's
 * getVideos list. Subclasses supply onVideoClick and may override info for the second line of a
 * row. They may also swap the group layout and title id through groupLayout and groupTitleId
 * before any views are built. The row at (selgroupPosition, selchildpotions) draws its title in
 * the highlight color. canPlay is a static rule that other adapters call directly.
 */
package com.fenriren.eduol.ui.adapter.course;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.util.data.LocalDataUtils;

import java.util.List;
import java.util.Map;

/**
 * Chapters (Course) with their videos as children. The selected child is highlighted; a child tap
 * goes to onVideoClick.
 */
public abstract class VideoExpandableAdapter extends BaseExpandableListAdapter {
    protected Activity act;
    protected List<Course> courses;
    /**
     * Group and child index of the highlighted video. The starting value -1 matches no position,
     * so nothing is highlighted until a caller sets both and the list redraws.
     */
    public int selgroupPosition = -1;
    public int selchildpotions = -1;
    protected int groupLayout = R.layout.mycourse_group_item;
    protected int groupTitleId = R.id.mycourse_group_contitle;

    protected VideoExpandableAdapter(Activity act, List<Course> courses) {
        this.act = act;
        this.courses = courses;
    }

    /**
     * The rule of the download list: state 4 is free, otherwise the account's purchase config for
     * the video's sub-course must match its class type (either contains the other).
     */
    public static boolean canPlay(Video video) {
        // Using equals on Integer.valueOf(4) treats a null state as not free instead of unboxing
        // it.
        if (Integer.valueOf(4).equals(video.getState())) return true;
        // Without both the sub-course id and the class type there is nothing to look up, so the
        // video counts as locked.
        if (video.getSubcourseId() == null || video.getMateriaProper() == null) return false;
        Map<String, Integer> buy = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        // A null map means there is no purchase record for this sub-course.
        if (buy == null) return false;
        for (String key : buy.keySet()) {
            // Matching is by substring in either direction. With class type 12, keys 1 and 123
            // both unlock the video, while key 3 does not.
            if (video.getMateriaProper().contains(key) || key.contains(video.getMateriaProper())) return true;
        }
        return false;
    }

    protected abstract void onVideoClick(Video video, int groupPosition, int childPosition);

    /** Second line of a video row. */
    protected CharSequence info(Video video) {
        return video.getDuration();
    }

    @Override
    public int getGroupCount() {
        // A null course list shows as an empty list.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Video> videos = courses.get(groupPosition).getVideos();
        // A chapter with null videos shows no children.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(groupLayout, parent, false);
        }
        ((TextView) convertView.findViewById(groupTitleId)).setText(courses.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_course_video, parent, false);
        }
        // The video is fetched through getChild, so a subclass that overrides getChild changes
        // what the row shows.
        final Video video = (Video) getChild(groupPosition, childPosition);
        TextView title = convertView.findViewById(R.id.item_tv_title);
        title.setText(video.getVideoTitle());
        // The color is set on every bind in both cases, because a recycled view would otherwise
        // keep the highlight of the row it last showed.
        boolean sel = groupPosition == selgroupPosition && childPosition == selchildpotions;
        title.setTextColor(ContextCompat.getColor(act, sel ? R.color.text_color_3A77EC : R.color.text_color_333333));
        ((TextView) convertView.findViewById(R.id.item_tv_info)).setText(info(video));
        // The listener is replaced on each bind, so the recycled row reports this video and these
        // positions.
        convertView.setOnClickListener(v -> onVideoClick(video, groupPosition, childPosition));
        return convertView;
    }
}
