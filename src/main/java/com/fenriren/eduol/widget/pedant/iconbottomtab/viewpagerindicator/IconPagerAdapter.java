/*
 * Supplies a page count and, for each page index, an icon resource id.
 */
package com.fenriren.eduol.widget.pedant.iconbottomtab.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
