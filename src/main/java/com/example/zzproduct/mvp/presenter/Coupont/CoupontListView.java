package com.example.zzproduct.mvp.presenter.Coupont;

import android.graphics.Bitmap;

import com.example.zzproduct.mvp.model.bean.CouponListBean;
import com.example.zzproduct.mvp.model.bean.CoupontProductModel;
import com.evrolix.appbase.view.widget.statusview.StatusView;

/**
 * Callbacks for the coupon list: server messages, a loaded page, stop and delete confirmations
 * carrying the list position, and a QR bitmap with its model.
 */
public interface CoupontListView extends StatusView {
    void msg(String msg);
    void showData(CouponListBean bean);
    void stopSuccess(int position);
    void deleteSuccess(int position);
    void getQRCode(Bitmap bitmap,CoupontProductModel coupontProductModel);
}
