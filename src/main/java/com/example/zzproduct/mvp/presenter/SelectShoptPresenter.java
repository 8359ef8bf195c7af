/*
 * Drives a screen that moves goods between two paged product lists: goods not yet selected and
 * goods already selected. Each list is paged ten at a time and filtered by name, and entries can
 * be added or removed by id. Each method builds one RxHttp call, observes it on the Android main
 * thread, subscribes an LObserver tied to mView and passes the subscription to addDisposable. A
 * response counts as successful only when the code is 200 and isSuccess() is true. The two list
 * queries share one view callback, and so do add and remove, so a result alone does not say which
 * request produced it.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SelectShoptPresenter extends BasePresenter<SelectShopListView, BaseImp> {

    public SelectShoptPresenter() {
    }

    /**
     * Queries the noSelect endpoint for page current, with the size fixed at 10 and filtered by
     * name. The whole response goes to getSelectGoodsListModel, or only its message goes to
     * listLoadFail.
     */
    public void getSelectGoodsList(int current,String name) {
        RxHttp.get("/zwx-product/productSlave/productPage/noSelect")
                .add("current",current)
                .add("size",10)
                .add("name",name)
                .asObject(SelectGoodsListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelectGoodsListModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(SelectGoodsListModel selectGoodsListModel) {
                        // Nothing reaches the view if it has detached or the body is null.
                        if (mView == null||selectGoodsListModel==null) {
                            return;
                        }
                        if (selectGoodsListModel.getCode() == 200&& selectGoodsListModel.isSuccess()) {
                            mView.getSelectGoodsListModel(selectGoodsListModel);
                        }else{
                            mView.listLoadFail(selectGoodsListModel.getMsg());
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
     * Works like getSelectGoodsList but calls the select endpoint, so it lists goods already
     * chosen. Its result lands in the same getSelectGoodsListModel callback.
     */
    public void getReadySelectGoodsList(int current,String name) {
        RxHttp.get("/zwx-product/productSlave/productPage/select")
                .add("current", current)
                .add("size",10)
                .add("name",name)
                .asObject(SelectGoodsListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelectGoodsListModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(SelectGoodsListModel selectGoodsListModel) {
                        if (mView == null||selectGoodsListModel==null) {
                            return;
                        }
                        if (selectGoodsListModel.getCode() == 200&& selectGoodsListModel.isSuccess()) {
                            mView.getSelectGoodsListModel(selectGoodsListModel);
                        }else{
                            mView.listLoadFail(selectGoodsListModel.getMsg());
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
     * Posts idList as a JSON array to addSlave. Success and failure use the same getModelSuccess
     * and getModelFail callbacks as DeleteShop.
     */
    public void AddShop(List<String> idList){

        RxHttp.postJsonArray("/zwx-product/productSlave/addSlave")
                .addAll(idList)
                .asObject(SelectShopModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelectShopModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(SelectShopModel model) {
                        if(mView == null||model==null){
                            return;
                        }
                        // A 200 code alone is not enough: isSuccess() must also be true, otherwise
                        // the code and message go to getModelFail.
                        if (model.getCode() == 200&& model.isSuccess()) {
                            mView.getModelSuccess(model);
                        }else{
                            mView.getModelFail(model.getCode(),model.getMsg());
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
     * Posts idList as a JSON array to removeSlave, the endpoint that
     * SelectGoodsListPresenter.DeleteShop also uses, but here success is reported through
     * getModelSuccess.
     */
    public void DeleteShop(List<String> idList){

        RxHttp.postJsonArray("/zwx-product/productSlave/removeSlave")
                .addAll(idList)
                .asObject(SelectShopModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelectShopModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(SelectShopModel model) {
                        if (mView == null||model==null) {
                            return;
                        }
                        if (model.getCode() == 200&& model.isSuccess()) {
                            mView.getModelSuccess(model);
                        }else{
                            mView.getModelFail(model.getCode(),model.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs before addDisposable, so LObserver gets the
                        // subscription first.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


}
