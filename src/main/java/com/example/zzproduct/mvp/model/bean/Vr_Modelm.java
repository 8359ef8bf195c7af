/*
 * Nested data holder: a top-level object with counters and flags carries a list of RecordsBean
 * entries, each holding a list of TagsBean entries. Every level implements Serializable, which
 * Java serialization needs for the whole tree, and Lombok @Data supplies accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Vr_Modelm implements Serializable {

    private int total;
    private int size;
    private int current;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    private List<RecordsBean> records;
    /**
     * The wildcard element type means entries come back as Object, and only null can be added
     * through the list.
     */
    private List<?> orders;


    @Data
    public static class RecordsBean implements Serializable {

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
        private String sourceType;
        private String designerName;
        private String favouriteCount;
        private boolean myFavourite;
        private String storeId;
        private List<TagsBean> tags;

        /**
         * Declared static so instances can be built without any enclosing RecordsBean object.
         */
        @Data
        public static class TagsBean implements Serializable {

            private String id;
            private String name;
        }
    }
}
