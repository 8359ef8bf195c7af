/*
 * Holds a nested response shape: a code, message and success flag wrap a list of groups, each with
 * an id, a name and entries pairing a product record with product info, a quantity and a flag.
 * Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 调货采购
 */
@Data
public class TransferPurchaseBean implements Serializable {

      private int code;
      private String msg;
      /**
       * As a primitive boolean, Lombok exposes this through isSuccess rather than getSuccess.
       */
      private boolean success;
      private List<DataBean> data;

      @Data
      public class DataBean implements Serializable {
         private String roomId;
         private String roomName;
         private List<listBean> list;

         @Data
         public class listBean implements Serializable {
            private String id;
            private ProductBean product;
            private ProductInfo productInfo;
            /**
             * Kept as text while the minimum below is an int, so comparing them needs a
             * conversion.
             */
            private String buyNum;
            private int MinBuyNum;
            /**
             * Defaults to false until set; Lombok names its getter isCheck2.
             */
            private boolean check2;

            @Data
            public class ProductInfo implements Serializable {
               private String id;
               private String name;
               private String image;
               private ChargeUnitBean chargeUnit;
               private String category1Id;
               private String category2Id;
               private String category3Id;
               private String category1Name;
               private String category2Name;
               private String category3Name;
               private String supplierId;
               private String storeId;
               private String tenantCode;
               private String fromTenantId;
               private String productType;
               private String fromProductInfoId;
               private String productState;
            }

            @Data
            public class ProductBean implements Serializable {
               private String id;
               private String image;
               private String sku;
               private String skuGroup;
               private String supplyPrice;
               private String storeSupplyPrice;
               private String purchasePrice;
               private String vipPurchasePrice;
               private String minimumSale;
               private String remart;
               private String stock;
            }
         }
      }
}
