/*
 * Serializable unit choice: an int unit id plus one attrVal string per dimension, for example two
 * entries for length and width.
 */
package com.example.zzproduct.data.module;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 商品计价单位及其规格值（如长x宽）
 */
@Data
public class ChargeBean implements Serializable {

    private int chargeUnitId;
    private List<AttrsBean> attrs;

    @Data
    public static class AttrsBean implements Serializable {

        private String attrVal;
    }
}
