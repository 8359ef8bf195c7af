/*
 * Serializable picture entry: a URL and a flag marking it as the footer item.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelfGoodsPictureBean implements Serializable {

    private String url;
    private boolean isFooter;
}
