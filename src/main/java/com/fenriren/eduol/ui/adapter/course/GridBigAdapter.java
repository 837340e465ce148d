/*
 * Lists courses in a grid that shows only each course's name, and a null list counts as empty.
 */
package com.fenriren.eduol.ui.adapter.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;

import java.util.List;

/**
 * Grid of exam courses by name; the screen handles the taps.
 */
public class GridBigAdapter extends BaseAdapter {
    private Activity act;
    private List<Course> list;

    public GridBigAdapter(Activity act, List<Course> list) {
        this.act = act;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        // Recycled cells are reused, and a new cell is inflated from item_grid_course only when
        // none is passed in.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_grid_course, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
