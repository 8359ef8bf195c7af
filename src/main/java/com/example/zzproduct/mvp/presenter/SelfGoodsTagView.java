/*
 * Callbacks SelfGoodsTagPresenter uses to deliver the category list on code 200, or the server
 * message otherwise.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

public interface SelfGoodsTagView extends StatusView {
    public void getSelfGoodsTagSuccess(List<SelfGoodsTagBean> data);
    public void getSelfGoodsTagFail(String err);

}
