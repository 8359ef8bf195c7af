/*
 * Unpaged list of components, each with id, name, type, data source type, style, a JSON content
 * string, an int serial and a distance string. It is plain Lombok data without Serializable.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 店铺装修组件列表
 */
@Data
public class StoreRenovationModel {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String id;
        private String name;
        /**
         * CAROUSEL 轮播图, STORE_INFO 店铺信息, COUPON 优惠券, PRODUCT 商品, KUJIALE_DESIGN 方案
         */
        private String componentType;
        private String dataSourceType;
        private String componentStyle;
        /**
         * 组件内容的JSON
         */
        private String componentDataInfo;
        private int serial;
        /**
         * 店铺与当前位置的距离
         */
        private String ddistance;
    }
}
