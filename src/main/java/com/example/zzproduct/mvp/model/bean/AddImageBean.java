/*
 * Single list of path strings, with accessors generated by Lombok.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 店铺轮播图保存参数
 */
@Data
public class AddImageBean {

    private List<String> storeCarouselPath;
}
