/*
 * Response envelope whose data payload is a single integer count.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class OrderNumBbean {

    private int code;
    private boolean success;
    private int data;
    private String msg;
}
