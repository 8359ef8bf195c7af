/*
 * Serializable, so a row can travel in Intent extras or Bundles.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 底部输入弹层的一行
 */
@Data
public class BottomCustomBean implements Serializable {
    private String value;
}
