/*
 * Pairs one SelfGoodsAddBean payload with an integer code, success flag and message, all plain
 * mutable fields reached through hand-written accessors; @Data supplies equals, hashCode and
 * toString over them.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class SelfGoodsAddBaseBean {

    private int code;
    private boolean success;
    /**
     * A single payload object rather than a list; it stays null until setData is called.
     */
    private SelfGoodsAddBean data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(SelfGoodsAddBean data) {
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

    public SelfGoodsAddBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
