/*
 * Serializable place result, which lets it go into an Intent extra. Coordinates are doubles, while
 * distance stays a string.
 */
package com.example.zzproduct.data.module;

import java.io.Serializable;

import lombok.Data;

/**
 * 地图选点/搜索得到的地点
 */
@Data
public class MapSearch implements Serializable {

    private String title;
    private String desc;
    private String distance;
    private double latitude;
    private double longitude;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String adName;
    private String adId;
    private String businessArea;
    private boolean select;
}
