/*
 * Models a paged response: a code, success flag and message wrap a DataBean whose records list
 * holds one RecordsBean per entry, plus page counters; Lombok @Data generates accessors, equals,
 * hashCode and toString for all three classes.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class WalletDetailBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public class DataBean {

        private List<RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private List<Object> orders;
        private boolean searchCount;
        private int pages;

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
            private String walletId;
            /**
             * Kept alongside cashTypeValue, a separate text field.
             */
            private int cashType;
            private String cashTypeValue;
            private int walletInout;
            private double amount;
            private double amountLeft;
            private String orderId;
            private String operatorUsername;
            private String remark;
            private String startTime;
            private String endTime;
            private int inoutType;
        }
    }

}
