/*
 * Binds the generic paged response to design booking records. PageModel supplies code, success,
 * msg and data, Page supplies total, pages and records, and only RecordsBean declares its own
 * fields.
 */
package com.example.zzproduct.mvp.model.bean;

import lombok.Data;

/**
 * 我的预约设计
 */
public class DesignModel extends PageModel<DesignModel.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private String designId;
            private String designName;
            private String userName;
            private String linkPhone;
            private String createTime;
        }
    }
}
