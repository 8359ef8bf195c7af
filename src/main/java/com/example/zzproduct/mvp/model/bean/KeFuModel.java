/*
 * Response whose data holds a customer-service phone string and a WeChat string.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 客服信息
 */
@Data
public class KeFuModel {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String customerServiceCall;
        private String customerServiceWechat;
    }
}
