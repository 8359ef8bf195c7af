/*
 * Binds the paged "more" product list through PageModel. Each RecordsBean holds a product id, a
 * name, an image and a minimum price string.
 */
package com.example.zzproduct.data.bean;

import com.example.zzproduct.mvp.model.bean.PageModel;

import lombok.Data;

/**
 * 首页组件"更多"商品列表
 */
public class GoodHasMoreBean extends PageModel<GoodHasMoreBean.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean {

            private String productInfoId;
            private String productName;
            private String picUrl;
            private String minPrice;
        }
    }
}
