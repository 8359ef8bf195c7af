/*
 * Wraps a code, success flag and message around a nested DataBean whose isOpen fields are plain
 * ints, with Lombok-generated accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class GetNotificationModel {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;


    @Data
    public static class DataBean {

        private String tenantCode;
        private String storePhone;
        private int isOpenTrading;
        private int isOpenActivityOffers;
        private int isOpenAccountNotification;
        private int type;

    }
}
