/*
 * Holds a status code, message, success flag and a nested block pairing per-person figures with
 * figures for a period.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class InfoWorkerBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    /**
     * Non-static inner class, so each instance needs an enclosing InfoWorkerBean.
     */
    @Data
    public class DataBean {

        private String personOrderNum; //出单
        private String personEstimateIncome; //预计收入
        private String personHadIncomeAmount; //已收款项
        private String termOrderNum; //出单
        private String termEstimateIncome; //期间预计收入
        private String termHadIncomeAmount; //期间已收款项
    }
}
