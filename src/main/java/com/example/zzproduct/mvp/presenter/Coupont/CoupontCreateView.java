/*
 * Callbacks the create presenter uses: a server message, a completed save, and loaded coupon
 * detail.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CoupontCreateView extends StatusView {
    void msg(String msg);

    void createSuccess();

    void getSuccessData(CoupontDetailBean bean);
}
