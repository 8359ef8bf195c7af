/*
 * Carries the products chosen for a coupon; Lombok's generated constructor takes the ID list
 * first, then the product beans.
 */
package com.example.zzproduct.mvp.model.event;

import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 优惠券选择商品
 */
@Data
@AllArgsConstructor
public class CoupontProductEvent {


    /**
     * ID列表
     */
    private List<String> list_id;

    private List<SelfGoodsListBean> list_info;
}
