/*
 * Serializable news item made of url, title, thumb and videoUrl strings and an int itemType.
 */
package com.fenriren.eduol.entity.home;

import java.io.Serializable;

public class AppNews implements Serializable {
    private String url;
    private String title;
    private String thumb;
    private String videoUrl;
    private int itemType;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * itemType is the only field with a setter, and as a primitive int it reads as 0 until it is
     * set.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }
}
