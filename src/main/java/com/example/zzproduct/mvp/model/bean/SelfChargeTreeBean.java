/*
 * Serializable tree node whose children list holds nodes of the same type, to any depth.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 计价单位树：计价方式及其单位
 */
@Data
public class SelfChargeTreeBean implements Serializable {
    private String id;
    private String name;
    private List<SelfChargeTreeBean> children;
}
