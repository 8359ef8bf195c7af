/*
 * Serializable store record of image, name and creation time, with Lombok-generated accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 商店信息
 */
@Data
public class StoreInfoBean implements Serializable {

    private String img;
    private String storeName;
    private String createTime;
}
