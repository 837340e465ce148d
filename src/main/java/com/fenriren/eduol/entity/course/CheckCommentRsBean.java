/*
 * The outer class holds nothing, and all its data sits in the nested VBean: a type string and a
 * list of orderId strings.
 */
package com.fenriren.eduol.entity.course;

import java.util.List;

public class CheckCommentRsBean {
    public static class VBean {
        private String type;
        private List<String> orderId;

        public String getType() {
            return type;
        }

        public List<String> getOrderId() {
            return orderId;
        }
    }
}
