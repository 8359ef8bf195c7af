/*
 * Callbacks for ShareMiniShopPresenter. They deliver the owner setting from the first step of
 * getMiniShopDetail, the product detail or its failure code and message, and the QR Bitmap that
 * both getQRCode and getQRCode2 report.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.MiniShopBean;
import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface ShareMiniShopView extends StatusView {

    public void getOwnSetting(OwnerSettingBean.DataBean dataBean);
    public void getMinishopSuccess(MiniShopBean.DataBean dataBean);
    public void getMinishopFail(int code,String err);
    public void getQRCode(Bitmap bitmap);

}
