/*
 * Response envelope whose data lists launch images in JSON order, each with a picture URL and the
 * two skip fields.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 启动页广告图，skipLocation/skipValue为点击后的跳转类型和参数
 */
@Data
public class ScreenBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String picUrl;
        private String skipLocation;
        private String skipValue;
    }
}
