/*
 * Wraps one row of a multi-type list so the adapter can pick a layout from itemType. Lombok
 * generates the getters and setters for every field.
 */
package com.example.zzproduct;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 多类型列表的条目：itemType决定布局，data为条目数据，其余为列表上的选中、失效、分组等状态
 */
@Getter
@Setter
public class BaseEntity<T> implements MultiItemEntity {

    private int itemType;
    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int spanSize;
    private T data;
    private boolean check;
    private boolean invalid;
    private String name;
    private String id;

    public BaseEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public BaseEntity(int itemType, int spanSize, T data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }
}
