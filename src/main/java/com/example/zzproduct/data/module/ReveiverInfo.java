/*
 * Four string fields with Lombok accessors. builder_id keeps its underscore form.
 */
package com.example.zzproduct.data.module;

import lombok.Data;

/**
 * 推送附加信息
 */
@Data
public class ReveiverInfo {

    private String alert;
    private String bizType;
    private String bizData;
    private String builder_id;
}
