/*
 * Holds one group-join image entry: product info id, image URL and a serial number.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:参团图片
 */
@Data
public class GroupImageBean implements Serializable {
    private String id;
    private String productInfoId;
    private String url; //图片地址
    private int serial;
}
