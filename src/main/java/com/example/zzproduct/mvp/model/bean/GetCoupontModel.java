/*
 * Response envelope whose data carries its own success flag, error code and message plus one
 * coupon record, which in turn nests the coupon's definition; Lombok's @Data generates accessors,
 * equals, hashCode and toString at each level.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class GetCoupontModel {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public class DataBean {

        /**
         * This success flag sits inside data, apart from the envelope's own success field.
         */
        private boolean success;
        private String errorCode;
        private String errorMsg;
        private CoupontRecordBean couponRecord;

        @Data
        public  class CoupontRecordBean {

            private String id;
            private String validStartTime;
            private String validEndTime;
            private String useTime;
            private CouponBean coupon;
            private int status;
            private int showStatus;

            @Data
            public class CouponBean {

                private String id;
                private String name;
                private int platform;
                private int used;
                private int type;
                /**
                 * Amounts and discount are kept as strings, so any arithmetic must parse them
                 * first.
                 */
                private String withAmount;
                private String usedAmount;
                private String usedDiscount;
                private int publishType;
                private String remark;
                private String categoryId;
                private String categoryName;
                private String categoryGrade;
                private List<String> productInfoIds;
                private int quota;
                private int takeCount;
                private int validType;
                private String validStartTime;
                private String validEndTime;
                private int validDays;
                private int takeLimit;
                /**
                 * Lombok drops the "is" prefix here, giving isOpen() and setOpen().
                 */
                private boolean isOpen;
            }
        }
    }
}
