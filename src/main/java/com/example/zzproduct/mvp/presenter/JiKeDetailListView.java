/*
 * Receives one page of records from JiKeDetailListPresenter, or the failure code and message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.JiKeDetailListModel;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

public interface JiKeDetailListView extends StatusView {
    void showData(List<JiKeDetailListModel.DataBean.RecordsBean> recordsBeans);
    void failData(int code,String msg);
}
