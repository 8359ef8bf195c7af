/*
 * Holds a server response envelope (code, message, success flag) whose data part is one titled
 * rule record with create and update fields and a list of content pieces, each with a type, text,
 * attribute and serial number.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class WorkerRuleBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public class DataBean {

        private String id;
        private String createUser;
        private String createDept;
        private String createTime;
        private String updateUser;
        private String updateTime;
        private int status;
        private int isDeleted;
        private String tenantCode;
        private String title;
        private String type;
        private List<ContentBean> content;

        /**
         * Declared non-static, so each ContentBean instance needs an enclosing DataBean instance.
         */
        @Data
        public class ContentBean {

            private int contentType;
            private String content;
            private String contentAttribute;
            private int serial;
        }
    }
}
