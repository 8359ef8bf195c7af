/*
 * Serializable id and name pair.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 属性值
 */
@Data
public class SelfPropValsBean implements Serializable {
    private String id;
    private String name;
}
