/*
 * Callbacks SalesOrdersPresenter uses for the order page, failures with code and message, cancel
 * success and the no-printer prompt.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OrdersBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface SalesOrdersView extends StatusView {
    //销货单购货单列表
    void getSalesOrdersSuccess(OrdersBean bean);

    void getSalesOrdersFail(int Code,String msg);

    void SalesOrdersCancelSuccess();

    void ShowDialogPrinter();
}
