/*
 * Serializable holder for a product's sale-property selection: set, group and property beans, the
 * chosen value combinations as a list of lists, the product specifications, a single charge unit,
 * and arrays of specification key IDs and names. Lombok generates accessors but no constructor, so
 * it is created empty and filled through setters.
 */
package com.example.zzproduct.mvp.model.event;

import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfPropValsBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertySetBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelfPropertySelectEvent implements Serializable {

    /**
     * SetBeans
     */
    private List<SelfPropertySetBean> setBeans;

    /**
     * GroupBeans
     */
    private List<SelfPropertyParameterBean> groupBeans;

    /**
     * PropertyBeans
     */
    private List<SelfPropertyParameterBean> propertyBeans;

    /**
     * 选中参数组合集合
     */
    private List<List<SelfPropValsBean>> allGroupChild;

    /**
     * 商品规格
     */
    private List<SelfGoodsAddBean.Products> products;

    /**
     * 计费单位
     */
    private SelfGoodsAddBean.ChargeUnit chargeUnits;

    /**
     * 商品规格键值ID
     */
    private String[] salePropKeyIds;
    /**
     * 商品规格键值name
     */
    private String[] salePropKeyNames;


}
