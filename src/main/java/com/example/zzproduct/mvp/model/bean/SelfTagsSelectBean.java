/*
 * Bundles top tags, integer-keyed tag lists, a selected position, an edit flag, a goods id and
 * product info; Lombok generates all accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

@Data
public class SelfTagsSelectBean implements Serializable {

    private List<SelfGoodsTagBean> selectTopList;
    private HashMap<Integer, List<SelfGoodsTagBean>> hashMap;
    private int selectPosition;
    private boolean isEdtTag;
    private String selfGoodsId;
    private SelfGoodsAddBean.ProductInfo productInfo;
}
