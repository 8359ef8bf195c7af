/*
 * Updates the stored store's address and coordinates on the server and fetches a QR code for the
 * store's business shop page, reporting both to an UpLocationCityView. updata posts the region
 * names and ids, the detailed address and lng/lat, with USER_ID from SPUtils as the store id. It
 * calls success or fail depending on the RegisterBean reply. Its observer also shows a toast built
 * from ErrorInfo when the request fails. getQRCode builds the shop page path from the store id,
 * with an optional distributor id.
 */
package com.example.zzproduct.mvp.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class UpLocationCityPresenter extends BasePresenter<UpLocationCityView, BaseImp> {

    /**
     * Every value is sent exactly as passed, with lng and lat as strings. The store is chosen by
     * the stored USER_ID, not by an argument.
     */
    @SuppressLint("CheckResult")
    public void updata(String province,String city,String area,String provinceId,String cityId,String areaId,String detailedAddress,String lng,String lat){
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id",SPUtils.getString("USER_ID"))
                .add("provinceName",province)
                .add("cityName",city)
                .add("areaName",area)
                .add("provinceId",provinceId)
                .add("cityId",cityId)
                .add("areaId",areaId)
                .add("detailedAddress",detailedAddress)
                .add("lng",lng)
                .add("lat",lat)
                .asObject(RegisterBean.class)
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<RegisterBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(RegisterBean model) {

                        // A missing view or body returns without calling success or fail.
                        if (mView == null || model == null) {
                            return;
                        }
                        // Success needs code 200 and isSuccess together; fail carries no code or
                        // message for the view.
                        if (model.getCode() == 200 &&model.isSuccess()) {

                            mView.success();
                        } else {
                            mView.fail();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorInfo info = new ErrorInfo(e);
                        TShow.showShort(info.getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Builds pages/BusinessShop/index?storeId= plus the store id. For example, storeId 12 with
     * SALERMAN_ID 7 gives pages/BusinessShop/index?storeId=12&bindingDistributorId=7.
     */
    @SuppressLint("CheckResult")
    public void getQRCode(String storeId)
    {
        String rootUrl ="";

        // The distributor parameter is added only when the stored salesman id is not blank.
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

                        // Logs which of the view or the bitmap is missing; the combined check
                        // below then stops the callback.
                        if (mView == null) {
                            Log.d("kobemmg", "viewnull");
                        }
                        if (model == null) {
                            Log.d("kobemmg2", "modelnull");


                        }

                        // A bitmap reaches the view only when both the view and the image are
                        // present.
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
                        // Registered with the presenter like the update request above.
                        addDisposable(d);
                    }
                });

    }
}
