/*
 * An id, a name and a levelId; ShopFilterInfoBean uses this one shape for all three of its lists.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

public class ShopFilterInfo {
    private int id;
    private String name;
    private int levelId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevelId() {
        return levelId;
    }
}
