/*
 * Holds the data of a goods entry as plain serializable fields: an outer bean with images,
 * introduction items, one product info with its charge unit, a list of product variants, and
 * string arrays for parameter and sale properties. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString for each class, so the code has no logic or call order of its own.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Every nested type is Serializable too, because Java serialization of this bean walks all
 * reachable field objects and would throw NotSerializableException on any that is not.
 */
@Data
public class SelfGoodsAddBean implements Serializable {

    private List<ImageBean> images;
    private List<Introductions> introductions;
    private ProductInfo productInfo;
    private List<Products> products;
    /**
     * These arrays are separate fields, and nothing here checks that the id and name arrays have
     * equal lengths, so code that pairs them by index must keep them aligned itself.
     */
    private String[] paramPropKeyIds;
    private String[] paramPropKeyNames;
    private String[] paramValIds;
    private String[] paramVals;
    private String[] salePropKeyIds;
    private String[] salePropKeyNames;



    @Data
    public static class ImageBean implements Serializable {

            private String id;
            private String productInfoId;
            private String url;
            private int serial;
    }

    @Data
    public static class Introductions implements Serializable {

            private String id;
            private String content;
            private String contentAttribute;
            private int contentType;
    }

    @Data
    public static class ProductInfo implements Serializable {

            private String id;
            private String category1Id;
            private String category1Name;
            private String category2Id;
            private String category2Name;
            private String category3Id;
            private String category3Name;
            /**
             * The prices here are doubles while the variant prices in Products are Strings, so any
             * conversion between them happens outside this class.
             */
            private double minFactoryPrice;
            private double minPurchasePrice;
            private double minVipPurchasePrice;
            private String name;
            private int miniProductState;
            private int serial;
            private String videoUrl;
            private String virtualUrl;
            private String productType;
            private int shareProfit;
            private String brandId;
            private String brandName;
            private String storeId;
            private String[] groupIds;
            private ChargeUnit chargeUnit;
    }

    @Data
    public static class Products implements Serializable {


            private String id;

            private String image;

            private String[] salePropValIds;
            private String[] salePropValNames;
            /**
             * Price, minimum sale and stock are kept as text with no parsing or validation, so an
             * empty or non-numeric value is stored unchanged.
             */
            private String salePrice;
            private String orignPrice;
            private String miniMinimumSale;
            private String stock;

    }

    @Data
    public static class ChargeUnit implements Serializable {

        private String chargeUnitId;
        private String chargeWayName;
        private String chargeUnitName;
    }

}
