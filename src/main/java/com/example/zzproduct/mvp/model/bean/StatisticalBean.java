/*
 * Wraps a status code, success flag and message around a list of per-row statistics.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 数据统计
 */
@Data
public class StatisticalBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;


    @Data
    public class DataBean {

        /**
         * Counts and amounts stay strings, so nothing here parses numbers.
         */
        private String salesmanNum;
        private String orderNum;
        private String estimatedAmount;
        private String incomeAmount;
        private String createTime;
    }
}
