/*
 * Request body for order creation. Each product carries its own remark and attrs, and each
 * AttrsBean names the attribute, its unit and its value.
 */
package com.example.zzproduct.data.module;

import java.util.List;

import lombok.Data;

/**
 * 创建订单时提交的数据：收货地址、优惠券、备注、购物车条目及商品列表
 */
@Data
public class OrderListModule {

    private String addressId;
    private String couponId;
    private String remark;
    private String shoppingCartId;
    private List<ProductListBean> productList;

    @Data
    public static class ProductListBean {

        private String productId;
        /**
         * The count is sent as a string, for example "2".
         */
        private String productNum;
        private String remark;
        private List<AttrsBean> attrs;

        @Data
        public static class AttrsBean {

            private String attrName;
            private String attrUnitName;
            private String attrVal;
        }
    }
}
