/*
 * Callbacks that SelectGoodsListPresenter calls, added to the list methods of BaseListView over
 * RecordsBean: the list page result, the mode save and read results, one shared failure with code
 * and message, and success of a removal.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.GetModeModel;
import com.example.zzproduct.mvp.model.bean.ModelModel;
import com.example.zzproduct.mvp.model.bean.RecordsBean;
import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.evrolix.appbase.presenter.BaseListView;

public interface SelectGoodsListView  extends BaseListView<RecordsBean> {

    void getSelectGoodsListModel(SelectGoodsListModel entity);

    void setModelSuccess(ModelModel entity);

    void getModelSuccess(GetModeModel entity);


    void getModelFail(int code,String msg);

    void DeleteShopSuccess(SelectShopModel entity);
}
