/*
 * Describes one introduction entry tied to productInfoId, and is Serializable so instances can be
 * written with Java object serialization.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class IntroductionsBean implements Serializable {

    private String id;
    private String productInfoId;
    private int contentType; //  0:文本 1:图片 2:文本中包含链接（链接内容存入contentAttribute字段）
    private String content;
    private String contentAttribute;
    private int serial;
}
