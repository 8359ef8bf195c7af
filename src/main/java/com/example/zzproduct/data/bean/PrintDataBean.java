/*
 * Models a status envelope whose data holds a nested result with its own error code and message.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class PrintDataBean {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;

    @Data
    public class DataBean {

        private boolean success;
        private int errorCode;
        private String errorMsg;
        /**
         * Same DataBean type, so nesting recurses until a null data.
         */
        private DataBean data;

    }
}
