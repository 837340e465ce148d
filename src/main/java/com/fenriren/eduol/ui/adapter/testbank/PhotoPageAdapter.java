/*
 * Pages through prebuilt views by passing them straight to TViewPagerAdapter, adding nothing of
 * its own.
 */
package com.fenriren.eduol.ui.adapter.testbank;

import android.view.View;

import java.util.ArrayList;

/**
 * Pages of prebuilt image views.
 */
public class PhotoPageAdapter extends TViewPagerAdapter {
    public PhotoPageAdapter(ArrayList<View> views) {
        super(views);
    }
}
