/*
 * Describes one product property parameter: its id, name and category, several integer settings, a
 * list of allowed values, and the value picked for it. The fields from id through propVals hold
 * data as received, while selectValue and selectValueId record the current choice. equals and
 * hashCode use only id and name, so two beans that differ only in their selection or settings
 * count as the same parameter when matched in lists, sets or maps.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SelfPropertyParameterBean implements Serializable {

    private String id;
    private String name;
    private String categoryId;
    /**
     * These int fields are stored as plain codes, and the class gives no meaning to any of their
     * values.
     */
    private int required;
    private int custom;
    private int propType;
    private int optionType;

    private int status;
    private int serial;
    private int search;
    private String createTime;

    private String categoryName;
    /**
     * Allowed values for this parameter; they are left out of equals and hashCode.
     */
    private List<SelfPropValsBean> propVals;

    /**
     * The chosen value's text and its id are set separately, and nothing here keeps the two in
     * step, so callers update both together.
     */
    private String selectValue;
    private String selectValueId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void setPropVals(List<SelfPropValsBean> propVals) {
        this.propVals = propVals;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    public void setSelectValueId(String selectValueId) {
        this.selectValueId = selectValueId;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public String toString() {
        // propVals is printed through the list's own toString, which prints each entry in turn.
        return "SelfPropertyParameterBean(id=" + getId() +
                ", name=" + getName() +
                ", categoryId=" + getCategoryId() +
                ", required=" + getRequired() +
                ", custom=" + getCustom() +
                ", propType=" + getPropType() +
                ", optionType=" + getOptionType() +
                ", status=" + getStatus() +
                ", serial=" + getSerial() +
                ", search=" + getSearch() +
                ", createTime=" + getCreateTime() +
                ", categoryName=" + getCategoryName() +
                ", propVals=" + getPropVals() +
                ", selectValue=" + getSelectValue() +
                ", selectValueId=" + getSelectValueId() +
                ")";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getRequired() {
        return required;
    }

    public int getCustom() {
        return custom;
    }

    public int getPropType() {
        return propType;
    }

    public int getOptionType() {
        return optionType;
    }

    public int getStatus() {
        return status;
    }

    public int getSerial() {
        return serial;
    }

    public int getSearch() {
        return search;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<SelfPropValsBean> getPropVals() {
        return propVals;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public String getSelectValueId() {
        return selectValueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelfPropertyParameterBean that = (SelfPropertyParameterBean) o;
        // Calls equals on this bean's own id and name, so both need values before comparing; the
        // selection and every other field are ignored.
        return id.equals(that.id) &&
                name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals; Objects.hash accepts nulls, so hashing works even
        // before id or name is set.
        return Objects.hash(id, name);
    }
}
