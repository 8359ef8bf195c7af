/*
 * Response envelope for order creation. Of data, only id and totalMoney carry values.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 提交订单结果，data为生成的订单
 */
@Data
public class OrderListBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        /**
         * A string, so it must be parsed before any arithmetic.
         */
        private String totalMoney;

        @Data
        public static class ProductListBean {

            @Data
            public static class ChargeVOBean {

                @Data
                public static class AttrsBean implements Serializable {

                    private String attrVal;
                }
            }
        }
    }
}
