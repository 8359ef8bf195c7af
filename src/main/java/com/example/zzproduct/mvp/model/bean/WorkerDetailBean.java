/*
 * Holds a server response envelope (code, message, success flag) whose data part carries day,
 * month and total counts and estimated amounts, all kept as strings; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class WorkerDetailBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public class DataBean {

        private String daySalesmanNum;
        private String totalEstimatedAmount;
        private String dayOrderNum;
        private String dayEstimatedAmount;
        private String monthSalesmanNum;
        private String monthOrderNum;
        private String monthEstimatedAmount;
        private String totalSalesmanNum;
        private String totalOrderNum;
    }
}
