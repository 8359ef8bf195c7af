/*
 * Receives either a server message or the loaded coupon detail from the detail presenter.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CoupontDetailView extends StatusView {
    void msg(String msg);

    void getSuccessData(CoupontDetailBean bean);
}
