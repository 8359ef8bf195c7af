/*
 * Holds one coupon record as plain fields with no logic of its own; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString from all of them.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class CouponModelm {

    private String id;
    private String createUser;
    private String createDept;
    private String createTime;
    private String updateUser;
    private String updateTime;
    private int status;
    private int isDeleted;
    private String tenantCode;
    private String name;
    private int platform;
    private int used;
    private String categoryId;
    private int type;
    /**
     * Amount fields are strings, so callers must parse them before any arithmetic or comparison.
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
    private String storeName;
    private int showStatus;
    private String categoryName;
    private int categoryGrade;
    private String treeNamePath;
    private int takeStatus;
    /**
     * Both lists use wildcard element types, so elements read back as Object and only null can be
     * added through these references.
     */
    private List<?> productInfoIds;
    private List<?> miniProductInfos;
}
