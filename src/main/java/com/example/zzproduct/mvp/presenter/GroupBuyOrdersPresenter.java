/*
 * Drives the group-buy order confirmation screen. getAddress fetches the user's address list and
 * passes it to showAddress only on code 200 with success set. checkData builds an OrderListModule
 * holding the address id, the order remark and a single product entry. It copies the charge
 * attributes into that entry and posts the order along with the activity id. Whatever response
 * arrives is handed to checkResult.
 */
package com.example.zzproduct.mvp.presenter;

import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.module.OrderListModule;
import com.example.zzproduct.mvp.model.bean.GroupBuyDetailBean;
import com.example.zzproduct.utils.TShow;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class GroupBuyOrdersPresenter extends BasePresenter<GroupBuyOrdersView, BaseImp> {
    public void getAddress() {
        RxHttp.get("/zwx-order/bizuseraddress/list")
                .setAssemblyEnabled(true)
                .asObject(BizuseraddressListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<BizuseraddressListBean>(mView,"show_err_msg","show_loading_shade_out") {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    protected void onResult(BizuseraddressListBean bean) {
                        if (mView == null || bean == null) return;
                        // Unsuccessful address responses produce no view call.
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            mView.showAddress(bean);
                        }
                    }
                });
    }

    /**
     * id is the chosen address id. A blank id shows a toast and returns before any request is
     * built. The order always carries exactly one product.
     */
    public void checkData(String id, String remark, String productId, String productNum, String productRemark, ChargeBean chargeBean, GroupBuyDetailBean.DetailBean bean) {
        OrderListModule orderListModule = new OrderListModule();

        if (StringUtil.isBlank(id)) {
            TShow.showShort("请先选择地址");
            return;
        }
        orderListModule.setAddressId(id);
        orderListModule.setRemark(remark);

        List<OrderListModule.ProductListBean> productListBeans = new ArrayList<>();
        OrderListModule.ProductListBean productListBean = new OrderListModule.ProductListBean();
        productListBean.setProductId(productId);
        productListBean.setProductNum(productNum);

        productListBean.setRemark(productRemark);


        try {
            // Attribute i pairs the name and unit name at index i of the detail's charge unit
            // attrs with the value at index i of chargeBean. Both lists must therefore be in the
            // same order, and the detail's list must be at least as long as chargeBean's.
            if (chargeBean.getAttrs().size() != 0) {
                List<OrderListModule.ProductListBean.AttrsBean> attrsBeans = new ArrayList<>();
                for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                    OrderListModule.ProductListBean.AttrsBean attrsBean = new OrderListModule.ProductListBean.AttrsBean();
                    attrsBean.setAttrName(bean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                    attrsBean.setAttrUnitName(bean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrUnitName());
                    attrsBean.setAttrVal(chargeBean.getAttrs().get(i).getAttrVal());
                    attrsBeans.add(attrsBean);
                }
                productListBean.setAttrs(attrsBeans);
            }
        } catch (NullPointerException e) {

        }

        productListBeans.add(productListBean);

        orderListModule.setProductList(productListBeans);

        // couponId is read from the module, and nothing in this method sets it. fromDesign is
        // always false and fromTerminal is always 1.
        RxHttp.postJson("/zwx-order/bizsalesorder/create")
                .add("addressId", orderListModule.getAddressId())
                .add("groupPurchaseActiveId", bean.getId())
                .add("couponId", orderListModule.getCouponId())
                .add("remark", orderListModule.getRemark())
                .add("productList", orderListModule.getProductList())
                .add("fromDesign", false)
                .add("fromTerminal", 1)
                .asObject(OrderListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<OrderListBean>(mView,"show_err_msg","show_loading_shade_out") {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    protected void onResult(OrderListBean orderListBean) {
                        if (mView == null || orderListBean == null) return;
                        // The response is passed on whatever its code, so checkResult has to check
                        // success itself.
                        mView.checkResult(orderListBean);
                    }
                });


    }
}
