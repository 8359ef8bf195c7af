/*
 * Binds the paged address response through PageModel, with DataBean as the page of RecordsBean
 * rows. Each row is Serializable, which lets it be placed in an Intent extra.
 */
package com.example.zzproduct.data.bean;

import com.example.zzproduct.mvp.model.bean.PageModel;

import java.io.Serializable;

import lombok.Data;

/**
 * 收货地址分页列表
 */
public class BizuseraddressListBean extends PageModel<BizuseraddressListBean.DataBean> {

    public static class DataBean extends PageModel.Page<DataBean.RecordsBean> {

        @Data
        public static class RecordsBean implements Serializable {

            private String id;
            private String name;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String street;
            private String address;
            /**
             * For this boolean, Lombok generates the getter isDefault() and the setter
             * setDefault().
             */
            private boolean isDefault;
        }
    }
}
