package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 购物车商品数量，data为数量
 */
@Data
public class ShopCardNumBean {

    private int code;
    private boolean success;
    private String msg;
    private int data;
}
