/*
 * Plain name and pinyin pair with Lombok-generated accessors.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * 城市列表中的一个城市，pinyin用于按首字母分组索引
 */
@Data
public class CityInfo {

    private String name;
    private String pinyin;
}
