package com.example.zzproduct.data.sent;

/**
 * 销售订单发货成功
 */
public class SentGoodsSuccess {
}
