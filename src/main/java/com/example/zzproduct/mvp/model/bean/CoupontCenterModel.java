/*
 * Holds one coupon list response: a status code, success flag and message wrapped around a
 * DataBean page, whose records each describe a coupon. Lombok @Data generates the getters,
 * setters, equals, hashCode and toString, and Serializable lets an instance be passed in an Intent
 * or Bundle.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 卡券数据
 */
@Data
public class CoupontCenterModel implements Serializable {
    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public class DataBean  implements Serializable{
        private List<Records> records;
        /**
         * total, size, current and pages hold the paging state for the records list.
         */
        private int total;
        private int size;
        private int current;
        private List<Object> orders;
        private boolean searchCount;
        private boolean hitCount;
        private int pages;

        @Data
        public class  Records implements Serializable {

            /**
             * The fields platform, used, type, publishType, categoryGrade and validType take the
             * numeric codes listed beside them, while the amounts and dates are kept as strings.
             */
            private String id;
            private String name;
            //优惠卷适用平台，10-其他平台，20-淘宝，30-京东，40-拼多多
            private int platform;
            //使用范围 (10-全场通用,20-商品优惠卷,30-品类优惠卷,40-本店优惠卷）
            private int used;
            //优惠卷类型，10-无门槛优惠卷，20-满减，30-满折，40-自定义)
            private int type;
            //满
            private String withAmount;
            //减
            private String usedAmount;
            //折
            private String usedDiscount;
            //发布方（10-系统，20-店铺)
            private int publishType;
            //描述
            private String remark;
            //优惠券关联类目ID
            private String categoryId;
            // 类目名称
            private String categoryName;
            //优惠券关联类目级别(10-1级类目，20-2级类目，30-3级类目)
            private int categoryGrade;
            //优惠券关联的商品会员编号列表
            private List<String> productInfoIds;
            //优惠券数量
            private int quota;
            //领取数量
            private int takeCount;
            //优惠券的有效期限(10-固定时长，20-固定日期)
            private int validType;
            //优惠卷 领取开始日期
            private String takeStartTime;
            //优惠卷 领取结束日期
            private String takeEndTime;
            //优惠卷 有效开始日期
            private String validStartTime;
            //优惠卷 有效卷结束日期
            private String validEndTime;
            //优惠卷有效时长 (有效期限为固定时长时有效）
            private int validDays;
            //限制领取(每人可领取的次数，-1：不限制）
            private int takeLimit;
            //启用状态
            private boolean isOpen;


        }
    }



}
