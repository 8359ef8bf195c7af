/*
 * Carries a response envelope made of a code, a success flag, a message and a data object. Lombok
 * skips the accessors written here, while @Data still adds equals, hashCode and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfGoodsUpdateBean {
    private int code;
    private boolean success;
    private DetailBean data;
    private String msg;

    @Data
    public class DetailBean implements Serializable {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DetailBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public DetailBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
