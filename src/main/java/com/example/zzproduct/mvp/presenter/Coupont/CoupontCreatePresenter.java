/*
 * Drives a coupon create screen: create serializes a CoupontModel to JSON and posts it to the save
 * endpoint, while getData loads an existing coupon's detail by id. Each call subscribes an
 * LObserver bound to mView, delivers results on the Android main thread, and reports to the
 * CoupontCreateView only when both the view and the response body are non-null. A response counts
 * as success only when its code is 200 and its success flag is true. Any other body sends its
 * message to msg.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.mvp.model.bean.CoupontDetailBean;
import com.example.zzproduct.mvp.model.bean.CoupontModel;
import com.example.zzproduct.mvp.model.bean.CreateCoupontBean;
import com.example.zzproduct.utils.TShow;
import com.google.gson.Gson;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CoupontCreatePresenter extends BasePresenter<CoupontCreateView, BaseImp> {

    /**
     * Gson turns the model into a JSON string and addAll merges its fields into the posted JSON
     * body, so the server receives the field names as Gson writes them.
     */
    public void create(CoupontModel coupontModel){
        RxHttp.postJson("/zwx-marketing/coupon/saveApp")
                .addAll(new Gson().toJson(coupontModel))
                .asObject(CreateCoupontBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<CreateCoupontBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(CreateCoupontBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            // Both checks must pass, so a body with code 200 but success false
                            // still goes to msg.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.createSuccess();
                            } else {
                                mView.msg(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then a toast shows the text that ErrorInfo
                        // derives from the exception.
                        super.onError(e);
                        TShow.showShort(new ErrorInfo(e).getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is handed to the presenter through addDisposable so the
                        // in-flight request is held with its others.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends the same detail request as CoupontDetailPresenter, but the result goes to
     * getSuccessData on the create view.
     */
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
                        addDisposable(d);
                    }
                });
    }
}
