/*
 * Drives a two-level list of discussion topics: each group row is a Topic, and its children are
 * the Topic replies held in that topic's ask-user reply list. Group and child views are inflated
 * once, cached in holders through the view tag, and rebound on each call with avatar, nickname,
 * trimmed record time and text. Tapping a group's reply button hands its position and topic to the
 * ClickCallBack given at construction, leaving the reply action to the caller.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.util.img.StaticUtils;

import java.util.List;

public class SocialReplyExpandableListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Activity mcontext;
    private List<Topic> groupList;
    private ClickCallBack clickCallBack;

    public SocialReplyExpandableListAdapter(Activity mcontext,
                                            List<Topic> groupList, ClickCallBack clickCallBack) {
        super();
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.clickCallBack = clickCallBack;
        if (mcontext != null) {
            inflater = LayoutInflater.from(mcontext);
        }

    }

    @Override
    public int getGroupCount() {
        int groupCount = 0;
        // A null list and an empty list both yield zero groups.
        if (groupList != null && groupList.size() > 0) {
            groupCount = groupList.size();
        }
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childrenCount = 0;
        if (groupList != null && groupList.size() > 0) {
            // The child count is the size of the group's reply list.
            childrenCount = groupList.get(groupPosition).getAskUserReplyList().size();
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object group = null;
        if (groupList != null && groupList.size() > 0) {
            group = groupList.get(groupPosition);
        }
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        Object child = null;
        // Children are indexed inside the group's reply list, the same list whose size
        // getChildrenCount reports.
        child = groupList.get(groupPosition).getAskUserReplyList().get(childPosition);
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returning true makes the list treat each
        // position as an identity.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean arg1, View convertView, ViewGroup arg3) {
        GroupHolder personalHolder = null;
        if (convertView == null) {
            personalHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.question_social_reply_group, arg3, false);
            personalHolder.social_perimg = convertView.findViewById(R.id.social_perimg);
            personalHolder.social_name = convertView.findViewById(R.id.social_name);
            personalHolder.social_time = convertView.findViewById(R.id.social_time);
            personalHolder.social_reply_btn = convertView.findViewById(R.id.social_reply_btn);
            personalHolder.social_content = convertView.findViewById(R.id.social_content);
            convertView.setTag(personalHolder);
        } else {
            personalHolder = (GroupHolder) convertView.getTag();
        }
        // Fetched through getGroup, so this Topic is the same object the reply callback later
        // receives.
        final Topic teaChatbean = (Topic) getGroup(groupPosition);
        StaticUtils.setSocialImgForAvatar(personalHolder.social_perimg, teaChatbean.getUser().getSmalImageUrl());
        personalHolder.social_name.setText(teaChatbean.getUser().getNickName());
        String st = teaChatbean.getRecordTime();

        // The record time is cut at its first dot, so a value like "10:05:00.123" shows as
        // "10:05:00"; empty values and values without a dot pass through unchanged.
        if (!TextUtils.isEmpty(st) && st.contains(".")) {
            st = st.substring(0, st.indexOf("."));
        }
        personalHolder.social_time.setText(st);
        personalHolder.social_content.setText(teaChatbean.getTitle());
        // A new listener is set on each bind, so a recycled row reports the group it currently
        // shows rather than the one it was created for.
        personalHolder.social_reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack.click(groupPosition, teaChatbean);
            }
        });

        // Giving the row a click listener, even an empty one, makes it clickable, so taps are
        // taken by the row itself instead of reaching the list as an item click.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup arg4) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.question_social_reply_child, arg4, false);
            childHolder.reply_perimg = convertView.findViewById(R.id.reply_perimg);
            childHolder.reply_name = convertView.findViewById(R.id.reply_name);
            childHolder.reply_time = convertView.findViewById(R.id.reply_time);
            childHolder.reply_content = convertView.findViewById(R.id.reply_content);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Topic teaChatbean = (Topic) getChild(groupPosition, childPosition);
        StaticUtils.setSocialImgForAvatar(childHolder.reply_perimg, teaChatbean.getUser().getSmalImageUrl());
        childHolder.reply_name.setText(teaChatbean.getUser().getNickName());

        String st = teaChatbean.getRecordTime();

        // Same trimming as the group rows: everything from the first dot onward is dropped.
        if (!TextUtils.isEmpty(st) && st.contains(".")) {
            st = st.substring(0, st.indexOf("."));
        }
        childHolder.reply_time.setText(st);

        // Child rows show the reply's content, while group rows show the topic's title.
        childHolder.reply_content.setText(teaChatbean.getContent());

        // As with group rows, this empty listener keeps taps on a child from reaching the list as
        // child clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    class GroupHolder {
        TextView social_content, social_time, social_name;
        RoundImageView social_perimg;
        LinearLayout social_reply_btn;
    }

    class ChildHolder {
        TextView reply_name, reply_time, reply_content;
        RoundImageView reply_perimg;
    }

    /**
     * Implemented by the owner to handle a reply request; it receives the group position and that
     * group's topic.
     */
    public interface ClickCallBack {
        void click(int groupPosition, Topic teaChatbean);
    }

}
