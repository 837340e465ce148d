// Stand-in for FlycoTabLayout's OnTabSelectListener: a tap on a tab, new or already selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
