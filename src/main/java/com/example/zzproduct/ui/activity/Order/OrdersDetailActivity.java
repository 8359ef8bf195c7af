/*
 * Shows one purchase order, loaded by the id passed as the "data" extra, and lets the user cancel
 * it, pay for it, confirm receipt, view delivery, contact customer service or share a group buy.
 * initView sets up the product list, the reusable confirmation PopupWindow and pull-to-refresh.
 * initData fetches the order and showData fills the views and stores order_status, sn,
 * orders_money and mActivityBean, which the click handlers in initDisable then branch on. A single
 * popup serves every confirmation, and is_copy decides whether its confirm button opens WeChat or
 * runs the order action. Cancelling or confirming receipt reloads the order, and returning to the
 * screen reloads it and posts EventRefreshOrders.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.zzproduct.Adapter.orders.ItemAdapterOrders;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.mvp.model.bean.ProductShareBean;
import com.example.zzproduct.mvp.view.activity.groupbuy.GroupBuyShareActivity;
import com.example.zzproduct.mvp.view.activity.groupbuy.OfferedDetailsActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class OrdersDetailActivity extends BaseActivity {
    /**
     * Read from the intent on each initData call; it goes into the detail, cancel and confirm URLs
     * and is passed to the pay, logistics and group-detail screens.
     */
    private String id = null;
    private String sn = null;
    /**
     * The order total as the server sends it; it is shown, sent as "price" to the pay screen and
     * used as the base of the group-buy cashback.
     */
    private String orders_money = null;
    /**
     * Status codes as showData labels them: 1 unpaid, 2 cancelled, 3 awaiting shipment, 4 shipped,
     * 5 awaiting receipt, 6 completed. It stays 0 until the first load, so no button branch
     * matches before then.
     */
    private int order_status;
    /**
     * Set true by the countdown once every part of the remaining time is zero, and nothing shown
     * sets it back, so cancel and pay stay blocked for this activity instance.
     */
    private boolean isOver = false;
    /**
     * Holds a placeholder until getCsMessage succeeds; the WeChat button copies and shows whatever
     * value is current at click time.
     */
    private String csphone = "nophone";
    private PopupWindow popup_shop_name;
    /**
     * Chooses what the popup's confirm button does: true means open WeChat, false means act on
     * order_status.
     */
    private boolean is_copy;
    private ItemAdapterOrders itemAdapterOrders;
    /**
     * Null when the order has no purchase activity, in which case the group-detail and share
     * buttons do nothing.
     */
    private OdersDetailBean.DataBean.PurchaseActivityVOBean mActivityBean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int getLayoutId() {
        return R.layout.activity_oders_detail;
    }

    /**
     * Builds the list with an empty adapter that showData later fills, prepares the popup before
     * any click can show it, and starts the customer-service lookup.
     */
    public void initView() {
        tv_title.setText("采购单详情");
        tv_app_name.setText(SPUtils.getString("APP_NAME"));
        rv_order_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemAdapterOrders = new ItemAdapterOrders(new ArrayList<>());
        rv_order_detail.setAdapter(itemAdapterOrders);
        rv_order_detail.setNestedScrollingEnabled(false);
        initPopup();

        srl_orders_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because initData shows its own loading dialog for
                // the reload.
                srl_orders_detail.setRefreshing(false);
                initData();
            }
        });
        getCsMessage();


    }

    /**
     * Popup clicks are wired in initDisable, so this only inflates the layout, keeps its three
     * text views and sets size and dismiss behaviour.
     */
    private void initPopup() {
        // 用于PopupWindow的View
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null, false);
        tv_dimiss = (TextView) contentView.findViewById(R.id.tv_dimiss);
        tv_contine = (TextView) contentView.findViewById(R.id.tv_contine);
        tv_popu_content = (TextView) contentView.findViewById(R.id.tv_popu_content);
        popup_shop_name = new PopupWindow(contentView);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside do not close the dialog; it closes through its own buttons or through
        // onBackPressed.
        popup_shop_name.setOutsideTouchable(false);
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3f background dimming applied each time the popup is shown.
                AppUtil.backgroundAlpha(1f, OrdersDetailActivity.this);
                tv_dimiss.setVisibility(View.VISIBLE);
            }
        });
        ButterKnife.bind(contentView);
    }

    /**
     * Found by hand in the popup's layout in initPopup rather than by the view binder, because
     * they are not in the activity layout.
     */
    TextView tv_dimiss;
    TextView tv_contine;
    TextView tv_popu_content;

    @Override
    public void onBackPressed() {
        // Back closes an open dialog first and only leaves the screen when none is showing.
        if (popup_shop_name.isShowing()) {
            popup_shop_name.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // Coming back, for example from the pay screen, reloads the order and tells order lists to
        // refresh, since its state may have changed elsewhere.
        super.onRestart();
        initData();
        EventBus.getDefault().post(new EventRefreshOrders());
    }

    /**
     * Every click subscription is registered through addDisposable.
     */
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_back).subscribe(v -> finish()),
                RxView.clicks(tv_orders_left).subscribe(v -> {
                    // For an unpaid order the left button asks to cancel, unless the countdown has
                    // run out.
                    if (order_status == 1) {
                        if (!isOver) {
                            is_copy = false;
                            tv_popu_content.setText("确认取消订单吗?");
                            tv_dimiss.setText("我再想想");
                            tv_contine.setText("确认");
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, OrdersDetailActivity.this);
                        } else {
                            TShow.showShort("订单已自动取消");
                        }
                    }
                    // Statuses 4, 5 and 6 label the left button "view delivery", and it opens the
                    // logistics screen for this order.
                    if (order_status == 5 || order_status == 4 || order_status == 6) {
                        CheckLogisticsActivity.start(OrdersDetailActivity.this, id);
                    }
                }),
                RxView.clicks(tv_orders_right).subscribe(v -> {
                    if (order_status == 1) {
                        if (!isOver) {
                            is_copy = false;
                            Intent intent = new Intent(OrdersDetailActivity.this, PayOrdersActivity.class);
                            // The pay screen gets the stored total, a fixed order type, the order
                            // id and a title made from the app name and the order number.
                            intent.putExtra("price", orders_money);
                            intent.putExtra("type", "PurchaseOrder");
                            intent.putExtra("orderId", id);
                            intent.putExtra("title", SPUtils.getString("APP_NAME") + "-" + "订单号" + sn);
                            startActivity(intent);
                        } else {
                            TShow.showShort("支付时间已过，订单已自动取消");
                        }
                    }
                    // Status 5 asks for receipt confirmation; tv_contine then calls commitGoods.
                    if (order_status == 5) {
                        is_copy = false;
                        tv_popu_content.setText("确认收到全部商品?\n如有售后问题请及时联系客服");
                        tv_dimiss.setText("取消");
                        tv_contine.setText("确认收货");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        AppUtil.backgroundAlpha(0.3f, OrdersDetailActivity.this);
                    }
                    // Status 4 only informs that goods are still unshipped; tv_contine has no
                    // action for status 4 and just closes the dialog.
                    if (order_status == 4) {
                        is_copy = false;
                        tv_popu_content.setText("订单内还有商品未发货?\n请在收到全部商品后确认收货");
                        // tv_dimiss is hidden here and is shown again when the dialog is
                        // dismissed, so later dialogs keep their dismiss button.
                        tv_dimiss.setVisibility(View.GONE);
                        tv_contine.setText("知道了");
                        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        AppUtil.backgroundAlpha(0.3f, OrdersDetailActivity.this);
                    }

                }),
                RxView.clicks(tv_webchat).subscribe(v -> {
                    is_copy = true;
                    tv_popu_content.setText("专属客服微信号" + csphone + "\n" + "已复制客服微信号");
                    tv_dimiss.setText("取消");
                    // The WeChat ID is put on the clipboard as soon as the button is tapped,
                    // before the user chooses in the dialog.
                    AppUtil.copyString(OrdersDetailActivity.this, csphone);
                    tv_contine.setText("跳转至微信");
                    popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    AppUtil.backgroundAlpha(0.3f, OrdersDetailActivity.this);
                }),
                RxView.clicks(iv_copy).subscribe(v -> AppUtil.copyString(OrdersDetailActivity.this, sn)),
                RxView.clicks(tv_dimiss).subscribe(v -> popup_shop_name.dismiss()),
                RxView.clicks(tv_contine).subscribe(v -> {
                    // Example: order_status 5 with is_copy false calls commitGoods(id); status 4
                    // matches neither branch, so the dialog just closes.
                    if (is_copy) {
                        PayUtil.getInstance(this).gotoWebChat();
                    } else {
                        if (order_status == 1) {
                            cancelOrders(id);
                        } else if (order_status == 5) {
                            commitGoods(id);
                        }
                    }
                    popup_shop_name.dismiss();
                }),
                RxView.clicks(tv_group_detail).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                    if (mActivityBean != null) {
                        OfferedDetailsActivity.start(this, id);
                    }
                }),
                RxView.clicks(tv_orders_group).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                    shareProductIntent();
                })
        );
    }

    /**
     * Asks for the customer-service WeChat ID for the tenant code saved in SPUtils; on failure
     * only a log line is written and csphone keeps its old value.
     */
    public void getCsMessage() {
        RxHttp.get("/zwx-system/config/customer-service/detail")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(KeFuModel.class)
                .subscribe(keFuModel -> {
                    csphone = keFuModel.getData().getCustomerServiceWechat();
                }, (OnError) throwable -> {
                    Log.d("jdhjbn", throwable.getErrorMsg());
                });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        id = intent.getStringExtra("data");
        AppUtil.showLoadingDialog(this);
        RxHttp.get("/zwx-order/bizsalesorder/detail/" + id)
                .asObject(OdersDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(odersdetailbean -> {
                    AppUtil.alertDialog.dismiss();
                    if (odersdetailbean.getCode() == 200 && odersdetailbean.isSuccess()) {
                        showData(odersdetailbean.getData());
                    } else
                        TShow.showShort("加载失败，请稍后再试");
                }, (OnError) throwable -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(throwable.getErrorMsg());

                });
    }

    /**
     * Copies the share fields from the loaded activity, using its activity name as the share
     * title; nothing happens before an order with an activity has loaded.
     */
    private void shareProductIntent() {
        if (mActivityBean != null) {
            ProductShareBean bean = new ProductShareBean();
            bean.setImagePath(mActivityBean.getImagePath());
            bean.setShareDescribe(mActivityBean.getShareDescribe());
            bean.setShareRedirectUrl(mActivityBean.getShareRedirectUrl());
            bean.setActivityProductImg(mActivityBean.getActivityProductImg());
            bean.setShareTitle(mActivityBean.getActivityName());
            GroupBuyShareActivity.start(this, bean);
        }
    }

    /**
     * Set by OrdersDetailActivity$$ViewBinder.bind and cleared by its unbind.
     */
    ImageView iv_back;
    TextView tv_title;
    RelativeLayout rl_status;
    LinearLayout ll_pay_time;
    TextView tv_orders_time;
    TextView tv_ems_name;
    TextView tv_ems_phone;
    TextView tv_ems_address;
    TextView tv_app_name;
    TextView tv_shop_price;
    TextView tv_coupont_price;
    TextView tv_orders_price;
    LinearLayout ll_remark;
    TextView tv_remark;
    TextView tv_order_sn;
    TextView tv_orders_status;
    TextView tv_orders_create_time;
    RelativeLayout rl_orders_under;
    TextView tv_orders_right;
    TextView tv_orders_left;
    TextView tv_webchat;
    ImageView iv_copy;
    TextView tv_orders_hours;
    TextView tv_orders_min;
    TextView tv_orders_second;
    MaxRecyclerView rv_order_detail;
    SwipeRefreshLayout srl_orders_detail;
    RelativeLayout rl_join_group;
    TextView tv_group_price;
    TextView tv_group_cashback;
    TextView tv_group_detail;
    TextView tv_orders_group;

    /**
     * Fills every section from one order. The fields stored here, order_status, orders_money, sn
     * and mActivityBean, are what the click handlers read later.
     */
    private void showData(OdersDetailBean.DataBean dataBean) {
        mActivityBean = dataBean.getPurchaseActivityVO();
        order_status = dataBean.getOrderStatus();
        tv_orders_time.setText(dataBean.getUpdateTime());
        if (dataBean.getOrderStatus() == 1) {
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_orders_time.setText(dataBean.getUpdateTime());
            // 支付倒计时
            addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        Date dt1 = DateUtil.getDate(dataBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
                        Date dt2 = new Date(System.currentTimeMillis());
                        // Compares the deadline DateUtil.addDay gives for the update time with
                        // now; indexes 1 to 3 of the result fill the hour, minute and second
                        // views.
                        Long[] dateDiff = DateUtil.getDateDiff(DateUtil.addDay(dt1), dt2);
                        boolean isZero = true;
                        // isZero stays true only if every entry is 0. Example: {0, 2, 5, 9} shows
                        // 2, 5, 9, while {0, 0, 0, 0} shows zeros and sets isOver.
                        for (long time : dateDiff) {
                            if (time != 0)
                                isZero = false;
                        }
                        if (isZero == false) {
                            tv_orders_hours.setText(String.valueOf(dateDiff[1]));
                            tv_orders_min.setText(String.valueOf(dateDiff[2]));
                            tv_orders_second.setText(String.valueOf(dateDiff[3]));
                        } else {
                            tv_orders_hours.setText("0");
                            tv_orders_min.setText("0");
                            tv_orders_second.setText("0");
                            isOver = true;
                        }

                    })
            );
        } else {
            ll_pay_time.setVisibility(View.GONE);
        }

        tv_ems_name.setText(dataBean.getCustomerName());
        tv_ems_phone.setText(dataBean.getCustomerPhone());
        // The address parts are joined with no separator.
        tv_ems_address.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getStreet() + dataBean.getAddress());
        tv_shop_price.setText(dataBean.getOriginalMoney());
        tv_coupont_price.setText(dataBean.getCouponMoney());
        orders_money = dataBean.getTotalMoney();
        tv_orders_price.setText(orders_money);
        // A blank or missing remark hides the whole remark row.
        if (StringUtil.isBlank(dataBean.getRemark())) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(dataBean.getRemark());
        }
        sn = dataBean.getSn();
        tv_order_sn.setText(sn);
        // An unknown status code leaves the status label unchanged.
        switch (dataBean.getOrderStatus()) {
            case 1:
                tv_orders_status.setText("待支付");
                break;
            case 2:
                tv_orders_status.setText("已取消");
                break;
            case 3:
                tv_orders_status.setText("待发货");
                break;
            case 4:
                tv_orders_status.setText("已发货");
                break;
            case 5:
                tv_orders_status.setText("待收货");
                break;
            case 6:
                tv_orders_status.setText("已完成");
                break;
            default:
                break;
        }
        tv_orders_create_time.setText(dataBean.getCreateTime());

        // Statuses 1, 4, 5 and 6 get the two-button bar, with the share button hidden and both
        // buttons made visible before the status-specific text is set.
        if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 5 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 6) {
            rl_orders_under.setVisibility(View.VISIBLE);
            tv_orders_group.setVisibility(View.GONE);
            tv_orders_left.setVisibility(View.VISIBLE);
            tv_orders_right.setVisibility(View.VISIBLE);
            if (dataBean.getOrderStatus() == 1) {
                tv_orders_left.setText("取消订单");
                tv_orders_right.setText("支付");
            } else if (dataBean.getOrderStatus() == 5 || dataBean.getOrderStatus() == 4) {
                tv_orders_left.setText("查看配送");
                tv_orders_right.setText("确认收货");
            } else if (dataBean.getOrderStatus() == 6) {
                tv_orders_left.setText("查看配送");
                // tv_orders_right is hidden here and is made visible again on reload for other
                // statuses with the action bar.
                tv_orders_right.setVisibility(View.GONE);
            }
        } else {
            // Otherwise the bar appears only for status 3 in a group type 2 order whose activity
            // showStatus is not 2, and then it holds only the share button.
            if (dataBean.getPurchaseActivityVO() != null && dataBean.getOrderStatus() == 3 && dataBean.getGroupType() == 2 && dataBean.getPurchaseActivityVO().getShowStatus() != 2) {
                rl_orders_under.setVisibility(View.VISIBLE);
                tv_orders_group.setVisibility(View.VISIBLE);
                tv_orders_left.setVisibility(View.GONE);
                tv_orders_right.setVisibility(View.GONE);
            } else {
                rl_orders_under.setVisibility(View.GONE);
            }
        }
        // Parent orders list the products of all their child orders; other orders list their own
        // products.
        if (dataBean.isParentOrder()) {
            itemAdapterOrders.setNewData(processData(dataBean, 1));
        } else {
            itemAdapterOrders.setNewData(processData(dataBean, 0));
        }

        // The group-buy panel needs a non-cancelled order, a first product whose isDelivery is not
        // 2, group type 2 and an activity with a price. When these fail, this block leaves the
        // panel's visibility as it was.
        if (dataBean.getOrderStatus() != 2
                && dataBean.getProductList().size() != 0
                && dataBean.getProductList().get(0).getIsDelivery() != 2
                && dataBean.getGroupType() == 2
                && dataBean.getPurchaseActivityVO() != null
                && dataBean.getPurchaseActivityVO().getPrice() != null) {
            rl_join_group.setVisibility(View.VISIBLE);
            String mOnePrice;
            // The first purchase condition's price takes precedence; the activity's own price is
            // used only when there are no conditions.
            if (dataBean.getPurchaseActivityVO().getBizGroupPurchaseConditions().size() == 0) {
                mOnePrice = dataBean.getPurchaseActivityVO().getPrice();
            } else {
                mOnePrice = dataBean.getPurchaseActivityVO().getBizGroupPurchaseConditions().get(0).getPrice();
            }
            tv_group_price.setText("￥" + mOnePrice);
            int productNum;
            // The quantity is raised to the minimum sale number when it is lower, and a minimum of
            // 0 means no minimum. Example: productNum 3 and minSaleNum 5 give 5; productNum 8 and
            // minSaleNum 5 give 8.
            if (dataBean.getProductList().get(0).getMinSaleNum() == 0) {
                productNum = dataBean.getProductList().get(0).getProductNum();
            } else if (dataBean.getProductList().get(0).getProductNum() < dataBean.getProductList().get(0).getMinSaleNum()) {
                productNum = dataBean.getProductList().get(0).getMinSaleNum();
            } else {
                productNum = dataBean.getProductList().get(0).getProductNum();
            }
            // The unit price and quantity are combined by AppUtil.doubleMult, and that result is
            // taken with orders_money by AppUtil.doubleSub to give the shown cashback.
            String notGroup = AppUtil.doubleMult(mOnePrice, String.valueOf(productNum));
            String back = AppUtil.doubleSub(orders_money, notGroup);
            tv_group_cashback.setText("￥" + back);
        }
    }

    /**
     * Wraps each product in a BaseEntity with first argument 5 and second argument 0 for a plain
     * order or 1 for child-order products. Each item's check flag is set from the order's
     * getStatus(), not getOrderStatus().
     */
    private List<BaseEntity> processData(OdersDetailBean.DataBean bean, int type) {
        List<BaseEntity> mAdapterData;
        if (type == 0) {
            List<OdersDetailBean.DataBean.ProductListBean> data = bean.getProductList();
            mAdapterData = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                BaseEntity mData = new BaseEntity(5, 0, data.get(j));
                if (bean.getStatus() == 2) {
                    mData.setCheck(true);
                } else {
                    mData.setCheck(false);
                }
                mAdapterData.add(mData);
            }
            return mAdapterData;
        }
        if (type == 1) {
            mAdapterData = new ArrayList<>();
            for (int j = 0; j < bean.getChildList().size(); j++) {
                List<OdersDetailBean.DataBean.ChildListBean.ProductListBean> data = bean.getChildList().get(j).getProductList();
                for (int k = 0; k < data.size(); k++) {
                    BaseEntity mData = new BaseEntity(5, 1, data.get(k));
                    if (bean.getStatus() == 2) {
                        mData.setCheck(true);
                    } else {
                        mData.setCheck(false);
                    }
                    mAdapterData.add(mData);
                }
            }
            return mAdapterData;
        }
        // Only types 0 and 1 are passed by showData; any other value gives null.
        return null;
    }

    /**
     * Posts the id as JSON and shows the shared loading dialog when subscribed. On success it
     * notifies order lists through EventRefreshOrders and reloads this order.
     */
    private void cancelOrders(String id) {
        RxHttp.postJson("/zwx-order/bizsalesorder/cancel")
                .add("id", id)
                .asObject(BaseBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                AppUtil.alertDialog.show();
            }
        }).as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort("取消成功");
                        EventBus.getDefault().post(new EventRefreshOrders());
                        initData();
                    } else TShow.showShort("取消失败");
                }, (OnError) throwable -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(throwable.getErrorMsg());
                });
    }

    /**
     * Confirms receipt with a GET on the order id; on success it reloads the order, and unlike
     * cancelOrders it posts no refresh event.
     */
    private void commitGoods(String id) {
        RxHttp.get("/zwx-order/bizsalesorder/confirm/" + id)
                .asObject(BaseBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                AppUtil.alertDialog.show();
            }
        }).as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        TShow.showShort("收货成功");
                        initData();
                    } else TShow.showShort("确认收货失败");
                }, (OnError) throwable -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(throwable.getErrorMsg());
                });
    }

    public static void start(
            Context context,
            String orderId
    ) {
        Intent starter = new Intent(context, OrdersDetailActivity.class);
        // The id goes under the "data" key, which initData reads back.
        starter.putExtra("data", orderId);
        context.startActivity(starter);
    }

}
