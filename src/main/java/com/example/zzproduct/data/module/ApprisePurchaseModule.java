/*
 * Request body. buyNum is a string such as "3", not a number.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * 计算可用优惠券时提交的商品与购买数量
 */
@Data
public class ApprisePurchaseModule {

    private String productId;
    private String buyNum;
}
