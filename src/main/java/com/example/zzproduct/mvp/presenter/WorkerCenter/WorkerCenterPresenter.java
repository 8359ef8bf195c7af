/*
 * Drives the worker center screen: getEntry loads statistics for a chosen type, getWorker loads
 * the current worker record, and the two apply methods submit a first or a repeated application.
 * Every call is a GET through RxHttp whose result is handled on the main thread, and each request
 * passes its subscription to addDisposable. The apply methods send nothing to the view themselves.
 * On success they call getWorker, so the screen learns of the new state only through the getWorker
 * callback.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.HomeEntryBean;
import com.example.zzproduct.mvp.model.bean.WorkerBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;
import com.evrolix.libutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class WorkerCenterPresenter extends BasePresenter<WorkerCenterView, BaseImp> {

    /**
     * The type is appended as a path segment, so type 3 requests .../statistics/3; no query
     * parameters are added.
     */
    public void getEntry(int type) {
        RxHttp.get("/zwx-order/bizextendorderrecord/statistics/" + type)
                .asObject(HomeEntryBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<HomeEntryBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(HomeEntryBean bean) {
                        if (mView != null && bean != null) {
                            // Data goes to getHeadEntrySuccess only when the code is 200 and the
                            // success flag is set; otherwise the server message is toasted.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getHeadEntrySuccess(bean.getData());
                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After LObserver's own error handling, ErrorInfo converts the throwable
                        // into a message that is shown as a short toast.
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
     * Takes no arguments, and the request carries no parameters of its own, so which worker is
     * returned is decided outside this method.
     */
    public void getWorker() {
        RxHttp.get("/zwx-user/sysSalesmanManage/getSalesmanByIdApp")
                .asObject(WorkerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<WorkerBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(WorkerBean bean) {
                        if (mView != null && bean != null) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                // The worker data goes to WorkerCenterView.getWorker, the same
                                // callback that both apply methods rely on after a successful
                                // submit.
                                mView.getWorker(bean.getData());
                            } else {
                                TShow.showShort(bean.getMsg());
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
     * Submits the first application. A successful BaseBean starts a new getWorker request, so two
     * network calls run in sequence. A rejected one shows the server message and leaves the view
     * untouched.
     */
    public void applyWorker() {
        RxHttp.get("/zwx-user/sysSalesmanManage/registeredStoreCreateSalesmanApp")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        // Without an attached view, the follow-up getWorker call is skipped as
                        // well, because this check wraps both branches.
                        if (mView != null && bean != null) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                // reload the worker state after a successful application
                                getWorker();
                            } else {
                                TShow.showShort(bean.getMsg());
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
     * Submits a repeated application to a separate endpoint and, on success, also reloads through
     * getWorker.
     */
    public void applyWorkerAgain() {
        RxHttp.get("/zwx-user/sysSalesmanManage/reRegisteredStoreCreateSalesmanApp")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        if (mView != null && bean != null) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                getWorker();
                            } else {
                                // Rejected responses here are toasted through ToastUtil, while
                                // every other failure branch in this presenter uses TShow.
                                ToastUtil.showShort(bean.getMsg());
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
                        // As in the other requests, the subscription is handed to addDisposable
                        // after the superclass hook.
                        addDisposable(d);
                    }
                });
    }
}
