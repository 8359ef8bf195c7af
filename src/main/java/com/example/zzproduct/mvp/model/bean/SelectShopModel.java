/*
 * Holds an integer code, success flag, text message and a DataBean payload as plain mutable
 * values, with hand-written accessors and Lombok-generated equals, hashCode and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class SelectShopModel {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declares no fields, so a DataBean instance carries no values of its own.
     */
    @Data
    public static class DataBean {
    }
}
