/*
 * Callbacks through which the printer presenter delivers the list, a failure message or a refresh
 * request.
 */
package com.example.zzproduct.mvp.presenter.printer;

import com.example.zzproduct.mvp.model.bean.MyPrinterBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface MyPrintertView extends StatusView {

    void showData(MyPrinterBean bean);

    void failData(String message);

    void refresh();
}
