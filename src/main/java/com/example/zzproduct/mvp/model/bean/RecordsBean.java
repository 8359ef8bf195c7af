/*
 * Holds one product record with its prices kept as strings, a nested charge unit, and several
 * display flags for list items. Lombok generates accessors, toString, equals and hashCode over
 * every field, so two records with the same id but different flag values compare unequal.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RecordsBean implements Serializable{

    private String id;
    private String name;
    /**
     * 商品打板状态
     */
    private int miniProductState;
    private String image;
    private String minSalePrice;
    private String maxSalePrice;
    private String minOrignPrice;
    private String maxOrignPrice;
    private String categoryNamePath;
    /**
     * 商品类型
     */
    private int productType;
    private ChargeUnitBean chargeUnit;
    private String createTime;
    private String updateTime;
    private int serial;
    private String storeId;
    /**
     * Starts as the string "no" rather than null, so a fresh record reads as unselected.
     */
    private String  select="no";
    private String  showselect;
    //商品上的控件显示控制
    private String  showshareandxiajia ="no";
    private String  tobuttom="no";
    //是否能够点选
    private boolean canselect = true;

    /**
     * Nested serializable holder for how the product is charged; like the outer class, its
     * equality covers all its fields.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class ChargeUnitBean implements Serializable{

        private int chargeUnitId;
        /**
         * 计费方式
         */
        private int chargeWay;
        private String chargeWayName;
        private String chargeUnitName;
        private String attrResult;
        /**
         * 计费公式字符串
         */
        private String formula;

    }

}
