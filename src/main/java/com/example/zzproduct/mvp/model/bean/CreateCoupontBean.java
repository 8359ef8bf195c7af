/*
 * Carries one coupon record in data on top of BaseModel's fields, and equality also compares the
 * superclass state.
 */
package com.example.zzproduct.mvp.model.bean;

import com.example.zzproduct.mvp.model.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CreateCoupontBean extends BaseModel {
    private CoupontProductModel data;
}
