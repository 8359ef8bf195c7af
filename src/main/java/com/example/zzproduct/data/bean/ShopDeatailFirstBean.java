/*
 * Builds rows for a sectioned adapter. The header constructor records a group title, whether the
 * group can toggle, and the group index. The item constructor wraps one attribute value.
 * isSelected starts false for both kinds and changes only through setIsSelected.
 */
package com.example.zzproduct.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 筛选抽屉的一行：属性分组的标题，或分组里的一个属性值
 */
public class ShopDeatailFirstBean extends SectionEntity<SearchKeyValByCategoryBean.DataBean.PropValsBean> {

    /**
     * 标题行：是否展开；属性值行：是否显示
     */
    private boolean isSelected;
    /**
     * 标题行：属性值超过6个，可展开收起
     */
    private boolean isToggle;
    private int numHead;

    public ShopDeatailFirstBean(boolean isHeader, String header, boolean isToggle, int numHead) {
        super(isHeader, header);
        this.isToggle = isToggle;
        this.numHead = numHead;
    }

    /**
     * Item rows keep isToggle false, and numHead stays 0 until setNumHead is called.
     */
    public ShopDeatailFirstBean(SearchKeyValByCategoryBean.DataBean.PropValsBean propValsBean) {
        super(propValsBean);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isToggle() {
        return isToggle;
    }

    public int getNumHead() {
        return numHead;
    }

    public void setNumHead(int numHead) {
        this.numHead = numHead;
    }
}
