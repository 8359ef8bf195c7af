/*
 * Holds a category tree under a status code, success flag and message. DataBean lists top-level
 * DatasBean entries, each holding ChildrenBean nodes that nest through their own children list to
 * any depth. Lombok's @Data generates accessors, equals, hashCode and toString at every level.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class SortBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public class DataBean {

        private List<DatasBean> datas;
        private StyleBean style;

        @Data
        public class StyleBean {

            private String style;
        }

        @Data
        public class DatasBean {

            private String id;
            private String name;
            private String parentId;
            private String parentName;
            /**
             * Top-level entries and their descendants are separate types that share most fields.
             */
            private List<ChildrenBean> children;
            private String categoryId;
            private String categoryGrade;
            private String serial;
            private String icon;
            private String treeNamePath;
            private String tenantCode;
            private String createTime;
            private int categoryType;
            private String groupName;
            private String groupId;
            private int productType;
            private boolean hasChildren;
            /**
             * For a boolean named isSelected, Lombok generates isSelected() and setSelected().
             * ChildrenBean has no such field.
             */
            private boolean isSelected;

            @Data
            public class ChildrenBean {

                private String id;
                private String parentId;
                private String name;
                private String parentName;
                private String categoryId;
                private String categoryGrade;
                private int categoryType;
                private String groupId;
                private String groupName;
                /**
                 * Each child may hold its own children, so the tree has no fixed depth.
                 * hasChildren is a stored field, not derived from this list.
                 */
                private List<ChildrenBean> children;
                private String serial;
                private String icon;
                private String treeNamePath;
                private String tenantCode;
                private String createTime;
                private int productType;
                private boolean hasChildren;
            }
        }
    }
}
