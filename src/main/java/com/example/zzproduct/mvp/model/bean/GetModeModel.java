/*
 * Holds a status code, success flag, message and one nested DataBean record, and Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for both the outer class and the
 * nested class.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class GetModeModel {

    private int code;
    private boolean success;
    /**
     * Stays null until set, and the static nested class can be created without an outer instance.
     */
    private DataBean data;
    private String msg;


    @Data
    public static class DataBean {

        private String id;
        private String createUser;
        private String createDept;
        private String createTime;
        private String updateUser;
        private String updateTime;
        private int status;
        private int isDeleted;
        private String tenantCode;
        private String slaveMode;
        private String storeId;

    }
}
