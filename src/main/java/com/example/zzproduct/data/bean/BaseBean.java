package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 基本的实体类。
 */
@Data
public class BaseBean {

    /**
     * code : 0
     * success : true
     * msg : 操作成功
     * message : null
     * data : {}
     */

    private int code;
    private boolean success;
    private String msg;
    /**
     * Kept apart from msg; the sample shows it may be null.
     */
    private String message;
    private BaseBean.DataBean data;

    /**
     * Empty and non-static, so any fields inside data are dropped.
     */
    @Data
    public class DataBean {

    }
}
