/*
 * Read-only record for one shop item: its name and texts, two prices, sales count, a deduction, a
 * linked course id, a delivery method and its photo URLs. There are no setters, so an unset field
 * keeps 0, 0.0 or null.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopBookDetailInfo {
    private int id;
    private String name;
    private String briefIntroduction;
    /**
     * The discount price is an int but the market price is a String, so the two need different
     * handling before they can be shown or compared.
     */
    private int discountPrice;
    private String marketPrice;
    private int sales;
    private double deduction;
    private int courseId;
    private int deliveryMethod;
    /**
     * Photos are plain URL strings here, unlike the Photo objects in ShopBookInfo; the list is
     * null, not empty, when it was never set.
     */
    private List<String> allBooksPhotoList;
    private String productDescription;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getSales() {
        return sales;
    }

    public double getDeduction() {
        return deduction;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public List<String> getAllBooksPhotoList() {
        return allBooksPhotoList;
    }

    public String getProductDescription() {
        return productDescription;
    }
}
