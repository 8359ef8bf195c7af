/*
 * Response whose data is a SetModelBean, plus code, success flag and message.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 设置选品模式的返回
 */
@Data
public class ModelModel {

    private int code;
    private boolean success;
    private SetModelBean data;
    private String msg;
}
