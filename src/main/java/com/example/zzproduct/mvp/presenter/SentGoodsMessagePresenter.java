/*
 * Posts a ProductSentModel as JSON to the order express save endpoint and reports the outcome to a
 * SentGoodsMessageView. sentData serializes the model with fastjson and parses the reply as a
 * BaseBean on the main thread. It calls CommitSuccess only when both the code and isSuccess agree,
 * and otherwise sends the code and message to failData.
 */
package com.example.zzproduct.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONObject;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.ProductSentModel;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class SentGoodsMessagePresenter extends BasePresenter<SentGoodsMessageView, BaseImp> {



    @SuppressLint("CheckResult")
    public void sentData(ProductSentModel model){
        // addAll receives the whole model serialized to a JSON string, so the request body fields
        // follow the model's properties.
        RxHttp.postJson("/zwx-order/bizminiorderexpress/save")
                .addAll( new JSONObject().toJSONString(model))
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean model) {
                        // A missing view or body returns without calling either callback.
                        if (mView == null || model == null) {
                            return;
                        }
                        // Both checks must pass: a reply with code 200 but isSuccess false still
                        // goes to failData.
                        if (model.getCode() == 200 &&model.isSuccess()) {

                            mView.CommitSuccess();
                        } else {
                            mView.failData(model.getCode(),model.getMsg());
                        }

                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable ties this request to the presenter's set of
                        // subscriptions.
                        addDisposable(d);
                    }
                });
    }
}
