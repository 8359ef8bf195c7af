package com.example.zzproduct.Adapter.shopcart;

/**
 * 全选状态监听
 */
public interface OnAllCheckListenListener {
}
