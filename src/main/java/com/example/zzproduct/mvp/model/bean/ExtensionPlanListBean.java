/*
 * Binds PageModel to plan records with cover picture, panorama URL, favourite count as a string, a
 * favourite flag for the current user, and a list of Serializable TagsBean.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 3D设计方案分页列表
 */
public class ExtensionPlanListBean extends PageModel<ExtensionPlanListBean.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private String designId;
            private String name;
            private String coverPic;
            private String designPanoUrl;
            private String favouriteCount;
            private boolean myFavourite;
            private List<TagsBean> tags;
        }
    }
}
