/*
 * Holds the response for a group-buy detail request: a code, success flag and message wrap one
 * DetailBean payload. Lombok @Data generates getters, setters, equals, hashCode and toString for
 * the outer and nested classes.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 拼购详情
 */
@Data
public class GroupBuyDetailBean implements Serializable {
    private int code;
    private boolean success;
    /**
     * Payload whose nested members carry the ladder price tiers, the product info and the
     * activity-end data.
     */
    private DetailBean data;
    private String msg;

    @Data
    public class DetailBean implements Serializable {
        private String id;
        private String createTime;
        private String updateTime;
        private String tenantCode; //商家code
        private String activityName; //活动名称
        private long productId;
        private String productName; //商品名称
        private String activityProductImg;
        private String unit; //单位
        private String price; //价格
        private int peopleNum; //成团人数
        private int orderNum; //总数
        private String sales; //市价
        private int salesNum; //销量，就是拼购成功的数量
        private String shareDescribe;
        private String shareTitle; //分享标题
        private String imagePath; //图片
        private String shareRedirectUrl;
        private String startTime;
        private String endTime;
        private int showStatus;
        /**
         * Ladder price tiers of the activity, each holding its own quantity threshold and price.
         */
        private List<GroupLadderBean> bizGroupPurchaseConditions;
        private PurchaseProductInfoBean purchaseProductInfoDetailVO;
        private GroupActivityEndBean serviceReturnDataDTO;
    }
}
