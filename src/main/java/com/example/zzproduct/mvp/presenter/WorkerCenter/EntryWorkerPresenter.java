/*
 * Loads one page of entry records for the worker center by building optional query filters from
 * the caller's arguments and issuing a GET through RxHttp. The parsed EntryWorkerBean is handled
 * on the Android main thread. A response with code 200 and the success flag hands its data to
 * EntryWorkerView.getEntrySuccess, while any other response or a failed request shows a short
 * toast.
 */
package com.example.zzproduct.mvp.presenter.WorkerCenter;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class EntryWorkerPresenter extends BasePresenter<EntryWorkerView, BaseImp> {

    /**
     * Page size is fixed at 10, and current selects the page. A zero extendType, or a null or
     * blank startTime, endTime or id, leaves that parameter out, so no filter is sent for it.
     */
    public void getEntryDetail(int status, int extendType, String startTime, String endTime, int current, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("current", current);
        // statuses 0 and 5 send no status filter
        if (status!=0&&status!=5)
            params.put("recordedAmountOfStatus", status);
        if (extendType!=0)
            params.put("extendTypeNum", extendType);
        // Dates are widened to whole days: a day string D is sent as startTime "D 00:00:00" and as
        // endTime "D 23:59:59", so both end days are included.
        if (!StringUtil.isBlank(startTime))
            params.put("startTime", startTime + " 00:00:00");
        if (!StringUtil.isBlank(endTime))
            params.put("endTime", endTime + " 23:59:59");
        if (!StringUtil.isBlank(id))
            params.put("id", id);


        RxHttp.get("/zwx-order/bizextendorderrecord/app/page")
                .addAll(params)
                .asObject(EntryWorkerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<EntryWorkerBean>(mView,
                        "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(EntryWorkerBean bean) {
                        // With no attached view or no parsed body, the result is dropped silently.
                        if (mView != null && bean != null) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getEntrySuccess(bean.getData());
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
                        // The subscription is passed to the base presenter's addDisposable after
                        // the superclass hook has run.
                        addDisposable(d);
                    }
                });
    }
}
