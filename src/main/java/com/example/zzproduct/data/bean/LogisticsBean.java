/*
 * Response envelope whose data is a list of tracking entries, each with a product image, a carrier
 * name, a text and a message type string.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 物流信息
 */
@Data
public class LogisticsBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String productImg;
        private String logisticsName;
        private String information;
        private String messageType;
    }
}
