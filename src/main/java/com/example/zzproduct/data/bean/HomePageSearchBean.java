/*
 * Models a paged home-page fuzzy-search response: a status envelope of code, success and msg
 * wrapping a DataBean page whose records hold product summaries. Lombok @Data generates accessors,
 * equals, hashCode and toString at every level. The nested classes are inner, not static, so
 * creating one by hand needs an enclosing instance.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 查询首页模糊查询内容
 */

@Data
public class HomePageSearchBean implements Serializable {

    /**
     * code : 200
     * success : true
     * msg : 操作成功
     */

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public class DataBean implements Serializable {
        /**
         * total : 5
         * size : 10
         * current : 1
         * orders : []
         * searchCount : true
         * pages : 1
         */

        private List<RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private List<OrdersBean> orders;
        private boolean searchCount;
        /**
         * In the sample, a total of 5 at a size of 10 per page gives 1 page.
         */
        private int pages;

        @Data
        public class RecordsBean implements Serializable{
            /**
             * id : 4cef17406cfd4ac582c2dcf4785e2ec8
             * name : 酒店领针
             * productState : 1
             * minPurchasePrice : 0.00
             * maxPurchasePrice : 0.00
             * minVipPurchasePrice : 0.00
             * maxVipPurchasePrice : 0.00
             * mini : 1
             * sample : 1
             * shareProfit : 0
             * categoryNamePath : 礼品/徽章/袖标/电子产品
             */

            private String id;
            private String name;
            private int productState;
            private String image;
            /**
             * Prices stay strings such as 0.00, so parse them before comparing or adding.
             */
            private String minPurchasePrice;
            private String maxPurchasePrice;
            private String minVipPurchasePrice;
            private String maxVipPurchasePrice;
            private int mini;
            private int sample;
            private int shareProfit;
            private String categoryNamePath;
        }

        /**
         * Has no fields, so orders entries carry nothing; the sample list is empty.
         */
        @Data
        public class OrdersBean implements Serializable {
        }
    }
}
