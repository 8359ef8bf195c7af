/*
 * Serializable id and name pair.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 方案标签
 */
@Data
public class TagsBean implements Serializable {

    private String id;
    private String name;
}
