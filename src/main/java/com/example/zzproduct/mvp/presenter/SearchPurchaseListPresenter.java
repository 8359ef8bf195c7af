/*
 * Searches the favourite product list by name for a SearchPurchaseListView. It first fetches the
 * owner setting with configType 2 and hands it to the view if that response succeeds. It then
 * requests the list with the name added. A failed list response goes to failData rather than a
 * toast, and the Disposable is registered with addDisposable.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import rxhttp.wrapper.param.RxHttp;

public class SearchPurchaseListPresenter extends BasePresenter<SearchPurchaseListView, BaseImp> {
    //按名称搜索采购商品
    public void getData(String name) {
        // If the setting request fails, the search request is never made and the error goes to the
        // LObserver.
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap((Function<OwnerSettingBean, ObservableSource<PurchaseListBean>>) mBean -> {
                    // This runs inside flatMap, upstream of observeOn, so that operator does not
                    // move getOwnSetting to the main thread.
                    if (mView != null && mBean.getCode() == 200 && mBean.isSuccess()) {
                        mView.getOwnSetting(mBean.getData());
                    }
                    // The presenter passes name through as given; it does not trim it or skip
                    // empty values.
                    return RxHttp.get("/zwx-product/productfavourite/list")
                            .add("name", name)
                            .asObject(PurchaseListBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<PurchaseListBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(PurchaseListBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    mView.getPurchaseListData(bean.getData());
                                } else {
                                    mView.failData(bean.getCode(), bean.getMsg());
                                }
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
