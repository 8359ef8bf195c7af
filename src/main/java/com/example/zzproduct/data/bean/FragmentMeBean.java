/*
 * Response envelope for the profile screen. store describes the store, orderData counts its orders
 * by state, and the remaining fields are switches and menu labels.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 我的：门店信息、采购订单数量及功能开关
 */
@Data
public class FragmentMeBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private StoreBean store;
        private OrderDataBean orderData;
        /**
         * The switches are ints except isOpenKjl. Because that field is a boolean whose name
         * starts with is, Lombok names its getter isOpenKjl() and its setter setOpenKjl().
         */
        private int isOpenSalesman;
        private boolean isOpenKjl;
        private int isRecruit;
        private int distributorOpenStatus;
        private String distributorMenuName;
        private String salesmanMenuName;

        @Data
        public static class StoreBean {

            private String id;
            private String storeName;
            private String storeImgs;
            /**
             * 0为金牌会员
             */
            private int hasVip;
            private String vipExpireTime;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String detailedAddress;
            /**
             * Coordinates arrive as strings and must be parsed before use with a map.
             */
            private String lng;
            private String lat;
        }

        @Data
        public static class OrderDataBean {

            /**
             * All four counts default to 0 when the JSON omits them.
             */
            private int waitPayOrderCount;
            private int waitDeliveryOrderCount;
            private int waitReceiveOrderCount;
            private int completeOrderCount;
        }
    }
}
