/*
 * Binds a list of Topic questions into rows that show the asker's avatar, nickname, question title
 * and formatted record time. Tapping a row or its reply area opens QuestionReplyAct for that
 * topic. getView inflates a row only when no recycled view is given and caches its child views in
 * a ViewHolder stored as the view's tag. After that it refills the text, the avatar and the click
 * targets on every call. The Topic list is held by reference, so changes to it appear after the
 * owning list refreshes.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.ui.activity.testbank.QuestionReplyAct;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.util.img.StaticUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AskMoreListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mcontext;
    List<Topic> iniImgs;
    ImageLoader imageLoader;

    public AskMoreListAdapter(Activity mcontext, List<Topic> iniImgs) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Click handler bound to one Topic. It starts QuestionReplyAct with that Topic under the
     * "Topic" extra and SocialType "faq", so Topic must be Serializable or Parcelable for putExtra
     * to accept it.
     */
    public class PasiseClick implements View.OnClickListener {
        Topic topic;

        public PasiseClick(Topic t) {
            this.topic = t;
        }

        @Override
        public void onClick(View view) {
            mcontext.startActivity(new Intent(mcontext, QuestionReplyAct.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
        }
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Only a fresh inflation does the lookups, the visibility setup and the avatar sizing.
        // Recycled views keep those settings, so nothing set in this branch may vary by row.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.course_comment_item_zk, parent, false);
            holder.ccommt_uname = (TextView) view.findViewById(R.id.ccommt_uname);
            holder.ccommt_context = (TextView) view.findViewById(R.id.ccommt_context);
            holder.ccommt_date = (TextView) view.findViewById(R.id.ccommt_date);
            holder.ccommt_perimg = (RoundImageView) view.findViewById(R.id.ccommt_perimg);
            holder.ccommt_listrepleyview = (LinearLayout) view.findViewById(R.id.ccommt_listrepleyview);
            holder.like = (LinearLayout) view.findViewById(R.id.like);
            holder.zuoti_huifu = (LinearLayout) view.findViewById(R.id.zuoti_huifu);
            // INVISIBLE hides the like area but keeps its space in the layout, while the reply
            // area is forced visible as the second click target.
            holder.like.setVisibility(View.INVISIBLE);
            holder.zuoti_huifu.setVisibility(View.VISIBLE);
            // Avatar is a square of one ninth of the screen width
            int screenWidth = EduolGetUtil.getWindowsWidth(mcontext);
            // With a 1080-pixel-wide screen, both sides become 120 pixels.
            holder.ccommt_perimg.getLayoutParams().height = screenWidth / 9;
            holder.ccommt_perimg.getLayoutParams().width = screenWidth / 9;
            // Editing the existing LayoutParams in place does not schedule a layout pass by
            // itself; requestLayout makes the new size apply.
            holder.ccommt_perimg.requestLayout();
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call because a recycled view still shows the previous
        // row's data.
        StaticUtils.setImageViewimgForAvatar(holder.ccommt_perimg, iniImgs.get(position).getUser().getSmalImageUrl());
        holder.ccommt_uname.setText(iniImgs.get(position).getUser().getNickName());
        holder.ccommt_context.setText(iniImgs.get(position).getTitle());
        holder.ccommt_date.setText(EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime()));
        // New listeners replace the ones from the row's earlier use, so a tap always opens the
        // topic now at this position.
        holder.zuoti_huifu.setOnClickListener(new PasiseClick(iniImgs.get(position)));
        view.setOnClickListener(new PasiseClick(iniImgs.get(position)));

        return view;
    }

    /**
     * Holds the row's child views, found once at inflation and kept in the view's tag so later
     * binds avoid findViewById.
     */
    public class ViewHolder {
        TextView ccommt_uname, ccommt_context, ccommt_date;
        RoundImageView ccommt_perimg;
        LinearLayout ccommt_listrepleyview;
        LinearLayout like, zuoti_huifu;
    }
}
