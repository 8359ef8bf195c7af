/*
 * Receives the product page or a server message from the product presenter.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.mvp.model.bean.SelfGoodsBaseBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CoupontProductView extends StatusView {
    void msg(String msg);
    void getDataSuccess(SelfGoodsBaseBean bean);
}
