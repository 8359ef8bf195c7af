/*
 * Defines the shape of an order-detail response as plain data holders: an envelope with a status
 * code, a success flag and a message wraps one DataBean that carries the order itself. DataBean
 * points to its product lines, child orders, nested shipment lists, log entries, a bill and a
 * group-purchase activity, each a nested class, and child orders hold their own product-line type.
 * No logic lives here: Lombok's @Data generates accessors, equals, hashCode and toString for every
 * class, and each class is Serializable so the whole object tree can be written out together.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OdersDetailBean implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    /**
     * DataBean is an inner, not static, class, as is every nested type below, so each instance
     * keeps a hidden reference to its enclosing object; code outside must create one as
     * envelope.new DataBean(), and serializing it also writes that enclosing object.
     */
    @Data
    public class DataBean implements Serializable {

        private String id;
        private String createUser;
        private String createDept;
        private String createTime;
        private String updateUser;
        private String updateTime;
        private String confirmTime;
        private int status;
        /**
         * status and isDeleted are int, so a value never set reads as 0; because isDeleted is not
         * boolean, Lombok names its getter getIsDeleted().
         */
        private int isDeleted;
        private String tenantCode;
        private String sn;
        private String parentId;
        private String parentSn;
        /**
         * For primitive boolean fields starting with is, Lombok drops the prefix, so isParentOrder
         * gets isParentOrder() and setParentOrder(boolean), and isPay gets isPay() and
         * setPay(boolean).
         */
        private boolean isParentOrder;
        private boolean isPay;
        private int payWay;
        private int orderType;
        private int orderStatus;
        private int groupType;
        private String groupPurchaseActiveId;
        private String groupActiveEndTime;
        /**
         * Amounts are held as String, so any arithmetic must parse them first, for example new
         * BigDecimal(totalMoney), and a null or blank value reaches that parse unchanged.
         */
        private String originalMoney;
        private String totalMoney;
        private String couponMoney;
        private String couponId;
        private String supplierId;
        private String storeId;
        private String customerName;
        private String customerPhone;
        private String province;
        private String provinceId;
        private String city;
        private String cityId;
        private String area;
        private String areaId;
        private String street;
        private String streetId;
        private String address;
        private String estimatedShipDate;
        private int deliveryWay;
        private String remark;
        private String reason;
        /**
         * A primitive boolean without the is prefix, so Lombok generates isEstimatedShip() and
         * setEstimatedShip(boolean); estimatedShipDate is a separate String.
         */
        private boolean estimatedShip;
        /**
         * Resolves to DataBean.ProductListBean declared at the end of this class, which has
         * minSaleNum; child orders use their own product type instead.
         */
        private List<ProductListBean> productList;
        private List<ChildListBean> childList;
        /**
         * A list of lists: each inner list holds its own group of OrderExpressMapBean entries, so
         * callers iterate two levels to reach a single entry.
         */
        private List<List<OrderExpressMapBean>> orderExpressMap;
        private List<LogListBean> logList;
        private OrderBillBean orderBill;
        private PurchaseActivityVOBean purchaseActivityVO;
        private String orderCommission;
        private String canRefundMoney;
        private String orderBonus;
        private String designId;
        private String userId;
        private String cartIds;

        /**
         * One shipping entry tied to an order and an order product by id, carrying the logistics
         * name, a text message and the product's name, picture URL, property text and count.
         */
        @Data
        public class OrderExpressMapBean implements Serializable {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String purchaseOrderId;
            private String purchaseOrderProductId;
            private String logisticsName;
            private String information;
            private String messageType;
            private String productName;
            private String picUrl;
            private String productPropVal;
            private int productNum;
        }
        /**
         * One entry of the order's log, tagged with a logType and the orderType it applies to,
         * with its free text in content.
         */
        @Data
        public class LogListBean implements Serializable {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String purchaseOrderId;
            private int logType;
            private int orderType;
            private String content;
        }

        /**
         * Only the bill's creation time is modelled here.
         */
        @Data
        public class OrderBillBean implements Serializable {

            private String createTime;
        }
        /**
         * Group-purchase activity attached to the order; price and sales are Strings, while counts
         * such as salesNum, peopleNum and orderNum are ints that read 0 when unset.
         */
        @Data
        public class PurchaseActivityVOBean implements Serializable {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String tenantCode;
            private String activityName;
            private String productId;
            private String productName;
            private String activityProductImg;
            private String unit;
            private int salesNum;
            private String price;
            private int peopleNum;
            private int orderNum;
            private String sales;
            private String shareDescribe;
            private String shareTitle;
            private String imagePath;
            private String shareRedirectUrl;
            private String startTime;
            private String endTime;
            private int isRefund;
            private int current;
            private int size;
            private int showStatus;
            private String selectField;
            private List<BizGroupPurchaseConditionsBean> bizGroupPurchaseConditions;

            /**
             * Each condition links back to an activity through gpaId and pairs a price with a num.
             */
            @Data
            public class BizGroupPurchaseConditionsBean implements Serializable {

                private String id;
                private String createUser;
                private String createDept;
                private String createTime;
                private String updateUser;
                private String updateTime;
                private int status;
                private int isDeleted;
                private String gpaId;
                private String price;
                private int num;
            }
        }
        /**
         * Repeats DataBean's order fields for one child order, without the group-purchase, log,
         * shipment, bill, commission and cart fields.
         */
        @Data
        public class ChildListBean implements Serializable {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String tenantCode;
            private String sn;
            private String parentId;
            private String parentSn;
            /**
             * Same Lombok naming as in DataBean: isParentOrder() with setParentOrder(boolean), and
             * isPay() with setPay(boolean).
             */
            private boolean isParentOrder;
            private boolean isPay;
            private int payWay;
            private int orderType;
            private int orderStatus;
            private String originalMoney;
            private String totalMoney;
            private String couponMoney;
            private String couponId;
            private String supplierId;
            private String storeId;
            private String customerName;
            private String customerPhone;
            private String province;
            private String provinceId;
            private String city;
            private String cityId;
            private String area;
            private String areaId;
            private String street;
            private String streetId;
            private String address;
            private String estimatedShipDate;
            private int deliveryWay;
            private String remark;
            private boolean estimatedShip;
            /**
             * Inside ChildListBean the simple name ProductListBean means
             * ChildListBean.ProductListBean declared below, which shadows
             * DataBean.ProductListBean; both this list and childList use it.
             */
            private List<ProductListBean> productList;
            private List<ProductListBean> childList;

            /**
             * Has the same fields as DataBean.ProductListBean except minSaleNum, so product lines
             * of a child order carry no minimum sale count.
             */
            @Data
            public class ProductListBean implements Serializable {

                private String id;
                private String createUser;
                private String createDept;
                private String createTime;
                private String updateUser;
                private String updateTime;
                private int status;
                private int isDeleted;
                private String purchaseOrderId;
                private String categoryId;
                private String productId;
                private String productInfoId;
                private String supplierId;
                private String productName;
                private String productPropVal;
                private String productPrice;
                private String productCouponMoney;
                private String productMoney;
                private String productTotalMoney;
                private String attrVals;
                private String productSpecification;
                private String productImg;
                private int productNum;
                private String productChargeUnitId;
                private String productChargeUnitName;
                private String expressDeliveryId;
                private int isDelivery;
                private String remark;
                // These use the nested types of DataBean.ProductListBean, not the ones declared below
                private List<DataBean.ProductListBean.AttrsBean> attrs;
                private DataBean.ProductListBean.ChargeVOBean chargeVO;

                @Data
                public class ChargeVOBean implements Serializable {

                    private Long chargeUnitId;
                    private int chargeWay;
                    private String chargeUnitName;
                    private String attrResult;
                    private List<OrderListBean.DataBean.ProductListBean.ChargeVOBean.AttrsBean> attrs;
                    private String formula;

                    @Data
                    public class AttrsBean implements Serializable {

                        private String attrName;
                        private String attrUnitName;
                        private String attrVal;
                    }
                }
                @Data
                public class AttrsBean implements Serializable {

                    private String attrName;
                    private String attrUnitName;
                    private String attrVal;
                }
            }
        }

        /**
         * Product line of the order itself; unlike the child-order version it carries minSaleNum,
         * which reads 0 when unset.
         */
        @Data
        public class ProductListBean implements Serializable {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String purchaseOrderId;
            private String categoryId;
            private String productId;
            private String productInfoId;
            private String supplierId;
            private String productName;
            private String productPropVal;
            private String productPrice;
            private String productCouponMoney;
            private String productMoney;
            private String productTotalMoney;
            private String attrVals;
            private String productSpecification;
            private String productImg;
            private int productNum;
            private int minSaleNum;
            private String productChargeUnitId;
            private String productChargeUnitName;
            private String expressDeliveryId;
            private int isDelivery;
            private String remark;
            /**
             * Each element is a name, unit and value triple of the AttrsBean declared just below.
             */
            private List<AttrsBean> attrs;
            private ChargeVOBean chargeVO;

            @Data
            public class AttrsBean implements Serializable {

                private String attrName;
                private String attrUnitName;
                private String attrVal;
            }
            @Data
            public class ChargeVOBean implements Serializable {

                /**
                 * chargeUnitId is a boxed Long, so unlike the int fields around it, it is null
                 * when never set, and unboxing it into a long then throws NullPointerException.
                 */
                private Long chargeUnitId;
                private int chargeWay;
                private String chargeUnitName;
                private String attrResult;
                /**
                 * The element type comes from OrderListBean's nested AttrsBean, not from the
                 * AttrsBean declared just below, so values placed in this list must be instances
                 * of that other class.
                 */
                private List<OrderListBean.DataBean.ProductListBean.ChargeVOBean.AttrsBean> attrs;
                private String formula;

                @Data
                public class AttrsBean implements Serializable {

                    private String attrName;
                    private String attrUnitName;
                    private String attrVal;
                }
            }
        }
    }
}
