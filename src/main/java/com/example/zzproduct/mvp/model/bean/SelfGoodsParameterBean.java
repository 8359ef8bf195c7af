/*
 * Serializable row of a label, a hint and a value with boolean flags; rows are compared by label
 * alone.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class SelfGoodsParameterBean implements Serializable {

    private String leftName;
    private String rightHint;
    private String rightValue;
    private boolean isEdt;
    private boolean isSingle;
    private boolean isMust;//是否为必填
    private boolean isCanDelete;//是否可删除



    /**
     * Two rows are equal when leftName matches, whatever their other fields hold, so sets and
     * contains/remove treat same-label rows as one; leftName must not be null on the receiver.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SelfGoodsParameterBean bean = (SelfGoodsParameterBean) o;
        // 只比较leftName,相同即认为是同一个参数
        return leftName.equals(bean.leftName);
    }

    /**
     * Hashes only leftName to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(leftName);
    }

}
