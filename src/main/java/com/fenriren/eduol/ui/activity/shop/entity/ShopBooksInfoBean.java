/*
 * A list of ShopBookInfo records paired with an int page count.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopBooksInfoBean {
    private List<ShopBookInfo> records;
    private int pages;

    public List<ShopBookInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
