/*
 * Pages through the self-operated goods list filtered by a state value, and changes the state of
 * one item. Both methods send an RxHttp request, observe it on the Android main thread, subscribe
 * an LObserver bound to mView and hand the subscription to addDisposable. A response counts as
 * successful only with code 200 and isSuccess() true. A detached view or a null body is dropped
 * with no callback.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.SelfGoodsBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsUpdateBean;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * 自营商品列表相关
 */
public class SelfGoodsListPresenter extends BasePresenter<SelfGoodsListView, BaseImp> {

    /**
     * 获取自营商品list列表
     */
    public void getSelfGoodsList(int miniProductState, int current) {
        // Sends miniProductState as a filter, together with page current and a fixed size of 10.
        RxHttp.get("/zwx-product/productinfo/self/page")
                .add("miniProductState", miniProductState)
                .add("current", current)
                .add("size", 10)
                .asObject(SelfGoodsBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfGoodsBaseBean>(mView, "show_err_msg", "show_end_stats") {

                    @Override
                    protected void onResult(SelfGoodsBaseBean selfGoodsListModel) {
                        if (mView == null || selfGoodsListModel==null) {
                            return;
                        }
                        if (selfGoodsListModel.getCode() == 200 && selfGoodsListModel.isSuccess()) {
                            // Only the records list inside the response data reaches
                            // listLoadSuccess, with an empty string as the second argument.
                            mView.listLoadSuccess(selfGoodsListModel.getData().getRecords(), "");
                        } else {
                            // Any other response, including code 200 with isSuccess() false,
                            // passes only its message to listLoadFail.
                            mView.listLoadFail(selfGoodsListModel.getMsg());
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
     * 更新商品信息
     * @param miniProductState 商品状态
     * @param id 商品的ID
     */
    public void updateSelfGoodsState(int miniProductState, String id){
        // id and the target miniProductState go as fields of one JSON body. This observer gets a
        // third flag, "show_loading_shade_out", besides the two that the list query uses.
        RxHttp.postJson("/zwx-product/productinfo/self/updateState")
                .add("id", id)
                .add("miniProductState", miniProductState)
                .asObject(SelfGoodsUpdateBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfGoodsUpdateBean>(mView,
                        "show_err_msg",
                        "show_end_stats",
                        "show_loading_shade_out") {

                    @Override
                    protected void onResult(SelfGoodsUpdateBean selfGoodsUpdateBean) {
                        if (mView == null || selfGoodsUpdateBean==null) {
                            return;
                        }
                        // Success calls updateSelfGoodsSuccess with no data, and failure passes
                        // only the message to updateSelfGoodsFail.
                        if (selfGoodsUpdateBean.getCode() == 200 && selfGoodsUpdateBean.isSuccess()) {
                            mView.updateSelfGoodsSuccess();
                        }else {
                            mView.updateSelfGoodsFail(selfGoodsUpdateBean.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first, so LObserver gets the subscription before
                        // addDisposable does.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
