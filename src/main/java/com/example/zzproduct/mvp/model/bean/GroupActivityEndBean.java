/*
 * Serializable result holding a success flag plus error code and message, with Lombok-generated
 * accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupActivityEndBean implements Serializable{

    private boolean success;
    private String errorCode;
    private String errorMsg;

}
