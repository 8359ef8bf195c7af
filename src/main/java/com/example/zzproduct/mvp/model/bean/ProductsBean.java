/*
 * Serializable holder for one product variant record, with Lombok @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductsBean implements Serializable {

    private String id;
    private String productInfoId;
    private String image;
    /**
     * Ids and names are separate lists, and nothing here keeps their lengths or order matched.
     */
    private List<String> salePropValIds;
    private List<String> salePropValNames;
    private String purchasePrice;
    private String factoryPrice;
    private String vipPurchasePrice;
    private String minimumSale;
}
