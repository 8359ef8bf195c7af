/*
 * Response wrapper holding a status code, success flag, message and a list of brands.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class SelfGoodsBrandBaseBean {

    private int code;
    private boolean success;
    private List<SelfGoodsBrandBean> data;
    private String msg;
}
