/*
 * Shows a single-product order confirmation screen: it reads the product, the chosen charge
 * attributes, a label, a quantity and a product index from the launching intent, displays them,
 * and computes a pre-coupon amount kept in real_price. It loads the user's addresses and the
 * coupons valid for the purchase from the server, auto-applying the first valid coupon on the
 * first response and offering a bottom popup on later requests. Changing the quantity clears the
 * chosen coupon and puts real_price back on screen. Submitting requires an address id, posts the
 * order, and on success hands the returned order id and total to PayOrdersActivity.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterOrderCoupon;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ApprisePurchaseBean;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.bean.OrderListBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ApprisePurchaseModule;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.module.OrderListModule;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.ui.activity.Me.ActivityAddress;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.Popup;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class CommitOrderActivity extends BaseActivity {
    /**
     * View fields below are package-private so the generated ViewBinder can assign them; they are
     * null before binding and after unbind.
     */
    ImageView iv_back;
    TextView tv_title;
    TextView tv_add_address;
    TextView tv_change_address;
    RelativeLayout rl_address_detail;
    TextView tv_customer;
    TextView tv_phone;
    TextView tv_address_detail;
    ImageView iv_good;
    TextView tv_name;
    TextView tv_label;
    TextView tv_atter;
    TextView tv_price;
    TextView tv_unit;
    FrameLayout rl_reduce;
    EditText et_buyNum;
    FrameLayout rl_add;
    TextView tv_total_money;
    TextView tv_real_money;
    LinearLayout ll_coupon;
    TextView tv_coupont;
    EditText et_order_product_remart;
    EditText et_purchase_remart;
    TextView tv_purchase_commit;

    LinearLayout buttom;


    /**
     * Id of the address the order goes to; null until a default or picked address is shown, and
     * checkData refuses to submit while it is blank.
     */
    private String address_id = null;

    /**
     * Request code that onActivityResult matches for the ActivityAddress result.
     */
    private final int TO_ADDRESS = 42579;

    /**
     * Product detail from the intent; the price, variant image and minimum-sale lookups index its
     * product list with productPosition.
     */
    private ShopDetailBean.DataBean dataBean = null;

    /**
     * Replaced by the intent extra in initData, so it can end up null; several methods then rely
     * on a caught NullPointerException to fall back.
     */
    private ChargeBean chargeBean = new ChargeBean();

    /**
     * Popup content view, inflated on the first showCoupon call and reused by later ones.
     */
    private View getView_ll_coupon;

    private Popup mPopup;

    /**
     * Amount before any coupon, set by getTotalMoney and never below 0.01; coupon handling
     * subtracts from it, and quantity changes put it back on screen.
     */
    private String real_price = "";

    private String label = null;

    /**
     * Quantity from the intent, used by getTotalMoney; the plus and minus buttons change only
     * et_buyNum, not this field.
     */
    private String buy_num = "1";

    /**
     * Id of the applied coupon record; an empty string means no coupon and is sent that way with
     * the order.
     */
    private String coupont_id = "";

    private int productPosition=0;

    /**
     * True until the first successful coupon response, which auto-applies a coupon instead of
     * opening the popup.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("确认订单");
    }

    @Override
    public void initDisable() {
        // Every click stream uses throttleFirst, so repeated taps within one second act once. The
        // change-address button passes the current address_id to ActivityAddress, the add-address
        // button passes an empty string, and both expect their result in onActivityResult under
        // TO_ADDRESS.
        addDisposable(
                RxView.clicks(ll_coupon).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> getCoupon()),
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_change_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    Intent intent = new Intent(this, ActivityAddress.class);
                    intent.putExtra("data",address_id);
                    startActivityForResult(intent, TO_ADDRESS);
                }),
                RxView.clicks(tv_add_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    Intent intent = new Intent(this, ActivityAddress.class);
                    intent.putExtra("data","");
                    startActivityForResult(intent, TO_ADDRESS);
                }),
                RxView.clicks(tv_purchase_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    checkData();
                })
        );
    }

    @Override
    public void initData() {
        super.initData();
        // These extras are read first because the attribute caption below needs both dataBean and
        // chargeBean.
        dataBean = (ShopDetailBean.DataBean)getIntent().getSerializableExtra("dataBean");
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("chargeBean");
        label = getIntent().getStringExtra("label");
        // Builds the attribute caption. One value 2 with unit m and quantity 4 gives 2mx4, values
        // 2 and 3 give (2x3)mx4, and an empty list leaves the caption untouched. A null chargeBean
        // or charge unit falls into the catch and shows only x4.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            if (chargeBean.getAttrs().size()==0){

            }else {
                if (chargeBean.getAttrs().size()==1){
                    tv_atter.setText(chargeBean.getAttrs().get(0).getAttrVal()+dataBean.getProductInfo().getChargeUnit().getChargeUnitName()+"x" + getIntent().getStringExtra("buy_num"));
                }else {
                    for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                        if (i == 0) {
                            stringBuffer.append(chargeBean.getAttrs().get(i).getAttrVal());
                        } else {
                            stringBuffer.append("x").append(chargeBean.getAttrs().get(i).getAttrVal());
                        }
                    }
                    tv_atter.setText("(" + stringBuffer.toString() + ")" + dataBean.getProductInfo().getChargeUnit().getChargeUnitName() + "x" + getIntent().getStringExtra("buy_num"));
                }
            }
        }catch (NullPointerException e){
            tv_atter.setText("x"+getIntent().getStringExtra("buy_num"));
        }

        // productPosition defaults to 0 when the extra is absent, so the first product variant is
        // used.
        buy_num = getIntent().getStringExtra("buy_num");
        productPosition=getIntent().getIntExtra("productPosition",0);
        tv_name.setText(dataBean.getProductInfo().getName());
        tv_label.setText(label);
        // Uses the product-level image when the selected variant's image is blank.
        if (StringUtil.isBlank(dataBean.getProducts().get(productPosition).getImage())){
            GlideApp.with(this)
                    .load(dataBean.getProductInfo().getImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                    .into(iv_good);
        }else {
            GlideApp.with(this)
                    .load(dataBean.getProducts().get(productPosition).getImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                    .into(iv_good);
        }
        // Chooses between the variant's purchase price and its VIP purchase price by the stored
        // HAS_VIP flag. getTotalMoney later reads tv_price back as the unit price, so this must
        // run before it.
        if (SPUtils.getString("HAS_VIP").equals("1")){
            tv_price.setText(dataBean.getProducts().get(productPosition).getPurchasePrice());
        }else {
            tv_price.setText(dataBean.getProducts().get(productPosition).getVipPurchasePrice());
        }
        tv_unit.setText("/"+dataBean.getProductInfo().getChargeUnit().getChargeUnitName());
        et_buyNum.setText(buy_num);
        // Increments the typed quantity. Because et_buyNum's text changes, the watcher below also
        // fires and clears the coupon as well.
        rl_add.setOnClickListener((v)->{
            int buy_num=Integer.valueOf(et_buyNum.getText().toString().trim());
            buy_num++;
            et_buyNum.setText(String.valueOf(buy_num));
            tv_real_money.setText(real_price);
            tv_coupont.setText("请重新选择优惠券");
            coupont_id = "";
        });
        et_buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isBlank(s.toString())){

                }else {
                    int buy_num = Integer.valueOf(s.toString());
                    if (buy_num<1){
                        TShow.showShort("数量不能少于1");
                        et_buyNum.setText("1");
                        et_buyNum.setSelection(et_buyNum.getText().toString().trim().length());
                    }
                    tv_real_money.setText(real_price);
                    tv_coupont.setText("请重新选择优惠券");
                    coupont_id = "";
                }
            }
        });
        // Decrements only from 2 or more, so this button never takes the quantity below 1; even a
        // refused tap resets the coupon and the shown amount.
        rl_reduce.setOnClickListener((v)->{
            int buy_num=Integer.valueOf(et_buyNum.getText().toString().trim());
            if (buy_num<2){
                TShow.showShort("数量不能少于1");
            }else {
                buy_num--;
                et_buyNum.setText(String.valueOf(buy_num));
            }
            tv_real_money.setText(real_price);
            tv_coupont.setText("请重新选择优惠券");
            coupont_id = "";
        });
        // These calls need the views and fields set above: getTotalMoney reads tv_price and
        // buy_num, and getCoupon reads et_buyNum. getCoupon runs here while isFirst is still true,
        // so its successful response auto-applies a coupon.
        getTotalMoney();
        getAddress();
        getCoupon();
        // Hides the bottom bar while the soft keyboard is shown and restores it when the keyboard
        // hides.
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                buttom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                buttom.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Computes the pre-coupon amount from the unit price in tv_price, the quantity buy_num and a
     * charge factor. The factor is 1 with no attributes or a null chargeBean. With one attribute
     * it is the larger of that value and the minimum sale, unless the minimum sale is 0: value 3
     * and minimum 5 give 5, and minimum 0 gives 3. With several attributes it combines the values
     * through AppUtil.doubleMult and uses the filtered minimum sale instead when that is larger.
     */
    private void getTotalMoney() {
        String one_price,number,price,chargenumber;
        price=tv_price.getText().toString().trim();
        number=buy_num;
        // With no chargeBean, the quantity itself is raised to the minimum sale, so quantity 1 and
        // minimum 3 give 3; the factor then falls to 1 through the caught exception below.
        if (chargeBean==null){
            if (Double.valueOf(dataBean.getProducts().get(productPosition).getMinimumSale())>new BigDecimal(number).doubleValue()){
                number=dataBean.getProducts().get(productPosition).getMinimumSale();
            }
        }
        try {
            if (chargeBean.getAttrs().size()==0){
                chargenumber="1";
            }else if (chargeBean.getAttrs().size()==1){
                if (!dataBean.getProducts().get(productPosition).getMinimumSale().equals("0")){
                    if (Double.valueOf(dataBean.getProducts().get(productPosition).getMinimumSale())>Double.valueOf(chargeBean.getAttrs().get(0).getAttrVal())){
                        chargenumber=dataBean.getProducts().get(productPosition).getMinimumSale();
                    }else {
                        chargenumber=chargeBean.getAttrs().get(0).getAttrVal();
                    }
                }else {
                    chargenumber=chargeBean.getAttrs().get(0).getAttrVal();
                }
            }else {
                one_price="1";
                try {
                    for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                        one_price=AppUtil.doubleMult(one_price,chargeBean.getAttrs().get(i).getAttrVal());
                    }
                    if (!dataBean.getProducts().get(productPosition).getMinimumSale().equals("0")){
                        if (Double.valueOf(AppUtil.FiltrationNumber(dataBean.getProducts().get(productPosition).getMinimumSale())) > new BigDecimal(AppUtil.FiltrationNumber(one_price)).doubleValue()){
                            one_price=AppUtil.FiltrationNumber(dataBean.getProducts().get(productPosition).getMinimumSale());
                        }
                    }
                }catch (NullPointerException e){
                    // keep the product of the attribute values read so far
                }
                chargenumber=one_price;
            }
        }catch (NullPointerException e){
            chargenumber="1";
        }
        real_price=AppUtil.doubleMult(AppUtil.doubleMult(price, AppUtil.doubleMult(number, chargenumber)),"1");
        // A non-positive amount, such as from a zero price, is kept as 0.01 in real_price, while
        // tv_total_money gets the unclamped product.
        if (!(Double.valueOf(AppUtil.FiltrationNumber(real_price))>0)){
            real_price="0.01";
        }
        tv_total_money.setText(AppUtil.doubleMult(AppUtil.doubleMult(price, AppUtil.doubleMult(number, chargenumber)),"1"));
        tv_real_money.setText(real_price);
    }

    /**
     * 获取当前用户地址
     */
    private void getAddress() {
        // Requests the address list, bound to this activity's lifecycle and delivered on the main
        // thread. On success with records, the default address is shown along with the change
        // link. An empty list or a failed code shows only the add-address link, and a network
        // error only shows a toast.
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
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getRecords().size() == 0) {
                            rl_address_detail.setVisibility(View.GONE);
                            tv_change_address.setVisibility(View.GONE);
                            tv_add_address.setVisibility(View.VISIBLE);
                        } else {
                            showAddress(bean);
                            tv_change_address.setVisibility(View.VISIBLE);
                            rl_address_detail.setVisibility(View.VISIBLE);
                            tv_add_address.setVisibility(View.GONE);
                        }
                    } else {
                        rl_address_detail.setVisibility(View.GONE);
                        tv_change_address.setVisibility(View.GONE);
                        tv_add_address.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    TShow.showShort(throwable.getMessage());
                });

    }

    /**
     * Copies the record flagged default into the address views and address_id. If several records
     * are flagged, the last one wins; if none is, nothing is filled and address_id keeps its
     * previous value.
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

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        inintCoupontData();
    }

    /**
     * Asks the server which coupons apply to this product and quantity; the quantity sent is
     * getNumber's result for the typed count with commas removed. A loading dialog shows on
     * subscribe and is dismissed in both the success and the error callback. The first successful
     * response applies the first valid coupon, if there is one, without a popup, and later
     * responses open the popup with the full list.
     */
    private void inintCoupontData() {
        ApprisePurchaseModule apprisePurchaseModule = new ApprisePurchaseModule();
        apprisePurchaseModule.setProductId(getIntent().getStringExtra("id"));
        apprisePurchaseModule.setBuyNum(getNumber(et_buyNum.getText().toString().trim(),chargeBean));
        if (!TextUtils.isEmpty(apprisePurchaseModule.getBuyNum())){
            apprisePurchaseModule.setBuyNum(apprisePurchaseModule.getBuyNum().replaceAll(",",""));
        }
        RxHttp.postJsonArray("/zwx-marketing/couponrecord/apprisePurchase")
                .add(apprisePurchaseModule)
                .subscribeOn(Schedulers.io())
                .asObject(ApprisePurchaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(CommitOrderActivity.this.getSupportActivity());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(apprisePurchaseBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (apprisePurchaseBean.getCode() == 200 && apprisePurchaseBean.isSuccess()) {
                        if (isFirst){
                            isFirst=false;
                            if (apprisePurchaseBean.getData().getValidDatas()!=null&&apprisePurchaseBean.getData().getValidDatas().size()!=0) {
                                changeCoupontData(apprisePurchaseBean.getData().getValidDatas().get(0));
                            }
                        }else {
                            showCoupon(apprisePurchaseBean.getData().getValidDatas());
                        }
                    }else {
                        TShow.showShort(apprisePurchaseBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Returns the quantity to report for coupons. The larger of the combined attribute factor and
     * the filtered minimum sale (1 when the minimum is 0) is combined with number through
     * AppUtil.doubleMult2, and an empty attribute list keeps the factor at 1. With a null
     * chargeBean the loop throws, and the catch returns the larger of the minimum sale and number:
     * minimum 5 and number 2 give 5, while number 7 gives 7.
     */
    private String getNumber(String number,ChargeBean chargeBean) {
        String one_price,chargenumber;
        try {
            one_price="1";
            for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                one_price=AppUtil.doubleMult2(one_price,chargeBean.getAttrs().get(i).getAttrVal());
            }
            if (!dataBean.getProducts().get(productPosition).getMinimumSale().equals("0")){
                chargenumber =AppUtil.FiltrationNumber(dataBean.getProducts().get(productPosition).getMinimumSale());
            }else {
                chargenumber="1";
            }
            if (Double.valueOf(chargenumber)>Double.valueOf(one_price)){
                chargenumber = AppUtil.doubleMult2(chargenumber, number);
            }else {
                chargenumber=AppUtil.doubleMult2(one_price,number);
            }
        }catch (NullPointerException e){
           if (! dataBean.getProducts().get(productPosition).getMinimumSale().equals("0")){
               chargenumber=AppUtil.FiltrationNumber(dataBean.getProducts().get(productPosition).getMinimumSale());
           }else {
               chargenumber="1";
           }
            if (Double.valueOf(chargenumber)>Double.valueOf(number)){

            }else {
                chargenumber=number;
            }
        }
        return chargenumber;
    }

    /**
     * Shows the coupon choices in a bottom popup. processData appends a null entry to
     * validDatasBeans itself, so adapter positions and this list stay aligned and the last
     * position stands for no coupon. Tapping an item checks only that row and applies its coupon
     * at once; the commit text only closes the popup.
     */
    private void showCoupon(List<ApprisePurchaseBean.DataBean.ValidDatasBean> validDatasBeans ) {
        if (getView_ll_coupon==null){
            getView_ll_coupon = getLayoutInflater().inflate(R.layout.popup_order_coupon, null);
        }
        RecyclerView recyclerView = getView_ll_coupon.findViewById(R.id.rv_order_coupon);
        TextView textView =  getView_ll_coupon.findViewById(R.id.tv_coupont_commit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdapterOrderCoupon adapterOrderCoupon = new AdapterOrderCoupon(processData(validDatasBeans));
        recyclerView.setAdapter(adapterOrderCoupon);
        recyclerView.setNestedScrollingEnabled(false);
        addDisposable(RxView.clicks(textView).subscribe((o)->{
            mPopup.dismiss();
        }));
        adapterOrderCoupon.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BaseEntity> data = adapterOrderCoupon.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i==position){
                        data.get(position).setCheck(true);
                        // For the appended last row this passes null, which clears the coupon.
                        changeCoupontData(validDatasBeans.get(position));
                    }else {
                        data.get(i).setCheck(false);
                    }
                }
                adapterOrderCoupon.setNewData(data);
            }
        });
        mPopup= T.showPopuWindow(getView_ll_coupon,getWindow().getDecorView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
    }

    /**
     * A null argument means no coupon: it clears the id, shows the no-coupon text and restores
     * real_price. Otherwise it stores the coupon record id and builds a caption from the discount,
     * the threshold (0 meaning none), and either the reduction for type 1 or the discount rate
     * combined with 10, so discount 20, threshold 100, type 1 and reduction 20 give -￥20(满100减20).
     * The payable amount is real_price less the discount through AppUtil.doubleSub and is never
     * shown below 0.01.
     */
    private void changeCoupontData(ApprisePurchaseBean.DataBean.ValidDatasBean validDatasBean) {
        if (validDatasBean==null){
            coupont_id="";
            tv_coupont.setText("不使用优惠卷");
            tv_real_money.setText(real_price);
        }else {
            coupont_id =validDatasBean.getCouponRecord().getId();
            StringBuffer stringBuffer = new StringBuffer()
                    .append("-￥")
                    .append(validDatasBean.getDiscountAmount());
            if (validDatasBean.getCouponRecord().getCoupon().getWithAmount().equals("0")){
                stringBuffer.append("(无门槛");
            }else {
                stringBuffer.append("(满").append(validDatasBean.getCouponRecord().getCoupon().getWithAmount());
            }
            if (validDatasBean.getCouponRecord().getCoupon().getType().equals("1")){
                stringBuffer.append("减").append(validDatasBean.getCouponRecord().getCoupon().getUsedAmount()).append(")");
            }else {
                stringBuffer.append("打").append(AppUtil.doubleMult2(validDatasBean.getCouponRecord().getCoupon().getUsedDiscount() ,"10") ).append("折").append(")");
            }
            tv_coupont.setText(stringBuffer.toString());
            String subResult = AppUtil.doubleSub(real_price, String.valueOf(validDatasBean.getDiscountAmount()));
            if (!(Double.valueOf(AppUtil.FiltrationNumber(subResult))>0)){
                subResult="0.01";
            }
            tv_real_money.setText(subResult);
        }
    }

    /**
     * Wraps each coupon in a BaseEntity of item type 1 with its checked state. The appended null
     * entry is checked when no coupon id is set, and a coupon is checked when its record id equals
     * coupont_id. When a coupon id is set, the null entry reaches the id check, throws, and is
     * left unchecked by the catch, as is any entry lacking a record or id. The appended null grows
     * the caller's list by one on each call.
     */
    private List<BaseEntity> processData(List<ApprisePurchaseBean.DataBean.ValidDatasBean> userCartListFullBeans ) {
        userCartListFullBeans.add(null);
        List<BaseEntity> strings = new ArrayList<>();
        for (int i = 0; i < userCartListFullBeans.size(); i++) {
            BaseEntity s = new BaseEntity(1, userCartListFullBeans.get(i));
            if (userCartListFullBeans.get(i)==null&StringUtil.isBlank(coupont_id)){
                s.setCheck(true);
            }else {
                try {
                    if (userCartListFullBeans.get(i).getCouponRecord().getId().equals( coupont_id)) {
                        s.setCheck(true);
                    } else {
                        s.setCheck(false);
                    }
                } catch (NullPointerException e) {
                    s.setCheck(false);
                }
            }
            strings.add(s);
        }
        return strings;
    }

    /**
     * Submits the order; without an address id it only shows a toast. It sends one product entry
     * with the typed quantity and remark. Its attributes pair each chargeBean value with the
     * product's charge-unit attribute at the same index, so both lists must share order and the
     * unit list must be at least as long. A null chargeBean or charge unit leaves the attributes
     * out.
     */
    private void checkData() {
        OrderListModule orderListModule = new OrderListModule();
        if (StringUtil.isBlank(address_id)) {
            TShow.showShort("请先选择地址");
            return;
        }
        orderListModule.setAddressId(address_id);
        orderListModule.setCouponId(coupont_id);
        orderListModule.setRemark(et_purchase_remart.getText().toString().trim());
        List<OrderListModule.ProductListBean> product_lists = new ArrayList<>();
        OrderListModule.ProductListBean product_list = new OrderListModule.ProductListBean();
        product_list.setProductId(getIntent().getStringExtra("id"));
        product_list.setProductNum(et_buyNum.getText().toString().trim());
        product_list.setRemark(et_order_product_remart.getText().toString().trim());
        try {
            if (chargeBean.getAttrs().size()==0){

            }else {
                List<OrderListModule.ProductListBean.AttrsBean> lsit_attr = new ArrayList<>();
                for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                    OrderListModule.ProductListBean.AttrsBean attrsBean = new OrderListModule.ProductListBean.AttrsBean();
                    attrsBean.setAttrName(dataBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                    attrsBean.setAttrUnitName(dataBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrUnitName());
                    attrsBean.setAttrVal(chargeBean.getAttrs().get(i).getAttrVal());
                    lsit_attr.add(attrsBean);
                }
                product_list.setAttrs(lsit_attr);
            }
        }catch (NullPointerException e){

        }
        product_lists.add(product_list);
        orderListModule.setProductList(product_lists);
        // Sent with fromDesign false and fromTerminal 1. On success it posts RefreshMe on the
        // RxBus, opens PayOrdersActivity with the returned total, the order id and a title built
        // from the stored app name, and finishes this screen; any other response shows a failure
        // toast.
        RxHttp.postJson("/zwx-order/bizsalesorder/create")
                .add("addressId", orderListModule.getAddressId())
                .add("couponId", orderListModule.getCouponId())
                .add("remark", orderListModule.getRemark())
                .add("productList", orderListModule.getProductList())
                .add("fromDesign", false)
                .add("fromTerminal", 1)
                .asObject(OrderListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(CommitOrderActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(orderListBean -> {
                    AppUtil.alertDialog.dismiss();
                    if (orderListBean.getCode() == 200 && orderListBean.isSuccess()) {
                        RxBus.getDefault().post(new RefreshMe());
                        Intent intent = new Intent(this, PayOrdersActivity.class);
                        intent.putExtra("price", orderListBean.getData().getTotalMoney());
                        intent.putExtra("type", "PurchaseOrder");
                        intent.putExtra("orderId", orderListBean.getData().getId());
                        intent.putExtra("title",SPUtils.getString("APP_NAME")+"-订单号" + orderListBean.getData().getId());
                        startActivity(intent);
                        finish();
                    } else {
                        TShow.showShort("创建订单失败");
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                    AppUtil.alertDialog.dismiss();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_ADDRESS && data != null) {
                tv_change_address.setVisibility(View.VISIBLE);
                rl_address_detail.setVisibility(View.VISIBLE);
                tv_add_address.setVisibility(View.GONE);
                BizuseraddressListBean.DataBean.RecordsBean recordsBean = (BizuseraddressListBean.DataBean.RecordsBean) data.getSerializableExtra("result");
                address_id=recordsBean.getId();
                tv_customer.setText(recordsBean.getName());
                tv_phone.setText(recordsBean.getPhone());
                String province = recordsBean.getProvince();
                String city = recordsBean.getCity();
                String area = recordsBean.getArea();
                String street = recordsBean.getStreet();
                String address = recordsBean.getAddress();
                tv_address_detail.setText(province + city + area + street + address);
            }else if (requestCode==TO_ADDRESS&&data==null){
                getAddress();
            }
        }
    }


    /**
     * Launches this screen with the extras that initData, the coupon request and checkData read
     * back by the same keys; id is never stored in a field and is read from the intent each time
     * it is needed.
     */
    public static void start(Context context, String id, ShopDetailBean.DataBean data, ChargeBean chargeBean, String label, String buy_num,int productPosition) {
        Intent intent = new Intent(context, CommitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putSerializable("dataBean",data);
        bundle.putSerializable("chargeBean",chargeBean);
        bundle.putString("label",label);
        bundle.putString("buy_num",buy_num);
        bundle.putInt("productPosition",productPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
