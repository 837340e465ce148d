/*
 * A single count, unPaid, that reads 0 when it was never set.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

public class UserOrderStateNumBean {
    private int unPaid;

    public int getUnPaid() {
        return unPaid;
    }
}
