/*
 * Generic paged response: D must be a Page subtype, so a list model only declares its record
 * class, as in DesignModel extends PageModel<DesignModel.DataBean>.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

/**
 * 分页列表的返回：data为一页数据
 */
@Data
public class PageModel<D extends PageModel.Page<?>> {

    private int code;
    private boolean success;
    private String msg;
    private D data;

    /**
     * 一页数据：总条数、总页数和本页记录
     */
    @Data
    public static class Page<R> {

        /**
         * Total record count and page count as the server sends them.
         */
        private int total;
        private int pages;
        private List<R> records;
    }
}
