/*
 * Binds the paged order list through PageModel. Each RecordsBean is one order, and a parent order
 * may carry childList, where each child has its own productList. The top-level and child product
 * classes share ChargeVOBean for unit attributes, but only the top-level class has isDelivery.
 */
package com.example.zzproduct.data.bean;

import com.example.zzproduct.mvp.model.bean.PageModel;

import java.util.List;

import lombok.Data;

/**
 * 订单分页列表
 */
public class OrdersBean extends PageModel<OrdersBean.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private String id;
            private String sn;
            private int orderStatus;
            private int groupType;
            /**
             * For this boolean, Lombok names the getter isParentOrder() and the setter
             * setParentOrder().
             */
            private boolean isParentOrder;
            private String totalMoney;
            /**
             * Null when the JSON has no purchaseActivityVO, because Gson leaves absent fields
             * unset.
             */
            private PurchaseActivityVOBean purchaseActivityVO;
            private List<ProductListBean> productList;
            private List<ChildListBean> childList;

            /**
             * 团购活动信息
             */
            @Data
            public static class PurchaseActivityVOBean {

                private String endTime;
                private int showStatus;
            }

            @Data
            public static class ProductListBean {

                private String productName;
                private String productImg;
                private String productPrice;
                private String productPropVal;
                private String productChargeUnitName;
                private int productNum;
                private int isDelivery;
                private ChargeVOBean chargeVO;
            }

            /**
             * 子订单
             */
            @Data
            public static class ChildListBean {

                private List<ProductListBean> productList;

                /**
                 * Shares its name with the outer ProductListBean but is a different class. Inside
                 * ChildListBean, the name refers to this nested class.
                 */
                @Data
                public static class ProductListBean {

                    private String productName;
                    private String productImg;
                    private String productPrice;
                    private String productPropVal;
                    private String productChargeUnitName;
                    private int productNum;
                    /**
                     * Resolves to the ChargeVOBean declared on RecordsBean, the same type the
                     * top-level products use.
                     */
                    private ChargeVOBean chargeVO;
                }
            }

            @Data
            public static class ChargeVOBean {

                private List<AttrsBean> attrs;

                @Data
                public static class AttrsBean {

                    private String attrVal;
                }
            }
        }
    }
}
