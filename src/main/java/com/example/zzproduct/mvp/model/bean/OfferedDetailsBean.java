/*
 * Detail response: data holds the order id, sn and total, an activity block with name, image,
 * price, end time and an int showStatus, and a list of store infos. OfferedDetailsActivity treats
 * both the activity block and the store list as possibly null.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 参团详情：拼团采购单及参团门店
 */
@Data
public class OfferedDetailsBean {

    private int code;
    private boolean success;
    private String msg;
    private DetailBean data;

    @Data
    public static class DetailBean {
        private String id;
        private String sn;
        private String totalMoney;
        private PurchaseActivityBean purchaseActivityVO;
        private List<StoreInfoBean> storeInfos;
    }

    @Data
    public static class PurchaseActivityBean {
        private String activityName;
        private String activityProductImg;
        private String price;
        private String endTime;
        private int showStatus;
    }
}
