/*
 * Code, success flag and message, with Lombok accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 店铺装修组件保存结果
 */
@Data
public class UpBean {

    private int code;
    private boolean success;
    private String msg;
}
