/*
 * Holds a single slaveMode string, with Lombok generating its accessors, equals and toString.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SetModelBean implements Serializable {
    private String slaveMode;
}
