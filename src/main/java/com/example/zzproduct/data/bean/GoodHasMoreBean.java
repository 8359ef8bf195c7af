package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 首页组件"更多"商品列表
 */
@Data
public class GoodHasMoreBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private List<RecordsBean> records;
        private int total;
        private int pages;

        @Data
        public static class RecordsBean {

            private String productInfoId;
            private String productName;
            private String picUrl;
            private String minPrice;
        }
    }
}
