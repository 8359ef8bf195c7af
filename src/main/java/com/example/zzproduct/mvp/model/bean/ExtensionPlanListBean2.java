/*
 * Standalone response, not built on PageModel; its page holds current and pages but no total, and
 * its records use the scheme RecordsBean type.
 */
package com.example.zzproduct.mvp.model.bean;

import com.example.zzproduct.mvp.model.bean.scheme.RecordsBean;

import java.util.List;

import lombok.Data;

/**
 * 3D设计方案分页列表（选择方案时使用，记录带选中状态）
 */
@Data
public class ExtensionPlanListBean2 {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private int current;
        private int pages;
        private List<RecordsBean> records;
    }
}
