/*
 * Register response: only code, success and msg are bound.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class RegisterBean {

    private int code;
    private boolean success;
    private String msg;
}
