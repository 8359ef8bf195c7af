/*
 * Holds a status code, success flag, message and a nested block of sales and income figures.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class HomeEntryBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public class DataBean {

        private String totalAmount; //历史销售总额
        private String incomingAmount; //预计收入
        private String incomeAmount; //总提成
        private String salesmanNum; //业务员总数
        private String orderNum; //月销售单数
        /**
         * Typed as Object, unlike the other String figures, so readers must check its runtime
         * type.
         */
        private Object totalOrderNum; //历史销售订单
        private String estimateIncome; //今日预收益
        private String hadIncomeAmount; //已收款项
    }
}
