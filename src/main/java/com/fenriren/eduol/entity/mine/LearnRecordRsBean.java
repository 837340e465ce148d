/*
 * The outer class holds no data. Its nested VBean carries summary values and two per-date lists,
 * each entry pairing a date string with an Integer.
 */
package com.fenriren.eduol.entity.mine;

import java.util.List;

public class LearnRecordRsBean {
    /**
     * continousDay, totalAnswerNum and correctRate are boxed and null when absent, so unboxing one
     * into an int throws NullPointerException; allTimes is a String, not a number.
     */
    public static class VBean {
        private Integer continousDay;
        private Integer totalAnswerNum;
        private Integer correctRate;
        private String allTimes;
        private List<CorrectRateListBean> correctRateList;
        private List<TimeListBean> timeList;

        public Integer getContinousDay() {
            return continousDay;
        }

        public Integer getTotalAnswerNum() {
            return totalAnswerNum;
        }

        public Integer getCorrectRate() {
            return correctRate;
        }

        public String getAllTimes() {
            return allTimes;
        }

        public List<CorrectRateListBean> getCorrectRateList() {
            return correctRateList;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        /**
         * Holds one date string with its correctRate; TimeListBean below has the same shape, with
         * watchTimes in place of the rate.
         */
        public static class CorrectRateListBean {
            private String date;
            private Integer correctRate;

            public String getDate() {
                return date;
            }

            public Integer getCorrectRate() {
                return correctRate;
            }
        }

        public static class TimeListBean {
            private String date;
            private Integer watchTimes;

            public String getDate() {
                return date;
            }

            public Integer getWatchTimes() {
                return watchTimes;
            }
        }
    }
}
