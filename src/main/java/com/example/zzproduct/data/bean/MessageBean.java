/*
 * Holds a response made of a code, a success flag, a message and a nested page of records; Lombok
 * @Data generates the accessors, equals, hashCode and toString at each level.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
public class MessageBean {

    private int code;
    private boolean success;
    private String msg;
    private MessageBean.DataBean data;


    @Data
    @ToString
    public class DataBean {

        private List<MessageBean.DataBean.RecordsBean> records;
        private int total;
        private int size;
        private int current;
        private int pages;
        private List<MessageBean.DataBean.RecordsBean> orders;
        private boolean hitCount;
        private boolean searchCount;



        /**
         * Also non-static, so creating one needs a DataBean instance.
         */
        @Data
        public class RecordsBean {

            private String id;
            private String createUser;
            private String createDept;
            private String createTime;
            private String updateUser;
            private String updateTime;
            private int status;
            private int isDeleted;
            private String userId;
            private int userType;
            private String bizData;
            private String bizType;
            private int type;
            private String title;
            private String description;
            private int isRead;

        }
    }
}
