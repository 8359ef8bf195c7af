/*
 * Receives the QR code Bitmap produced by ShareErWeiMaPresenter.getQRCode.
 */
package com.example.zzproduct.mvp.presenter;

import android.graphics.Bitmap;

import com.evrolix.appbase.view.widget.statusview.StatusView;

public interface ShareErWeiMaView extends StatusView {

    public void getQRCode(Bitmap bitmap);

}
