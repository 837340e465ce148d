/*
 * Fills ranking rows from one of two lists chosen by type: type 1 shows users with a coin count,
 * and any other type shows ranking entries with a count of questions done. Each row shows a
 * 1-based rank from its position, a name, the count with a unit suffix, and a round avatar loaded
 * through GlideUtils.
 */
package com.fenriren.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.testbank.AppRankingList;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.List;

/**
 * Ranking rows: type 1 lists users by study coins, type 0 lists entries by questions done.
 */
public class RankingListAdapter extends BaseAdapter {
    private Activity act;
    private List<User> users;
    private List<AppRankingList> rankings;
    /**
     * Fixed at construction; getCount, getItem and getView all branch on it the same way, so only
     * the chosen list is read.
     */
    private int type;

    public RankingListAdapter(Activity act, List<User> users, List<AppRankingList> rankings, int type) {
        this.act = act;
        this.users = users;
        this.rankings = rankings;
        this.type = type;
    }

    @Override
    public int getCount() {
        return type == 1 ? users.size() : rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return type == 1 ? users.get(position) : rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_rank_list, parent, false);
        }
        // Name, avatar path and count text come from whichever list type selects; the rank shown
        // is position + 1, so row 0 reads 1.
        String name, head, num;
        if (type == 1) {
            User u = users.get(position);
            name = u.getNickName();
            head = u.getSmalImageUrl();
            num = u.getXkwMoney() + "个";
        } else {
            AppRankingList r = rankings.get(position);
            name = r.getUserName();
            head = r.getUserPhoto();
            num = r.getDidQuestionNum() + "道";
        }
        ((TextView) convertView.findViewById(R.id.item_tv_rank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(name);
        ((TextView) convertView.findViewById(R.id.item_tv_info)).setText(num);
        // The avatar URL is a fixed host prefix followed by the stored path.
        GlideUtils.loadCircleImage(act, "http://images.example/" + head, (ImageView) convertView.findViewById(R.id.item_img));
        return convertView;
    }
}
