/*
 * Response envelope holding the signed WeChat Pay request fields.
 */
package com.example.zzproduct.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 微信支付下单结果，data为调起微信支付所需的签名参数
 */
@Data
public class WebChatPayBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so SerializedName maps the JSON key "package" onto the field
         * packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
    }
}
