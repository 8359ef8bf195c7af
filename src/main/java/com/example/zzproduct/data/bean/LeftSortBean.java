/*
 * Left-panel sort option: a label and whether it is selected.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 左边的排序表
 */
@Data
public class LeftSortBean {
    private String title;
    private boolean isCheck;
}
