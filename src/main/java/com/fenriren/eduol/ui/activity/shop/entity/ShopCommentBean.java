/*
 * Wraps a comment page and a score summary as two nested parts; either may be null if it was never
 * set.
 */
package com.fenriren.eduol.ui.activity.shop.entity;

import java.util.List;

public class ShopCommentBean {
    private Comment comment;
    private Score score;

    public Comment getComment() {
        return comment;
    }

    public Score getScore() {
        return score;
    }

    /**
     * Holds one page of ShopCommentInfo records plus int totals: total for the item count and
     * pages for the page count.
     */
    public static class Comment {
        private List<ShopCommentInfo> records;
        private int total;
        private int pages;

        public List<ShopCommentInfo> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * The average score is held as a String, so it must be parsed before any arithmetic.
     */
    public static class Score {
        private String average;

        public String getAverage() {
            return average;
        }
    }
}
