/*
 * Holds a paged list of SelfGoodsListBean items inside DetailBean, wrapped with an integer code,
 * success flag and message. The outer accessors are written by hand. DetailBean's getters come
 * from Lombok's @Data, because only its setters are written out.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelfGoodsBaseBean {

    private int code;
    private boolean success;
    private DetailBean data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DetailBean data) {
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

    public DetailBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Not static, so each DetailBean is tied to an enclosing SelfGoodsBaseBean instance and cannot
     * be created without one.
     */
    @Data
    public class DetailBean implements Serializable {

        private List<SelfGoodsListBean> records;
        private int pages;//总页数

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<SelfGoodsListBean> records) {
            this.records = records;
        }
    }
}
