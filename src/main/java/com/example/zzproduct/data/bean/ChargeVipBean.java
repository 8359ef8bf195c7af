/*
 * Response envelope carrying the created order's id and totalMoney, both as strings.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 开通金牌会员下单
 */
@Data
public class ChargeVipBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private String totalMoney;
    }
}
