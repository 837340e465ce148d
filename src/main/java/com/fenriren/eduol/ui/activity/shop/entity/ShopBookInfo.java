/*
 * Read-only summary of one shop item for lists: id, name, intro, sales, discount price, deduction,
 * delivery method and photos. The nested Photo type is reused by the order and product-list
 * records.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopBookInfo {
    private int id;
    private String name;
    private String briefIntroduction;
    private int sales;
    private int discountPrice;
    private double deduction;
    private int deliveryMethod;
    /**
     * Each photo carries its own main-picture flag, so finding the main picture means scanning
     * this list; the list may be null.
     */
    private List<Photo> shopProductPhotoList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getSales() {
        return sales;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public double getDeduction() {
        return deduction;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<Photo> getShopProductPhotoList() {
        return shopProductPhotoList;
    }

    /**
     * isMainPic is an int rather than a boolean; which value marks the main picture is not set
     * here.
     */
    public static class Photo {
        private int isMainPic;
        private String url;

        public int getIsMainPic() {
            return isMainPic;
        }

        public String getUrl() {
            return url;
        }
    }
}
