/*
 * Serializable charge-unit record carrying its charge way, names, formula text and a nested list
 * of attribute name, unit and value. Every nested type is Serializable too, which is required when
 * the object is written into an Intent.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 商品计价单位：chargeWay计费方式，attrs为规格参数（如长、宽），formula为计费公式
 */
@Data
public class ChargeUnitBean implements Serializable {

    private String chargeUnitId;
    private int chargeWay;
    private String chargeWayName;
    private String chargeUnitName;
    private String formula;
    private List<AttrsBean> attrs;

    @Data
    public static class AttrsBean implements Serializable {

        private String attrName;
        private String attrUnitName;
        private String attrVal;
    }
}
