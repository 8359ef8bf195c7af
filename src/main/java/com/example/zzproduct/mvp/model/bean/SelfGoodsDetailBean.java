/*
 * Serializable pair of a text string and an image path.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfGoodsDetailBean implements Serializable {

    private String text;
    private String imagePath;
}
