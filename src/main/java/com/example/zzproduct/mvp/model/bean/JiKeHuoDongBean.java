/*
 * Unpaged response whose data is a plain list of items, each with id, name, cover image and share
 * image.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 集客活动页面列表
 */
@Data
public class JiKeHuoDongBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String dataId;
        private String name;
        private String coverImage;
        private String shareImage;
    }
}
