/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for each class here, so
 * the fields carry no hand-written accessors. The outer class holds a code, success flag, message
 * and a data block, which holds a list of records, each with its own coupon. The nested classes
 * are not static, so each instance needs an enclosing instance of the class around it.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CoupontBean implements Serializable {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public class DataBean implements Serializable{

        private List<Records> records;
        private int total;
        private int size;
        private int current;
        private List<Object> orders;
        private boolean searchCount;
        private boolean hitCount;
        private int pages;
        @Data
        public class Records implements Serializable {

            private String id;
            /**
             * Times stay as plain strings and are not parsed or checked here.
             */
            private String validStartTime;
            private String validEndTime;
            private String useTime;
            private Coupon coupon;
            @Data
            public class Coupon implements Serializable {

                private String id;
                private String name;
                private int platform;
                private int used;
                private int type;
                /**
                 * Amounts are strings, so any arithmetic on them needs parsing first.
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
                /**
                 * For a primitive boolean named with an is prefix, Lombok drops the prefix, giving
                 * isOpen() and setOpen().
                 */
                private boolean isOpen;

            }
        }
    }
}
