/*
 * The outer class has no members of its own; it only scopes RecordsBean.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopProductListByItemsIdBean {
    /**
     * One product row: name, market price as a String, sales count, and photos that reuse
     * ShopBookInfo.Photo.
     */
    public static class RecordsBean {
        private String name;
        private String marketPrice;
        private int sales;
        private List<ShopBookInfo.Photo> shopProductPhotoList;

        public String getName() {
            return name;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public int getSales() {
            return sales;
        }

        public List<ShopBookInfo.Photo> getShopProductPhotoList() {
            return shopProductPhotoList;
        }
    }
}
