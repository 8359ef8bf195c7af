/*
 * Loads pages of the coupon centre and claims single coupons for a CoupontCenterView. Both methods
 * send a GET, observe the reply on the main thread and register the subscription through
 * addDisposable. A reply counts as successful only when its code is 200 and isSuccess is true;
 * otherwise failData receives the server code and message. Claiming adds a second, inner check on
 * the data payload before the view is told to update.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.CoupontCenterModel;
import com.example.zzproduct.mvp.model.bean.GetCoupontModel;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CoupontCenterPresenter extends BasePresenter<CoupontCenterView, BaseImp> {

    /**
     * current is sent unchanged as the page number, and the page size is fixed at 10.
     */
    public void getData(int current) {
        RxHttp.get("/zwx-marketing/coupon/getCouponCentre")
                .add("current", current)
                .add("size", 10)
                .asObject(CoupontCenterModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<CoupontCenterModel>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@io.reactivex.annotations.NonNull CoupontCenterModel data) {
                        if (mView != null && data != null) {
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

    /**
     * s is never sent to the server; it only comes back through updateCoupon after a successful
     * claim, while id travels as couponId.
     */
    public void getCoupont(int s, String id) {
        RxHttp.get("/zwx-marketing/coupon/getCentreExt")
                .add("couponId", id)
                .asObject(GetCoupontModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<GetCoupontModel>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(@io.reactivex.annotations.NonNull GetCoupontModel data) {
                        if (mView != null && data != null) {
                            if (data.getCode() == 200 && data.isSuccess()) {
                                // The outer envelope can succeed while the claim itself is
                                // refused; in that case the inner error message is shown as a
                                // toast, and neither updateCoupon nor failData is called.
                                if (data.getData().isSuccess()) {
                                    TShow.showShort("领取成功");
                                    mView.updateCoupon(s);
                                } else {
                                    TShow.showShort(data.getData().getErrorMsg());
                                }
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
