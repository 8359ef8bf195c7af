package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 钱包余额与咋豆数量，单位为分
 */
@Data
public class BizuserwalletBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private int amount;
        private int peas;
    }
}
