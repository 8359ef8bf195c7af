/*
 * Bundles values to pass along together: a source tag, title, selected types, store details and
 * two record lists.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class PassDataBean {
    private String from;
    private List<RecordsBean> list;
    /**
     * Typed with the scheme package's RecordsBean, not the same-package RecordsBean used by list.
     */
    private List<com.example.zzproduct.mvp.model.bean.scheme.RecordsBean> listscheme;
    private String title;
    private String selectschemetype;
    private String selectshoptype;
    private String storename;
    private String storephone;
    private String storeaddress;

}
