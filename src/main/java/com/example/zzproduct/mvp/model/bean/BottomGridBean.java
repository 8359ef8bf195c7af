/*
 * image holds an int resource id and textValue holds the label; both are Serializable.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 九宫格选项：文字和图标资源
 */
@Data
public class BottomGridBean implements Serializable {
    private int image;
    private String textValue;
}
