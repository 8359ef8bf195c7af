/*
 * Callbacks for UpLocationCityPresenter: success or fail after the store address update, and the
 * store QR code Bitmap.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface UpLocationCityView extends StatusView {

    public void fail();
    public void success();

    public void getQRCode(Bitmap qrCode);

}
