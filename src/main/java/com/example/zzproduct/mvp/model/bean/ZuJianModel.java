/*
 * Holds a response envelope with a status code, a success flag and a message, wrapping a list of
 * entries that each carry component metadata, placement fields and nested form settings. Lombok
 * generates accessors, equals, hashCode and toString at every level, so two models compare equal
 * when all their nested field values match.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class ZuJianModel {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBeanX> data;

    @EqualsAndHashCode
    @Data
    public static class DataBeanX {

        private String id;
        private int status;
        private int isDeleted;
        private String tenantCode;
        private String dataId;
        private ComponentInfoBean componentInfo;
        private String location;
        private int layout;
        private DataBean data;
        private int serial;
        private String province;
        private String city;
        private String distrit;

        @EqualsAndHashCode
        @Data
        public static class DataBean {

            private String label;
            private String placeholder;
            /**
             * The unique and required flags sit one level below label and placeholder.
             */
            private FormItemPropsBean formItemProps;

            @EqualsAndHashCode
            @Data
            public static class FormItemPropsBean {

                private boolean unique;
                private boolean required;
                private String labelAlign;
            }
        }

        @EqualsAndHashCode
        @Data
        public static class ComponentInfoBean {

            private String id;
            private String icon;
            private String name;
            private String type;
        }
    }
}
