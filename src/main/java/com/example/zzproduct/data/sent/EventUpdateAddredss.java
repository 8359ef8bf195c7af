package com.example.zzproduct.data.sent;

/**
 * 新增收货地址后通知地址列表刷新
 */
public class EventUpdateAddredss {
}
