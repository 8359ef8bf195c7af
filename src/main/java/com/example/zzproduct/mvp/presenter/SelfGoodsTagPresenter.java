/*
 * Fetches the product category tree from the server, filtered to status 1, and hands the result to
 * a SelfGoodsTagView. getSelfGoodsTags sends the GET request and switches to the main thread. Its
 * LObserver then passes either the data list or the server message to the view, and the
 * subscription is registered with the presenter through addDisposable.
 */
package com.example.zzproduct.mvp.presenter;

import android.annotation.SuppressLint;

import com.example.zzproduct.mvp.model.bean.SelfGoodsTagBaseBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class SelfGoodsTagPresenter extends BasePresenter<SelfGoodsTagView, BaseImp> {
    @SuppressLint("CheckResult")
    public void getSelfGoodsTags() {
        RxHttp.get("/zwx-product/productcategory/tree")
                .add("status", 1)
                .asObject(SelfGoodsTagBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<SelfGoodsTagBaseBean>(mView, "show_err_msg", "show_loading_shade_out") {
                    @Override
                    protected void onResult(SelfGoodsTagBaseBean baseBean) {
                        // A detached view or a missing body ends the callback silently, so neither
                        // view method is called.
                        if (mView == null || baseBean == null) {
                            return;
                        }
                        // Only the code decides success here; isSuccess is not consulted, so any
                        // reply with code 200 reaches getSelfGoodsTagSuccess.
                        if (baseBean.getCode() == 200) {
                            mView.getSelfGoodsTagSuccess(baseBean.getData());
                        } else {
                            mView.getSelfGoodsTagFail(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // super.onSubscribe runs first, then the Disposable is handed to the
                        // presenter together with its other requests.
                        addDisposable(d);
                    }

                });
    }


}
