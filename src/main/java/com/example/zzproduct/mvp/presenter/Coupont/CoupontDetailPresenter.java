/*
 * Loads one coupon's detail by id and reports it to a CoupontDetailView through a GET with the id
 * as a query parameter. The response is parsed into CoupontDetailBean and observed on the main
 * thread. The view gets getSuccessData when the code is 200 and success is true, msg with the
 * server text otherwise, and nothing when the view or body is null. Transport failures go through
 * the observer's base handling plus a toast.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CoupontDetailPresenter extends BasePresenter<CoupontDetailView, BaseImp> {

    public void getData(String id){
        RxHttp.get("/zwx-marketing/coupon/detailApp")
                .add("id",id)
                .asObject(CoupontDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<CoupontDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(CoupontDetailBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            // A 200 code alone is not enough; the success flag must also be true.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getSuccessData(bean);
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
                        // Registers the subscription with the presenter through addDisposable.
                        addDisposable(d);
                    }
                });
    }
}
