package com.fenriren.eduol.widget.channeltagview.listener;

import android.view.View;

import com.fenriren.eduol.widget.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

public interface UserActionListener {
    /** An added channel was moved; addedList is the new order. */
    void onMoved(int fromPosition, int toPosition, ArrayList<ChannelItem> addedList);

    /** An added channel was swiped away into the not-added ones. */
    void onSwiped(int position, View view, ArrayList<ChannelItem> addedList, ArrayList<ChannelItem> unAddedList);
}
