/*
 * Callbacks, on top of StatusView, that PurchaseListPresenter uses to hand the screen the
 * favourite list, the owner setting, the detail data, and delete or add-to-cart success.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface PurchaseListView extends StatusView {
    //获取采购商品
    void getPurchaseListData(PurchaseListBean.DataBean data);

    //删除成功后
    void SuccessDelete();

    void SuccessAddShopCard();

    void SuccessAttrs(ShopDetailBean bean);

    void failData(int code, String msg);

    void getOwnSetting(OwnerSettingBean.DataBean data);
}
