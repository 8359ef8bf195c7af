/*
 * Requests a QR code image for a store's business shop page and hands the decoded Bitmap to a
 * ShareErWeiMaView. getQRCode builds the page path from the store id and adds a
 * bindingDistributorId when SPUtils holds a non-blank SALERMAN_ID. It posts the path with width
 * 430 and both colour flags false, then delivers the bitmap on the main thread.
 */
package com.example.zzproduct.mvp.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;

import com.example.zzproduct.utils.SPUtils;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ShareErWeiMaPresenter extends BasePresenter<ShareErWeiMaView, BaseImp> {


    @SuppressLint("CheckResult")
    public void getQRCode(String storeId)
    {

        // The suffix stays empty unless a salesman id is stored. For example, storeId 12 with
        // SALERMAN_ID 7 gives pages/BusinessShop/index?storeId=12&bindingDistributorId=7, while
        // storeId 12 without a salesman id gives pages/BusinessShop/index?storeId=12.
        String rootUrl ="";

        if(!StringUtil.isBlank( SPUtils.getString("SALERMAN_ID")))
        {
            rootUrl   =  "&bindingDistributorId="+  SPUtils.getString("SALERMAN_ID");
        }

        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/BusinessShop/index?storeId="+storeId+rootUrl)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<Bitmap>(mView, "show_err_msg") {
                    @Override
                    protected void onResult(Bitmap model) {

                        // Logs which of the view or the bitmap is missing before the combined
                        // check below returns.
                        if (mView == null) {
                            Log.d("kobemmg", "viewnull");
                        }
                        if (model == null) {
                            Log.d("kobemmg2", "modelnull");


                        }

                        // The view is only given a non-null bitmap while it is attached.
                        if (mView == null || model == null) {
                            return;
                        }

                        if(mView!= null)
                        {
                            mView.getQRCode(model);
                        }


                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the presenter's disposables after the base
                        // observer has seen it.
                        addDisposable(d);
                    }
                });

    }

}
