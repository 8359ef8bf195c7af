/*
 * Models a product detail response: a status envelope with code, success flag and message,
 * wrapping a DataBean that holds parameter lists, images, introductions, sale property names,
 * product info and a list of ProductsBean entries. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for every class here, so there are no hand-written accessors. Each
 * nested class is a non-static inner class, so every instance holds a reference to an enclosing
 * instance, and Java serialization writes that outer object along with it.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShopDetailBean implements Serializable{

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;



    @Data
    public class DataBean implements Serializable{

        private List<String> paramPropKeyIds;
        private List<String> paramPropKeyNames;
        private List<String> paramVals;
        private List<String> paramValIds;
        private List<ImageBean> images;
        private List<IntroductionsBean> introductions;
        private List<String> salePropKeyIds;
        private List<String> salePropKeyNames;
        private ProductInfoBean productInfo;
        private List<ProductsBean> products;
        /**
         * couponCount is a String rather than a number, so any count check has to parse it first.
         */
        private String couponCount;
        private boolean myFavourite;
    }

    @Data
    public class ImageBean implements Serializable{

        private String id;
        private String productInfoId;
        private String url;
        private int serial;

    }

    @Data
    public class IntroductionsBean implements Serializable{

        private String id;
        private String productInfoId;
        private int contentType;
        private String content;
        private String contentAttribute;
        private int serial;
    }

    @Data
    public class ProductInfoBean implements Serializable{

        private String id;
        private String category1Id;
        private String category2Id;
        private String category3Id;
        private String name;
        private int productState;
        private String image;
        private int productType;
        private String virtualUrl;
        private String videoUrl;
        private int serial;
        private int mini;
        private int miniProductState;
        private int sample;
        private int shareProfit;
        private ChargeUnitBean chargeUnit;
        private String category1Name;
        private String category2Name;
        private String category3Name;
        /**
         * All six price bounds are strings, unlike the int fields, so comparing or summing them
         * needs parsing, and a value that doesn't parse fails only at that point.
         */
        private String minFactoryPrice;
        private String maxFactoryPrice;
        private String minPurchasePrice;
        private String maxPurchasePrice;
        private String minVipPurchasePrice;
        private String maxVipPurchasePrice;


        /**
         * Nested two levels deep, a ChargeUnitBean instance is tied to a ProductInfoBean, which is
         * tied to a ShopDetailBean.
         */
        @Data
        public class ChargeUnitBean implements Serializable{

            private int chargeUnitId;
            private int chargeWay;
            private String chargeWayName;
            private String chargeUnitName;
            private String attrResult;
            private List<AttrsBean> attrs;
            private String formula;


            /**
             * AttrsBean sits three levels deep, so it needs a ChargeUnitBean as its enclosing
             * instance.
             */
            @Data
            public class AttrsBean implements Serializable{

                private String attrName;
                private String attrUnitName;

            }
        }
    }

    @Data
    public class ProductsBean implements Serializable{

        private String id;
        private String productInfoId;
        private String image;
        /**
         * minimumSale and stock are strings too, so quantity checks against them need parsing.
         */
        private String minimumSale;
        private String stock;
        /**
         * The id and name lists are separate, and nothing in this class keeps their lengths or
         * order in step.
         */
        private List<String> salePropValIds;
        private List<String> salePropValNames;
        private String purchasePrice;
        private String factoryPrice;
        private String vipPurchasePrice;

    }
}
