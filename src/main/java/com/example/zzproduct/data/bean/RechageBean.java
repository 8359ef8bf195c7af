/*
 * Response envelope whose data lists the active recharge offers.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 进行中的充值活动：满overAmount元赠送amount元及优惠券
 */
@Data
public class RechageBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String storedValueManagementId;
        /**
         * These are a boxed Long and a boxed Double, so each is null when its key is missing.
         * Check for null before unboxing.
         */
        private Long overAmount;
        private Double amount;
        private List<CouponListsBean> couponLists;

        @Data
        public static class CouponListsBean {

            private String couponName;
            /**
             * The coupon count arrives as a string.
             */
            private String num;
        }
    }
}
