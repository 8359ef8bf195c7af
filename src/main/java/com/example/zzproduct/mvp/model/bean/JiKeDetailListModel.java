package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 集客页面的获客记录
 */
@Data
public class JiKeDetailListModel {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private int total;
        private int pages;
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {

            private List<String> vals;
        }
    }
}
