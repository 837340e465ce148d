package com.fenriren.eduol.ui.adapter.home;

import com.fenriren.eduol.entity.home.HomeVideoBean;

import java.util.List;

/**
 * The course catalogue's rows; a tap opens the course's detail screen.
 */
public class SelectCourseCenterAdapter extends HomeLiveVideoTwoAdapter {
    public SelectCourseCenterAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }
}
