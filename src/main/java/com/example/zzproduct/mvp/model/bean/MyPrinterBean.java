/*
 * Unpaged list response in which only the nested DataBean is Serializable, so single rows can be
 * passed in extras.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 云打印机列表
 */
@Data
public class MyPrinterBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String model;
        private String machineCode;
    }
}
