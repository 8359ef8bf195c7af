/*
 * Holds a coupon-detail response: the outer object wraps one DataBean carrying the coupon's record
 * fields, issuing and validity rules, usage counters and applicable products. Lombok generates the
 * accessors, equals, hashCode and toString, so there is no hand-written logic.
 */
package com.example.zzproduct.mvp.model.bean;

import com.example.zzproduct.mvp.model.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Data
@EqualsAndHashCode(callSuper = true)
public class CoupontDetailBean extends BaseModel {
    @Setter
    @Getter
    private DataBean data;

    @Data
    public class DataBean {
        private String id;
        private String createUser;
        private String createDept;
        private String createTime;
        private String updateUser;
        private String updateTime;
        private int status;
        private int isDeleted;
        private String tenantCode;

        private String name;//优惠券名称
        private int platform;//平台
        private int used;//是否使用过
        private String categoryId;//分类id
        private int type;//优惠券类型
        /**
         * Amounts, discount, quota and counts are kept as String here, so callers must parse them
         * before any arithmetic.
         */
        private String withAmount;//满减金额
        private String usedAmount;//用过金额
        private String usedDiscount;//折扣力度
        private String quota;//额度
        private String takeCount;//领取数量
        private String usedCount;//已使用数量
        private String takeStartTime;//领取开始时间
        private String takeEndTime;//领取结束时间
        private int validType;//有效期类型
        private String validStartTime;//有效开始时间
        private String validEndTime;//有效结束时间
        private int validDays;//有效天数
        private int publishType;//下发类型
        private int takeLimit;//领取限制
        private int userType;//用户类型
        private String storeId;//商户ID
        private String remark;//备注
        private List<String> productInfoIds;//商品信息id集合
        private int showStatus;//显示状态
        private String categoryName;//分类名称
        private int categoryGrade;//分类等级
        private String treeNamePath;//分类路径
        private int takeStatus;//领取状态
        private List<SelfGoodsListBean> miniProductInfos;

        /**
         * 优惠券适用的商品（列表元素即SelfGoodsListBean）
         */
        public class MiniProductInfosBean extends SelfGoodsListBean {
        }
    }
}
