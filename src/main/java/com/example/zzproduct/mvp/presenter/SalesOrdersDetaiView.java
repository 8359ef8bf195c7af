/*
 * Callbacks SalesOrdersDetailPresenter uses for the order detail, cancel success, failures with
 * code and message, and the no-printer prompt.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OdersDetailBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface SalesOrdersDetaiView  extends StatusView {
    void showData(OdersDetailBean.DataBean data);

    void SalesOrdersCancelSuccess();

    void failData(int code, String msg);

    void ShowDialogPrinter();
}
