/*
 * Holds a nested response envelope: status fields at the top, one page of results under data, and
 * one record per item. Lombok @Data generates accessors, equals, hashCode and toString at each
 * level, so the classes hold no logic.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class ShopDetailCoupontBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    /**
     * Non-static inner class, so each instance is tied to an enclosing ShopDetailCoupontBean
     * instance.
     */
    @Data
    public class DataBean {
        /**
         * Items on the current page; total, size, current and pages describe the paging around
         * them.
         */
        private List<RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private List<Object> orders;
        private boolean hitCount;
        private boolean searchCount;
        private int pages;

        @Data
        public class RecordsBean {

            private String id;
            private String name;
            private int platform;
            private int used;
            private int type;
            /**
             * Amounts are kept as strings, so arithmetic needs parsing first.
             */
            private String withAmount;
            private String usedAmount;
            private String usedDiscount;
            private int publishType;
            private String remark;
            private String categoryId;
            private String categoryName;
            private int categoryGrade;
            private List<String> productInfoIds;
            private int quota;
            private int takeCount;
            private int validType;
            private String validStartTime;
            private String validEndTime;
            private int validDays;
            private int takeLimit;
            private int myTakeCount;
        }
    }
}
