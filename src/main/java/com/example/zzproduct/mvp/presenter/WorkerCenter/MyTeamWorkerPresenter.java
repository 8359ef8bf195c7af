/*
 * Fetches paged member lists for two tabs of a team screen: getTeamWork posts to the
 * belonging-salesman endpoint, and getSalerWork posts to the invitation endpoint. Both send the
 * same JSON body of auditStatus, pageNo and a fixed pageSize of 10. Each parses a different bean
 * type and, on the main thread, routes a successful result to the matching MyTeamWorkerView
 * callback. Neither overrides onError, so request failures get only LObserver's own handling.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.mvp.model.bean.MySalerBean;
import com.example.zzproduct.mvp.model.bean.MyTeamWorkerBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class MyTeamWorkerPresenter extends BasePresenter<MyTeamWorkerView, BaseImp> {

    /**
     * level is sent unchanged as auditStatus and page as pageNo; with pageSize 10, page 2 asks for
     * the second block of ten records. The body is JSON because postJson is used.
     */
    public void getTeamWork(int level, int page) {
        RxHttp.postJson("/zwx-user/sysSalesmanManage/getBelongSalesmanApp")
                .add("auditStatus", level)
                .add("pageNo", page)
                .add("pageSize", 10)
                .asObject(MyTeamWorkerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<MyTeamWorkerBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(MyTeamWorkerBean bean) {
                        if (mView != null && bean != null) {
                            // Success needs both a 200 code and the success flag. Any other
                            // response shows its message as a short toast and does not reach the
                            // view.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getWorkerSuccess(bean.getData());
                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter through addDisposable,
                        // after letting LObserver see it first.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Same request shape as getTeamWork against a different endpoint, returning MySalerBean data
     * to getSalerWorkerSuccess instead.
     */
    public void getSalerWork(int level, int page) {
        RxHttp.postJson("/zwx-user/sysSalesmanManage/getMyInvitationApp")
                .add("auditStatus", level)
                .add("pageNo", page)
                .add("pageSize", 10)
                .asObject(MySalerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<MySalerBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(MySalerBean bean) {
                        if (mView != null && bean != null) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getSalerWorkerSuccess(bean.getData());
                            } else {
                                TShow.showShort(bean.getMsg());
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
