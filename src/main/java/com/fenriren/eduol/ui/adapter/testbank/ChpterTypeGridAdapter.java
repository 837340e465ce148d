/*
 * Shows the names of ScreeningState options as grid cells and marks one chosen cell. The chosen
 * cell is set selected with white text, and the other cells get the regular text colour.
 * setSelectIndex records which position is chosen, and getView applies it while binding each cell.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.ScreeningState;

import java.util.List;

public class ChpterTypeGridAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context mcontext;
    List<ScreeningState> iniImgs;
    /**
     * Selected position. -1 means none is chosen, and then getView leaves each cell's selection
     * and colour as they already are.
     */
    int setlectIndex = -1;

    public ChpterTypeGridAdapter(Context mcontext, List<ScreeningState> iniImgs) {
        this.mcontext = mcontext;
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
        return position;
    }

    /**
     * Only stores the index. Cells change when the grid next calls getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int ps) {

        setlectIndex = ps;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.chapter_selecttype_item, parent, false);
            holder.typoe_txt = (TextView) view.findViewById(R.id.typoe_txt);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.typoe_txt.setText(iniImgs.get(position).getTname() + "");
        // Example: with index 2, cell 2 becomes selected and white, and every other cell is
        // deselected in the edu_prj_txt colour. Because each bound cell is set here, a recycled
        // cell that was highlighted earlier does not stay highlighted.
        if (setlectIndex != -1) {
            if (position != setlectIndex) {
                holder.typoe_txt.setSelected(false);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.edu_prj_txt));
            } else {
                holder.typoe_txt.setSelected(true);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
            }
        }
        return view;
    }


    public class ViewHolder {
        TextView typoe_txt;

    }
}
