/*
 * Serializable holder for a list of introductions; it has no constructor annotation, so callers
 * create it empty and fill it through the Lombok setter.
 */
package com.example.zzproduct.mvp.model.event;

import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelfGoodsDetailsEvent implements Serializable{


    /**
     * 介绍列表
     */
    private List<SelfGoodsAddBean.Introductions> introductions;

}
