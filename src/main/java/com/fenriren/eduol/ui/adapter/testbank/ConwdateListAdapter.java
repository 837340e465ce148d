/*
 * Lists groups of questions. Each row shows a group title above a CustomGridView whose cells come
 * from SavaPolmGridBigAdapter, built over that group's QuestionLib list and the shared SaveProblem
 * list. group and childArray are parallel: row n takes its title from group.get(n) and its grid
 * data from childArray.get(n). Tapping a grid cell posts a GO_SPECIFY_QUESTION MessageEvent on the
 * default EventBus with the zero-based question index, for whichever subscriber handles the jump.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.widget.list.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConwdateListAdapter extends BaseAdapter {
    Activity context;
    public List<String> group;
    LayoutInflater mInflater;
    List<List<QuestionLib>> childArray;
    List<SaveProblem> savplm;


    /**
     * Holds each position's row view for the adapter's lifetime. getView reuses these views
     * instead of the framework's convertView, so each row is inflated and given its grid adapter
     * only once. Entries are never removed, so later changes to group or childArray do not rebuild
     * rows already created.
     */
    HashMap<Integer, View> lmap = new LinkedHashMap<Integer, View>();

    public ConwdateListAdapter(Activity context, List<String> group, List<List<QuestionLib>> childArray, List<SaveProblem> savplm) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.group = group;
        this.childArray = childArray;
        this.savplm = savplm;
    }

    @Override
    public int getCount() {
        return group.size();
    }

    @Override
    public Object getItem(int position) {
        return group.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuse is keyed by position through lmap, and the passed convertView is not used.
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.channel_expandablelistview,
                    parent, false);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.channel_group_name);
            holder.gridView = (CustomGridView) convertView
                    .findViewById(R.id.channel_item_child_gridView);

            SavaPolmGridBigAdapter sa = new SavaPolmGridBigAdapter(context, childArray.get(position), savplm);
            holder.gridView.setAdapter(sa);
            holder.textView.setText(getItem(position).toString());
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every call, including for cached rows.
        holder.gridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Only TextView cells are handled; any other cell view is ignored.
                        if (view instanceof TextView) {
                            // The cell text is the 1-based question number
                            Integer a = Integer.valueOf(((TextView) view).getText().toString().trim()) - 1;
                            EventBus.getDefault().post(new MessageEvent("GO_SPECIFY_QUESTION", a.intValue()));
                        }
                    }
                });
        // A transparent selector removes the grid's default press highlight.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        return convertView;

    }

    public class ViewHolder {
        TextView textView;
        CustomGridView gridView;
    }

}
