/*
 * A named group of channels; ChannelTagView matches a channel's category against it to return the
 * channel here.
 */
package com.fenriren.eduol.widget.channeltagview.bean;

import java.util.ArrayList;

public class GroupItem {
    public String category;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
