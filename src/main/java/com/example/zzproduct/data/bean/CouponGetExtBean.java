/*
 * Models a nested response: an outer code, success flag and message wrapping a result with its own
 * success and error fields and one coupon's details.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class CouponGetExtBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    /**
     * Being non-static, each DataBean instance needs an enclosing CouponGetExtBean instance.
     */
    @Data
    public class DataBean {

        private boolean success;
        private String errorCode;
        private String errorMsg;
        private CoupontBean coupon;

        @Data
        public class CoupontBean {

            private String id;
            private String name;
            private int platform;
            private int used;
            private int type;
            /**
             * Amounts are strings, so callers must parse them before doing arithmetic.
             */
            private String withAmount;
            private String usedAmount;
            private String usedDiscount;
            private int publishType;
            private String remark;
            private String categoryId;
            private String categoryName;
            private int categoryGrade;
            private List<String> productInfoIds;
            private int quota;
            private int takeCount;
            private int validType;
            private String validStartTime;
            private String validEndTime;
            private int validDays;
            private int takeLimit;
            private int myTakeCount;

        }
    }
}
