/*
 * Shows the VIP membership page for the current store and lets the user start a VIP purchase.
 * initView sets up the privilege list, and initData fires two independent requests: one for the
 * store (avatar, name, membership state) and one for the VIP plan (name, prices, discount and
 * privilege rows, which processData wraps for the adapter). initDisable wires the back and open
 * buttons. Tapping the open button posts an order through openVip and, on success, hands the order
 * id and total to PayOrdersActivity. The two initData responses may arrive in either order because
 * each writes different views, but the plan response uses adapterVipDetail, so initView must have
 * run first.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.Adapter.meAdapter.AdapterVipDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ChargeVipBean;
import com.example.zzproduct.data.bean.ChargeVipDetailBean;
import com.example.zzproduct.data.bean.StoreDetailBean;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.GradientHColorTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityVip extends BaseActivity {
    /**
     * These fields are assigned in ActivityVip$$ViewBinder.bind and nulled in unbind, so they are
     * only usable between those two calls.
     */
    ImageView iv_avatar;
    TextView tv_shop_name;
    TextView tv_vip_overtime;
    TextView tv_text_vip;
    TextView tv_mdt;
    TextView tv_current_price;
    GradientHColorTextView ghctv_gold_shoper;
    TextView tv_cost_price;
    TextView tv_discount;
    TextView tv_open_vip;
    RecyclerView rv_vip_list;
    ImageView iv_back;
    /**
     * Stays null until initView creates it with an empty list; the plan response later replaces
     * its rows through setNewData.
     */
    private AdapterVipDetail adapterVipDetail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent with light icons, so the page content draws underneath
        // it.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .init();

        rv_vip_list.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        adapterVipDetail = new AdapterVipDetail(new ArrayList<>());
        rv_vip_list.setAdapter(adapterVipDetail);
    }

    @Override
    public void initDisable() {
        // Both click streams go into one addDisposable call. throttleFirst passes the first tap
        // and drops further taps for one second, so a quick double tap on tv_open_vip sends one
        // order request rather than two.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ActivityVip.this.finish();
                            }
                        }),
                RxView.clicks(tv_open_vip).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                               openVip();
                            }
                        })
        );
    }

    /**
     * Posts a form with no fields, so the order's price and id come only from the response. With
     * code 200 and success true, the total and id travel to PayOrdersActivity under the keys
     * price, type ("VipOrder"), orderId and title. Any other response shows the server message,
     * and a request failure shows the ErrorInfo text.
     */
    private void openVip() {
        String url = "/zwx-user//charge-vip-order/save";
        RxHttp.postForm(url)
                .asObject(ChargeVipBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(ActivityVip.this))
                .subscribe(new Consumer<ChargeVipBean>() {
                    @Override
                    public void accept(ChargeVipBean bean) throws Exception {
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            Intent intent = new Intent(ActivityVip.this, PayOrdersActivity.class);
                            intent.putExtra("price", bean.getData().getTotalMoney());
                            intent.putExtra("type", "VipOrder");
                            intent.putExtra("orderId", bean.getData().getId());
                            // Example: with APP_NAME stored as "Shop" and order id 42, the title
                            // becomes "Shop-订单号42".
                            intent.putExtra("title", SPUtils.getString("APP_NAME") + "-订单号" + bean.getData().getId());
                            startActivity(intent);
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo info) throws Exception {
                        TShow.showShort(info.getErrorMsg());
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // The store is looked up by the USER_ID string read from SPUtils, so that value has to be
        // stored before this screen requests data.
        String url = "/zwx-user/store/storeDetail";

        RxHttp.get(url)
                .add("id", SPUtils.getString("USER_ID"))
                .asObject(StoreDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<StoreDetailBean>() {
                    @Override
                    public void accept(StoreDetailBean bean) throws Exception {
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // Loads the store image into the avatar cropped to a circle, showing
                            // the default person icon until the image arrives.
                            GlideApp.with(ActivityVip.this).load(bean.getData().getStoreImgs())
                                    .placeholder(R.mipmap.icon_default_person)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(iv_avatar);
                            tv_shop_name.setText(bean.getData().getStoreName());
                            // A getHasVip of 0 gives the renewal state: the button reads 立即续费 and
                            // the status text depends on the expiry time. Any other value shows
                            // the prompt to open membership, hides tv_text_vip and labels the
                            // button 立即开通.
                            if (bean.getData().getHasVip() == 0) {
                                // Compares the current time with getVipExpireTime in the
                                // yyyy-MM-dd HH:mm:ss pattern. A result of -1 shows the expired
                                // notice and hides tv_text_vip. Any other result shows the expiry
                                // with the time of day dropped, keeping only the yyyy-MM-dd part.
                                if (DateUtil.compareDate(DateUtil.currentDatetime(), bean.getData().getVipExpireTime(),
                                        "yyyy-MM-dd HH:mm:ss") == -1) {
                                    tv_vip_overtime.setText("会员已到期，请及时续费");
                                    tv_text_vip.setVisibility(View.GONE);
                                } else {
                                    tv_vip_overtime.setText("会员将于" + DateUtil.date2Str(DateUtil.str2Calendar(bean.getData().getVipExpireTime()), "yyyy-MM-dd") + "到期");
                                    tv_text_vip.setVisibility(View.VISIBLE);
                                }
                                tv_open_vip.setText("立即续费");
                            } else {
                                tv_vip_overtime.setText("开通会员享特权");
                                tv_text_vip.setVisibility(View.GONE);
                                tv_open_vip.setText("立即开通");
                            }
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo info) throws Exception {
                        TShow.showShort(info.getErrorMsg());
                    }
                });
        // Runs independently of the store request. The HTTP call is moved to the io scheduler, and
        // results are brought back to the main thread explicitly before RxLife binds the
        // subscription to the activity.
        RxHttp.get("/zwx-user/charge-vip/chargeVipDetail")
                .subscribeOn(Schedulers.io())
                .asObject(ChargeVipDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<ChargeVipDetailBean>() {
                    @Override
                    public void accept(ChargeVipDetailBean bean) throws Exception {
                        // A null data field returns before the code check, so such a response
                        // shows no toast even when it reports a failure.
                        if (bean.getData() == null) {
                            return;
                        }
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            tv_mdt.setText(bean.getData().getVipName());
                            tv_current_price.setText(bean.getData().getCurrentPrice());
                            tv_cost_price.setText(bean.getData().getOriginalPrice());
                            // setPaintFlags replaces the view's paint flags with only the
                            // strike-through flag, which crosses out the original price next to
                            // the current one.
                            tv_cost_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // The discount value is placed between 限时 and 折, so a discount of 8
                            // reads 限时8折.
                            tv_discount.setText("限时" + bean.getData().getDiscount() + "折");
                            // Passes two colours, parsed from hex strings, to the label's
                            // setmColorList on every successful load.
                            ghctv_gold_shoper.setmColorList(new int[]{Color.parseColor("#EAB04B"), Color.parseColor("#CD9147")});
                            adapterVipDetail.setNewData(processData(bean.getData().getPrivilegeList()));
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // This handler is a plain Throwable consumer, so the toast shows the raw
                        // exception message instead of the ErrorInfo text the other handlers use.
                        TShow.showShort(e.getMessage());
                    }
                });
    }

    /**
     * Wraps each privilege row in a BaseEntity of type 1 and keeps the server order. An empty list
     * yields an empty list, and beans must not be null because size() is called on it.
     */
    private List<BaseEntity> processData(List<ChargeVipDetailBean.DataBean.PrivilegeListBean> beans) {
        List<BaseEntity> baseEntityList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(1, beans.get(i));
            baseEntityList.add(baseEntity);
        }
        return baseEntityList;
    }

    /**
     * Builds an explicit intent with no extras, so all of the page's data comes from the requests
     * in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityVip.class);
        context.startActivity(intent);
    }
}
