/*
 * Response envelope of code, success flag and message around a list of tag categories; Lombok's
 * @Data generates the accessors.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * Description：推列计划
 */

@Data
public class ExtensionPlanTagsBean {

    private int code;
    private boolean success;
    private String msg;
    private List<DataBean> data;

    @Data
    public class DataBean {

        private String tagCategoryId;
        private String tagCategoryName;
        private int type;
        /**
         * Lombok drops the "is" prefix, so the accessors are isMultipleSelected() and
         * setMultipleSelected().
         */
        private boolean isMultipleSelected;
        private boolean isDisabled;
        private List<TagsBean> tags;
    }
}
