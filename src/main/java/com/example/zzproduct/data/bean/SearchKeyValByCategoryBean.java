/*
 * Response envelope listing a category's filter attributes, each with its option type and its list
 * of values.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 类目的可筛选属性及其属性值
 */
@Data
public class SearchKeyValByCategoryBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String id;
        private String name;
        /**
         * 2：单选，其他：多选
         */
        private int optionType;
        private List<PropValsBean> propVals;

        @Data
        public static class PropValsBean {

            private String id;
            private String name;
            /**
             * Defaults to false when the JSON omits it.
             */
            private boolean selected;
            /**
             * 所属属性分组的下标
             */
            private int numHead;
        }
    }
}
