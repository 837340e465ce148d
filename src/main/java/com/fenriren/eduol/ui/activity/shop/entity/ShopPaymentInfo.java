/*
 * Payment details that, unlike the other entities here, have a setter for every field and are
 * Serializable, so a caller can fill one in and pass it as a Serializable extra. The price is an
 * int while the rebate is a double, so combining them means mixing the two types.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.io.Serializable;

public class ShopPaymentInfo implements Serializable {
    private int id;
    private String orderId;
    private String name;
    private String hint;
    /**
     * Integer price; any rounding to whole units happens before setPrice is called.
     */
    private int price;
    /**
     * The rebate is a double, so arithmetic with price is done in floating point.
     */
    private double xbRebate;
    private int courseId;
    private String headIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getXbRebate() {
        return xbRebate;
    }

    public void setXbRebate(double xbRebate) {
        this.xbRebate = xbRebate;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
