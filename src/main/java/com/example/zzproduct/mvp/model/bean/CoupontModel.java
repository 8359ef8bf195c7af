/*
 * Holds one coupon's data as a serializable bean, with Lombok's @Data generating its getters,
 * setters, equals, hashCode and toString. Dates are plain yyyy-MM-dd strings, and validType
 * decides whether validDays or the validStartTime and validEndTime pair applies.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CoupontModel implements Serializable {
    private String id;
    private String name;
    private int quota;
    private String takeEndTime;//优惠券领取截止日期(yyyy-MM-dd)
    private int takeLimit;
    private String takeStartTime;//优惠券领取开始日期(yyyy-MM-dd)
    private int type;//1=商家优惠券,可以在商品详情,加入购物车,结算中心使用, 2=店铺优惠券 (可在我店内使用) 3=扫码送优惠券
    private int used;
    private int validType;//优惠券有效期:0 固定日期, 1 满足条件,领取后一段时间内有效
    /**
     * The amount fields are strings, so they must be parsed before any arithmetic.
     */
    private String withAmount;
    private String usedAmount;
    private String usedDiscount;
    private int validDays;//优惠券有效天数,当validType为1时优惠券领取之后n天有效
    private String validEndTime;//优惠券有效期-截止日期(yyyy-MM-dd格式),当validType为0时，判断
    private String validStartTime;//优惠券有效期-开始日期(yyyy-MM-dd格式),当validType为0时，判断
    private String remark;
    private List<String> productInfoIds;//适用的产品详情id
    private String categoryId;//适用的商品分类
}
