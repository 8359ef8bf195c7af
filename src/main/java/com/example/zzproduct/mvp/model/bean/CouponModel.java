/*
 * Carries a coupon id and three amount-related values as strings, with plain accessors;
 * Serializable lets instances go through Java serialization.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only these four fields, and the explicit accessors below replace Lombok's.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CouponModel implements Serializable {

    private String id;
    /**
     * Amounts are strings, so nothing is parsed or checked here; callers must convert them.
     */
    private String withAmount;
    private String usedAmount;
    private String usedDiscount;

    public void setId(String id) {
        this.id = id;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public void setUsedDiscount(String usedDiscount) {
        this.usedDiscount = usedDiscount;
    }

    public void setWithAmount(String withAmount) {
        this.withAmount = withAmount;
    }

    public String getId() {
        return id;
    }

    public String getWithAmount() {
        return withAmount;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public String getUsedDiscount() {
        return usedDiscount;
    }
}
