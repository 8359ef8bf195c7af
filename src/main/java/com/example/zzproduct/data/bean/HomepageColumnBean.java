/*
 * Mirrors the home and topic page layout response as one tree. Every class in it implements
 * Serializable, so any node can go into an Intent or Bundle extra. A Content has one list per
 * block kind, and its template value tells which list applies: for example, template 9 uses
 * navigationInfos. Category blocks nest their own product lists, and promotion blocks pair an
 * activity with a page of records.
 */
package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 首页/专题页组件：每个Content是一个组件（广告、导航、产品、类目、促销）
 */
@Data
public class HomepageColumnBean implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        /**
         * Blocks keep the order they have in the JSON array.
         */
        private List<Content> content;

        @Data
        public static class Content implements Serializable {

            private String id;
            /**
             * 组件模板：1-8广告，9导航，10-12商品，13类目，14促销
             */
            private int template;
            private String name;
            private String picUrl;
            /**
             * For this boolean, Lombok generates isHasMore() and setHasMore(). Gson still binds
             * the JSON key isHasMore by field name.
             */
            private boolean isHasMore;
            private List<AdvertInfos> advertInfos;
            private List<NavigationInfos> navigationInfos;
            private List<ProductInfos> productInfos;
            private List<CategoryInfos> categoryInfos;
            private List<PromotionInfos> promotionInfos;

            @Data
            public static class AdvertInfos implements Serializable {

                private String picUrl;
                private String actionType;
                private String actionValue;
            }

            @Data
            public static class NavigationInfos implements Serializable {

                private String title;
                private String label;
                private String picUrl;
                private String actionType;
                private String actionValue;
            }

            @Data
            public static class ProductInfos implements Serializable {

                private String productInfoId;
                private String productName;
                private String picUrl;
                private String minPrice;
            }

            @Data
            public static class CategoryInfos implements Serializable {

                private String name;
                /**
                 * 是否为当前选中的类目，只在列表上使用
                 */
                private boolean selected;
                /**
                 * Products for this category only. This list is separate from the Content-level
                 * productInfos and is typed by the nested ProductInfo class.
                 */
                private List<ProductInfo> productInfos;

                @Data
                public static class ProductInfo implements Serializable {

                    private String productInfoId;
                    private String productName;
                    private String picUrl;
                    private String minPrice;
                }
            }

            @Data
            public static class PromotionInfos implements Serializable {

                private Activity activity;
                /**
                 * Only the records list is bound. Gson ignores any other keys on this object.
                 */
                private Page page;

                @Data
                public static class Activity implements Serializable {

                    private int status;
                    private String effectiveTime;
                }

                @Data
                public static class Page implements Serializable {

                    private List<Records> records;

                    @Data
                    public static class Records implements Serializable {

                        private String id;
                        private String picUrl;
                        /**
                         * Both prices are strings.
                         */
                        private String minStorePrice;
                        private String minWorkerPrice;
                    }
                }
            }
        }
    }
}
