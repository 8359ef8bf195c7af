package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 我的预约设计
 */
@Data
public class DesignModel {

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

            private String designId;
            private String designName;
            private String userName;
            private String linkPhone;
            private String createTime;
        }
    }
}
