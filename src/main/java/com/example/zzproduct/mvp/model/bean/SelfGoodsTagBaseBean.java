/*
 * Response wrapper holding a status code, success flag, message and a list of tags.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class SelfGoodsTagBaseBean {

    private int code;
    private boolean success;
    private String msg;
    private List<SelfGoodsTagBean> data;
}
