/*
 * Holds a page of orders as records together with an int total. Each RecordsBean describes one
 * order: its ids, several int codes, a long time, contact and express text, and two nested parts.
 * One part is a course entry typed as HomeVideoBean, the other a shopProductBean product summary.
 * All members are read-only.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import com.fenriren.eduol.entity.home.HomeVideoBean;

import java.util.List;

public class ShopOrderListBean {
    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * An order can carry a course part (items), a product part (shopProduct), or both; any that is
     * not set reads null.
     */
    public static class RecordsBean {
        private int id;
        private String orderId;
        /**
         * type, state, isdel and commentState are plain int codes; their meanings are not defined
         * in this class.
         */
        private int type;
        private int state;
        private int isdel;
        private int commentState;
        /**
         * Time value held as a long.
         */
        private long dtime;
        private String servicePhone;
        private String expressNum;
        private HomeVideoBean items;
        private shopProductBean shopProduct;

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public int getIsdel() {
            return isdel;
        }

        public int getCommentState() {
            return commentState;
        }

        public long getDtime() {
            return dtime;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public HomeVideoBean getItems() {
            return items;
        }

        public shopProductBean getShopProduct() {
            return shopProduct;
        }

        /**
         * A product summary embedded in an order, reusing ShopBookInfo.Photo for its images. The
         * class name starts with a lower-case letter and must be written exactly that way where it
         * is referenced.
         */
        public static class shopProductBean {
            private int id;
            private String name;
            private String briefIntroduction;
            private int discountPrice;
            private double deduction;
            /**
             * courseId lets a product in an order point at a course; it reads 0 when not set.
             */
            private int courseId;
            private List<ShopBookInfo.Photo> shopProductPhotoList;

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

            public double getDeduction() {
                return deduction;
            }

            public int getCourseId() {
                return courseId;
            }

            public List<ShopBookInfo.Photo> getShopProductPhotoList() {
                return shopProductPhotoList;
            }
        }
    }
}
