/*
 * Response envelope whose data object declares no fields, so only code, success and msg carry
 * information.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class NotificationModel {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public static class DataBean {
    }
}
