/*
 * Loads one page of the store's own products matching a name, through a GET parsed into
 * SelfGoodsBaseBean and observed on the main thread. The view receives getDataSuccess when the
 * code is 200 and the success flag is true, and msg with the server text otherwise. A null view or
 * body is ignored. Failures run the observer's base handling and then show a toast.
 */
package com.example.zzproduct.mvp.presenter.Coupont;

import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.mvp.model.bean.SelfGoodsBaseBean;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class CoupontProductPresenter extends BasePresenter<CoupontProductView, BaseImp> {

    /**
     * Sends name as given, miniProductState 1, and page current with size 10, sorted newest first
     * by createTime. storeId is read from the stored USER_ID value.
     */
    public void getData(String name,int current){
        RxHttp.get("/zwx-product/productinfo/self/specifyAppPage")
                .add("name",name)
                .add("miniProductState",1)
                .add("current",current)
                .add("size",10)
                .add("sortFields","createTime,DESC")
                .add("storeId",SPUtils.getString("USER_ID"))
                .asObject(SelfGoodsBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfGoodsBaseBean>(mView, "show_err_msg", "show_loading_shade_out") {
                    @Override
                    protected void onResult(SelfGoodsBaseBean bean) {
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
