package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class BaseBean2 {

    /**
     * code : 0
     * success : true
     * msg : 操作成功
     * data : true
     */

    private int code;
    private boolean success;
    private String msg;
    /**
     * Primitive boolean, so an absent data reads as false.
     */
    private boolean data;
}
