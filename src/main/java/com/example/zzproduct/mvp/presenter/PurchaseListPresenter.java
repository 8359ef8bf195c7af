/*
 * Loads the user's favourite product list, shows a product detail popup, removes favourites and
 * adds items to the shopping cart, reporting results to a PurchaseListView. The list load and the
 * detail load both fetch the owner setting with configType 2 first, pass it to the view, and then
 * chain the second request. A successful delete or add-to-cart reloads the list. All four requests
 * subscribe with LObserver and register their Disposable through addDisposable. A result reaches
 * the view only while mView is non-null and the response has code 200 with success set.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import rxhttp.wrapper.param.RxHttp;

public class PurchaseListPresenter extends BasePresenter<PurchaseListView, BaseImp> {
    public void getPurchaseListData() {
        // The owner setting request has to succeed before the list is requested at all. If it
        // errors, flatMap never runs and the error goes straight to the LObserver.
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap((Function<OwnerSettingBean, ObservableSource<PurchaseListBean>>) mBean -> {
                    // This runs inside flatMap, upstream of observeOn, so that operator does not
                    // move getOwnSetting to the main thread. A failed setting response is skipped
                    // silently, and the list is still requested.
                    if (mView != null && mBean.getCode() == 200 && mBean.isSuccess()) {
                        mView.getOwnSetting(mBean.getData());
                    }
                    return RxHttp.get("/zwx-product/productfavourite/list").asObject(PurchaseListBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<PurchaseListBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(PurchaseListBean bean) {
                        // A null bean or a null view drops the result with no message. A non-200
                        // or unsuccessful response shows the server message as a toast and never
                        // reaches the view.
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    mView.getPurchaseListData(bean.getData());
                                } else {
                                    TShow.showShort(bean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The superclass handling runs first. addDisposable then hands the
                        // Disposable to the presenter so the request can be cancelled later.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    //删除收藏商品
    public void DeletePurchaseListData(String productInfoIds) {
        // productInfoIds is passed through unchanged as a single form field of a DELETE request.
        RxHttp.deleteForm("/zwx-product/productfavourite/remove")
                .add("productInfoIds", productInfoIds)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean != null) {
                                if (bean.getCode() == 200 && bean.isSuccess()) {
                                    // The reload starts a new asynchronous request, so
                                    // SuccessDelete runs before the refreshed list arrives through
                                    // getPurchaseListData.
                                    getPurchaseListData();
                                    mView.SuccessDelete();
                                } else {
                                    TShow.showShort(bean.getMsg());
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

    //详情弹窗
    public void getAttrs(String id) {
        // This is the same owner-setting-first chain as getPurchaseListData, except that the
        // second request puts the product id in the URL path.
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap((Function<OwnerSettingBean, ObservableSource<ShopDetailBean>>) mBean -> {
                    if (mView != null && mBean.getCode() == 200 && mBean.isSuccess()) {
                        mView.getOwnSetting(mBean.getData());
                    }
                    return RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id)
                            .asObject(ShopDetailBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<ShopDetailBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                    @Override
                    protected void onResult(ShopDetailBean inforBean) {
                        if (mView != null) {
                            if (inforBean != null) {
                                if (inforBean.getCode() == 200 && inforBean.isSuccess()) {
                                    // Only a product whose productState is 1 reaches SuccessAttrs,
                                    // and any other state shows a fixed toast. The
                                    // getData().getProductInfo() chain expects both objects to be
                                    // present on a successful response.
                                    if (inforBean.getData().getProductInfo().getProductState() == 1) {
                                        mView.SuccessAttrs(inforBean);
                                    } else {
                                        TShow.showShort("商品已下架");
                                    }
                                } else {
                                    TShow.showShort(inforBean.getMsg());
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

    //加入购物车
    public void addShopCard(String productId, String buyNum, String remark, ChargeBean chargeBeans) {
        // buyNum is parsed only for this limit check, and the request still sends the original
        // string. A non-numeric value throws NumberFormatException here, before any request is
        // made.
        int msgID = Integer.valueOf(buyNum);
        // The limit is inclusive: 99999 is sent, while 100000 shows a toast and sends nothing.
        if (msgID > 99999) {
            TShow.showShort("商品数量不能超过99999");
        } else {
            // The charge object goes into the JSON body as one field, next to the three string
            // fields.
            RxHttp.postJson("/zwx-product/shoppingcart/submit")
                    .add("productId", productId)
                    .add("buyNum", buyNum)
                    .add("remark", remark)
                    .add("charge", chargeBeans)
                    .asObject(BaseBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LObserver<BaseBean>(mView, "show_err_msg", "show_end_stats", "show_loading_shade_out") {
                        @Override
                        protected void onResult(BaseBean bean) {
                            if (mView != null) {
                                if (bean != null) {
                                    if (bean.getCode() == 200 && bean.isSuccess()) {
                                        // As after a delete, the list reload runs asynchronously,
                                        // so SuccessAddShopCard is called before the new list
                                        // arrives.
                                        getPurchaseListData();
                                        mView.SuccessAddShopCard();
                                    } else {
                                        TShow.showShort(bean.getMsg());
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
}
