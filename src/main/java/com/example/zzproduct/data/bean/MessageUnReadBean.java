/*
 * Response envelope. A missing data key parses as 0.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 未读消息数量，data为数量
 */
@Data
public class MessageUnReadBean {

    private int code;
    private boolean success;
    private String msg;
    private int data;
}
