/*
 * Lets the user top up a stored-value balance whose display name comes from the server, by
 * choosing a preset tier or typing an amount, then paying from the wallet, WeChat or Alipay. Setup
 * requests load the balance, the name and rule text, and the active tiers. The tiers fill a
 * two-column grid; selecting one writes its threshold into the amount field, and a debounced
 * listener on that field previews the credited amount and coupons. Submitting validates the
 * amount, creates an order and then branches on choose: the wallet path asks for and checks a pay
 * password first, while WeChat and Alipay fetch signed payment data and hand it to their SDKs.
 * Every success path posts RefreshMe and closes the screen.
 */
package com.example.zzproduct.ui.activity.Me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdapterRechage;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.PayResult;
import com.example.zzproduct.data.bean.AlipayBean;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.RechageBean;
import com.example.zzproduct.data.bean.RechageOdersBean;
import com.example.zzproduct.data.bean.WebChatPayBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.WxPayEvent;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.PopEnterPassword;
import com.example.zzproduct.views.PopEnterPassword2;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityZaDouRechage extends BaseActivity {


    TextView tv_title;
    ImageView iv_back;
    TextView tv_zadou;
    EditText et_rechage_amount;
    TextView tv_service_phone;

    TextView tv_label_zadou;
    RecyclerView rv_rechage;

    TextView tv_wallet;

    CheckBox cb_pay_order_wallet;

    CheckBox cb_pay_order_webchat;

    CheckBox cb_pay_order_zfb;

    TextView tv_zadou_rule;

    TextView tv_commit_register;
    RelativeLayout rl_custom;
    TextView tv_charge_detail;

    RelativeLayout rl_alipay_pay;
    RelativeLayout rl_webchat_pay;



    /**
     * Wallet data from the "data" extra or the detail request; while it is null, the balance check
     * counts the balance as 0.
     */
    private BizuserwalletBean bizuserwalletBean = null;

    /**
     * Tier thresholds (overAmount), ordered largest first by handlerActive, so the preview loop
     * meets the biggest threshold an amount reaches before any smaller one.
     */
    private List<Long> list_over_amount = new ArrayList<>();
    /**
     * Tiers in server order; index i here matches adapter position i, which setSelected relies on
     * when it prefills the amount.
     */
    private List<RechageBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Payment method: 0 wallet (the default), 1 WeChat, 2 Alipay. checkSelected sets it;
     * createOrders and the balance check read it.
     */
    private int choose = 0;

    /**
     * Content text from the rule request, reused as the prefix of the payment subject.
     */
    private String showname;


    // 没有返回就当是无门槛的来处理,但是提交到后台去的时候就把他置为空

    private String managementId = "nohave";


    /**
     * Grid adapter; once tiers load, its last item stands for the custom amount.
     */
    private AdapterRechage adaper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_za_dou_rechage;
    }


    @Override
    public void initView() {

        initTitle();//设置title及规则

        tv_service_phone.setText("联系热线："+SPUtils.getString("SERVICE_PHONE"));

        // Tiers are laid out in two columns.
        rv_rechage.setLayoutManager(new GridLayoutManager(getSupportActivity(),2));

        adaper = new AdapterRechage(new ArrayList<>());
        // The spacing decoration is added only when none exists, so a repeated initView does not
        // stack spacing.
        if (rv_rechage.getItemDecorationCount() == 0) {
            rv_rechage.addItemDecoration(new RecyclerViewGridDecoration(12));
        }

        rv_rechage.setAdapter(adaper);

        // Only taps on an item's outer layout select a tier; other child ids fall through to the
        // default branch.
        adaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.ll_rechage_parent:    //点击最外面的一层

                        setSelected(position);//选中

                        break;
                    default:
                        break;
                }
            }
        });

        // A payment row is hidden when no config id is stored; the same stored ids are sent as
        // configCode when paying.
        if(StringUtil.isBlank(SPUtils.getString("ALIPAY_ID"))){
            rl_alipay_pay.setVisibility(View.GONE);
        }

        // Same rule for WeChat, using the stored WECHAT_ID.
        if(StringUtil.isBlank(SPUtils.getString("WECHAT_ID"))){
            rl_webchat_pay.setVisibility(View.GONE);
        }



    }

    /**
     * Fetches the stored-value rule. On code 200 with the success flag set, the returned content
     * names the title and balance label and is kept in showname, and the rule text fills
     * tv_zadou_rule. Any other result toasts the server message.
     */
    private void initTitle() {
        // As with every request here, RxLife.asOnMain delivers the result on the main thread and
        // disposes the request with this activity's lifecycle.
        RxHttp.get("/zwx-payment/stored/value/rule/detail")
                .asObject(bizuserRuleBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bizuserRuleBean -> {

                    if(bizuserRuleBean.getCode() == 200 && bizuserRuleBean.isSuccess()){

                        tv_title.setText(bizuserRuleBean.getData().getContent()+"充值");
                        tv_label_zadou.setText(bizuserRuleBean.getData().getContent()+"余额");

                        tv_zadou_rule.setText(bizuserRuleBean.getData().getRule());//设置规则

                        showname = bizuserRuleBean.getData().getContent();

                    }else{
                        TShow.showShort(bizuserRuleBean.getMsg());
                    }

                },(OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                });
    }

    @Override
    public void initDisable() {



        // All subscriptions are collected through addDisposable. The input filters and the
        // synchronous text watcher are set after them.
        addDisposable(
                //处理点击事件
                RxBus.getDefault().toObservable(WxPayEvent.class).subscribe(event -> {

                    // A WxPayEvent on RxBus is how a WeChat payment result reaches this screen.
                    // Any such event is reported as success, followed by a RefreshMe post and
                    // closing.
                    TShow.showShort("充值成功");

                    RxBus.getDefault().post(new RefreshMe());
                    finish();

                }),
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                click -> {
                                    // Every tap stream here passes through throttleFirst, which
                                    // keeps the first tap and drops others for one second. On
                                    // submit this stops a double tap from creating two orders.
                                    finish();
                                }),


                RxView.clicks(cb_pay_order_wallet)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                click -> {
                                    // Click codes 1, 2 and 3 become choose 0, 1 and 2 inside
                                    // checkSelected. The current text is passed along so the
                                    // submit button state is recomputed for the new method.
                                    checkSelected(1,et_rechage_amount.getText().toString());
                                }),

                RxView.clicks(cb_pay_order_webchat)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                click -> {
                                    // WeChat box, click code 2.
                                    checkSelected(2,et_rechage_amount.getText().toString());
                                }),


                RxView.clicks(cb_pay_order_zfb)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                click -> {
                                    // Alipay box, click code 3.
                                    checkSelected(3,et_rechage_amount.getText().toString());
                                }),

                RxView.clicks(tv_commit_register)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(

                                click -> {


                                    // Checks run in order: blank first, then non-numeric, zero or
                                    // above 999999. Only an amount passing both reaches
                                    // createOrders, so "0.00" is rejected as zero while "12.5"
                                    // passes.
                                    if(StringUtil.isBlank(et_rechage_amount.getText().toString())){
                                        //提示不能为空
                                        TShow.showShort("金额不能为空");
                                        return;
                                    }


                                    // Text that is not a number, such as a single "." left by the input filter, is
                                    // rejected like an amount of 0.
                                    if(!AppUtil.isNumber(et_rechage_amount.getText().toString())
                                            || Double.valueOf(et_rechage_amount.getText().toString()) == 0 || Double.valueOf(et_rechage_amount.getText().toString()) > 999999){
                                        //提示金额超出范围
                                        TShow.showShort("充值金额要大于0少于999999");
                                        return;
                                    }





                                    // The order is created first, and payment starts only from its
                                    // response.
                                    createOrders();//创建订单



                                }
                                ),

                RxTextView.textChanges(et_rechage_amount)
                        .debounce(500, TimeUnit.MILLISECONDS)//规定时间内只输出最后一次输入的字符串
                        .observeOn(AndroidSchedulers.mainThread()) //操作UI主要在UI线程
                        .map(CharSequence::toString)
                        .subscribe(
                                s -> {


                                    // Reached only after 500 ms without typing. Computes the
                                    // "实际到账" preview text from the last value.
                                    Double ddd ;
                                    // Tiers are used only when the adapter has items and the text
                                    // is not blank. Otherwise the raw text, or 0 for blank, is
                                    // shown.
                                    if(adaper.getData().size() != 0 && !StringUtil.isBlank(s)){

                                        ddd  = Double.valueOf(s);

                                        // Walks thresholds largest first. Each threshold above the
                                        // amount writes the plain amount. The first one the amount
                                        // reaches shows the amount plus that tier's bonus, then
                                        // returns. Example: thresholds 500 and 100 with a bonus of
                                        // 20 on the 100 tier, input "200": 500 writes 实际到账:200.0元,
                                        // then 100 matches and writes 实际到账:220.0元.
                                        for (int i = 0; i < list_over_amount.size(); i++) {
                                            if(ddd >= list_over_amount.get(i)){

                                                for (int j = 0; j < dataBeans.size(); j++) {
                                                    // The tier for a threshold is found by comparing its
                                                    // overAmount. If none matches, the outer loop moves
                                                    // on to the next smaller threshold.
                                                    if(dataBeans.get(j).getOverAmount() == list_over_amount.get(i)){

                                                        Double aa = ddd + dataBeans.get(j).getAmount();

                                                        StringBuffer stringBuffer = new StringBuffer();

                                                        stringBuffer.append("实际到账:");
                                                        stringBuffer.append(aa);
                                                        stringBuffer.append("元");


                                                        // Each coupon appends ",送" plus its count, "张" and
                                                        // its name, so two coupons give two such parts after
                                                        // the amount.
                                                        if(dataBeans.get(j).getCouponLists().size() != 0){


                                                            for (int k = 0; k < dataBeans.get(j).getCouponLists().size(); k++) {
                                                                stringBuffer.append(",送");
                                                                stringBuffer.append(dataBeans.get(j).getCouponLists().get(k).getNum());
                                                                stringBuffer.append("张");
                                                                stringBuffer.append(dataBeans.get(j).getCouponLists().get(k).getCouponName());
                                                            }


                                                        }

                                                        tv_charge_detail.setText(stringBuffer.toString());


                                                        return;

                                                    }
                                                }

                                            }else{
                                                //小于跳出输出充值的金额
                                                tv_charge_detail.setText("实际到账:"+ddd.toString()+"元");
                                            }
                                        }


                                    }else{
                                        // No tiers loaded, or blank text: blank shows 0; any other
                                        // text is echoed as typed.
                                        if(StringUtil.isBlank(s)){
                                            tv_charge_detail.setText("实际到账:0元");
                                        }else{
                                            tv_charge_detail.setText("实际到账:"+s+"元");
                                        }
                                    }





                                }
                        ,error ->{
                                    // Any failure in the chain, such as text Double.valueOf cannot
                                    // parse, ends up here and is toasted.
                                    TShow.showShort(error.getMessage());
                                })



        );


        // Both filters apply to every edit, including the tier prefills from setText.
        et_rechage_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new NumberInputFilter(9)});
        //判断输入的数字只有9位数,小数点后只有2位数


        et_rechage_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Unlike the debounced preview, this runs on every edit, so the submit button
                // follows the text immediately.
                String num = s.toString();
                // Only the wallet method checks the balance. The typed amount (blank counts as
                // "0") is compared with the stored balance divided by 100, so 5000 becomes 50.0.
                // When AppUtil.doubleCompareTo returns true, submit is disabled and dimmed to
                // alpha 175 of 255.
                if (num != null && choose == 0) {

                    double amount = 0;
                    if(bizuserwalletBean != null && bizuserwalletBean.getData().getAmount()!=0){
                        amount = bizuserwalletBean.getData().getAmount() / 100.00d;
                    }

                    if (AppUtil.doubleCompareTo(s.toString().equals("") ? "0" : s.toString(), AppUtil.doubleToString(amount))) {
                        tv_commit_register.setEnabled(false);
                        // mutate() gives this button its own drawable state, so the alpha change
                        // does not spread to other views sharing the same background.
                        tv_commit_register.getBackground().mutate().setAlpha(175);
                    } else {
                        tv_commit_register.setEnabled(true);
                        tv_commit_register.getBackground().mutate().setAlpha(255);
                    }


                } else {
                    // WeChat and Alipay never depend on the balance, so submit stays enabled.
                    tv_commit_register.setEnabled(true);
                    tv_commit_register.getBackground().mutate().setAlpha(255);
                }


                // When the compare against 999999 returns true, the last typed character is
                // removed. That deletion fires this watcher again with the shorter text.
                if(AppUtil.doubleCompareTo(!s.toString().equals("") ? s.toString() : "0", "999999")){
                    TShow.showShort("充值金额要大于0少于999999");
                    s.delete(s.toString().length() - 1, s.toString().length());
                }

            }
        });




    }
    /**
     * Creates the order with the field's amount passed through AppUtil.intMult with "100", plus
     * the tier's management id. It then dispatches on choose: the wallet path gets the returned id
     * and amount unchanged, while WeChat and Alipay get the returned amount passed through
     * AppUtil.intDivide with "100".
     */
    private void createOrders() {

        String managementIdParam = managementId;
        if(managementId.equals("nohave")){
            managementIdParam = null;
        }


        //统一创建订单
        RxHttp.postJson("/zwx-payment/bizstoredvalueorder/save")
                .add("amount", AppUtil.intMult(et_rechage_amount.getText().toString(), "100"))
                .add("managementId", managementIdParam)
                .asObject(RechageOdersBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(rechageBean -> {

                    if (rechageBean.getCode() == 200 && rechageBean.isSuccess()) {

                        //我去支付
                        switch (choose) {
                            // Wallet: goes through the pay password check before any payment
                            // request.
                            case 0:
                                isPay(rechageBean.getData().getId(),rechageBean.getData().getAmount());
                                break;
                            case 1:
                                //调用webchat支付
                                payWebChat(rechageBean.getData().getId(), AppUtil.intDivide(rechageBean.getData().getAmount(),"100"));
                                break;
                            case 2:
                                //调用alipay支付
                                payAlipay(rechageBean.getData().getId(), AppUtil.intDivide(rechageBean.getData().getAmount(),"100"));
                                break;
                        }


                    } else {
                        //创建失败
                        TShow.showShort(rechageBean.getMsg());
                    }
                },(OnError) error->{
                    TShow.showShort(error.getErrorMsg());
                });
    }


    /**
     * Asks whether a pay password exists. If so, it shows the password popup, whose confirm
     * callback hands the password, order id and amount to matchPayPassword. If not, it toasts a
     * prompt and opens ActivityGetCodePay.
     */
    private void isPay(String id, String rechageAmount) {

        //判斷是否設置支付密碼
        RxHttp.get("/zwx-user/store/payPasswordExit")
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {

                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                        if(baseBean.isData()){
                            PopEnterPassword2 popEnterPassword2 = new PopEnterPassword2(getSupportActivity());
                            popEnterPassword2.setOnYesClickListener(new PopEnterPassword.OnYesClickListener() {
                                @Override
                                public void onClick(String password) {


                                    matchPayPassword(password,id,rechageAmount);


                                }
                            });

                            popEnterPassword2.showAtLocation(getWindow().getDecorView());
                        }else{
                            TShow.showShort("请先设置支付密码");
                            start(getSupportActivity(),ActivityGetCodePay.class);
                        }

                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                },(OnError) error->{
                    TShow.showShort(error.getErrorMsg());
                });
    }


    //比對支付密碼
    public void matchPayPassword(String password, String id , String rechageAmount){
        // Sends the entered password for checking on the io scheduler and observes the result on
        // the main thread. Code 200 with data true means a match and pays from the wallet; data
        // false shows a wrong-password toast.
        RxHttp.get("/zwx-user/store/checkPayPassword")
                .add("payPassword",password)
                .subscribeOn(Schedulers.io())
                .asObject(BaseBean2.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean2 -> {

                    if (baseBean2.getCode() == 200) {

                        if(baseBean2.isData()){
                            payNormal(id,rechageAmount);

                        }else{
                            TShow.showShort("支付密码错误");
                        }


                    } else {
                        TShow.showShort(baseBean2.getMsg());
                    }

                },error->{
                    TShow.showShort(error.getMessage());

                })
        ;
    }




    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Requests an Alipay APP order string from the unified pay endpoint. A loading dialog shows
     * from subscription until the response, then the Alipay SDK runs and its result map is routed
     * to mHandler.
     */
    private void payAlipay(String id, String amount) {


        // Fields shared with the WeChat request, except channelCode and configCode.
        RxHttp.postJson("/zwx-payment/unifiedpay/pay").
                add("channelCode","alipay")
                .add("channelTrxType","APP")
                .add("merchantOrderNum",id)
                .add("paymentSubject",showname+"充值")
                .add("paymentAmount",amount)
                .add("configCode",SPUtils.getString("ALIPAY_ID"))
                .add("tradeType","PeasRecharge")
                .asObject(AlipayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityZaDouRechage.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(alipayBean -> {

                    AppUtil.alertDialog.dismiss();
                    if (alipayBean.getCode() == 200 && alipayBean.isSuccess()) {


                        //调用alipay支付.
                        final String orderInfo = alipayBean.getData();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ActivityZaDouRechage.this);
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // this separate thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Sending the result through the handler brings it back to the
                                // main thread, where the screen can toast and finish.
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();


                    } else {
                        AppUtil.alertDialog.dismiss();
                        TShow.showShort(alipayBean.getMsg());
                    }
                },(OnError) error->{
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(error.getErrorMsg());
                });


    }

    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * constructing the activity, the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string decides what is shown here.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        RxBus.getDefault().post(new RefreshMe());

                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {


                            // 6001 is shown as a cancellation. Any other status other than 9000
                            // toasts PayResult's text.
                            TShow.showShort("已取消支付");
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

    /**
     * Requests WeChat prepay data from the same endpoint with channelCode wxpay and the stored
     * WeChat config id. The returned fields go to PayUtil.wxPay; the outcome arrives later as a
     * WxPayEvent handled in initDisable.
     */
    private void payWebChat(String id, String amount) {

        RxHttp.postJson("/zwx-payment/unifiedpay/pay")
                .add("channelCode","wxpay")
                .add("channelTrxType","APP")
                .add("merchantOrderNum",id)
                .add("paymentSubject",showname+"充值")
                .add("paymentAmount",amount)
                .add("configCode", SPUtils.getString("WECHAT_ID"))
                .add("tradeType","PeasRecharge")

                .asObject(WebChatPayBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityZaDouRechage.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(webChatPayBean -> {

                    // The loading dialog is dismissed before the result is checked, so both
                    // branches leave it closed.
                    AppUtil.alertDialog.dismiss();
                    if (webChatPayBean.getCode() == 200 && webChatPayBean.isSuccess()) {


                        //成功跳到微信
                        PayUtil.getInstance(this).wxPay(webChatPayBean.getData().getAppid(),webChatPayBean.getData().getPartnerid(),webChatPayBean.getData().getPrepayid(),
                                webChatPayBean.getData().getNoncestr(),webChatPayBean.getData().getTimestamp(),webChatPayBean.getData().getPackageX(),webChatPayBean.getData().getSign());



                    } else {
                        TShow.showShort(webChatPayBean.getMsg());
                    }

                },(OnError) error->{
                    AppUtil.alertDialog.dismiss();

                    TShow.showShort(error.getErrorMsg());

                });
    }


    //钱包支付
    private void payNormal(String id , String              payWay) {

        //需要order的id以及支付的方式
        RxHttp.postJson("/zwx-payment/bizuserwallet/pay")
                .add("payWay",2)
                .add("orderId",id)
                .add("tradeType","PeasRecharge")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(baseBean -> {

                    // The wallet pay request sent payWay 2 with the order id. Success posts
                    // RefreshMe and closes; any other result toasts the server message.
                    if (baseBean.getCode() == 200 && baseBean.isSuccess()) {

                        RxBus.getDefault().post(new RefreshMe());
                        finish();

                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }

                },(OnError) error->{

                    TShow.showShort(error.getErrorMsg());
                });


    }

    /**
     * Maps click code 1, 2 or 3 to choose 0, 1 or 2 and checks only the matching box, so the three
     * boxes act as one choice. Any other code changes nothing, but the button check below still
     * runs.
     */
    public void checkSelected(int i, @NonNull String num) { // choose: 0 钱包 1 微信 2 支付宝

        switch (i) {

            case 1:
                choose = 0;
                cb_pay_order_wallet.setChecked(true);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(false);

                break;
            case 2:
                choose = 1;

                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(true);
                cb_pay_order_zfb.setChecked(false);


                break;
            case 3:
                choose = 2;

                cb_pay_order_wallet.setChecked(false);
                cb_pay_order_webchat.setChecked(false);
                cb_pay_order_zfb.setChecked(true);

                break;
        }


        // Same balance rule as the text watcher, so switching to the wallet can disable submit for
        // the amount already typed.
        if (num != null && choose == 0) {

            double amount = 0;
            if(bizuserwalletBean != null && bizuserwalletBean.getData().getAmount()!=0){
                amount = bizuserwalletBean.getData().getAmount() / 100.00d;
            }

            if (AppUtil.doubleCompareTo(num.toString().equals("") ? "0" : num.toString(), AppUtil.doubleToString(amount))) {
                tv_commit_register.setEnabled(false);
                tv_commit_register.getBackground().mutate().setAlpha(175);
            } else {
                tv_commit_register.setEnabled(true);
                tv_commit_register.getBackground().mutate().setAlpha(255);
            }


        } else {
            tv_commit_register.setEnabled(true);
            tv_commit_register.getBackground().mutate().setAlpha(255);

        }
    }

    /**
     * Uses the wallet passed as the "data" extra when present, otherwise fetches it. In both cases
     * the active tiers are loaded afterward.
     */
    @Override
    public void initData() {
        super.initData();


        if(getIntent().getSerializableExtra("data") == null){
            RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                    .asObject(BizuserwalletBean.class)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {


                        }
                    })
                    .as(RxLife.asOnMain(this))
                    .subscribe(bizuserwalletBean -> {
                        // A response without data leaves bizuserwalletBean unchanged and shows the
                        // message.
                        if (bizuserwalletBean.getData() == null) {
                            TShow.showShort(bizuserwalletBean.getMsg());
                            return;
                        }
                        this.bizuserwalletBean = bizuserwalletBean;
                        // Peas and balance are shown divided by 100.00, so 1234 displays as 12.34,
                        // and 0 displays as "0" rather than "0.0".
                        tv_zadou.setText(bizuserwalletBean.getData().getPeas() == 0 ? "0" : String.valueOf(bizuserwalletBean.getData().getPeas() / 100.00d));
                        tv_wallet.setText("当前余额：" + (bizuserwalletBean.getData().getAmount() != 0 ? String.valueOf(bizuserwalletBean.getData().getAmount() / 100.00d) : "0"));





                    },(OnError) error->{
                        TShow.showShort(error.getErrorMsg());
                    });
        }else{

            bizuserwalletBean = (BizuserwalletBean) getIntent().getSerializableExtra("data");

            tv_zadou.setText(bizuserwalletBean.getData().getPeas() == 0 ? "0" : String.valueOf(bizuserwalletBean.getData().getPeas() / 100.00d));
            tv_wallet.setText("当前余额：" + (bizuserwalletBean.getData().getAmount() != 0 ? String.valueOf(bizuserwalletBean.getData().getAmount() / 100.00d) : "0"));
        }

        RxHttp.get("/zwx-payment/bizstoredvaluemanagement/app/active")
                .asObject(RechageBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(rechageBean -> {


                    // With no tiers, only the custom amount row is shown and managementId keeps
                    // its "nohave" value.
                    if(rechageBean.getCode() == 200 && rechageBean.isSuccess()){

                        //看列表数据是否为void,重新处理数据,处理出来如果有赠送的就显示在旁边
                        if(rechageBean.getData().size()!= 0){

                            // Tiers are kept for setSelected and the preview loop before the list
                            // is extended.
                            dataBeans = rechageBean.getData();

                            handlerActive(rechageBean.getData());

                            // A null entry is appended before processData wraps the list, giving
                            // the grid an extra last item that setSelected treats as the custom
                            // amount.
                            rechageBean.getData().add(null);

                            adaper.setNewData(processData(rechageBean));


                            // Prefills the first tier's threshold, matching the item processData
                            // checks, and takes that tier's management id. setText also fires both
                            // amount listeners.
                            et_rechage_amount.setText(rechageBean.getData().get(0).getOverAmount().toString());
                            managementId = rechageBean.getData().get(0).getStoredValueManagementId();

                        }else{
                            //显示自定义
                            rl_custom.setVisibility(View.VISIBLE);
                        }

                    }else{
                        TShow.showShort(rechageBean.getMsg());

                    }
                },(OnError) error->{

                    TShow.showShort(error.getErrorMsg());
                });



    }

    /**
     * Hides the custom amount row and rebuilds list_over_amount from the tiers' thresholds.
     */
    private void handlerActive(List<RechageBean.DataBean> data) {

        rl_custom.setVisibility(View.GONE);//将自定义金额隐藏

        //根据over_amount排序

        Long arr[] = new Long[data.size()];

        for (int i = 0; i < data.size(); i++) {
            arr[i] = data.get(i).getOverAmount();
        }

        // Sorted ascending, then copied in reverse, so thresholds 100, 500, 200 end up as 500,
        // 200, 100.
        Arrays.sort(arr);


        //按从大到小保存
        list_over_amount.clear();
        for (int i = arr.length-1; i >= 0 ; i--) {
            list_over_amount.add(arr[i]);
        }

    }

    /**
     * Wraps each entry of the tier list as an adapter item of type 1.
     */
    private List<BaseEntity> processData(RechageBean rechageBean) {

        List<RechageBean.DataBean> data = rechageBean.getData();

        List<BaseEntity> datas = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {

            BaseEntity baseEntity = new BaseEntity(1, data.get(i));


            // Only the first item starts checked, matching the amount prefilled from the first
            // tier.
            if(i == 0){
                baseEntity.setCheck(true);
            }else{
                baseEntity.setCheck(false);
            }


            datas.add(baseEntity);
        }

        return datas;

    }
    /**
     * Moves the check mark to position i. Position i indexes both the adapter list and dataBeans.
     */
    public void setSelected(int i){

        List<BaseEntity> data = adaper.getData();


        for (BaseEntity da : data) {
            da.setCheck(false);
        }



        // Exactly one item is checked after this, whichever was checked before.
        data.get(i).setCheck(true);


        // The last position clears the amount and shows the custom row. Any other position copies
        // that tier's threshold into the field and hides the row.
        if(i == data.size()-1){
            //最后一个选中的是自定义
            rl_custom.setVisibility(View.VISIBLE);
            et_rechage_amount.setText("");
        }else{
            et_rechage_amount.setText(dataBeans.get(i).getOverAmount().toString());
            rl_custom.setVisibility(View.GONE);
        }


        // Resetting the adapter with its own list redraws every item, so the cleared and new check
        // marks both appear.
        adaper.setNewData(adaper.getData());






    }


}
