/*
 * Response with code, success flag and message, with Lombok-generated accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

@Data
public class CopyModelm {

    private int code;
    private boolean success;
    private String msg;
}
