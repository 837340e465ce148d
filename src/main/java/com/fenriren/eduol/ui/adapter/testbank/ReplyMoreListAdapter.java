/*
 * Shows a list of replies, each as a single TextView whose styled text joins the replier's
 * nickname, the reply content and its formatted record time. Views are built in code rather than
 * inflated, and a recycled view only has its text replaced, so size, padding and colour are set
 * once when the view is created.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.Topic;
import com.fenriren.eduol.util.base.EduolGetUtil;

import java.util.List;

public class ReplyMoreListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The backing list is read directly on every call; count, items and row text all come from it
     * by position.
     */
    List<Topic> iniImgs;
    private Activity mcontext;

    public ReplyMoreListAdapter(Activity context, List<Topic> iniImgs) {
        this.mcontext = context;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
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
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new TextView(mcontext);
            ((TextView) convertView).setTextSize(14);
            ((TextView) convertView).setPadding(0, 2, 0, 0);
            ((TextView) convertView).setTextColor(mcontext.getResources()
                    .getColor(R.color.alltop_ctxt));
            // Tagging the new view with a holder keeps the cast in the else branch valid for
            // recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ((TextView) convertView).setText(Html.fromHtml("<font color=\"#2b89e9\">"
                + iniImgs.get(position).getUser().getNickName()
                + "</font>:"
                + iniImgs.get(position).getContent()
                + "  <small color=\"#8d8c94\"><small>"
                + EduolGetUtil.TimeFormat(iniImgs.get(position).getRecordTime())
                + "</small></small>"));
        return convertView;
    }

    public class ViewHolder {
        TextView text1;
    }

}
