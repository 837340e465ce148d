/*
 * Lays out a grid of numbered question cells, one per entry of the question list, and colours each
 * cell by the saved answer record whose question id matches it. Labels are drawn once per position
 * from a counter shared through ContactPopMenu and cached here, so later binds of the same
 * position reuse the number. Each bind first restores the cell's inflated default colours and then
 * applies any match, so a recycled cell does not carry over another position's look.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.dialog.ContactPopMenu;

import java.util.List;

public class SavaPolmGridBigAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Saved answer records; when null, every cell keeps its default look.
     */
    List<SaveProblem> iniImgs;
    List<QuestionLib> list;
    private Activity mcontext;
    /**
     * Per-position label cache keyed by adapter position; it lives as long as the adapter and
     * nothing here clears it.
     */
    private final SparseArray<String> labels = new SparseArray<>();

    public SavaPolmGridBigAdapter(Activity mcontext, List<QuestionLib> mlist, List<SaveProblem> iniImgs) {
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
        this.iniImgs = iniImgs;
        this.list = mlist;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The number and colours are set on every call, so a recycled view shows this position.
            convertView = inflater.inflate(R.layout.channel_grid_item, parent, false);
            holder.zt_txt = convertView.findViewById(R.id.channel_gridview_item);
            // Captured from the freshly inflated cell before any styling, so they hold the
            // layout's own defaults for restoring on later binds.
            holder.defaultColors = holder.zt_txt.getTextColors();
            holder.defaultBg = holder.zt_txt.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.zt_txt.setTextColor(holder.defaultColors);
        holder.zt_txt.setBackground(holder.defaultBg);
        // The label comes from the shared ContactPopMenu.tnum. It advances only when the
        // parent's child count equals position, i.e. the cell is the next one being appended.
        // With 3 children, position 3 increments it; position 0 does not.
        // Once a position has a label, it keeps it.
        String label = labels.get(position);
        if (label == null) {
            label = ContactPopMenu.tnum + "";
            labels.put(position, label);
            if (parent.getChildCount() == position) {
                ContactPopMenu.tnum++;
            }
        }
        holder.zt_txt.setText(label);
        if (iniImgs != null) {
            // Every record is scanned, so if several match the same question, later ones are
            // applied over earlier ones.
            for (int i = 0; i < iniImgs.size(); i++) {
                if (list.get(position).getId().equals(iniImgs.get(i).getDidQuestionId())) {
                    holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
                    // Answer state picks the background: 2 gets the true style, 4 the false style,
                    // and 1 the press style with a different text colour; any other value keeps
                    // white text on the restored default background.
                    if (iniImgs.get(i).getAnswerCorrect().equals(2)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_true_item_bg);
                    } else if (iniImgs.get(i).getAnswerCorrect().equals(4)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_false_item_bg);
                    } else if (iniImgs.get(i).getAnswerCorrect().equals(1)) {
                        holder.zt_txt.setBackgroundResource(R.drawable.conwdate_press_item_bg);
                        holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.eduol_login_txt));
                    }
                }
            }
        }

        return convertView;
    }

    public class ViewHolder {
        TextView zt_txt;
        ColorStateList defaultColors;
        Drawable defaultBg;

    }

}
