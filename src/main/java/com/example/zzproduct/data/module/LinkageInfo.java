/*
 * id and name start as empty strings rather than null on each new instance.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * 省市区街道联动选择中的一级，name为空串表示该级尚未选择
 */
@Data
public class LinkageInfo {

    private String id = "";
    private String name = "";
    private boolean selected;
}
