/*
 * Response envelope whose data holds a content string and a rule string.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 规则说明
 */
@Data
public class bizuserRuleBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String content;
        private String rule;
    }
}
