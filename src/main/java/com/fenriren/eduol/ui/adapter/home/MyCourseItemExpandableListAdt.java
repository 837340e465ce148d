/*
 * Shows an order's courses as an expandable list whose groups are Course entries and whose
 * children come from each group's getChildrens list. Views reuse MyItemCourseAdapter.groupRow and
 * row, so they look like the sub-course lists. A child tap sends the child's id and name to
 * MyItemCourseAdapter.openVideos, but the class type comes from the group's materiaProper rather
 * than the child's. The order and isCache fixed at construction go along with it.
 */
package com.fenriren.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.ui.adapter.course.MyItemCourseAdapter;

import java.util.List;

/**
 * An order's class types (groups) and their subjects (children); a subject opens its videos.
 */
public class MyCourseItemExpandableListAdt extends BaseExpandableListAdapter {
    private Activity act;
    private List<Course> groups;
    private OrderDetial orDetial;
    private boolean isCache;

    public MyCourseItemExpandableListAdt(Activity act, List<Course> groups, OrderDetial orDetial, boolean isCache) {
        this.act = act;
        this.groups = groups;
        this.orDetial = orDetial;
        this.isCache = isCache;
    }

    private List<Course> children(int groupPosition) {
        // May be null. getChildrenCount turns that into zero, so no child is ever requested from
        // such a group.
        return groups.get(groupPosition).getChildrens();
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
        return MyItemCourseAdapter.groupRow(act, convertView, parent, groups.get(groupPosition).getName());
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Course c = children(groupPosition).get(childPosition);
        View v = MyItemCourseAdapter.row(act, convertView, parent, c.getName());
        v.setOnClickListener(view -> MyItemCourseAdapter.openVideos(act, c.getId(), c.getName(),
                groups.get(groupPosition).getMateriaProper(), orDetial, isCache));
        return v;
    }
}
