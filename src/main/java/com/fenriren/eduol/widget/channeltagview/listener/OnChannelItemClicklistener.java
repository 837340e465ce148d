package com.fenriren.eduol.widget.channeltagview.listener;

import android.view.View;

public interface OnChannelItemClicklistener {
    /** An added channel was tapped. */
    void onAddedChannelItemClick(View view, int position);

    /** A not-added channel was tapped; the view adds it. position counts over all groups. */
    void onUnAddedChannelItemClick(View view, int position);

    /** An added channel's remove mark was tapped; the view takes it back to its group. */
    void onItemDrawableClickListener(View view, int position);
}
