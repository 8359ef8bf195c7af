/*
 * Response envelope for one membership plan. Prices and discount arrive as strings, and
 * privilegeList holds a name and a description per benefit.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 金牌会员套餐详情
 */
@Data
public class ChargeVipDetailBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String vipName;
        private String currentPrice;
        private String originalPrice;
        private String discount;
        /**
         * If the JSON omits this key, Gson leaves it null.
         */
        private List<PrivilegeListBean> privilegeList;

        @Data
        public static class PrivilegeListBean {

            private String privilegeName;
            private String privilegeDescribe;
        }
    }
}
