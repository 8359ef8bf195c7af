/*
 * Holds one coupon record as plain fields. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, so the class has no hand-written logic.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class CoupontProductModel {
    private String id;
    private String createUser;
    private String createDept;
    private String createTime;
    private String updateUser;
    private String updateTime;
    /**
     * Primitive int fields stay 0 when never set, so an unset value looks the same as an explicit
     * 0.
     */
    private int status;
    private int isDeleted;
    private String tenantCode;
    private String name;
    private int platform;
    private int used;
    private String categoryId;
    private int type;
    /**
     * Amounts are kept as strings, so callers must parse them before doing arithmetic.
     */
    private String withAmount;
    private String usedAmount;
    private String usedDiscount;
    private int quota;
    private int takeCount;
    private int usedCount;
    private String takeStartTime;
    private String takeEndTime;
    private int validType;
    private String validStartTime;
    private String validEndTime;
    private int validDays;
    private int publishType;
    private int takeLimit;
    private int userType;
    private String storeId;
    private String remark;
    /**
     * List fields stay null until set, and the generated setter stores the given reference.
     */
    private List<String> productInfoIds;
    private int showStatus;
    private String categoryName;
    private int categoryGrade;
    private String treeNamePath;
    private List<SelfGoodsListBean> miniProductInfos;
}
