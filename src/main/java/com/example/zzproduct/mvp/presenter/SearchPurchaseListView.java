/*
 * Callbacks, on top of StatusView, that SearchPurchaseListPresenter uses for the matching
 * favourite list, failures with code and message, and the owner setting.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface SearchPurchaseListView extends StatusView {
    //获取采购商品
    void getPurchaseListData(PurchaseListBean.DataBean data);

    void failData(int code, String msg);

    void getOwnSetting(OwnerSettingBean.DataBean data);
}
