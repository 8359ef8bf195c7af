/*
 * Serializable wrapper around a list of products, each with id, name, image and minimum sale price
 * as strings.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 商品组件的商品
 */
@Data
public class StoreProductModelm implements Serializable {

    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private String minSalePrice;
    }
}
