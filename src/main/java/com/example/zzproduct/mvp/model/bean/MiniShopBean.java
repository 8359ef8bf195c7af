/*
 * Response nesting data, then productInfo, with id, name, image, minimum sale price and maximum
 * original price, all as strings.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 小程序商品详情（分享用）
 */
@Data
public class MiniShopBean {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public static class DataBean {
        private ProductInfoBean productInfo;
    }

    @Data
    public static class ProductInfoBean {
        private String id;
        private String name;
        private String image;
        private String minSalePrice;
        private String maxOrignPrice;
    }
}
