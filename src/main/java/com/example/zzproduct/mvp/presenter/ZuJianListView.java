/*
 * Callbacks for ZuJianListPresenter.getData: the component list on success, or the server code and
 * message on failure.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.ZuJianModel;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

public interface ZuJianListView extends  StatusView {


    public void showData(List<ZuJianModel.DataBeanX> list);
    public void failData(int code,String err);
}
