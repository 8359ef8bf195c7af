/*
 * Serializable summary of one goods entry with min/max price ranges, category path, a nested
 * charge unit and timestamps.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfGoodsListBean implements Serializable {

    private String id;
    private String name;
    private int miniProductState;//上下架状态
    private String image;
    /**
     * The prices are boxed Double, so they stay null when unset, unlike the int fields, which
     * default to 0.
     */
    private Double minSalePrice;
    private Double maxSalePrice;
    private Double minOrignPrice;
    private Double maxOrignPrice;
    private String categoryNamePath;
    private String productType;
    private ChargeUnitBean chargeUnit;
    private String createTime;
    private String updateTime;
    private int serial;

}
