/*
 * Models a paged store-list response: a code, msg and success envelope wrapping one page of
 * records plus paging counters. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class MySalerBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public class DataBean {

        /**
         * Entries on this page only; total, size, current and pages place the page within the full
         * result set.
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

            private String storeId;
            private String storeName;
            private String registerPhone;
            private String avatar;
            private String createTime;
            private String isSalesman;
        }
    }
}
