/*
 * Holds a response made of a numeric code, a message, a success flag and a nested record of order
 * counts and amounts per day, per month and in total, each kept as a String.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class SalerDetailBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    @Data
    public class DataBean {

        private String dayOrderNum;
        private String dayOrderAmount;
        private String monthOrderNum;
        private String monthOrderAmount;
        private String totalOrderNum;
        private String totalOrderAmount;

        public String getDayOrderNum() {
            return dayOrderNum;
        }

        public String getDayOrderAmount() {
            return dayOrderAmount;
        }

        public String getMonthOrderNum() {
            return monthOrderNum;
        }

        public String getMonthOrderAmount() {
            return monthOrderAmount;
        }

        public String getTotalOrderNum() {
            return totalOrderNum;
        }

        public String getTotalOrderAmount() {
            return totalOrderAmount;
        }
    }
}
