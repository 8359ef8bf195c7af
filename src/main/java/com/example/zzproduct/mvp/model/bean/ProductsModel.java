/*
 * Serializable holder for one product's display data, with Lombok @Data supplying accessors,
 * equality and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductsModel implements Serializable {

    private String id;
    private String productName;
    private String productPropVal;
    private String productPrice;
    private String productImg;
    /**
     * The quantity is a primitive int, so it is 0 until set.
     */
    private int productNum;
    private String productChargeUnitName;
    private List<String> attrVal;
}
