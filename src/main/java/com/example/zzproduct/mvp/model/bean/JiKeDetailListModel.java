/*
 * Binds PageModel to records that each hold only a list of string values.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 集客页面的获客记录
 */
public class JiKeDetailListModel extends PageModel<JiKeDetailListModel.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private List<String> vals;
        }
    }
}
