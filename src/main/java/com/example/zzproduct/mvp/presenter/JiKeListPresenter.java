/*
 * Fetches the list for the fixed business code GET_CUSTOMER with a single GET and routes it to
 * JiKeListView. The view gets the data list on code 200 with success set, and otherwise the code
 * and message.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.JiKeHuoDongBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class JiKeListPresenter extends BasePresenter<JiKeListView, BaseImp> {
    /**
     * Takes no arguments, so every call requests the same list. Nothing is kept between calls.
     */
    public void getData() {
        RxHttp.get("/zwx-custom/publishDesignSitePage/getByBusinessCode")
                .add("businessCode", "GET_CUSTOMER")
                .asObject(JiKeHuoDongBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<JiKeHuoDongBean>(mView,"show_err_msg","show_end_stats","show_loading_shade_out") {

                    @Override
                    protected void onResult(JiKeHuoDongBean bean) {
                        if (mView == null || bean == null) return;
                        if(bean.getCode()==200&&bean.isSuccess()){
                            mView.showData(bean.getData());
                        }else{
                            // Responses with code 200 but success false also come here.
                            mView.failData(bean.getCode(),bean.getMsg());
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
