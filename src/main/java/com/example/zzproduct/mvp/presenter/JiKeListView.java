/*
 * Receives the list loaded by JiKeListPresenter, or its failure code and message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.JiKeHuoDongBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

import java.util.List;

public interface JiKeListView extends StatusView {
    void showData(List<JiKeHuoDongBean.DataBean> bean);
    void failData(int code,String msg);
}
