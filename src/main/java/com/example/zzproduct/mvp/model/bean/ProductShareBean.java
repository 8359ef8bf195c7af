/*
 * Holds the title, description, image and redirect address for a shared product link, plus the
 * product image sent with the share. Lombok's @Data supplies the accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductShareBean implements Serializable {
    /**
     * 分享链接描述
     */
    private String shareDescribe;
    /**
     * 分享链接标题
     */
    private String shareTitle;
    /**
     * 分享链接图片
     */
    private String imagePath;
    /**
     * 链接跳转地址
     */
    private String  shareRedirectUrl;

    /**
     * 分享出去的商品图片
     */
    private String activityProductImg;
}
