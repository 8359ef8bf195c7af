/*
 * Response envelope of code, success and msg, with Lombok-generated accessors.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 支付宝下单结果，data为调起支付宝的订单信息串
 */
@Data
public class AlipayBean {

    private int code;
    private boolean success;
    private String msg;
    private String data;
}
