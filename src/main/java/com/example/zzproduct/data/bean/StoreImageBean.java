/*
 * Response envelope whose data lists carousel images, each holding only its storeCarouselPath.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 店铺轮播图
 */
@Data
public class StoreImageBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String storeCarouselPath;
    }
}
