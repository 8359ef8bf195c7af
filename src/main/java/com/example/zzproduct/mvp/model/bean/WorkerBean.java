/*
 * Plain data holder for a response envelope: a status code, message and success flag wrapping one
 * record with a store salesman's profile, audit state, address, running totals, region entries and
 * a rules object holding content items. Lombok's @Data generates accessors, equals, hashCode and
 * toString for each class.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class WorkerBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;


    /**
     * Declared as a non-static inner class, so creating one directly needs an enclosing instance,
     * as in worker.new DataBean().
     */
    @Data
    public class DataBean {

        private String id;
        private String storeId;
        private String storeName;
        private String invitationSalesmanName;
        private String invitationSalesmanId;
        private String salesmanName;
        private String registerPhone;
        private String linkPhone;
        /**
         * Primitive, so it reads 0 until set, the same as for the other int fields.
         */
        private int auditStatus;
        private String auditMsg;
        private String provinceId;
        private String cityId;
        private String areaId;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String detailedAddress;
        private int totalSalesman;
        private int totalStoreNum;
        private int totalOrderNum;
        /**
         * Kept as text, unlike the int counts above, so any arithmetic needs parsing first.
         */
        private String totalOrderAmount;
        private String totalProfit;
        private List<InfoBean> sysSalesmanRegionalAgentInfos;
        private SysSalesmanRUlesVOBean sysSalesmanRulesVO;
        @Data
        public class SysSalesmanRUlesVOBean {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String tenantCode;
            private String title;
            /**
             * Lombok derives the accessor names from this field name as written, giving
             * getSALESMAN_RULE and setSALESMAN_RULE.
             */
            private String SALESMAN_RULE;
            private List<ContentBean> content;
            @Data
            public class ContentBean {

                private int contentType;
                private String content;
                private String contentAttribute;
                private int serial;
            }
        }
        @Data
        public class InfoBean {

            private String id;
            private String salesmanId;
            private String provinceId;
            private String cityId;
            private String areaId;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String tenantCode;


        }
    }
}
