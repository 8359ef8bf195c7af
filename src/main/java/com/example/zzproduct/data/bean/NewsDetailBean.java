/*
 * Response envelope for one news item. createTime stays a string, so formatting or sorting by it
 * is left to the caller.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 资讯消息详情
 */
@Data
public class NewsDetailBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String createTime;
    }
}
