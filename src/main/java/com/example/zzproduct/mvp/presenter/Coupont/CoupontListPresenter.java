/*
 * Backs a coupon list screen with four requests: paged loading filtered by status, stopping a
 * coupon, deleting a coupon, and fetching a QR code image that points to a coupon's detail page.
 * Every request observes on the main thread and registers its Disposable with the presenter. The
 * first three treat a body as successful only when its code is 200 and its success flag is true,
 * and otherwise pass its message to msg. Stop and delete echo the caller's list position back to
 * the view, so the view learns which row the confirmation belongs to.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import android.graphics.Bitmap;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.CouponListBean;
import com.example.zzproduct.mvp.model.bean.CoupontProductModel;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class CoupontListPresenter extends BasePresenter<CoupontListView, BaseImp> {

    /**
     * Fetches page current with a fixed page size of 10 for the given status, and passes the whole
     * CouponListBean to showData unchanged.
     */
    public void getData(int status,int current){
        RxHttp.get("/zwx-marketing/coupon/pageApp")
                .add("status",status)
                .add("current",current)
                .add("size",10)
                .asObject(CouponListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<CouponListBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(CouponListBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.showData(bean);
                            } else {
                                mView.msg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Posts the id as a form field; position is not sent and is only returned through stopSuccess
     * once the server confirms.
     */
    public void stopCoupont(String id,int position){
        RxHttp.postForm("/zwx-marketing/coupon/stop")
                .add("id",id)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                // For example, stopping the coupon at row 3 calls stopSuccess(3)
                                // only after code 200 and success true.
                                mView.stopSuccess(position);
                            } else {
                                mView.msg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    public void deleteCoupont(String id,int position){
        // Sends a DELETE with the id as a form field; as with stop, position is only echoed to
        // deleteSuccess on success.
        RxHttp.deleteForm("/zwx-marketing/coupon/remove")
                .add("id",id)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.deleteSuccess(position);
                            } else {
                                mView.msg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * appId stays empty unless a non-blank SALERMAN_ID is stored, in which case it becomes an
     * extra query parameter on the page path. For id 7 and SALERMAN_ID s1 the path is
     * pages/Coupon/Detail/index?id=7&bindingDistributorId=s1; without the stored value it ends at
     * id=7.
     */
    public void getQRCode(String id,CoupontProductModel coupontProductModel){
        String appId = "";
        if (!StringUtil.isBlank(SPUtils.getString("SALERMAN_ID"))){
            appId= ("&bindingDistributorId="+SPUtils.getString("SALERMAN_ID"));
        }

        // The width, path, auto_color and is_hyaline entries are sent in a JSON body, and the
        // response is decoded straight into a Bitmap rather than a response bean.
        RxHttp.postJson("/zwx-product/wxQrScene/getQr")
                .add("width",64)
                .add("path","pages/Coupon/Detail/index?id="+id+appId)
                .add("auto_color",false)
                .add("is_hyaline",true)
                .asBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<Bitmap>(mView,"show_err_msg"){

                    @Override
                    protected void onResult(Bitmap bitmap) {
                        if (mView != null
                                && bitmap != null
                        ){
                            // The CoupontProductModel passed in is handed back untouched, so the
                            // view receives the image together with the item the caller supplied.
                            mView.getQRCode(bitmap,coupontProductModel);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
