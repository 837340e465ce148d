/*
 * Shows cached sections from DBManager as an expandable list. Groups are the rows from
 * SelectByCourseId for courseId and sectionType, and each group's children come from
 * SelectBySubjectId for that group's subject id. load runs in the constructor and again in
 * CsAdtNotifyDataSetChanged, so the data refreshes only through that call. With vicbSelect off, a
 * tap plays the section's downloaded file in VideoPlayBlackAct. With it on, a tap flips the row's
 * checkbox, adds or removes the section id in selectedIds, and reports that map to the listener.
 * The checked state drawn on bind comes from the caller's isSelected map, which this class only
 * reads.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.ui.activity.live.VideoPlayBlackAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cached sections of one course and class type, grouped by subject. In select mode a tap toggles
 * the section; otherwise it plays the downloaded file.
 */
public class CacheSectionAdapter extends BaseExpandableListAdapter {
    private Activity act;
    private OnItemSelectListener listener;
    private String courseId;
    private String sectionType;
    private DBManager dbManager;
    /**
     * Maps a section id to its checked flag as kept by the caller. Only TRUE draws a check.
     */
    private HashMap<Integer, Boolean> isSelected;
    /**
     * Section ids chosen by taps in select mode, each stored as both key and value. The same map
     * instance is passed on every listener call.
     */
    private HashMap<String, String> selectedIds = new HashMap<>();
    private List<VideoCacheT> groups;
    private List<List<VideoCacheT>> children;
    /**
     * Select-mode flag. ViewSelect sets it and redraws. Writing the field directly leaves rows
     * drawn in the old mode until the next redraw.
     */
    public boolean vicbSelect;

    public CacheSectionAdapter(Activity act, OnItemSelectListener listener, String courseId, String sectionType, DBManager dbManager, HashMap<Integer, Boolean> isSelected) {
        this.act = act;
        this.listener = listener;
        this.courseId = courseId;
        this.sectionType = sectionType;
        this.dbManager = dbManager;
        this.isSelected = isSelected;
        load();
    }

    private void load() {
        // The database is opened before querying, on every load.
        dbManager.Open();
        groups = dbManager.SelectByCourseId(courseId, sectionType);
        children = new ArrayList<>();
        // One query per group, so children stays index-aligned with groups. getChildrenCount,
        // getChild and getChildView rely on that alignment.
        for (VideoCacheT g : groups) {
            children.add(dbManager.SelectBySubjectId(String.valueOf(g.subject_id), sectionType));
        }
    }

    public void CsAdtNotifyDataSetChanged() {
        load();
        notifyDataSetChanged();
    }

    public void ViewSelect(boolean select) {
        vicbSelect = select;
        notifyDataSetChanged();
    }

    public boolean getViewSelect() {
        return vicbSelect;
    }

    /**
     * Flattens all children, in group order, into a new list. The group rows themselves are not
     * included.
     */
    public List<VideoCacheT> getSectionVts() {
        List<VideoCacheT> all = new ArrayList<>();
        for (List<VideoCacheT> c : children) all.addAll(c);
        return all;
    }

    public Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Adopts the caller's map instance, so later taps add to and remove from that same map.
     */
    public void setmSelectedDownloadSectionids(HashMap<String, String> ids) {
        selectedIds = ids;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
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
            convertView = act.getLayoutInflater().inflate(R.layout.mycourse_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mycourse_group_contitle)).setText(groups.get(groupPosition).subject_name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_course_video, parent, false);
        }
        final VideoCacheT vct = children.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(vct.getSection_name());
        final CheckBox cb = convertView.findViewById(R.id.item_cb);
        cb.setVisibility(vicbSelect ? View.VISIBLE : View.GONE);
        // Drawn from the caller's isSelected map. Taps change selectedIds and the box itself.
        cb.setChecked(Boolean.TRUE.equals(isSelected.get(vct.getSection_id())));
        // Not clickable, so a touch reaches the row's listener, which does the toggling and keeps
        // selectedIds in step with the box.
        cb.setClickable(false);
        convertView.setOnClickListener(v -> {
            // Outside select mode, the row plays the downloaded file and skips all selection
            // bookkeeping.
            if (!vicbSelect) {
                act.startActivity(new Intent(act, VideoPlayBlackAct.class)
                        .putExtra("sectionid", String.valueOf(vct.getSection_id()))
                        .putExtra("Videotitle", vct.getSection_name())
                        .putExtra("VideoUrl", vct.getSection_down_over_url()));
                return;
            }
            // Section 42, for example, is stored with the string 42 as both key and value.
            String id = String.valueOf(vct.getSection_id());
            // The box is flipped first, and its new state decides whether the id is added or
            // removed.
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) {
                selectedIds.put(id, id);
                listener.onSelected(vct, selectedIds);
            } else {
                selectedIds.remove(id);
                listener.onNoneSelect(vct, selectedIds);
            }
        });
        return convertView;
    }

    public interface OnItemSelectListener {
        void onSelected(VideoCacheT vct, HashMap<String, String> sectionids);

        void onNoneSelect(VideoCacheT vct, HashMap<String, String> sectionids);
    }
}
