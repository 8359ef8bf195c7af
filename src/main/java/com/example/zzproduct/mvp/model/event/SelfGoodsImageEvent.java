package com.example.zzproduct.mvp.model.event;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品上传图片
 */
@Data
public class SelfGoodsImageEvent implements Serializable{

    /**
     * 本地路径
     */
    private String localPath;
    /**
     * 图片链接
     */
    private String imageUrl;
    /**
     * 上传类型
     */
    private int uploadType;
    /**
     * 是否成功
     */
    private boolean isSuccess;
}
