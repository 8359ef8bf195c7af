/*
 * Callbacks for a coupon centre screen: a loaded page, a failure code and message, and the int
 * given to a claim once it succeeds.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.CoupontCenterModel;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface CoupontCenterView extends StatusView {
    void showData(CoupontCenterModel data);

    void failData(int code, String msg);

    void updateCoupon(int s);
}
