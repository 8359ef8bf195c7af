/*
 * Response envelope. overAmount, commission and content all arrive as strings, so parse them
 * before any arithmetic.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * 门店提现规则：最低提现金额、手续费及说明
 */
@Data
public class RuleCashStoreModule {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String overAmount;
        private String commission;
        private String content;
    }
}
