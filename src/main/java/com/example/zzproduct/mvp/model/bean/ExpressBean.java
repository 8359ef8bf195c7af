/*
 * Holds a response with a status code, success flag, message and a list of records, each listing
 * product lines that carry their own attributes and charge details. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString at every nesting level.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ExpressBean {

    private int code;
    private boolean success;
    private String msg;

    private List<DataBean> data;


    /**
     * Declared without static, so each DataBean instance belongs to an enclosing ExpressBean
     * instance and can only be created through one.
     */
    @Data
    public class DataBean {
        private String id;
        private String createUser;
        private String createDept;
        private String createTime;
        private String updateUser;
        private String updateTime;
        /**
         * Primitive ints default to 0 when unset, whereas the String fields default to null.
         */
        private int status;
        private int isDeleted;
        private String logisticsName;
        private String information;
        private String messageType;
        private String packetId;
        private String salsesOrderId;
        private String salsesOrderProductId;
        /**
         * productIds and infos hold plain strings, while productList holds full product records.
         */
        private List<String> productIds;
        private List<String> infos;
        private List<ProductBean> productList;

        /**
         * Both ProductBean.attrs and ChargeVOBean.attrs use this one attribute type.
         */
        @Data
        public class AttrsBean implements Serializable {
           private String attrName;
           private String attrUnitName;
           private String attrVal;
        }

        @Data
        public class ProductBean {
            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String productId;
            private String productInfoId;
            private String productName;
            private String productSkuVal;
            private String productPropVal;
            /**
             * Prices, amounts and quantities are kept as strings, so any arithmetic must parse
             * them first.
             */
            private String productPrice;
            private String productMoney;
            private String productCouponMoney;
            private String productTotalMoney;
            private String categoryId;
            private String supplierId;
            private String storeId;
            private String attrVals;
            private String productSpecification;
            private String productImg;
            private String productNum;
            private String productChargeUnitId;
            private String productChargeUnitName;
            private String expressDeliveryId;
            private String isDelivery;
            private String remark;
            private String salsesOrderId;
            private String cancelReason;
            private String refundOrderNum;
            private List<AttrsBean> attrs;
            private ChargeVOBean chargeVO;


            @Data
             public class ChargeVOBean implements Serializable {
                 /**
                  * The boxed Long can be null, unlike chargeWay, which defaults to 0.
                  */
                 private Long chargeUnitId;
                 private int chargeWay;
                 private String chargeUnitName;
                 private String attrResult;

                 private List<AttrsBean> attrs;
                 private String formula;


             }
        }
    }
}
