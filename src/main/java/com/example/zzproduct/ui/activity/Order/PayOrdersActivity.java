/*
 * Lets the user pay one order by one of four channels, picked with check boxes that are kept
 * mutually exclusive. Indexes 0 and 1 are wallet-backed and go through a pay-password check, then
 * payNormal with payWay 1 or 2. Index 2 launches the WeChat client through PayUtil.wxPay, and
 * index 3 runs the Alipay SDK. The intent supplies price, orderId, title and type, and type
 * "VipOrder" changes what success and back navigation do. Every successful channel ends by posting
 * RefreshMe and closing. WeChat success arrives later as a WxPayEvent on RxBus, and Alipay's
 * arrives through mHandler.
 */
package com.example.zzproduct.ui.activity.Order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.PayResult;
import com.example.zzproduct.data.bean.AlipayBean;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.WebChatPayBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.PopEnterPassword;
import com.example.zzproduct.views.PopEnterPassword2;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class PayOrdersActivity extends BaseActivity {

    /**
     * Package-visible, not private, so that PayOrdersActivity$$ViewBinder can assign these fields
     * directly.
     */
    TextView tv_title;
    ImageView iv_back;
    TextView tv_pay_order_price;

    TextView tv_commit_price;

    CheckBox cb_pay_order_zadou;

    TextView tv_label_zadou;

    CheckBox cb_pay_order_wallet;

    RelativeLayout rl_webchat_pay;
    CheckBox cb_pay_order_webchat;

    RelativeLayout rl_alipay_pay;
    CheckBox cb_pay_order_zfb;

    TextView tv_zadou;
    TextView tv_balance;
    TextView tv_service_phone;


    /**
     * Built once in initPopup and shown on back navigation for non-VIP orders; its two buttons
     * either leave the screen or just close the popup.
     */
    private PopupWindow popup_shop_name;//提示弹窗
    /**
     * The Message.what value the Alipay worker thread uses to tag its result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Taken from the "price" extra and used only for display; the payment requests read the extra
     * again rather than this field.
     */
    private String price = null;
    /**
     * Selected channel index, 0 to 3. It starts at 0, so pressing commit without touching any box
     * takes the first wallet-backed route (payWay 1).
     */
    private int choose = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_orders;
    }

    /**
     * Sets the static texts and hides each third-party payment row whose config id in SPUtils is
     * blank; the same ids are later sent as configCode.
     */
    @Override
    public void initView() {
        tv_title.setText("支付订单");
        tv_service_phone.setText("联系热线：" + SPUtils.getString("SERVICE_PHONE"));
        // jsoup's StringUtil.isBlank is true for null as well as empty or whitespace-only strings,
        // so a missing preference also hides the row.
        if (StringUtil.isBlank(SPUtils.getString("ALIPAY_ID"))

        ) {
            rl_alipay_pay.setVisibility(View.GONE);
        }
        if (

                StringUtil.isBlank(SPUtils.getString("WECHAT_ID"))
        ) {
            rl_webchat_pay.setVisibility(View.GONE);
        }

        // The back handlers use popup_shop_name without a null check, so the popup has to be built
        // here before any back navigation can occur.
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();
        // The wallet detail and the stored-value rule requests below run independently; only the
        // first one is tied to the loading dialog.
        price = getIntent().getStringExtra("price");
        tv_pay_order_price.setText(price);
        tv_commit_price.setText("确认支付 ￥" + price);

        // The loading dialog is shared through AppUtil. This screen reuses only its own, not the
        // one of the order screen that has just closed, and both callbacks below dismiss it.
        if (!AppUtil.isLoadingDialogOf(this)) {
            AppUtil.showLoadingDialog(this);
        } else {
            AppUtil.alertDialog.show();

        }
        //查询钱包余额
        RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                .asObject(BizuserwalletBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook; the loading dialog for this request is already shown before the
                    // subscription is made.
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            // Dismissed first, so the dialog closes on every response, including
                            // the null-data branch that returns early.
                            AppUtil.alertDialog.dismiss();
                            if (bean.getData() == null) {
                                TShow.showShort(bean.getMsg());
                                return;
                            }
                            // Amounts arrive in hundredths and are divided by 100d for display.
                            // For example, 12345 shows "123.45" and 150 shows "1.5", while zero is
                            // special-cased so it shows "0" instead of "0.0".
                            tv_balance.setText("当前余额：" + (bean.getData().getAmount() == 0 ? "0" : String.valueOf(bean.getData().getAmount() / 100d)));
                            // Uses the same hundredths scaling and the same text prefix as the
                            // balance line above, but reads the peas value.
                            tv_zadou.setText("当前余额：" + (bean.getData().getPeas() == 0 ? "0" : String.valueOf(bean.getData().getPeas() / 100d)));
                        }
                        , (OnError) info -> {
                            // The error path dismisses the dialog too, so a failed request does
                            // not leave it on screen.
                            AppUtil.alertDialog.dismiss();
                            TShow.showShort(info.getErrorMsg());
                        });
        //查询储值规则
        RxHttp.get("/zwx-payment/stored/value/rule/detail")
                .asObject(bizuserRuleBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            // Both code 200 and isSuccess must hold; the label then becomes the
                            // rule content followed by "支付". On failure the label keeps its layout
                            // text.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                tv_label_zadou.setText(bean.getData().getContent() + "支付");

                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                        , (OnError) info -> TShow.showShort(info.getErrorMsg()));


    }

    /**
     * Builds the back-navigation confirmation popup once; showing it and dimming the window happen
     * in the back handlers.
     */
    private void initPopup() {

        // Inflated without a parent, so no layout params come from the XML root; width and height
        // are therefore set explicitly below.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null);
        TextView tvDimiss = (TextView) popupView.findViewById(R.id.tv_dimiss);//取消
        TextView tvContine = (TextView) popupView.findViewById(R.id.tv_contine);//继续支付

        popup_shop_name = new PopupWindow(popupView);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch off, the popup can only be closed by its buttons or by onStop.
        popup_shop_name.setOutsideTouchable(false);

        // Restores full window alpha, undoing the 0.3 dim applied when the popup is shown,
        // whatever path closes it.
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, PayOrdersActivity.this);

            }
        });

        // Cancel leaves the payment screen entirely; continue only closes the popup and keeps the
        // user here.
        tvDimiss.setOnClickListener(v -> finish());
        tvContine.setOnClickListener(v -> popup_shop_name.dismiss());

        ButterKnife.bind(popupView);
    }

    /**
     * Wires the reactive subscriptions; each one goes through addDisposable so it is tracked with
     * the activity.
     */
    @Override
    public void initDisable() {
        // Every WxPayEvent counts as success, since its contents are never read. It then takes the
        // same success path as payNormal and the Alipay handler.
        addDisposable(RxBus.getDefault().toObservable(WxPayEvent.class).subscribe(
                aBoolean -> {
                    RxBus.getDefault().post(new RefreshMe());
                    if (getIntent().getStringExtra("type").equals("VipOrder")) {
                        SPUtils.put("HAS_VIP", 0 + "");
                        TShow.showShort("VIP购买成功");
                        finish();

                    } else {
                        PaySuccessActivity.start(this, PaySuccessActivity.class, getIntent().getStringExtra("price"), getIntent().getStringExtra("orderId"));
                        finish();

                    }
                })
        );

        // Each box routes through checkSelected. Tapping an already checked box toggles it off
        // natively, then checkSelected checks it again, so the selection can move but never become
        // empty.
        addDisposable(RxView.clicks(cb_pay_order_zadou).subscribe(o -> {
            checkSelected(0);
        }));
        addDisposable(RxView.clicks(cb_pay_order_wallet).subscribe(o -> {
            checkSelected(1);

        }));
        addDisposable(RxView.clicks(cb_pay_order_webchat).subscribe(o -> {
            checkSelected(2);

        }));
        addDisposable(RxView.clicks(cb_pay_order_zfb).subscribe(o -> {
            checkSelected(3);
        }));

        // Maps the selection to a route: 0 becomes payWay 1 and 1 becomes payWay 2, matching the
        // "1 代币 2余额" note in payNormal; 2 and 3 go to the third-party channels.
        addDisposable(RxView.clicks(tv_commit_price).subscribe(o -> {
            switch (choose) {
                case 0:
                    isPay(1);
                    break;
                case 1:
                    isPay(2);
                    break;
                case 2:
                    payWebChat("wxpay");
                    break;
                case 3:
                    payAlipay();
                    break;
            }

        }));
        // Mirrors onBackPressed for the on-screen back icon, but without the check for whether the
        // popup is already showing.
        addDisposable(RxView.clicks(iv_back).subscribe(o -> {
            if (getIntent().getStringExtra("type").equals("VipOrder")) {
                finish();

            } else {
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                AppUtil.backgroundAlpha(0.3f, this);
            }


        }));

    }

    /**
     * Checks with the server whether a pay password exists. If one does, it shows the password
     * popup and forwards the entered string with payWay to matchPayPassword; if not, it opens
     * ActivityGetCodePay to set one.
     */
    private void isPay(int payWay) {
        RxHttp.get("/zwx-user/store/payPasswordExit")
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            // Both code 200 and isSuccess must hold; isData then says whether a
                            // password has been set.
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                if (bean.isData()) {//已设置
                                    PopEnterPassword2 password = new PopEnterPassword2(getSupportActivity());
                                    password.setOnYesClickListener(new PopEnterPassword.OnYesClickListener() {
                                        @Override
                                        public void onClick(String string) {
                                            matchPayPassword(string, payWay);
                                        }
                                    });
                                    password.showAtLocation(getWindow().getDecorView());
                                } else {//未设置密码
                                    TShow.showShort("请先设置支付密码");
                                    start(getSupportActivity(), ActivityGetCodePay.class);
                                }


                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                        , (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }

    /**
     * Verifies the entered password with the server and starts the wallet payment only on a match.
     * Unlike the other requests, it sets its own io and main-thread schedulers and reports errors
     * through getMessage rather than OnError.
     */
    @SuppressLint("CheckResult")
    public void matchPayPassword(String password, int payWay) {
        RxHttp.get("/zwx-user/store/checkPayPassword")
                .add("payPassword", password)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            // Only the response code is checked here, not isSuccess; isData
                            // carries the match result.
                            if (bean.getCode() == 200) {
                                if (bean.isData()) {//成功
                                    // This is the only call site of payNormal, so a wallet payment
                                    // is requested only after the server confirms the password.
                                    payNormal(payWay);
                                } else {
                                    TShow.showShort("支付密码错误");
                                    // After a mismatch the window alpha is reset to 1, so the
                                    // screen is not left dimmed.
                                    AppUtil.backgroundAlpha(1f, this);
                                }


                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }

                        , e -> TShow.showShort(e.getMessage()));

    }

    /*
     * 阿里支付
     *
     * */
    private void payAlipay() {
        // Requests an order string for the Alipay channel from the unified pay endpoint, using the
        // intent's order id, title, price and type plus the ALIPAY_ID config.
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode", "alipay")
                .add("channelTrxType", "APP")
                .add("merchantOrderNum", getIntent().getStringExtra("orderId"))
                .add("paymentSubject", getIntent().getStringExtra("title"))
                .add("paymentAmount", getIntent().getStringExtra("price"))
                .add("configCode", SPUtils.getString("ALIPAY_ID"))
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(AlipayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog appears when the request is subscribed and is dismissed in
                        // both callbacks.
                        AppUtil.showLoadingDialog(PayOrdersActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            AppUtil.alertDialog.dismiss();
                            if (bean.getCode() == 200 && bean.isSuccess()) {

                                // payV2 blocks until the Alipay flow returns, so it runs on its
                                // own thread; the result map is handed back to the main thread as
                                // a message.
                                final Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayOrdersActivity.this);
                                        Map<String, String> result = alipay.payV2(bean.getData(), true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // A fresh thread is started for every successful response; nothing
                                // joins it, and its only output is the message sent to mHandler.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                AppUtil.alertDialog.dismiss();
                                TShow.showShort(bean.getMsg());
                            }
                        }
                        , (OnError) info -> {
                            AppUtil.alertDialog.dismiss();
                            TShow.showShort(info.getErrorMsg());
                        });
    }

    /*
     *
     * 微信支付
     * */
    private void payWebChat(String channelCode) {
        // Uses the same endpoint and body as payAlipay, but with the caller's channelCode ("wxpay"
        // from the only caller) and the WECHAT_ID config.
        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode", channelCode)
                .add("channelTrxType", "APP")
                .add("merchantOrderNum", getIntent().getStringExtra("orderId"))
                .add("paymentSubject", getIntent().getStringExtra("title"))
                .add("paymentAmount", getIntent().getStringExtra("price"))
                .add("configCode", SPUtils.getString("WECHAT_ID"))
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(WebChatPayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PayOrdersActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {

                            AppUtil.alertDialog.dismiss();
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                // Success here only hands the server's signed fields to
                                // PayUtil.wxPay, and the screen stays open. Completion is reported
                                // later by the WxPayEvent subscription in initDisable.
                                PayUtil.getInstance(this).wxPay(
                                        bean.getData().getAppid(),
                                        bean.getData().getPartnerid(),
                                        bean.getData().getPrepayid(),
                                        bean.getData().getNoncestr(),
                                        bean.getData().getTimestamp(),
                                        bean.getData().getPackageX(),
                                        bean.getData().getSign()
                                );


                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                        , (OnError) info -> {
                            AppUtil.alertDialog.dismiss();
                            TShow.showShort(info.getErrorMsg());
                        });

    }

    /*
     *
     * 余额支付
     * */
    private void payNormal(int payWay) {
        // Charges the order to the in-app wallet. payWay comes through matchPayPassword from the
        // commit dispatch, so it is 1 for index 0 and 2 for index 1.
        RxHttp.postJson("/zwx-payment/bizuserwallet/pay")
                .add("payWay", payWay)//1 代币 2余额
                .add("orderId", getIntent().getStringExtra("orderId"))
                .add("tradeType", getIntent().getStringExtra("type"))
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                            if (bean.getCode() == 200 && bean.isSuccess()) {
                                // RefreshMe is posted before the screen closes, so other
                                // subscribers can reload account data.
                                RxBus.getDefault().post(new RefreshMe());

                                // A VIP purchase stores HAS_VIP and shows a toast; any other type
                                // opens PaySuccessActivity with the price and order id extras.
                                if (getIntent().getStringExtra("type").equals("VipOrder")) {
                                    SPUtils.put("HAS_VIP", 0 + "");
                                    TShow.showShort("VIP购买成功");
                                    finish();

                                } else {
                                    PaySuccessActivity.start(PayOrdersActivity.this, PaySuccessActivity.class, getIntent().getStringExtra("price"), getIntent().getStringExtra("orderId"));
                                    finish();

                                }
                                finish();
                            } else {
                                TShow.showShort(bean.getMsg());
                            }
                        }
                        , (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }


    /**
     * Records the chosen index in choose and checks exactly the matching box. An id outside 0 to 3
     * still changes choose but no box, and the commit switch then matches no case.
     */
    public void checkSelected(int id) {
        choose = id;

        switch (id) {
            case 0:
                cb_pay_order_zadou.setChecked(true);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);
                break;
            case 1:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(true);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);
                break;
            case 2:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(true);
                cb_pay_order_zfb.setChecked(false);
                break;
            case 3:
                cb_pay_order_zadou.setChecked(false);
                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(true);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, back is ignored and super.onBackPressed is never called.
        // Otherwise a VIP order closes at once, and any other type shows the dimmed confirmation
        // popup.
        if (!popup_shop_name.isShowing()) {
            if (getIntent().getStringExtra("type").equals("VipOrder")) {
                finish();

            } else {
                popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                AppUtil.backgroundAlpha(0.3f, this);
            }


        }
    }


    @Override
    protected void onStop() {
        // Dismissing here triggers the popup's dismiss listener, which restores the window alpha
        // before the activity goes out of view.
        super.onStop();
        if (popup_shop_name != null)
            popup_shop_name.dismiss();
    }

    /**
     * Created during activity construction; the no-arg Handler binds to the looper of that thread,
     * which is where the Alipay result messages are handled.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxBus.getDefault().post(new RefreshMe());

                        if (getIntent().getStringExtra("type").equals("VipOrder")) {
                            SPUtils.put("HAS_VIP", 0 + "");
                            TShow.showShort("VIP购买成功");
                            finish();

                        } else {
                            PaySuccessActivity.start(PayOrdersActivity.this, PaySuccessActivity.class, getIntent().getStringExtra("price"), getIntent().getStringExtra("orderId"));
                            finish();

                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            TShow.showShort("已取消支付");
                            return;
                        } else {
                            TShow.showShort(payResult.toString());

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
