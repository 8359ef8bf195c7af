/*
 * Loads the reference data for the self-operated goods form and saves or loads the goods
 * themselves. The reference data is the brands of a category, the pricing-unit tree, and the spec
 * properties or parameters. Goods can be saved as new or loaded by id for editing. Each method
 * sends one RxHttp request, observes it on the Android main thread and subscribes an LObserver
 * bound to mView, passing an error flag and an optional loading-shade flag. Unlike the list
 * presenters, success here depends only on code 200. Anything else calls showLoadingFail with the
 * server message, or with a fixed text for that request when the message is empty.
 */
package com.example.zzproduct.mvp.presenter;

import android.text.TextUtils;

import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.mvp.model.bean.SelfChargeTreeBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsAddBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsBrandBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfPropertyParameterBaseBean;
import com.google.gson.Gson;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 自营商品添加Presenter
 */
public class SelfGoodsAddPresenter extends BasePresenter<SelfGoodsAddView, BaseImp> {


    /**
     * 获取商品品牌列表信息
     */
    public void getProductBrandList(String searchCategoryId,boolean isShowDialog){
        // The third LObserver argument is "show_loading_shade_out" only when isShowDialog is true,
        // and null otherwise. The same boolean is passed back with the data, so the view knows
        // which kind of call produced it.
        RxHttp.get("/zwx-product/productbrand/list")
                .add("searchCategoryId",searchCategoryId)
                .asObject(SelfGoodsBrandBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfGoodsBrandBaseBean>(mView,
                        "show_err_msg",
                        isShowDialog?"show_loading_shade_out":null) {

                    @Override
                    protected void onResult(SelfGoodsBrandBaseBean entity) {
                        // A detached view or a null body ends the callback silently.
                        if (mView == null || entity==null) {
                            return;
                        }
                        // Only the code is checked; isSuccess() plays no part here.
                        if (entity.getCode() == 200) {
                            mView.getProductBrandListSuccess(entity.getData(), isShowDialog);
                        }else {
                            // A null or empty message falls back to a fixed brand-list failure
                            // text, since TextUtils.isEmpty treats both as empty.
                            mView.showLoadingFail(TextUtils.isEmpty(entity.getMsg())?"获取商品品牌失败":entity.getMsg());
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
     * 获取商品计价单位树
     */
    public void getChargeTreeList(boolean isShow){
        // Takes no query parameters. isShow decides the loading-shade flag and is handed back with
        // the tree to getChargeTreeListSuccess.
        RxHttp.get("/zwx-product/charge/tree")
                .asObject(SelfChargeTreeBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfChargeTreeBaseBean>(mView,
                        "show_err_msg",
                        isShow?"show_loading_shade_out":null) {

                    @Override
                    protected void onResult(SelfChargeTreeBaseBean entity) {
                        if (mView == null || entity==null) {
                            return;
                        }
                        if (entity.getCode() == 200) {
                            mView.getChargeTreeListSuccess(entity.getData(), isShow);
                        }else {
                            mView.showLoadingFail(TextUtils.isEmpty(entity.getMsg())?"获取计价单位失败":entity.getMsg());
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
     * 获取规格属性或商品参数列表
     * @param propType 查询规格属性还是参数  1 属性 2 参数
     * @param requestType 区分是初次点击拉取数据还是智能推荐按钮拉取 1 初次 2智能推荐
     */
    public void getPropertyParameter(String categoryId, int propType, int requestType,String productInfoId){
        // Query parameters are gathered in a map: categoryId and propType always, and
        // productInfoId only when requestType is 2.
        Map<String, String> temp = new HashMap<>();
        temp.put("categoryId", categoryId);
        temp.put("propType", String.valueOf(propType));
        if (requestType == 2) {
            temp.put("productInfoId", productInfoId);
        }
        // requestType 2 selects the autoSelect endpoint, and every other value, not just 1,
        // selects selectValidKeyValByCategoryId. Only requestType 1 gets the loading-shade flag.
        // For example, propType 2 with requestType 2 sends categoryId, propType "2" and
        // productInfoId to autoSelect with no shade.
        RxHttp.get(requestType==2?"/zwx-product/productpropkeytemplate/autoSelect":"/zwx-product/productpropkeytemplate/selectValidKeyValByCategoryId")
                .addAll(temp)
                .asObject(SelfPropertyParameterBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfPropertyParameterBaseBean>(mView,
                        "show_err_msg",
                        requestType==1?"show_loading_shade_out":null) {

                    @Override
                    protected void onResult(SelfPropertyParameterBaseBean entity) {
                        if (mView == null || entity==null) {
                            return;
                        }
                        if (entity.getCode() == 200) {
                            // propType 1 sends the list to the property callback, and any other
                            // value sends it to the parameter callback. Each callback also gets
                            // requestType, so the view can tell a first load from a
                            // recommendation. In the example above,
                            // getGoodsParameterListSuccess(data, 2) is called.
                            if (propType == 1) {
                                mView.getGoodsPropertyListSuccess(entity.getData(), requestType);
                            }else {
                                mView.getGoodsParameterListSuccess(entity.getData(),requestType);
                            }
                        }else {
                            // The fallback failure text also follows propType: 1 gets the property
                            // text, and any other value gets the parameter text.
                            mView.showLoadingFail(TextUtils.isEmpty(entity.getMsg())?(propType==1?"获取规格属性失败":"获取商品参数失败"):entity.getMsg());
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
     * 保存自营商品请求
     */
    public void saveSelfGoodsRequest(SelfGoodsAddBean entity){
        // Gson turns the whole entity into the JSON body. The reply is checked only for code 200,
        // and addSelfGoodsSuccess receives no data.
        RxHttp.postJson("/zwx-product/productinfo/self/save")
                .addAll(new Gson().toJson(entity))
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView,
                        "show_err_msg",
                        "show_loading_shade_out") {

                    @Override
                    protected void onResult(BaseBean entity2) {
                        if (mView == null || entity2==null) {
                            return;
                        }
                        if (entity2.getCode() == 200) {
                            mView.addSelfGoodsSuccess();
                        }else {
                            mView.showLoadingFail(TextUtils.isEmpty(entity2.getMsg())?"保存商品失败":entity2.getMsg());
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
     * 获取自营商品详情
     * @param selfGoodsId 自营商品id
     */
    public void getSelfGoodsDetails(String selfGoodsId){
        // The id is appended to the path rather than sent as a query parameter, and the
        // loading-shade flag is always on.
        RxHttp.get("/zwx-product/productinfo/self/detail/" + selfGoodsId)
                .asObject(SelfGoodsAddBaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<SelfGoodsAddBaseBean>(mView,
                        "show_err_msg",
                        "show_loading_shade_out") {

                    @Override
                    protected void onResult(SelfGoodsAddBaseBean entity) {
                        if (mView == null || entity==null) {
                            return;
                        }
                        if (entity.getCode() == 200) {
                            // Only the data part of the response reaches the view, as a
                            // SelfGoodsAddBean, the same type that saveSelfGoodsRequest sends.
                            mView.getSelfGoodsDetailsSuccess(entity.getData());
                        }else {
                            mView.showLoadingFail(TextUtils.isEmpty(entity.getMsg())?"获取商品详情失败":entity.getMsg());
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
