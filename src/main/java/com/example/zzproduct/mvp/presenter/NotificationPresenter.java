/*
 * Reads and updates a store's notification switches for NotificationView. getData posts the store
 * phone, a type and three switch values as JSON, adding the Tenant-Code header stored in SPUtils.
 * It reports either the whole response or the failure message. getNotification reads the settings
 * for a phone with type fixed at 1 and reports through its own pair of callbacks, so the two
 * requests never share a view method.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.GetNotificationModel;
import com.example.zzproduct.mvp.model.bean.NotificationModel;
import com.example.zzproduct.utils.SPUtils;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class NotificationPresenter extends BasePresenter<NotificationView, BaseImp> {
    /**
     * The three isOpen values are forwarded unchanged, with no check on what they hold.
     */
    public void getData(String storePhone, int type, int isOpenTrading, int isOpenActivityOffers, int isOpenAccountNotification) {
        RxHttp.postJson("/zwx-user/store/updateStoreNotice")
                .addHeader("Content-Type", "application/json")
                .addHeader("Tenant-Code", SPUtils.getString("Tenant-Code"))
                .add("storePhone", storePhone)
                .add("type", type)
                .add("isOpenTrading", isOpenTrading)
                .add("isOpenActivityOffers", isOpenActivityOffers)
                .add("isOpenAccountNotification", isOpenAccountNotification)
                .asObject(NotificationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<NotificationModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(NotificationModel bean) {
                        if (mView == null || bean == null) return;
                        if(bean.getCode()==200&&bean.isSuccess()){
                            // The full response, not just its data, reaches the view.
                            mView.getNotificationSuccess(bean);
                        }else{
                            mView.getNotificationFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Unlike getData, this request adds no Tenant-Code header and always sends type 1.
     */
    public void getNotification( String storePhone) {
        RxHttp.get("/zwx-user/store/getStoreNotice")
                .add("storePhone",storePhone)
                .add("type",1)
                .asObject(GetNotificationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<GetNotificationModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(GetNotificationModel bean) {
                        if (mView == null || bean == null) return;
                        if(bean.getCode()==200&&bean.isSuccess()){
                            mView.getNotificationData(bean);
                        }else{
                            // Read failures go to getgetNotificationFail, which keeps them apart
                            // from update failures in getData.
                            mView.getgetNotificationFail(bean.getMsg());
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
