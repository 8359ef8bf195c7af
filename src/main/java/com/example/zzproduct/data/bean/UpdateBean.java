/*
 * Response envelope for the version check. Every field of data is a string except forceUpdate.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 最新版本信息，forceUpdate为1时强制升级
 */
@Data
public class UpdateBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private String editionCode;
        private String editionSerialCode;
        /**
         * A missing key parses as 0, which is not the forcing value.
         */
        private int forceUpdate;
        private String updateContent;
        private String androidDownloadAddress;
        private String appIcon;
        private String companyName;
    }
}
