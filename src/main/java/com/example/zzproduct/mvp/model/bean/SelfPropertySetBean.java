/*
 * Holds one priced variant row: the property it belongs to, its current and original price, charge
 * unit and charge way, and stock. Prices and stock are kept as Strings, so any sum or comparison
 * must parse them first. Lombok skips the accessors written here, while @Data still generates
 * equals and hashCode over all eight fields.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(prefix = {"m", ""})
public class SelfPropertySetBean implements Serializable {
    private String propertyId;
    private String propertyName;
    // No format is enforced on the price text, so an empty or non-numeric value is stored exactly
    // as given.
    private String nowPrice;
    private String originalPrice;
    // Unit id and unit name are stored separately, and this class does not keep them in step.
    private String chargeUnitId;
    private String chargeWayName;
    private String chargeUnitName;
    private String stock;


    public void setChargeUnitId(String chargeUnitId) {
        this.chargeUnitId = chargeUnitId;
    }

    public void setChargeUnitName(String chargeUnitName) {
        this.chargeUnitName = chargeUnitName;
    }

    public void setChargeWayName(String chargeWayName) {
        this.chargeWayName = chargeWayName;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        return "SelfPropertySetBean(propertyId=" + getPropertyId() +
                ", propertyName=" + getPropertyName() +
                ", nowPrice=" + getNowPrice() +
                ", originalPrice=" + getOriginalPrice() +
                ", chargeUnitId=" + getChargeUnitId() +
                ", chargeWayName=" + getChargeWayName() +
                ", chargeUnitName=" + getChargeUnitName() +
                ", stock=" + getStock() +
                ")";
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getChargeUnitId() {
        return chargeUnitId;
    }

    public String getChargeWayName() {
        return chargeWayName;
    }

    public String getChargeUnitName() {
        return chargeUnitName;
    }

    public String getStock() {
        return stock;
    }
}
