/*
 * Binds day cells whose text is the day string. The cell equal to today's day of the month is
 * drawn in blue, and a live mark shows when liveDays maps that string to TRUE.
 */
package com.fenriren.eduol.ui.adapter.live;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseRecycleAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * This month's days; a day with a live class gets a mark, and today is shown in blue.
 */
public class CalenderAdapter extends BaseRecycleAdapter<String> {
    private HashMap<String, Boolean> liveDays;
    /**
     * The day of the month is read once when the adapter is built, as an unpadded number string
     * such as 7. Day items must use the same form to match.
     */
    private String today = String.valueOf(Calendar.getInstance().get(Calendar.DATE));

    public CalenderAdapter(Activity act, int layoutResId, List<String> days, HashMap<String, Boolean> liveDays) {
        super(layoutResId, days);
        this.liveDays = liveDays;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv_title, item);
        helper.setTextColor(R.id.item_tv_title, ContextCompat.getColor(mContext,
                today.equals(item) ? R.color.text_color_3A77EC : R.color.text_color_333333));
        // INVISIBLE rather than GONE keeps the mark's space, so cells line up whether or not they
        // have a mark.
        helper.getView(R.id.item_view_live).setVisibility(Boolean.TRUE.equals(liveDays.get(item)) ? View.VISIBLE : View.INVISIBLE);
    }
}
