/*
 * Holds one product's data as a serializable bean: three-level category IDs and names, brand,
 * supplier, charge unit, media links, state flags and price ranges. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString from these fields, so adding or renaming a field
 * changes all of them.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductInfoBean implements Serializable {

    /**
     * id
     */
    private String id;
    /**
     * 分类ID
     */
    private String category1Id;
    /**
     * The three category ID levels pair by number with the category names held further down.
     */
    private String category2Id;
    private String category3Id;
    /**
     * 名称
     */
    private String name;

    /**
     * 图片
     */
    private String image;

    /**
     * 商品类型
     */
    private int productType;

    private int mini;

    /**
     * 虚拟网址
     */
    private String virtualUrl;

    /**
     * 视频网址
     */
    private String videoUrl;

    /**
     * 序列号
     */
    private int serial;

    /**
     * 计费单位
     */
    private ChargeUnitBean chargeUnit;

    /**
     * 品牌ID
     */
    private String brandId;

    /**
     * 品牌名称
     */
    private String brandName;

    private String category1Name;
    private String category2Name;
    private String category3Name;
    /**
     * 商品状态
     */
    private int productState;
    /**
     * 供应商ID
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * Prices are kept as strings in min/max pairs, so any comparison or arithmetic on them needs
     * parsing first.
     */
    private String minFactoryPrice;
    private String maxFactoryPrice;
    private String minPurchasePrice;
    private String maxPurchasePrice;
    private String minVipPurchasePrice;
    private String maxVipPurchasePrice;

    private int sample;

    /**
     * 是否分润
     */
    private int shareProfit;

}
