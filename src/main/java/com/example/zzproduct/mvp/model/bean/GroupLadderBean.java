/*
 * Holds one ladder price tier of a group-buy activity, with Lombok-generated accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:参团阶梯价格
 */
@Data
public class GroupLadderBean implements Serializable {
    private String id;
    private String createTime;
    private String updateTime;
    private int status;
    private int isDeleted;
    private long gpaId;
    private int num; //阶梯数量
    private String price; //阶梯价格
    private String  unit;
    /**
     * Lombok drops the "is" prefix on boolean fields, so the accessors are isReach()/setReach()
     * and isSelect()/setSelect().
     */
    private boolean isReach;
    private boolean isSelect;
}
