/*
 * Loads the components of a design page by pageId and passes them to a ZuJianListView. getData
 * issues a single GET and parses a ZuJianModel on the main thread. It sends the data list to
 * showData when code is 200 and isSuccess holds, and sends the code and message to failData
 * otherwise. The subscription is added to the presenter's disposables.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.ZuJianModel;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class ZuJianListPresenter extends BasePresenter<ZuJianListView,BaseImp> {

    public void getData(String pageId)
    {
        RxHttp.get("/zwx-custom/publishDesignSitePageComponent/getByPageId")// 请求API参数
                .add("pageId",pageId)// 请求API参数
                .asObject(ZuJianModel.class)//执行请求动作
                .observeOn(AndroidSchedulers.mainThread())// 切回主线程，处理显示操作
                .subscribe(new LObserver<ZuJianModel>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(ZuJianModel model) {

                        // A detached view or a missing body ends the callback, so neither showData
                        // nor failData runs.
                        if (mView == null || model == null) {
                            return;
                        }
                        if(mView != null)
                        {
                            // Both conditions must hold; for example, code 200 with isSuccess
                            // false still goes to failData.
                            if (model.getCode() == 200 &&model.isSuccess()) {
                                mView.showData(model.getData());
                            } else {
                                mView.failData(model.getCode(),model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is registered after the base observer's onSubscribe has
                        // run.
                        addDisposable(d);
                    }
                });
    }
}
