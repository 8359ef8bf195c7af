/*
 * Shows the order-confirmation screen for the cart lines passed in by start, lets the user pick a
 * delivery address and a coupon, and posts the order. initData reads the lines and price from the
 * intent and fills the list adapter, then fetches the address list and a coupon estimate. Those
 * responses fill the address block, apply the first valid coupon and build the coupon popup.
 * address_id, coupont_id, total_price and the per-product remarks map are the shared state that
 * checkData reads when the commit button is tapped. A successful create opens the payment screen
 * and closes this one.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterOrderCoupon;
import com.example.zzproduct.Adapter.orders.AdapterOrderList;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;
import com.example.zzproduct.data.module.ApprisePurchaseModule;
import com.example.zzproduct.data.module.OrderListModule;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.mvp.model.bean.TransferPurchaseBean;
import com.example.zzproduct.ui.activity.Me.ActivityAddress;
import com.example.zzproduct.ui.activity.Order.PayOrdersActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxRecyclerView;
import com.example.zzproduct.views.Popup;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class Commit3dOrderListActivity extends BaseActivity {
    TextView tv_title;
    ImageView iv_back;
    TextView tv_add_address;
    TextView tv_change_address;
    RelativeLayout rl_address_detail;
    TextView tv_customer;
    TextView tv_phone;
    TextView tv_address_detail;
    MaxRecyclerView rv_order_list;
    LinearLayout ll_coupon;
    TextView tv_coupont;
    EditText et_order_list_remark;
    TextView tv_total_money;
    TextView tv_real_money;
    TextView tv_order_list_commit;
    private AdapterOrderCoupon adapterOrderCoupon;
    private AdapterOrderList adapterOrderList;//购物车数据适配器
    /**
     * Popup content view, inflated once by showCoupon and reused on later calls.
     */
    private View getView_ll_coupon;
    /**
     * Null until showCoupon has run after a successful coupon fetch; getCoupon relies on this to
     * do nothing before then.
     */
    private Popup mPopup;
    /**
     * Request code for the address picker; onActivityResult matches on it to apply the chosen
     * address.
     */
    private final int TO_ADDRESS = 42579;
    /**
     * Filled from the intent in initData. Its order matches the adapter rows, so a row position
     * indexes it directly.
     */
    private List<TransferPurchaseBean.DataBean.listBean> joinValidDatas;//购物车数据集合
    /**
     * Stays null until a default address, or one returned by the picker, is applied. checkData
     * refuses to submit while it is blank.
     */
    private String address_id = null;
    /**
     * Set from the intent and forced to 0.01 when it is not positive. It is the base for the real
     * amount shown by changeCoupontData.
     */
    private String total_price = null;//价格
    /**
     * Per-item remarks keyed by product id. Lines that share a product id share one entry, so the
     * last remark typed applies to all of them. Lines with no remark map to nothing, and checkData
     * sends null for them.
     */
    private HashMap<String, String> remarks = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_order_list;
    }

    @Override
    public void initView() {
        tv_title.setText("确认订单");
        rv_order_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterOrderList = new AdapterOrderList(new ArrayList<>());
        rv_order_list.setAdapter(adapterOrderList);
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parent.
        rv_order_list.setNestedScrollingEnabled(false);
        adapterOrderList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // processData builds the rows from joinValidDatas in order, so position also
                // indexes joinValidDatas in the dialog handler below.
                BaseEntity baseEntity = (BaseEntity) adapterOrderList.getData().get(position);
                TransferPurchaseBean.DataBean.listBean listBean = (TransferPurchaseBean.DataBean.listBean) baseEntity.getData();
                switch (view.getId()) {
                    case R.id.tv_good_remark:
                        // Takes focus away from the order remark field while the dialog is open; a
                        // tap on that field restores focus (see initDisable).
                        et_order_list_remark.setFocusable(false);
                        et_order_list_remark.setFocusableInTouchMode(false);
                        final EditText et = new EditText(getSupportActivity());
                        new android.app.AlertDialog.Builder(getSupportActivity())
                                .setTitle("请输入你的内容")
                                .setView(et)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Writes the remark to the row's text view, the product
                                        // bean and the remarks map that checkData later sends.
                                        // notifyDataSetChanged then rebinds the rows from their
                                        // beans.
                                        TextView viewByPosition = (TextView) adapterOrderList.getViewByPosition(rv_order_list, position, R.id.tv_good_remark);
                                        viewByPosition.setText(et.getText().toString().trim());
                                        listBean.getProduct().setRemart(et.getText().toString().trim());
                                        remarks.put(joinValidDatas.get(position).getProduct().getId(),et.getText().toString().trim());
                                        adapterOrderList.notifyDataSetChanged();
                                    }
                                }).setNegativeButton("取消"
                                , null).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        joinValidDatas = (List<TransferPurchaseBean.DataBean.listBean>) getIntent().getSerializableExtra("data");
        total_price = getIntent().getStringExtra("price");
        // A price that parses to zero or less is replaced, so for example "0" or "-3" both show as
        // 0.01.
        double aDouble = Double.valueOf(AppUtil.FiltrationNumber(total_price));
        if (aDouble > 0) {

        } else {
            total_price = "0.01";
        }
        tv_total_money.setText(total_price);
        tv_real_money.setText(total_price);
        // Cart rows use item type 3. The address and coupon requests start next and complete
        // asynchronously, in no fixed order.
        adapterOrderList.setNewData(processData(joinValidDatas, 2));
        getAddress();
        inintCoupontData();
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        RxHttp.get("/zwx-order/bizuseraddress/list")
                .tag(this)
                .setAssemblyEnabled(true)
                .subscribeOn(Schedulers.io())
                .asObject(BizuseraddressListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The address block shows only for code 200, success and at least one record.
                    // Otherwise only the add-address button shows, and address_id keeps its
                    // previous value.
                    if (bean.getCode() == 200 && bean.isSuccess() && bean.getData().getRecords().size() != 0) {
                        showAddress(bean);
                        tv_change_address.setVisibility(View.VISIBLE);
                        rl_address_detail.setVisibility(View.VISIBLE);
                        tv_add_address.setVisibility(View.GONE);
                    } else {
                        rl_address_detail.setVisibility(View.GONE);
                        tv_change_address.setVisibility(View.GONE);
                        tv_add_address.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    /**
     * 显示默认地址
     */
    private void showAddress(BizuseraddressListBean bean) {
        // Every record is scanned. If several are marked default the last one wins; if none is,
        // nothing is filled and address_id stays unchanged.
        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
            if (bean.getData().getRecords().get(i).isDefault()) {
                address_id = bean.getData().getRecords().get(i).getId();
                tv_customer.setText(bean.getData().getRecords().get(i).getName());
                tv_phone.setText(bean.getData().getRecords().get(i).getPhone());
                String province = bean.getData().getRecords().get(i).getProvince();
                String city = bean.getData().getRecords().get(i).getCity();
                String area = bean.getData().getRecords().get(i).getArea();
                String street = bean.getData().getRecords().get(i).getStreet();
                String address = bean.getData().getRecords().get(i).getAddress();
                // The parts are joined with no separator, and a null part prints as "null".
                tv_address_detail.setText(province + city + area + street + address);
            }
        }
    }

    @Override
    public void initDisable() {
        // Each throttleFirst keeps the first tap in a one-second window and drops the rest, so a
        // double tap cannot open two picker screens or submit the order twice.
        addDisposable(
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            finish();
                        }),
                RxView.clicks(ll_coupon)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            getCoupon();
                        }),
                RxView.clicks(tv_change_address)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            Intent intent = new Intent(this, ActivityAddress.class);
                            // Passes the current id, which may be null, under "data"; the
                            // add-address button below passes an empty string instead.
                            intent.putExtra("data", address_id);
                            startActivityForResult(intent, TO_ADDRESS);
                        }),
                RxView.clicks(tv_add_address)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            Intent intent = new Intent(this, ActivityAddress.class);
                            intent.putExtra("data", "");
                            startActivityForResult(intent, TO_ADDRESS);
                        }),
                RxView.clicks(tv_order_list_commit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            checkData();
                        }),
                RxView.clicks(et_order_list_remark)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Restores the focus that the item-remark dialog removed, then opens
                            // the keyboard.
                            et_order_list_remark.setFocusable(true);
                            et_order_list_remark.setFocusableInTouchMode(true);
                            et_order_list_remark.requestFocus();
                            AppUtil.showInputKeyboard(this);
                        })
        );
    }

    /**
     * 校验数据并提交订单
     */
    private void checkData() {
        OrderListModule module = new OrderListModule();
        // jsoup's isBlank treats null, empty and whitespace-only text as blank, so no order is
        // sent until an address has been applied.
        if (!StringUtil.isBlank(address_id)) {
            // The loading dialog opened here is dismissed in each of the three outcomes below:
            // success, failure code and error.
            AppUtil.showLoadingDialog(this);
            module.setAddressId(address_id);
            module.setRemark(et_order_list_remark.getText().toString().trim());
            List<OrderListModule.ProductListBean> list = new ArrayList<>();
            for (int i = 0; i < joinValidDatas.size(); i++) {
                OrderListModule.ProductListBean productBean = new OrderListModule.ProductListBean();
                productBean.setProductId(joinValidDatas.get(i).getProduct().getId());
                productBean.setProductNum(joinValidDatas.get(i).getBuyNum());
                // Null when no remark was entered for this product id.
                productBean.setRemark(remarks.get(joinValidDatas.get(i).getProduct().getId()));
                // Attributes are copied only when the charge unit lists some; otherwise the
                // product bean gets no attrs.
                if (joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().size() != 0) {
                    List<OrderListModule.ProductListBean.AttrsBean> attrs = new ArrayList<>();
                    for (int k = 0; k < joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().size(); k++) {
                        OrderListModule.ProductListBean.AttrsBean attrsBean = new OrderListModule.ProductListBean.AttrsBean();
                        attrsBean.setAttrName(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(k).getAttrName());
                        attrsBean.setAttrUnitName(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(k).getAttrUnitName());
                        attrsBean.setAttrVal(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(k).getAttrVal());
                        attrs.add(attrsBean);
                    }
                    productBean.setAttrs(attrs);
                }
                list.add(productBean);
            }
            module.setProductList(list);
            RxHttp.postJson("/zwx-order/bizsalesorder/create")
                    .add("addressId", module.getAddressId())
                    .add("couponId", coupont_id)
                    .add("remark", module.getRemark())
                    .add("productList", module.getProductList())
                    .add("fromDesign", true)
                    .add("fromTerminal", 1)
                    .asObject(OrderListBean.class)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .as(RxLife.asOnMain(this))
                    .subscribe(orderBean -> {
                        // On success, refresh events go out on the bus and the payment screen
                        // opens with the server's total and order id, not the amount shown
                        // locally; this screen then finishes.
                        if (orderBean.getCode() == 200 && orderBean.isSuccess()) {
                            RxBus.getDefault().post(new RefreshMe());
                            Intent intent = new Intent(this, PayOrdersActivity.class);
                            intent.putExtra("price", orderBean.getData().getTotalMoney());
                            intent.putExtra("type", "PurchaseOrder");
                            intent.putExtra("orderId", orderBean.getData().getId());
                            intent.putExtra("title", SPUtils.getString("APP_NAME") + "-订单号" + orderBean.getData().getId());
                            startActivity(intent);
                            RxBus.getDefault().post(new RefreshShopcar());
                            AppUtil.alertDialog.dismiss();
                            finish();
                        } else {
                            TShow.showShort("创建订单失败");
                            AppUtil.alertDialog.dismiss();
                        }
                    }, e -> {
                        ErrorInfo info = new ErrorInfo(e);
                        TShow.showShort(info.getErrorMsg());
                        AppUtil.alertDialog.dismiss();
                    });
        } else {
            TShow.showShort("请先选择地址");
        }
    }

    /**
     * 显示优惠券弹窗
     */
    private void getCoupon() {
        // 优惠券数据未加载成功时弹窗尚未创建
        if (mPopup == null) {
            return;
        }
        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * An empty value means no coupon. changeCoupontData sets it; processData reads it to pre-check
     * a row, and checkData sends it.
     */
    private String coupont_id = "";//优惠券id

    /**
     * 获取优惠券
     */
    private void inintCoupontData() {
        // Builds one entry per cart line, in the same order, carrying the product id and quantity
        // for the coupon estimate.
        List<ApprisePurchaseModule> list = new ArrayList<>();
        for (int i = 0; i < joinValidDatas.size(); i++) {
            ApprisePurchaseModule module = new ApprisePurchaseModule();
            module.setProductId(joinValidDatas.get(i).getProduct().getId());
            // The quantity goes through doubleMult by 1 and then has its commas stripped, so a
            // formatted "1,200" is sent as "1200".
            module.setBuyNum(AppUtil.doubleMult(joinValidDatas.get(i).getBuyNum(), "1"));
            if (!TextUtils.isEmpty(module.getBuyNum())) {
                module.setBuyNum(module.getBuyNum().replaceAll(",", ""));
            }
            list.add(module);
        }
        RxHttp.postJsonArray("/zwx-marketing/couponrecord/apprisePurchase")
                .addAll(list)
                .subscribeOn(Schedulers.io())
                .asObject(ApprisePurchaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog appears when the request is subscribed and is
                        // dismissed in both the success and the error path.
                        AppUtil.showLoadingDialog(getSupportActivity());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    AppUtil.alertDialog.dismiss();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getValidDatas() != null && bean.getData().getValidDatas().size() != 0) {
                            // The first valid coupon is applied before the popup is built, so
                            // processData finds its id in coupont_id and pre-checks that row.
                            changeCoupontData(bean.getData().getValidDatas().get(0));
                        }
                        showCoupon(bean.getData().getValidDatas());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, e -> {
                    ErrorInfo info = new ErrorInfo(e);
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * 显示优惠卷
     */
    private void showCoupon(List<ApprisePurchaseBean.DataBean.ValidDatasBean> validDatasBeans) {
        // The inflated view is kept across calls; the adapter, the confirm-button subscription and
        // the popup are created anew on each call.
        if (getView_ll_coupon == null) {
            getView_ll_coupon = getLayoutInflater().inflate(R.layout.popup_order_coupon, null);
        }
        RecyclerView view = getView_ll_coupon.findViewById(R.id.rv_order_coupon);
        TextView tv_commit = getView_ll_coupon.findViewById(R.id.tv_coupont_commit);
        view.setLayoutManager(new LinearLayoutManager(this));
        // processData appends a null to validDatasBeans itself, so the adapter's last row (the
        // no-coupon choice) lines up with that null at the same index.
        adapterOrderCoupon = new AdapterOrderCoupon(processData(validDatasBeans, 1));
        view.setAdapter(adapterOrderCoupon);
        addDisposable(
                RxView.clicks(tv_commit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            mPopup.dismiss();
                        })
        );
        adapterOrderCoupon.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BaseEntity> data = adapterOrderCoupon.getData();
                // Only the tapped row ends up checked. With two coupons, rows 0 and 1 apply those
                // coupons, and tapping row 2 passes the appended null, which clears the coupon.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setCheck(true);
                        changeCoupontData(validDatasBeans.get(position));
                    } else {
                        data.get(i).setCheck(false);
                    }
                }
                adapterOrderCoupon.setNewData(data);
            }
        });
        // Assigned last, so mPopup is set only once the content is ready. The confirm button's
        // handler reads the field at tap time and dismisses whichever popup is current.
        mPopup = T.createPopupWindow(getView_ll_coupon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * 适配数据
     */
    public List<BaseEntity> processData(Object object, int type) {
        // Type 2 wraps cart lines as item type 3. Any other type treats the object as a coupon
        // list and wraps its entries as item type 1.
        if (type == 2) {//使用购物车数据
            List<TransferPurchaseBean.DataBean.listBean> data = (List<TransferPurchaseBean.DataBean.listBean>) object;
            List<BaseEntity> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BaseEntity<TransferPurchaseBean.DataBean.listBean> baseEntity = new BaseEntity<>(3, data.get(i));
                list.add(baseEntity);
            }
            return list;
        } else {//使用优惠卷
            List<ApprisePurchaseBean.DataBean.ValidDatasBean> data = (List<ApprisePurchaseBean.DataBean.ValidDatasBean>) object;
            // Appends to the caller's own list, not a copy, adding a null entry that the adapter
            // shows as the no-coupon choice.
            data.add(null);
            List<BaseEntity> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BaseEntity<ApprisePurchaseBean.DataBean.ValidDatasBean> baseEntity = new BaseEntity<>(1, data.get(i));
                //比对判断优惠券是否选中
                if (data.get(i) == null & StringUtil.isBlank(coupont_id)) {
                    baseEntity.setCheck(true);
                } else {
                    try {
                        if (data.get(i).getCouponRecord().getId().equals(coupont_id)) {
                            baseEntity.setCheck(true);
                        } else {
                            baseEntity.setCheck(false);
                        }
                    } catch (NullPointerException e) {
                        baseEntity.setCheck(false);
                    }
                }
                list.add(baseEntity);
            }
            return list;
        }
    }

    /**
     * 应用选中的优惠券并更新实付金额
     */
    private void changeCoupontData(ApprisePurchaseBean.DataBean.ValidDatasBean o) {
        // Null resets to no coupon and shows the full total_price as the real amount.
        if (o == null) {
            coupont_id = "";
            tv_coupont.setText("不使用优惠卷");
            tv_real_money.setText(total_price);
        } else {
            coupont_id = o.getCouponRecord().getId();
            StringBuffer show_coupont = new StringBuffer();
            // Label example: discount 5, threshold 100, type "1" and used amount 5 give
            // -￥5(满100减5). A threshold of "0" uses the no-threshold text instead. Any type other
            // than "1" shows usedDiscount times 10 followed by 折.
            show_coupont.append("-￥");
            show_coupont.append(o.getDiscountAmount());
            if (o.getCouponRecord().getCoupon().getWithAmount().equals("0")) {
                show_coupont.append("(无门槛");
            } else {
                show_coupont.append("(满");
                show_coupont.append(o.getCouponRecord().getCoupon().getWithAmount());
            }
            if (o.getCouponRecord().getCoupon().getType().equals("1")) {
                show_coupont.append("减");
                show_coupont.append(o.getCouponRecord().getCoupon().getUsedAmount());
                show_coupont.append(")");
            } else {
                show_coupont.append("打");
                show_coupont.append(AppUtil.doubleMult2(o.getCouponRecord().getCoupon().getUsedDiscount(), "10"));
                show_coupont.append("折");
                show_coupont.append(")");
            }
            tv_coupont.setText(show_coupont.toString());
            // The real amount is the total minus the discount, floored to 0.01: a total of 3 and a
            // discount of 5 give -2, so 0.01 is shown.
            String real_money = AppUtil.doubleSub(total_price, String.valueOf(o.getDiscountAmount()));
            double aDouble = Double.valueOf(AppUtil.FiltrationNumber(real_money));
            if (aDouble > 0) {

            } else {
                real_money = "0.01";
            }
            tv_real_money.setText(real_money);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current address in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_ADDRESS:
                    // Without result data, the whole address list is reloaded and the default is
                    // applied again. With data, the record returned under "result" is shown and
                    // its id becomes address_id.
                    if (data == null) {
                        getAddress();
                    }
                    if (data != null) {
                        tv_change_address.setVisibility(View.VISIBLE);
                        rl_address_detail.setVisibility(View.VISIBLE);
                        tv_add_address.setVisibility(View.GONE);
                        BizuseraddressListBean.DataBean.RecordsBean recordsBean = (BizuseraddressListBean.DataBean.RecordsBean) data.getSerializableExtra("result");
                        address_id = recordsBean.getId();
                        tv_customer.setText(recordsBean.getName());
                        tv_phone.setText(recordsBean.getPhone());
                        String province = recordsBean.getProvince();
                        String city = recordsBean.getCity();
                        String area = recordsBean.getArea();
                        String street = recordsBean.getStreet();
                        String address = recordsBean.getAddress();
                        tv_address_detail.setText(province + city + area + street + address);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The list is cast to Serializable, so its runtime class must implement it, as ArrayList does,
     * or the cast throws ClassCastException. initData reads the same "data" and "price" keys.
     */
    public static void start(Context context, List<TransferPurchaseBean.DataBean.listBean> data, String price) {
        Intent intent = new Intent(context, Commit3dOrderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        bundle.putString("price", price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
