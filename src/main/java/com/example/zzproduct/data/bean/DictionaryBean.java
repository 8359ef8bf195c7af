/*
 * Response envelope whose data is a list of dictKey to dictValue pairs, in the order they appear
 * in the JSON.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 数据字典
 */
@Data
public class DictionaryBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String dictKey;
        private String dictValue;
    }
}
