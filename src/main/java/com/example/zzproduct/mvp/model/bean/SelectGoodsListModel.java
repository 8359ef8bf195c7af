/*
 * Holds a response with a code, success flag, message and a DataBean of paging fields and
 * RecordsBean records.
 */
package com.example.zzproduct.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelectGoodsListModel {

    private int code;
    private boolean success;
    private DataBean data;
    private String msg;


    /**
     * Static and Serializable, so it can exist without an outer instance.
     */
    @Data
    public static class DataBean implements Serializable {

        private int total;
        private int size;
        private int current;
        private boolean hitCount;
        private boolean searchCount;
        private int pages;
        private List<RecordsBean> records;
    }
}
