/*
 * Shows purchasable course packages as an expandable list. Each BanXing is a group titled by
 * getTitle, and its getItems entries are HomeVideoBean rows showing the name, discounted price,
 * original price and validity in days. Selection is single-choice and kept in the static
 * statusHashMap, keyed by course id as a string. Tapping either clickable area of a row reports
 * the course through the UpDataOrderInfo callback, makes it the only map entry and redraws the
 * list so only its checkbox is checked. The course area also opens PersonalOrderDetailsAct,
 * preferring the matching object from getCourseItem.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.BanXing;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.mine.PersonalOrderDetailsAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalMyexpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Static, so it is shared by every instance and emptied whenever a new adapter is constructed;
     * after a tap it holds exactly one entry, mapped to true.
     */
    public static HashMap<String, Boolean> statusHashMap;
    /**
     * Each newly inflated child row appends its checkbox here; recycled rows add nothing, so its
     * size equals the number of child views inflated.
     */
    List<CheckBox> cbkList = new ArrayList<>();
    private List<BanXing> groupList;
    private List<HomeVideoBean> getCourseItem;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be set through setUpDataOrderInfo before any row is tapped, because setSelectStatus
     * calls it without a null check.
     */
    private UpDataOrderInfo upDataOrderInfo;

    public interface UpDataOrderInfo {
        void UpDataOrderInfo(HomeVideoBean entity);
    }

    public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo) {
        this.upDataOrderInfo = upDataOrderInfo;
    }


    public PersonalMyexpandableListAdapter(Context context, List<BanXing> groupList,List<HomeVideoBean> getCourseItem) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupList = groupList;
        this.getCourseItem=getCourseItem;
        statusHashMap=new HashMap<>();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so a child id is unique only within its own group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    class GroupHolder {
        TextView textView;
    }

    class ChildHolder {
        CheckBox contact_name;
        TextView pay_item_jg;
        TextView pay_item_yjg;
        LinearLayout rowCourseRe;
        LinearLayout row_left;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder title = null;
        if (convertView == null) {
            title = new GroupHolder();
            convertView = inflater.inflate(R.layout.personal_set_meal_header, parent, false);
            title.textView = (TextView) convertView.findViewById(R.id.contitle);
            convertView.setTag(title);
        } else {
            title = (GroupHolder) convertView.getTag();
        }
        title.textView.setText(groupList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder item = null;
        if (convertView == null) {
            item = new ChildHolder();
            convertView = inflater.inflate(R.layout.row_contact, parent, false);
            item.contact_name = (CheckBox) convertView.findViewById(R.id.row_name);
            item.pay_item_jg = (TextView) convertView.findViewById(R.id.pay_item_jg);
            item.pay_item_yjg = (TextView) convertView.findViewById(R.id.pay_item_yjg);
            item.rowCourseRe = (LinearLayout) convertView.findViewById(R.id.row_course_re);
            item.row_left= (LinearLayout) convertView.findViewById(R.id.row_left);
            cbkList.add(item.contact_name);
            convertView.setTag(item);
        } else {
            item = (ChildHolder) convertView.getTag();
        }
        HomeVideoBean homeVideoBean = (HomeVideoBean) getChild(groupPosition, childPosition);
        item.contact_name.setText("" + homeVideoBean.getKcname());
        // Example: a discounted price of 99 and a validity of 365 give "¥ 99 / 365天".
        item.pay_item_jg.setText("¥ " + homeVideoBean.getDisPrice() + " / " + homeVideoBean.getKcValid() + "天");
        item.pay_item_yjg.setText("原价  ¥ " + homeVideoBean.getPrice() + " / " + homeVideoBean.getKcValid() + "天");
        // While nothing is selected the checkbox is left as it is; once a selection exists, only
        // the row whose id matches the single map entry is checked.
        if (statusHashMap.size()!=0){
           Boolean bo = statusHashMap.get(String.valueOf(homeVideoBean.getId()));
            if (bo != null) {
                item.contact_name.setChecked(bo);
            } else {
                item.contact_name.setChecked(false);
            }
        }
        setChildClick(item,homeVideoBean);
        return convertView;
    }

    private void setChildClick(ChildHolder holder, final HomeVideoBean item) {
        holder.row_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(item);
            }
        });
        holder.rowCourseRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(item);
                HomeVideoBean cItem = null;
                // Linear search by id through getCourseItem; the first match wins.
                for (HomeVideoBean child : getCourseItem) {
                    if (item.getId() == child.getId()) {
                        cItem = child;
                        break;
                    }
                }
                // Without a match, the tapped list item itself is sent to the details screen.
                if (cItem == null) {
                    cItem = item;
                }
                context.startActivity(new Intent(context, PersonalOrderDetailsAct.class).putExtra("cItem", cItem));
            }
        });
    }

    /**
     * The order is: callback first, then the map is replaced, then notifyDataSetChanged rebinds
     * the visible rows so their checkboxes follow the map.
     */
    private void setSelectStatus(HomeVideoBean item) {
        this.upDataOrderInfo.UpDataOrderInfo(item);
        statusHashMap.clear();
        statusHashMap.put(String.valueOf(item.getId()), true);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
