/*
 * Runs the requests behind a list of goods that are already selected: a paged list query filtered
 * by name, reading and saving a mode setting, and removing entries by id. Each public method
 * builds one RxHttp request, moves the response to the Android main thread and subscribes an
 * LObserver bound to mView. Every callback first drops the response if the view is gone or the
 * body is null. A response counts as successful only when the code is 200 and isSuccess() is true,
 * and the result then goes to the matching view method. Each subscription is passed to
 * addDisposable after the superclass has seen it.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.mvp.model.bean.GetModeModel;
import com.example.zzproduct.mvp.model.bean.ModelModel;
import com.example.zzproduct.mvp.model.bean.SelectGoodsListModel;
import com.example.zzproduct.mvp.model.bean.SelectShopModel;
import com.example.zzproduct.mvp.model.bean.SetModelBean;
import com.google.gson.Gson;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class SelectGoodsListPresenter extends BasePresenter<SelectGoodsListView, BaseImp> {

    public SelectGoodsListPresenter() {
    }

    /**
     * Requests page current of the selected list, with the size fixed at 10 and filtered by name.
     * A successful page goes whole to getSelectGoodsListModel. Any other response, including code
     * 200 with isSuccess() false, sends its server message to listLoadFail.
     */
    public void getSelectGoodsList(int current,String name) {
        RxHttp.get("/zwx-product/productSlave/productPage/select")
                .add("current",current)
               .add("size",10)
               .add("name",name)
                .asObject(SelectGoodsListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelectGoodsListModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(SelectGoodsListModel selectGoodsListModel) {
                        // A detached view or an empty body ends the callback with no view call at
                        // all, so the screen gets neither a success nor a failure.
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
                        // super.onSubscribe runs first, so LObserver gets the subscription before
                        // it is handed to addDisposable.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }



    /**
     * Gson turns the entity into a JSON string that becomes the request body. Success calls
     * setModelSuccess. Failure reports the code and message through getModelFail, the same
     * callback that GetModel and DeleteShop use, so that callback alone does not say which request
     * failed.
     */
    public void SetModel(SetModelBean entity){

        RxHttp.postJson("/zwx-product/productSlave/setMode")
                .addAll(new Gson().toJson(entity))
                .asObject(ModelModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ModelModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(ModelModel model) {
                        if (mView == null||model==null) {
                            return;
                        }
                        if (model.getCode() == 200&& model.isSuccess()) {
                            mView.setModelSuccess(model);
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
     * Fetches the current mode with no parameters. The result reaches getModelSuccess only when
     * code 200 and isSuccess() both hold.
     */
    public void GetModel(){

        RxHttp.get("/zwx-product/productSlave/getMode")
                .asObject(GetModeModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<GetModeModel>(mView,"show_err_msg","show_end_stats") {

                    @Override
                    protected void onResult(GetModeModel model) {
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
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


    /**
     * Posts idList as a JSON array body to removeSlave. On success the whole response goes to
     * DeleteShopSuccess, and on failure the code and message go to getModelFail.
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
                            mView.DeleteShopSuccess(model);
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


}
