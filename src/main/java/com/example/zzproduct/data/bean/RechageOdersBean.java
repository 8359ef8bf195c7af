/*
 * Response envelope for a created recharge order. amount is a string, so "5000" means 50 yuan.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 充值订单，金额单位为分
 */
@Data
public class RechageOdersBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private String amount;
    }
}
