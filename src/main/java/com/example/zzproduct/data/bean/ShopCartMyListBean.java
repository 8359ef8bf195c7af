/*
 * Models a shopping cart list response, with a code, success and msg envelope around a data object
 * that splits cart entries into valid and invalid lists. Each entry pairs a product info block
 * (name, image, category levels, charge unit) with a product block holding SKU, prices and stock.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for every class here.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShopCartMyListBean implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    /**
     * Stays null when nothing has set it, so callers reading the lists must check it first.
     */
    private DataBean data;

    @Data
    public static class DataBean implements Serializable  {
        /**
         * Entries whose product can still be bought, kept apart from the entries listed in
         * invalidDatas.
         */
        private List<ValidDatasBean> validDatas;
        private List<InvalidDatasBean> invalidDatas;


        @Data
        public static class ValidDatasBean implements Serializable {

            private ProductInfoBean productInfo;
            private String id;
            /**
             * Quantities and the minimum sale are kept as strings, so any arithmetic must parse
             * them first.
             */
            private String buyNum;
            private String minSale;
            private int status;
            private ProductBean product;
            /**
             * The capital M makes Lombok generate getMinBuyNum and setMinBuyNum.
             */
            private float MinBuyNum;
            /**
             * A boolean field, so Lombok names its getter isCheck2.
             */
            private boolean check2;
            private String remark;

            @Data
            public static class ProductInfoBean implements Serializable {

                private String id;
                private String name;
                private String image;

                /**
                 * Describes how the product is charged: the way, the unit name, a formula and the
                 * attribute values it uses.
                 */
                private ChargeUnitBean chargeUnit;
                private String category1Id;
                private String category2Id;
                private String category3Id;
                private String category1Name;
                private String category2Name;
                private String category3Name;

                @Data
                public static class ChargeUnitBean implements Serializable {

                    private Long chargeUnitId;
                    private int chargeWay;
                    private String attrResult;
                    private String chargeWayName;
                    private String chargeUnitName;
                    /**
                     * Each attribute pairs a name and unit name with its value, all as strings.
                     */
                    private List<AttrsBean> attrs;
                    private String formula;

                    @Data
                    public static class AttrsBean implements Serializable {

                        private String attrName;
                        private String attrUnitName;
                        private String attrVal;
                    }
                }
            }

            @Data
            public static class ProductBean implements Serializable {

                private String id;
                private String image;
                private String sku;
                /**
                 * Prices and stock are strings as well and need parsing before they are compared
                 * or added.
                 */
                private String minimumSale;
                private String purchasePrice;
                private String vipPurchasePrice;
                private String stock;
            }
        }

        /**
         * Declared without static, so each instance needs an enclosing DataBean instance, unlike
         * the valid entry types.
         */
        @Data
        public class InvalidDatasBean implements Serializable {

            /**
             * This ProductInfoBean is the inner type below, which also has productState and
             * supplierId, not the valid entry's type.
             */
            private ProductInfoBean productInfo;
            private String id;
            private String buyNum;
            private int status;
            private ProductBean product;

            @Data
            public class ProductInfoBean implements Serializable {

                private String id;
                private String name;
                private String image;
                private int productState;
                private String supplierId;
                // Reuses the charge unit type of the valid entries
                private ValidDatasBean.ProductInfoBean.ChargeUnitBean chargeUnit;
                private String category1Id;
                private String category2Id;
                private String category3Id;
                private String category1Name;
                private String category2Name;
                private String category3Name;

                /**
                 * The chargeUnit field above is declared with the valid entry's ChargeUnitBean
                 * type, not this one.
                 */
                @Data
                public class ChargeUnitBean {

                    private Long chargeUnitId;
                    private int chargeWay;
                    private String attrResult;
                    private String chargeUnitName;
                    /**
                     * The attribute type is shared with the valid entries.
                     */
                    private List<ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean> attrs;
                    private String formula;

                    @Data
                    public class AttrsBean {

                        private String attrName;
                        private String attrUnitName;
                        private String attrVal;
                    }
                }
            }

            /**
             * Holds the same fields as the valid entry's ProductBean, except stock.
             */
            @Data
            public class ProductBean implements Serializable {

                private String id;
                private String image;
                private String sku;
                private String minimumSale;
                private String purchasePrice;
                private String vipPurchasePrice;
            }
        }
    }
}
