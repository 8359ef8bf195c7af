package com.example.zzproduct.data.bean;

import lombok.Data;

@Data
public class BaseBean3 {


    /**
     * code : 0
     * success : true
     * msg : 操作成功
     * message : null
     * data : string
     */

    private int code;
    private boolean success;
    private String msg;
    private String message;
    /**
     * Unlike BaseBean, data here is a plain string.
     */
    private String data;


}
