/*
 * Loads the product category tree and hands it to a CoupontSortView. The GET sends the caller's
 * selectField plus status 1, and the result is parsed into CoupontSortBean, whose nodes nest
 * through children. Results are observed on the main thread. getDataSuccess runs only for code 200
 * with success true, msg gets the server text for any other body, and a null view or body is
 * ignored. Request failures get the base handling and a toast.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CoupontSortPresenter extends BasePresenter<CoupontSortView, BaseImp> {

    /**
     * selectField is passed through unchanged, while the status filter is fixed at 1.
     */
    public void getData(String selectField){
        RxHttp.get("/zwx-product/productcategory/tree")
                .add("selectField",selectField)
                .add("status",1)
                .asObject(CoupontSortBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<CoupontSortBean>(mView, "show_err_msg", "show_loading_shade_out") {
                    @Override
                    protected void onResult(CoupontSortBean bean) {
                        if (mView != null
                                && bean != null
                        ) {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                mView.getDataSuccess(bean);
                            } else {
                                mView.msg(bean.getMsg());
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
}
