/*
 * Delivery record with carrier name, order id, address and a list of status steps, each step held
 * as String text.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopExpressInfo {
    private String expName;
    private String orderId;
    private String receivingAddress;
    private List<ExpressDetail> list;

    public String getExpName() {
        return expName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public List<ExpressDetail> getList() {
        return list;
    }

    /**
     * Both status and time are plain Strings, so any ordering or date handling is left to the
     * caller.
     */
    public static class ExpressDetail {
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
