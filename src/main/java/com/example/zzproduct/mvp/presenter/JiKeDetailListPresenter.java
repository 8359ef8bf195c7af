/*
 * Loads one page of records for a pageId and passes them to JiKeDetailListView. When the response
 * is not code 200 with success set, it passes the server's code and message instead.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.JiKeDetailListModel;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class JiKeDetailListPresenter extends BasePresenter<JiKeDetailListView, BaseImp> {
    /**
     * current is sent unchanged as the page index, and the page size is fixed at 10.
     */
    public void getData(int current,String pageId){
        RxHttp.get("/zwx-custom/valInfoSequence/page")
                .add("current", current)
                .add("size", 10)
                .add("pageId", pageId)
                .asObject(JiKeDetailListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<JiKeDetailListModel>(mView,"show_err_msg","show_end_stats","show_loading_shade_out") {

                    @Override
                    protected void onResult(JiKeDetailListModel bean) {
                        if (mView == null || bean == null) return;
                        if(bean.getCode()==200&&bean.isSuccess()){
                            // Only the records list is passed on, not the rest of the data object.
                            mView.showData(bean.getData().getRecords());
                        }else{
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
