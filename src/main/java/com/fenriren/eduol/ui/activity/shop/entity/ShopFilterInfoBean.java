/*
 * Three lists (filter, level, subject) that share the ShopFilterInfo element type; each list is
 * null when it was never set.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopFilterInfoBean {
    private List<ShopFilterInfo> filter;
    private List<ShopFilterInfo> level;
    private List<ShopFilterInfo> subject;

    public List<ShopFilterInfo> getFilter() {
        return filter;
    }

    public List<ShopFilterInfo> getLevel() {
        return level;
    }

    public List<ShopFilterInfo> getSubject() {
        return subject;
    }
}
