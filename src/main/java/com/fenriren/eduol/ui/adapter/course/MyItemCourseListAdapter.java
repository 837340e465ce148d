/*
 * Lists an order's sub-courses as single rows built with MyItemCourseAdapter.row. Each row's text
 * is the sub-course name, two spaces, then the class-type name. A tap calls
 * MyItemCourseAdapter.openVideos with that sub-course and isCache fixed to false.
 */
package com.fenriren.eduol.ui.adapter.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.course.OrderDetial;

import java.util.List;

/**
 * An order's sub-courses as a flat list; a row opens its videos.
 */
public class MyItemCourseListAdapter extends BaseAdapter {
    private Activity act;
    private List<CourseSetList> list;
    private OrderDetial orDetial;

    public MyItemCourseListAdapter(Activity act, List<CourseSetList> list, OrderDetial orDetial) {
        this.act = act;
        this.list = list;
        this.orDetial = orDetial;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseSetList c = list.get(position);
        View v = MyItemCourseAdapter.row(act, convertView, parent, c.getSubcourseName() + "  " + c.getMateriaProperName());
        // The listener is reset on every bind, so a recycled row opens the course now at this
        // position, not the one it showed before.
        v.setOnClickListener(view -> MyItemCourseAdapter.openVideos(act, c.getSubcourseId(), c.getSubcourseName(), c.getMateriaProper(), orDetial, false));
        return v;
    }
}
