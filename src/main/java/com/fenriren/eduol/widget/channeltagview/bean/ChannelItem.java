/*
 * Plain data for one channel: two ids, the shown title, and the category naming its group.
 */
package com.fenriren.eduol.widget.channeltagview.bean;

public class ChannelItem {
    public int id;
    public int subId;
    public String title;
    public String category;
}
