package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 描述：立即购买商品的数据实体
 */

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PurchaseProductInfoBean implements Serializable {

    /* 商品头部图片 */
    private List<GroupImageBean> images;
    /* 商品基本信息 */
    private ProductInfoBean productInfo;
    /* 商品说明 */
    private List<IntroductionsBean> introductions;
    /* 商品拥有属性信息集合 */
    private List<ProductsBean> products;
    /* 是否收藏 */
    private boolean myFavourite;
    /* 优惠券数量 */
    private int couponCount;
    /* 参数属性 */
    private List<String> paramPropKeyNames;
    /* 销售属性 */
    private List<String> salePropKeyNames;

}
