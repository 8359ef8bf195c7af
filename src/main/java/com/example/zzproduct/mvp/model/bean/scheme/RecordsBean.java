/*
 * Holds one scheme record as a serializable data bean. Lombok's @Data generates its accessors,
 * equals, hashCode and toString, and the last four fields keep list-display state with starting
 * values.
 */
package com.example.zzproduct.mvp.model.bean.scheme;

import com.example.zzproduct.mvp.model.bean.TagsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok builds equals and hashCode from every non-static field, so the display flags such as
 * select also count toward equality.
 */
@Data
public class RecordsBean implements Serializable{
    private String tenantCode;
    private String designId;
    private String planId;
    private int status;
    private String commName;
    private String city;
    private String name;
    private String srcArea;
    private String specName;
    private String area;
    private String created;
    private String modifiedTime;
    private String planPic;
    private String coverPic;
    private String descrption;
    private String tagId;
    private String designPanoUrl;
    private String appuid;
    private int dataType;
    private int recommend;
    private String designerName;
    private String favouriteCount;
    private boolean myFavourite;
    private List<TagsBean> tags;

    private String select = "no";//是否选中
    private String showshareandxiajia = "no";//是否显示分享、下架按钮
    private String tobuttom = "no";//点击设置底部
    private boolean canselect = true;//是否可点击（默认可点击）
}
