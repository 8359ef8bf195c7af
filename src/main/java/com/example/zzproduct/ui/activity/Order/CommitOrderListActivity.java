/*
 * Runs the order confirmation screen: start() passes cart items and a price, initData lists them,
 * loads the default address and asks the server which coupons apply, and the user picks a coupon
 * from a bottom popup. The fields address_id, coupont_id, remarks, joinValidDatas and total_price
 * hold the screen state, and checkData reads them to post the order, then opens PayOrdersActivity
 * and finishes. The adapter is built in initView and filled in initData, so initView has to run
 * first. The coupon popup (mPopup) exists only after the coupon request has succeeded and
 * showCoupon has run.
 */
package com.example.zzproduct.ui.activity.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterOrderCoupon;
import com.example.zzproduct.Adapter.orders.AdapterOrderList;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.module.ApprisePurchaseModule;
import com.example.zzproduct.data.module.OrderListModule;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.Me.ActivityAddress;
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

public class CommitOrderListActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_order_list)
    MaxRecyclerView rv_order_list;
    @Bind(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @Bind(R.id.tv_coupont)
    TextView tv_coupont;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.tv_real_money)
    TextView tv_real_money;
    @Bind(R.id.tv_order_list_commit)
    TextView tv_order_list_commit;
    @Bind(R.id.tv_customer)
    TextView tv_customer;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address_detail)
    TextView tv_address_detail;
    @Bind(R.id.tv_change_address)
    TextView tv_change_address;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.rl_address_detail)
    RelativeLayout rl_address_detail;
    @Bind(R.id.et_order_list_remark)
    EditText et_order_list_remark;

    /**
     * Request code shared by the change-address and add-address launches; onActivityResult only
     * acts when a RESULT_OK reply carries this code.
     */
    private final int TO_ADDRESS = 42579;

    private AdapterOrderList adapterOrderList;
    private AdapterOrderCoupon adapterOrderCoupon;
    private Popup mPopup;
    /**
     * Stays null until showAddress finds a default record or the address screen returns one;
     * checkData refuses to submit while it is blank.
     */
    private String address_id = null;
    /**
     * Popup content inflated once and reused by every later showCoupon call.
     */
    private View getView_ll_coupon;
    /**
     * Price string from the intent, replaced by "0.01" when not positive; it is the base for the
     * real amount whenever the coupon changes.
     */
    private String total_price = null;
    /**
     * Per-item remarks keyed by cart item id, filled by the item remark dialog. checkData looks
     * them up, so an item that never got a remark sends null.
     */
    private HashMap<String, String> remarks = new HashMap<>();
    /**
     * Cart items from the intent. processData wraps them in the same order, so adapter positions
     * index this list directly.
     */
    private List<ShopCartMyListBean.DataBean.ValidDatasBean> joinValidDatas;
    /**
     * An empty string means no coupon. It is sent as couponId in the create request and used by
     * processData to decide which popup row is checked.
     */
    private String coupont_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_order_list;
    }

    @Override
    public void initView() {
        tv_title.setText("确认订单");
        rv_order_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterOrderList = new AdapterOrderList(new ArrayList<>());
        rv_order_list.setAdapter(adapterOrderList);
        rv_order_list.setNestedScrollingEnabled(false);

        // Handles taps on an item's remark label by opening a dialog whose text edits that single
        // item's remark.
        adapterOrderList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_good_remark:
                        // Takes focusability away from the order-level remark field while the item
                        // dialog is used; a tap on that field restores it in initDisable.
                        et_order_list_remark.setFocusable(false);
                        et_order_list_remark.setFocusableInTouchMode(false);
                        EditText et = new EditText(getSupportActivity());
                        // Pre-fills the dialog with the label's current text, so confirming
                        // without edits keeps the existing remark.
                        et.setText(((TextView) view).getText());
                        ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) ((BaseEntity) adapter.getItem(position)).getData();
                        new AlertDialog.Builder(getSupportActivity())
                                .setTitle("请输入你的内容")
                                .setView(et)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        //按下确定键后的事件
                                        validDatasBean.setRemark(et.getText().toString().trim());
                                        // Writes the remark both to the shown bean, which redraws
                                        // it after notifyDataSetChanged, and to the remarks map
                                        // under the id of the same position in joinValidDatas.
                                        // This only matches because the adapter rows mirror that
                                        // list one to one.
                                        remarks.put(joinValidDatas.get(position).getId(), et.getText().toString().trim());
                                        adapterOrderList.notifyDataSetChanged();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                }
            }
        });

    }


    @Override
    public void initData() {
        super.initData();
        Serializable data = getIntent().getSerializableExtra("data");
        // Unchecked cast. start() puts the list under "data" as a Serializable, so another caller
        // must do the same.
        joinValidDatas = (List<ShopCartMyListBean.DataBean.ValidDatasBean>) data;
        total_price = getIntent().getStringExtra("price");
        // A price that does not parse as positive, for example "0" or "-3", becomes "0.01". Both
        // the total and the real amount labels start from this value until a coupon is applied.
        if (!(Double.valueOf(AppUtil.FiltrationNumber(total_price)) > 0)) {
            //价格不为正数时按0.01处理
            total_price = "0.01";
        }
        tv_total_money.setText(total_price);
        tv_real_money.setText(total_price);
        // Fills the item list first, then starts the address and coupon requests. The two requests
        // run independently and may finish in either order.
        adapterOrderList.setNewData(processData(joinValidDatas, 0));
        getAddress();
        inintCoupontData();
    }

    private void getAddress() {
        // Loads the user's addresses. A successful non-empty list shows the detail panel and the
        // change button. An empty list or a failed response shows only the add button, and a
        // network error just shows a toast.
        RxHttp.get("/zwx-order/bizuseraddress/list")
                .tag(this)//设置Tag
                .setAssemblyEnabled(true)
                .subscribeOn(Schedulers.io())
                .asObject(BizuseraddressListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getRecords().size() != 0) {
                            // If no record is marked default, showAddress sets nothing, so
                            // address_id keeps its earlier value.
                            showAddress(bean);
                            tv_change_address.setVisibility(View.VISIBLE);
                            rl_address_detail.setVisibility(View.VISIBLE);
                            tv_add_address.setVisibility(View.GONE);

                        } else {
                            rl_address_detail.setVisibility(View.GONE);
                            tv_change_address.setVisibility(View.GONE);
                            tv_add_address.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_address_detail.setVisibility(View.GONE);
                        tv_change_address.setVisibility(View.GONE);
                        tv_add_address.setVisibility(View.VISIBLE);
                    }

                }, e -> TShow.showShort(e.getMessage()));
    }

    /**
     * Copies the default record into the header labels and address_id. Every record is scanned, so
     * if several are marked default, the last one wins. The address line is the plain
     * concatenation province+city+area+street+address.
     */
    private void showAddress(BizuseraddressListBean bean) {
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
                tv_address_detail.setText(province + city + area + street + address);
            }
        }
    }

    @Override
    public void initDisable() {
        // Registers throttled click handlers: within one second only the first tap counts, which
        // prevents double launches and double submits. All subscriptions go through addDisposable.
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
                            // Passes the current address id to the address screen; the add button
                            // passes "" instead. The picked record comes back through
                            // onActivityResult.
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
                            // Gives focus back to the order remark field and raises the keyboard,
                            // undoing what the item remark dialog turned off.
                            et_order_list_remark.setFocusable(true);
                            et_order_list_remark.setFocusableInTouchMode(true);
                            et_order_list_remark.requestFocus();
                            AppUtil.showInputKeyboard(this);
                        })

        );

    }

    /**
     * Builds and posts the create-order request. It stops early with a toast when no address is
     * chosen; otherwise it assembles the cart id string and a product list from joinValidDatas
     * plus the remarks map.
     */
    private void checkData() {
        OrderListModule orderListModule = new OrderListModule();

        if (StringUtil.isBlank(address_id)) {
            TShow.showShort("请先选择地址");
            return;
        }
        orderListModule.setAddressId(address_id);
        orderListModule.setRemark(et_order_list_remark.getText().toString().trim());
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the cart item ids with commas, with no trailing separator; ids a, b, c give
        // "a,b,c". An empty cart list gives "".
        for (int i = 0; i < joinValidDatas.size(); i++) {
            if (i == 0) {
                stringBuffer.append(joinValidDatas.get(0).getId());
            } else {
                stringBuffer.append(",");
                stringBuffer.append(joinValidDatas.get(i).getId());
            }
        }
        orderListModule.setShoppingCartId(stringBuffer.toString());
        List<OrderListModule.ProductListBean> productList = new ArrayList<>();
        for (int i = 0; i < joinValidDatas.size(); i++) {
            OrderListModule.ProductListBean productListBean = new OrderListModule.ProductListBean();
            productListBean.setProductId(joinValidDatas.get(i).getProduct().getId());
            productListBean.setProductNum(joinValidDatas.get(i).getBuyNum());
            // Looks up the remark by cart item id; the result is null when no remark dialog was
            // confirmed for that item.
            productListBean.setRemark(remarks.get(joinValidDatas.get(i).getId()));

            // Attributes are attached only when the charge unit has at least one. Otherwise
            // setAttrs is never called for that product.
            if (joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().size() != 0) {
                //如果计价单位有多个就设置多个
                List<OrderListModule.ProductListBean.AttrsBean> productListAttrs = new ArrayList<>();
                for (int j = 0; j < joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().size(); j++) {
                    OrderListModule.ProductListBean.AttrsBean attrsBean = new OrderListModule.ProductListBean.AttrsBean();
                    attrsBean.setAttrName(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(j).getAttrName());
                    attrsBean.setAttrUnitName(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(j).getAttrUnitName());
                    attrsBean.setAttrVal(joinValidDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(j).getAttrVal());
                    productListAttrs.add(attrsBean);
                }
                productListBean.setAttrs(productListAttrs);
            }
            productList.add(productListBean);
        }
        orderListModule.setProductList(productList);
        // The request sends coupont_id and the product list but not the displayed real amount; the
        // amount to pay comes back from the server as totalMoney.
        RxHttp.postJson("/zwx-order/bizsalesorder/create")
                .add("addressId", orderListModule.getAddressId())
                .add("shoppingCartId", orderListModule.getShoppingCartId())
                .add("couponId", coupont_id)
                .add("remark", orderListModule.getRemark())
                .add("productList", orderListModule.getProductList())
                .add("fromDesign", false)
                .add("fromTerminal", 1)
                .asObject(OrderListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Shows the shared loading dialog when the request starts; both the
                        // success path and the error path dismiss it.
                        AppUtil.alertDialog.show();
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(orderBean -> {
                    AppUtil.alertDialog.dismiss();
                    // Only a 200 code with success set counts as created. Any other reply only
                    // shows a toast and keeps the screen open, so the user can retry.
                    if (orderBean.getCode() == 200 && orderBean.isSuccess()) {
                        // Posts the refresh event, opens payment with the server's total and order
                        // id, posts the cart refresh, and then closes this screen.
                        RxBus.getDefault().post(new RefreshMe());
                        Intent intent = new Intent(this, PayOrdersActivity.class);
                        intent.putExtra("price", orderBean.getData().getTotalMoney());
                        intent.putExtra("type", "PurchaseOrder");
                        intent.putExtra("orderId", orderBean.getData().getId());
                        // The payment title joins the stored APP_NAME value with the order id.
                        intent.putExtra("title", SPUtils.getString("APP_NAME") + "-订单号" + orderBean.getData().getId());
                        startActivity(intent);
                        RxBus.getDefault().post(new RefreshShopcar());
                        finish();
                    } else {
                        TShow.showShort("创建订单失败");
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                    AppUtil.alertDialog.dismiss();
                });

    }

    private void getCoupon() {
        // mPopup is assigned only in showCoupon, which runs after a successful coupon request.
        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks the server which of the user's coupons fit this purchase. One module per cart item
     * carries the product id and a buy amount from AppUtil.doubleMult of buy count and minimum
     * sale.
     */
    private void inintCoupontData() {
        List<ApprisePurchaseModule> apprisePurchaseModuleList = new ArrayList<>();
        for (int i = 0; i < joinValidDatas.size(); i++) {
            ApprisePurchaseModule module = new ApprisePurchaseModule();
            module.setProductId(joinValidDatas.get(i).getProduct().getId());
            module.setBuyNum(AppUtil.doubleMult(joinValidDatas.get(i).getBuyNum(), joinValidDatas.get(i).getMinSale()));
            // Removes any comma from the buy amount before sending, for example "1,200.00" becomes
            // "1200.00".
            if (!TextUtils.isEmpty(module.getBuyNum())) {
                module.setBuyNum(module.getBuyNum().replaceAll(",", ""));
            }
            apprisePurchaseModuleList.add(module);
        }
        RxHttp.postJsonArray("/zwx-marketing/couponrecord/apprisePurchase")
                .addAll(apprisePurchaseModuleList)
                .subscribeOn(Schedulers.io())
                .asObject(ApprisePurchaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The loading dialog opens on subscribe; both result branches dismiss
                        // AppUtil.alertDialog.
                        AppUtil.showLoadingDialog(getSupportActivity());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调
                .subscribe(bean -> {
                    AppUtil.alertDialog.dismiss();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        //初始化默认选择第一个
                        if (bean.getData().getValidDatas() != null && bean.getData().getValidDatas().size() != 0) {
                            // Preselects the first valid coupon before showCoupon runs. Because
                            // coupont_id is already set, processData marks that coupon's row as
                            // checked and leaves the no-coupon row unchecked.
                            changeCoupontData(bean.getData().getValidDatas().get(0));
                        }
                        showCoupon(bean.getData().getValidDatas());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });

    }

    /**
     * Fills the popup with a fresh adapter over the coupon rows plus a no-coupon row, wires the
     * confirm button to close the popup, then creates mPopup full width at content height.
     */
    private void showCoupon(List<ApprisePurchaseBean.DataBean.ValidDatasBean> data) {
        if (getView_ll_coupon == null) {
            getView_ll_coupon = getLayoutInflater().inflate(R.layout.popup_order_coupon, null);
        }
        RecyclerView rv_order_coupon = getView_ll_coupon.findViewById(R.id.rv_order_coupon);
        rv_order_coupon.setLayoutManager(new LinearLayoutManager(this));
        adapterOrderCoupon = new AdapterOrderCoupon(processData(data, 1));
        rv_order_coupon.setAdapter(adapterOrderCoupon);
        TextView tv_coupont_commit = getView_ll_coupon.findViewById(R.id.tv_coupont_commit);
        addDisposable(
                RxView.clicks(tv_coupont_commit)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            mPopup.dismiss();
                        })

        );

        adapterOrderCoupon.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped row is checked and all others are cleared.
                // processData appended null to the same list passed in here, so data.get(position)
                // on the last row is null, and changeCoupontData then switches to no coupon.
                List<BaseEntity> dataList = adapterOrderCoupon.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(position).setCheck(true);
                        changeCoupontData(data.get(position));
                    } else {
                        dataList.get(i).setCheck(false);
                    }
                }
                adapterOrderCoupon.setNewData(dataList);
            }
        });
        mPopup = T.createPopupWindow(getView_ll_coupon, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Wraps raw lists in BaseEntity rows. Type 0 wraps cart items as they are. Any other type
     * treats the input as coupons, appends a null no-coupon row to the caller's own list, and sets
     * each row's check from coupont_id.
     */
    public List<BaseEntity> processData(Object data, int type) {
        List<BaseEntity> saveData = new ArrayList<>();
        switch (type) {
            case 0:
                //订单商品列表的数据
                List<ShopCartMyListBean.DataBean.ValidDatasBean> data1 = (List<ShopCartMyListBean.DataBean.ValidDatasBean>) data;
                for (int i = 0; i < data1.size(); i++) {
                    saveData.add(new BaseEntity(1, data1.get(i)));
                }
                return saveData;
            default:
                //优惠券列表页面的数据
                List<ApprisePurchaseBean.DataBean.ValidDatasBean> data2 = (List<ApprisePurchaseBean.DataBean.ValidDatasBean>) data;
                data2.add(null);//增加一个不使用优惠卷状态
                for (int i = 0; i < data2.size(); i++) {
                    BaseEntity baseEntity = new BaseEntity(1, data2.get(i));
                    // The null row is checked only while coupont_id is blank. A coupon row is
                    // checked when its record id equals coupont_id. Any null along that chain,
                    // including the null row once a coupon is set, lands in the catch and leaves
                    // the row unchecked. Example: coupons with ids x and y and coupont_id "x" give
                    // the rows checked, unchecked, unchecked.
                    if (data2.get(i) == null & StringUtil.isBlank(coupont_id)) {
                        //未选优惠券时默认选中不使用优惠券
                        baseEntity.setCheck(true);
                    } else {
                        try {
                            if (data2.get(i).getCouponRecord().getId().equals(coupont_id)) {
                                baseEntity.setCheck(true);
                            } else {
                                baseEntity.setCheck(false);
                            }
                        } catch (NullPointerException nullPointerException) {
                            baseEntity.setCheck(false);
                        }
                    }

                    saveData.add(baseEntity);
                }
        }
        return saveData;
    }

    /**
     * Applies a coupon choice to the id, the label and the real amount. null means no coupon:
     * coupont_id is cleared and the real amount goes back to total_price.
     */
    private void changeCoupontData(ApprisePurchaseBean.DataBean.ValidDatasBean validDatasBean) {
        if (validDatasBean == null) {
            coupont_id = "";
            tv_coupont.setText("不使用优惠券");
            tv_real_money.setText(total_price);
        } else {
            coupont_id = validDatasBean.getCouponRecord().getId();
            //构建一个优惠卷信息
            StringBuffer couponInfo = new StringBuffer();
            couponInfo.append("-￥");
            couponInfo.append(validDatasBean.getDiscountAmount());
            // The label starts with "-￥" and the discount. A threshold of "0" adds "(无门槛"; any
            // other threshold t adds "(满t". Example: discount 10, threshold "100", type "1", used
            // amount 10 gives "-￥10(满100减10)".
            if (validDatasBean.getCouponRecord().getCoupon().getWithAmount().equals("0")) {
                couponInfo.append("(无门槛");
            } else {
                couponInfo.append("(满");
                couponInfo.append(validDatasBean.getCouponRecord().getCoupon().getWithAmount());
            }

            // Type "1" appends "减" and the used amount. Every other type is treated as a discount
            // rate: it appends "打", the result of AppUtil.doubleMult2 of usedDiscount and "10",
            // and "折".
            if (validDatasBean.getCouponRecord().getCoupon().getType().equals("1")) {
                //金额类型
                couponInfo.append("减");
                couponInfo.append(validDatasBean.getCouponRecord().getCoupon().getUsedAmount());
                couponInfo.append(")");

            } else {
                //折扣类型
                couponInfo.append("打");
                couponInfo.append(AppUtil.doubleMult2(validDatasBean.getCouponRecord().getCoupon().getUsedDiscount(), "10"));
                couponInfo.append("折");
                couponInfo.append(")");
            }
            tv_coupont.setText(couponInfo.toString());
            // The real amount is AppUtil.doubleSub of total_price and the discount. Any result
            // that is not positive is replaced with "0.01", the same floor initData applies to the
            // total.
            String realCost = AppUtil.doubleSub(total_price, String.valueOf(validDatasBean.getDiscountAmount()));
            if (!(Double.valueOf(AppUtil.FiltrationNumber(realCost)) > 0)) {
                //实付金额不为正数时按0.01处理
                realCost = "0.01";
            }
            tv_real_money.setText(realCost);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK replies to TO_ADDRESS. A reply with data applies the returned
        // address directly; a reply without data reloads the list from the server.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TO_ADDRESS:
                        if(data!=null){
                            tv_change_address.setVisibility(View.VISIBLE);
                            rl_address_detail.setVisibility(View.VISIBLE);
                            tv_add_address.setVisibility(View.GONE);
                            // Expects a serialized RecordsBean under "result". The chosen record
                            // replaces address_id and the header labels in the same way
                            // showAddress does.
                            BizuseraddressListBean.DataBean.RecordsBean bean = (BizuseraddressListBean.DataBean.RecordsBean) data.getSerializableExtra("result");
                            address_id = bean.getId();
                            tv_customer.setText(bean.getName());
                            tv_phone.setText(bean.getPhone());
                            String province = bean.getProvince();
                            String city = bean.getCity();
                            String area = bean.getArea();
                            String street = bean.getStreet();
                            String address = bean.getAddress();
                            tv_address_detail.setText(province + city + area + street + address);
                            break;
                        }else if(data==null){
                            getAddress();
                            break;
                        }
                }
        }
    }

    /**
     * Entry point for this screen: puts the cart list under "data" and the price under "price",
     * the keys initData reads. The cast to Serializable throws ClassCastException if the list type
     * does not implement it.
     */
    public static void start(Context context,List<ShopCartMyListBean.DataBean.ValidDatasBean> validDatas,String price) {
        Intent starter = new Intent(context, CommitOrderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",(Serializable) validDatas);
        bundle.putString("price",price);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }
}
