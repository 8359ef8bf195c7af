/*
 * Models a response envelope holding a status code, success flag, message and one nested DataBean
 * of integer flags, a title string and timestamps; Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class OwnerSettingBean implements Serializable {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    /**
     * Static and Serializable, so the whole envelope can be serialized.
     */
    @Data
    public static class DataBean implements Serializable {

        private long id;
        private String tenantCode;
        private int isShowCommodityPrice;
        private int isShowAddShoppingCart;
        private int isShowBuyNow;
        private int isShowNavigationShoppingCart;
        private int isShowPurchaseOrder;
        private int isShowDetailVipGuide;
        private int isShowOnlineOrder;
        private String priceHideTitle;
        private int isLive;
        private int configType;
        /**
         * Timestamps stay raw strings; nothing here parses them.
         */
        private String createTime;
        private String updateTime;

    }
}
