/*
 * Response envelope for one store's full profile: address parts, coordinates as strings,
 * membership state, category names and four photo fields.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 店铺详情
 */
@Data
public class StoreDetailBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private String storeName;
        private String storeImgs;
        private String storeInfo;
        private String linkName;
        private String linkPhone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String detailedAddress;
        private String lng;
        private String lat;
        /**
         * 0为VIP会员
         */
        private int hasVip;
        private String vipExpireTime;
        private String categoryId;
        /**
         * Holds only names. categoryId sits beside this list as a single string.
         */
        private List<String> categoryNames;
        /**
         * The photos are four fixed fields rather than a list, so a fifth photo needs a new field.
         */
        private String storePhoto1;
        private String storePhoto2;
        private String storePhoto3;
        private String storePhoto4;
    }
}
