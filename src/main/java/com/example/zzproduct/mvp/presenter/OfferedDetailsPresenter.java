/*
 * Loads one sales order's detail by putting orderId into the request path. It hands the data to
 * OfferedDetailsView, or the server message when the code is not 200 or success is not set.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.OfferedDetailsBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class OfferedDetailsPresenter extends BasePresenter<OfferedDetailsView, BaseImp> {

    /**
     * No query parameters are added, and the id travels only in the path.
     */
    public void getOfferedDetail(String orderId){
        RxHttp.get("/zwx-order/bizsalesorder/detail/" +  orderId)
               .asObject(OfferedDetailsBean.class)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new LObserver<OfferedDetailsBean>(mView,"show_err_msg","show_end_stats","show_loading_shade_out") {
                   @Override
                   protected void onResult(OfferedDetailsBean bean) {
                       if (mView == null || bean == null) return;
                       if (bean.getCode() == 200 && bean.isSuccess()) {
                           mView.getOfferedDetailSuccess(bean.getData());
                       }else{
                           // Only the message is passed on failure, and the response code is not
                           // forwarded.
                           mView.getOfferedDetailFail(bean.getMsg());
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
