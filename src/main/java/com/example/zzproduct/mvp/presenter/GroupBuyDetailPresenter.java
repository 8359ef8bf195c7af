/*
 * Loads a group-buy activity's details for GroupBuyDetailView and works out which product variant
 * the user has picked. getGroupBuyDetail chains two GET requests in one subscription. It first
 * fetches the owner setting with configType 2 and then fetches the activity detail for the given
 * id. Only the detail result is switched to the main thread. The owner-setting callback runs
 * inside flatMap, before observeOn. checkData and checkId both walk the detail's product list,
 * testing each product's sale property value ids against the list l with AppUtil.isList: checkData
 * updates the preview views, and checkId returns the id of the chosen product.
 */
package com.example.zzproduct.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.ChargeUnitBean;
import com.example.zzproduct.mvp.model.bean.GroupBuyDetailBean;
import com.example.zzproduct.mvp.model.bean.ProductsBean;
import com.example.zzproduct.utils.AppUtil;
import com.evrolix.appbase.presenter.BaseImp;
import com.evrolix.appbase.presenter.BasePresenter;
import com.evrolix.appbase.presenter.observer.LObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class GroupBuyDetailPresenter extends BasePresenter<GroupBuyDetailView, BaseImp> {
    public void getGroupBuyDetail(String id) {
        /*先获取商家设置，再查询拼团活动详情*/
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(bean -> {
                    // The detail request is made whatever this check gives, so a failed
                    // owner-setting response only skips getOwnSettingSuccess.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        mView.getOwnSettingSuccess(bean.getData());
                    }
                    return RxHttp.get("/zwx-marketing/groupPurchase/app/selectActivityDetail")
                            .add("id", id)
                            .asObject(GroupBuyDetailBean.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LObserver<GroupBuyDetailBean>(mView,"show_err_msg","show_end_stats","show_loading_shade_out") {

                    @Override
                    protected void onResult(GroupBuyDetailBean bean) {
                        // Neither callback fires when there is no view or no parsed response.
                        if (mView == null || bean == null) return;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            mView.getGroupBuyDetailSuccess(bean.getData());
                        } else {
                            // Both non-200 codes and code 200 with success false come here,
                            // carrying the server's code and message.
                            mView.getGroupBuyDetailFail(bean.getCode(),bean.getMsg());
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Both requests run in this one subscription, so this single Disposable
                        // covers the whole chain.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Updates the image, price and minimum-sale views for the selection in l, and does nothing
     * when the product list is null. Every matching product is processed in list order. If several
     * match, the last one's values stay in the views, and getProductPosition is called once per
     * match.
     */
    public void checkData(Context context, List<String> l, ImageView etImage, TextView priceText, TextView sImg, GroupBuyDetailBean.DetailBean detailBean, TextView bianhao) {
        if (detailBean.getPurchaseProductInfoDetailVO().getProducts() != null) {
            for (int i = 0; i < detailBean.getPurchaseProductInfoDetailVO().getProducts().size(); i++) {
                if (AppUtil.isList(l, detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getSalePropValIds())) {
                    /*预览图，产品规格优先*/
                    if (StringUtil.isBlank(detailBean.getPurchaseProductInfoDetailVO().getProducts()
                            .get(i).getImage())) {
                        // A product without its own image falls back to the product info image.
                        // Either image is drawn with 8-pixel rounded corners.
                        GlideApp.with(context)
                                .load(detailBean.getPurchaseProductInfoDetailVO().getProductInfo().getImage())
                                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(8)))
                                .into(etImage);
                    } else {
                        GlideApp.with(context)
                                .load(detailBean.getPurchaseProductInfoDetailVO().getProducts()
                                        .get(i).getImage())
                                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(8)))
                                .into(etImage);
                    }
                    /*修改计价单位 和 价格*/
                    ChargeUnitBean chargeUnitBean = detailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit();
                    // For example, price 12.5 with unit name "m" shows "12.5/m".
                    priceText.setText(detailBean.getPrice() + "/" + chargeUnitBean.getChargeUnitName());
                    // Charge way 1 shows a minimum-sale label. Any other way shows a "less than N,
                    // charged as N" hint instead, unless the minimum is "0".
                    if (chargeUnitBean.getChargeWay() == 1) {
                        String minimumSale = detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getMinimumSale();
                        // An empty value, "0", or any value not above zero hides the label. For
                        // example, "0.0" passes the equals test but fails the > 0 test. A
                        // non-numeric string makes parseDouble throw NumberFormatException.
                        if (TextUtils.isEmpty(minimumSale) || minimumSale.equals("0")
                                || !(Double.parseDouble(minimumSale) > 0)
                        ) {
                            sImg.setText("");
                            sImg.setVisibility(View.GONE);
                        } else {
                            // For example, minimumSale "2" with unit "m" shows "2m起售" and also
                            // writes "2" into bianhao.
                            sImg.setText(minimumSale + chargeUnitBean.getChargeUnitName() + "起售");
                            sImg.setVisibility(View.VISIBLE);
                            bianhao.setText(minimumSale);
                        }
                    } else if (!detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getMinimumSale().equals("0")) {
                        // For example, a minimum of "5" with unit "m" reads 不足5m,按5m, followed by
                        // the charge way name.
                        sImg.setText("不足" + detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getMinimumSale() + detailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getChargeUnitName() + "," + "按" + detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getMinimumSale() + detailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getChargeUnitName() + detailBean.getPurchaseProductInfoDetailVO().getProductInfo().getChargeUnit().getChargeWayName());
                        sImg.setVisibility(View.VISIBLE);
                    } else {
                        sImg.setVisibility(View.GONE);
                    }

                    mView.getProductPosition(i);
                }
            }
        }

    }

    /**
     * Returns the chosen product id, or null when the product list is null or nothing matches.
     * When paramPropKeyNames has exactly one entry, the first product is returned without looking
     * at l. Otherwise the first product that passes AppUtil.isList wins, whereas checkData visits
     * every match.
     */
    public String checkId(List<String> l, GroupBuyDetailBean.DetailBean detailBean) {
        String id = null;
        if (detailBean.getPurchaseProductInfoDetailVO().getProducts() == null) {
            return id;
        }
        if (detailBean.getPurchaseProductInfoDetailVO().getParamPropKeyNames().size() == 1) {
            id = detailBean.getPurchaseProductInfoDetailVO().getProducts().get(0).getId();
            return id;
        }
        for (int i = 0; i < detailBean.getPurchaseProductInfoDetailVO().getProducts().size(); i++) {
            if (AppUtil.isList(l, detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getSalePropValIds())) {
                id = detailBean.getPurchaseProductInfoDetailVO().getProducts().get(i).getId();
                return id;
            }
        }
        return id;
    }
}
