/*
 * Response envelope whose data holds a single commission value as a string.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 分销佣金设置
 */
@Data
public class SubSettingBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String commission;
    }
}
