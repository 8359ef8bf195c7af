/*
 * Response envelope whose nested classes mirror the JSON path
 * data.validDatas[].couponRecord.coupon, one entry per usable coupon.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 下单时可用的优惠券及其抵扣金额
 */
@Data
public class ApprisePurchaseBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private List<ValidDatasBean> validDatas;

        @Data
        public static class ValidDatasBean {

            /**
             * Kept as a string, so callers must parse it before doing arithmetic.
             */
            private String discountAmount;
            private CouponRecordBean couponRecord;

            @Data
            public static class CouponRecordBean {

                private String id;
                private CouponBean coupon;

                /**
                 * type为"1"时满减（usedAmount），否则打折（usedDiscount为折扣比例，如0.85）
                 */
                @Data
                public static class CouponBean {

                    private String type;
                    private String withAmount;
                    private String usedAmount;
                    /**
                     * Example: a usedDiscount of "0.85" applied to a 200 order leaves 170.
                     */
                    private String usedDiscount;
                }
            }
        }
    }
}
