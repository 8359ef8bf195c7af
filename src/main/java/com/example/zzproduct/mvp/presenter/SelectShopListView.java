/*
 * Callbacks for SelectShoptPresenter: both list queries report through getSelectGoodsListModel,
 * and both add and remove report through getModelSuccess or getModelFail.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.evrolix.appbase.presenter.BaseListView;

public interface SelectShopListView extends BaseListView<RecordsBean> {

    void getSelectGoodsListModel(SelectGoodsListModel entity);


    void getModelSuccess(SelectShopModel entity);


    void getModelFail(int code,String msg);

    void failData(int code,String msg);

}
