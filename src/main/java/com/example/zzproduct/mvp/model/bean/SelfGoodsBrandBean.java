/*
 * Serializable brand record with audit fields, a name and an image; its int status and isDeleted
 * default to 0 when unset.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据列表类
 */
@Data
public class SelfGoodsBrandBean implements Serializable {

    private String id;
    private String createUser;
    private String createDept;
    private String createTime;
    private String updateUser;
    private String updateTime;
    private String cnName;
    private String image;
    private int status;
    private int isDeleted;
}
