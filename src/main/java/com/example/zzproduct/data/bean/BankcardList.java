/*
 * Models a bank card list response: code, success flag and message wrap a data page holding card
 * records plus paging counts and flags, and Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 银行卡列表
 */
@Data
public class BankcardList {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    /**
     * Both nested classes are non-static, so each instance is tied to an enclosing instance of its
     * outer class.
     */
    @Data
    public class DataBean {

        private List<RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private int pages;
        private List<Object> orders;
        private boolean hitCount;
        private boolean searchCount;

        @Data
        public class RecordsBean {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String userId;
            private String cardNumber;
            private String pirUrl;
            private String bankName;
            private String cardHolder;

        }
    }
}
