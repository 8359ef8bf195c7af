/*
 * Wraps a list of property parameter beans in a code, success and message envelope, with Lombok's
 * @Data supplying equals, hashCode and toString around the accessors written here.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class SelfPropertyParameterBaseBean {
    private int code;
    private boolean success;
    private List<SelfPropertyParameterBean> data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show here.
     */
    public void setData(List<SelfPropertyParameterBean> data) {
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

    public List<SelfPropertyParameterBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
