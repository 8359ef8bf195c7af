/*
 * Holds a nested response: status fields at the top, then a DataBean with paging counters and a
 * list of RecordsBean, each carrying its own list of InfoBean entries. Lombok's @Data generates
 * accessors, equals, hashCode and toString at every level, so no methods are hand-written.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class MyTeamWorkerBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    /**
     * A non-static inner class, so each DataBean instance is tied to an enclosing MyTeamWorkerBean
     * instance.
     */
    @Data
    public class DataBean {

        private List<RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private List<Object> orders;
        private boolean hitCount;
        private boolean searchCount;
        private int pages;

        @Data
        public class RecordsBean {

            private String id;
            private String storeId;
            private String storeName;
            private String applyTime;
            private String avatar;
            private String invitationSalesmanName;
            private String invitationSalesmanId;
            private String salesmanName;
            private String registerPhone;
            private String linkPhone;
            private int auditStatus;
            private String auditMsg;
            private String provinceId;
            private String cityId;
            private String areaId;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String detailedAddress;
            /**
             * These totals are held as String, so any arithmetic needs parsing first; auditStatus
             * is the only int in RecordsBean.
             */
            private String totalSalesman;
            private String totalStoreNum;
            private String totalOrderNum;
            private String totalOrderAmount;
            private String totalProfit;
            /**
             * Has no initializer, so it stays null until set.
             */
            private List<InfoBean> sysSalesmanRegionalAgentInfos;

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
}
