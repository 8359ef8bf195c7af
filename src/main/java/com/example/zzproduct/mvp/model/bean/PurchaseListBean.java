/*
 * Serializable response holder pairing a code, success flag and message with a DataBean that
 * splits purchase entries into valid and invalid lists.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class PurchaseListBean implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @NoArgsConstructor
    @Data
    public class DataBean implements Serializable {
        private List<DatasBean> validDatas;
        private List<DatasBean> invalidDatas;

        @NoArgsConstructor
        @Data
        public class DatasBean implements Serializable {

            private String id;
            private String name;
            private int productState;
            private String image;
            /**
             * Both purchase price ranges are held as min and max strings, one pair for standard
             * prices and one for VIP prices.
             */
            private String minPurchasePrice;
            private String maxPurchasePrice;
            private String minVipPurchasePrice;
            private String maxVipPurchasePrice;
            private int mini;
            private String sample;
            private int shareProfit;
            private String categoryNamePath;
            private String createTime;
            private String updateTime;
            private int serial;
            private ChargeUnitBean chargeUnit;

        }
    }
}
