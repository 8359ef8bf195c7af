/*
 * Binds PageModel to entry records. Each record holds an order number, store name, two timestamps,
 * money amounts as strings and two int status fields. It also holds a list of pictures, each with
 * an image and its own isDelivery int. Paging fields come from Page.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 推广订单入账记录分页列表
 */
public class EntryWorkerBean extends PageModel<EntryWorkerBean.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private String purchaseOrderSn;
            private String storeName;
            private String createTime;
            private String incomeTime;
            private String totalMoney;
            private String extendPrice;
            private int extendTypeNum;
            private int recordedAmountOfStatus;
            private List<PicListBean> picList;

            @Data
            public static class PicListBean {

                private String productImg;
                private int isDelivery;
            }
        }
    }
}
