/*
 * Two-string row with getters and setters generated by Lombok @Data.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 物流单号列表中的一行：id为运单号，name为物流公司（为空时按单号样式显示）
 */
@Data
public class AdapterExpressModel {

    private String id;
    private String name;
}
