/*
 * Loads what a product share screen needs and passes it to a ShareMiniShopView: the owner setting
 * for configType 2, the product detail and QR code images. getMiniShopDetail chains two GETs with
 * flatMap, so the detail request starts only after the owner setting reply arrives. An error in
 * the first request reaches the observer and the second request is never made. getQRCode and
 * getQRCode2 post to the same QR endpoint with different page paths, each carrying the stored
 * USER_ID as storeId and an optional bindingDistributorId.
 */
package com.example.zzproduct.mvp.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.MiniShopBean;
import com.example.zzproduct.utils.SPUtils;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ShareMiniShopPresenter extends BasePresenter<ShareMiniShopView, BaseImp> {

    /**
     * The owner setting is handed to the view inside the flatMap, in the middle of the chain. Only
     * the product detail reply reaches onResult and the LObserver.
     */
    @SuppressLint("CheckResult")
    public void getMiniShopDetail(String id) {

        RxHttp.get("/zwx-user/info/getOwnerSetting")// 请求API参数
                .add("configType", 2)// 请求API参数
                .asObject(OwnerSettingBean.class)//执行请求动作
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(model -> {
                    // This runs on the main thread, and getOwnSetting is called only while the
                    // view is attached.
                    if (mView != null && model.getCode() == 200 && model.isSuccess()) {
                        ((ShareMiniShopView) mView).getOwnSetting(model.getData());
                    }
                    // The detail is requested even when the owner setting reply was not a success.
                    // subscribeOn(io) runs this inner request off the main thread, and the
                    // observeOn after flatMap brings its result back to the main thread.
                    return RxHttp.get("/zwx-product/productinfo/mini/appDetail/" + id).asObject(MiniShopBean.class).subscribeOn(Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())// 切回主线程，处理显示操作
                .subscribe(new LObserver<MiniShopBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(MiniShopBean model) {
                        // A detached view or a missing body ends the callback without notifying
                        // the view.
                        if (mView == null || model == null) {
                            return;
                        }
                        if(mView != null)
                        {
                            // Success needs code 200 and isSuccess together; anything else goes to
                            // getMinishopFail with the server code and message.
                            if (model.getCode() == 200 &&model.isSuccess()) {
                                mView.getMinishopSuccess(model.getData());
                            } else {
                                mView.getMinishopFail(model.getCode(),model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding this Disposable covers the whole chain, including the inner
                        // detail request.
                        addDisposable(d);
                    }
                });

    }

    /**
     * Requests a QR image for the product detail page of id, using the stored USER_ID as storeId.
     * For example, id 5 and USER_ID 3 with no salesman id give
     * pages/Product/Detail/index?id=5&storeId=3.
     */
    @SuppressLint("CheckResult")
    public void getQRCode(String id) {
        String rootUrl ="";

        // The distributor suffix is appended last, and only when SALERMAN_ID is not blank.
        if(!StringUtil.isBlank( SPUtils.getString("SALERMAN_ID")))
       {
            rootUrl   =  "&bindingDistributorId="+  SPUtils.getString("SALERMAN_ID");
       }
        // The parameters are the same as in getQRCode2; only the page path differs.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/Product/Detail/index?id=" + id+"&storeId="+ SPUtils.getString("USER_ID")+rootUrl)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<Bitmap>(mView, "show_err_msg") {
                    @Override
                    protected void onResult(Bitmap model) {
                        // Null checks keep a bitmap from reaching a detached view.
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
                        Log.d("vgbbhhh2", "gggg");
                        addDisposable(d);
                    }
                });
    }




    /**
     * Same request as getQRCode, but for the page under pages/d/c/i identified by pageId. It also
     * carries USER_ID as storeId and the optional distributor id.
     */
    @SuppressLint("CheckResult")
    public void getQRCode2(String pageId) {
        String rootUrl ="";

        if(!StringUtil.isBlank( SPUtils.getString("SALERMAN_ID")))
        {
            rootUrl   =  "&bindingDistributorId="+  SPUtils.getString("SALERMAN_ID");
        }
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width", 430)
                .add("path", "pages/d/c/i?pageId=" + pageId + "&storeId="+ SPUtils.getString("USER_ID")+rootUrl)
                .add("auto_color", false)
                .add("is_hyaline", false)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<Bitmap>(mView, "show_err_msg") {
                    @Override
                    protected void onResult(Bitmap model) {
                        // A detached view or a missing bitmap ends the callback; otherwise
                        // getQRCode on the view receives this image too.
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
                        Log.d("vgbbhhh2", "gggg");
                        addDisposable(d);
                    }
                });
    }
}
