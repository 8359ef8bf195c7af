package com.example.zzproduct.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 收货地址分页列表
 */
@Data
public class BizuseraddressListBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private int pages;
        private List<RecordsBean> records;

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
            private boolean isDefault;
        }
    }
}
