/*
 * Shows an order's sub-courses in an expandable list. Groups are CourseSetList entries titled by
 * class-type name, and each group's children come from its getChildCourseSetList. The static
 * helpers row, groupRow and openVideos are shared with the other course adapters. row and groupRow
 * inflate or reuse a convert view and set one title, and openVideos builds the Intent for
 * HomeMyCourseVideosAct. A child tap passes that child's own sub-course id, name and materiaProper
 * to openVideos, together with the order and isCache given at construction.
 */
package com.fenriren.eduol.ui.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;

import java.util.List;

/**
 * An order's sub-courses grouped by class type; a sub-course opens its videos (cached ones when
 * isCache).
 */
public class MyItemCourseAdapter extends BaseExpandableListAdapter {
    private Activity act;
    private List<CourseSetList> groups;
    private OrderDetial orDetial;
    private boolean isCache;

    public MyItemCourseAdapter(Activity act, List<CourseSetList> groups, OrderDetial orDetial, boolean isCache) {
        this.act = act;
        this.groups = groups;
        this.orDetial = orDetial;
        this.isCache = isCache;
    }

    /** Starts the course player on one sub-course and class type of an order. */
    public static void openVideos(Activity act, int subcourseId, String name, String materiaProper, OrderDetial od, boolean isCache) {
        // Class type sent as the Type extra. A materiaProper that does not parse after trimming,
        // such as "A1", leaves it 0, and so does a null one, because the NullPointerException from
        // trim is caught as well.
        int type = 0;
        try {
            type = Integer.parseInt(materiaProper.trim());
        } catch (Exception ignored) {
        }
        // A null items id is sent as 0 instead of being unboxed, which would throw.
        int itemId = od.getItemsId() == null ? 0 : od.getItemsId();
        // The Course extra carries only the id and name. The order itself and its end time travel
        // alongside it.
        act.startActivity(new Intent(act, HomeMyCourseVideosAct.class)
                .putExtra("vCourse", new Course(subcourseId, name))
                .putExtra("ItemId", itemId)
                .putExtra("orDetial", od)
                .putExtra("Type", type)
                .putExtra("isCache", isCache)
                .putExtra("Etime", od.getEtime()));
    }

    /** One text row: the shared item layout with its second line left empty. */
    public static View row(Activity act, View convertView, ViewGroup parent, String text) {
        // A fresh view is inflated only when the list has no recycled one to hand back.
        // attachToRoot false gives it the parent's layout params without adding it.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_course_video, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(text);
        return convertView;
    }

    /**
     * Group-header counterpart of row: the mycourse_group_item layout with its title set.
     * MyCourseItemExpandableListAdt uses it too.
     */
    public static View groupRow(Activity act, View convertView, ViewGroup parent, String text) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.mycourse_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mycourse_group_contitle)).setText(text);
        return convertView;
    }

    /**
     * The list may be null. getChildrenCount counts that as zero children, so the list never asks
     * for a child of such a group.
     */
    private List<CourseSetList> children(int groupPosition) {
        return groups.get(groupPosition).getChildCourseSetList();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition) == null ? 0 : children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Positions double as ids, and false tells the list they may change whenever the data does.
     */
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
        return groupRow(act, convertView, parent, groups.get(groupPosition).getMateriaProperName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CourseSetList c = children(groupPosition).get(childPosition);
        // A recycled view gets a new listener on every bind, so the tap always opens this child c,
        // not the child the view showed earlier.
        View v = row(act, convertView, parent, c.getSubcourseName());
        v.setOnClickListener(view -> openVideos(act, c.getSubcourseId(), c.getSubcourseName(), c.getMateriaProper(), orDetial, isCache));
        return v;
    }
}
