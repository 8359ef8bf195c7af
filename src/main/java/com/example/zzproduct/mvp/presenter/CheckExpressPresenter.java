/*
 * Looks up shipment tracking for one express number and delivers it to a CheckExpressView. getData
 * appends the number to the request path and observes the reply on the Android main thread. A
 * reply with code 200 and a true success flag goes to showData; any other reply goes to failData
 * with its code and message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.ExpressBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CheckExpressPresenter extends BasePresenter<CheckExpressView, BaseImp> {

    public void getData(String expressNo) {
        RxHttp.get("/zwx-order/bizminiorder/express/" + expressNo)
                .asObject(ExpressBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ExpressBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@io.reactivex.annotations.NonNull ExpressBean data) {
                        if (mView != null && data != null) {
                            // Both conditions must hold, so a body with code 200 but isSuccess
                            // false still goes to failData.
                            if (data.getCode() == 200 && data.isSuccess()) {
                                mView.showData(data);
                            } else {
                                mView.failData(data.getCode(), data.getMsg());
                            }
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
