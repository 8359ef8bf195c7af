/*
 * Serializable response envelope for the wallet query.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 钱包余额与咋豆数量，单位为分
 */
@Data
public class BizuserwalletBean implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * In fen, so 1050 displays as 10.50 yuan.
         */
        private int amount;
        private int peas;
    }
}
