package com.example.zzproduct.mvp.model.event;

/**
 * 商品发布，编辑
 */
public class SelfGoodsFinishEvent {
}
