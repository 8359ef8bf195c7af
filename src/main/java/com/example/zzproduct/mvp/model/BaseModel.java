/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these three fields.
 */
package com.example.zzproduct.mvp.model;

import lombok.Data;

/**
 * 接口返回的公共部分：code为200且success为true时成功，否则msg为失败原因
 */
@Data
public class BaseModel {

    private int code;
    private boolean success;
    private String msg;
}
