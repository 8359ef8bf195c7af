package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 3D设计方案分页列表
 */
@Data
public class ExtensionPlanListBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private int total;
        private int pages;
        private List<RecordsBean> records;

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
