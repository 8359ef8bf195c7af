package com.example.zzproduct.mvp.model.event;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品刷新
 */
@Data
public class SelfGoodsRefreshEvent implements Serializable{
}
