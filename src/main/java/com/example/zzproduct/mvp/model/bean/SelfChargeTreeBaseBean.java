/*
 * Wraps a list of SelfChargeTreeBean items with an integer code, success flag and message; the
 * accessors only store and return fields, and Lombok's @Data adds equals, hashCode and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class SelfChargeTreeBaseBean {

    private int code;
    private boolean success;
    private List<SelfChargeTreeBean> data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Keeps the given list reference rather than a copy, and accepts null.
     */
    public void setData(List<SelfChargeTreeBean> data) {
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

    public List<SelfChargeTreeBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
