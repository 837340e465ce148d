/*
 * Pairs a title with a list of HomeVideoBean items; both can be read but neither is assigned here.
 */
package com.fenriren.eduol.entity.course;

import com.fenriren.eduol.entity.home.HomeVideoBean;

import java.util.List;

public class BanXing {
    private String title;
    private List<HomeVideoBean> items;

    public String getTitle() {
        return title;
    }

    public List<HomeVideoBean> getItems() {
        return items;
    }
}
