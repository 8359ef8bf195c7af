/*
 * Shows the personal settings screen and routes each settings row to another screen. It fills the
 * name and phone from stored preferences and keeps the recommendation switch in step with the
 * "recommend_switch" preference. initDisable wires throttled click handlers and a RefreshMe bus
 * subscription that reruns initView. initData sends two requests: one sets the static isPay flag
 * read by the pay-password row, and the other overwrites the name and phone with the store's
 * contact details. Subscriptions are handed to addDisposable or bound with RxLife.asOnMain.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BaseBean2;
import com.example.zzproduct.data.bean.StoreDetailBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.mvp.view.activity.MeSetting.CancelLationActivity;
import com.example.zzproduct.ui.activity.Me.Password.ActivityGetCodePay;
import com.example.zzproduct.ui.activity.Me.Password.ActivityUpdatePassword;
import com.example.zzproduct.ui.activity.Me.Password.ActivityUpdatePayPassword;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * The view fields must stay non-private because ActivityMeSetting$$ViewBinder, in the same
 * package, writes and clears them directly.
 */
public class ActivityMeSetting extends BaseActivity {
    ImageView iv_left;
    TextView tv_title;
    TextView tv_nick_name;
    TextView tv_phone;
    RelativeLayout rl_shop_message;
    RelativeLayout rl_update_address;
    RelativeLayout rl_update_password;
    RelativeLayout rl_update_pay_password;
    RelativeLayout rl_out_login;
    RelativeLayout rl_cancellation;
    RelativeLayout rlRecommend;
    SwitchCompat switchRecommend;
    RelativeLayout notificationLayout;
    /**
     * Static, so the value is shared by every instance and outlives a finished activity. It starts
     * true and changes only when a payPasswordExit reply succeeds, so a tap before that reply uses
     * the last known value.
     */
    public static boolean isPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        tv_title.setText("个人设置");
        // These preference values appear first. The storeDetail reply in initData overwrites both
        // views when it succeeds.
        tv_nick_name.setText(SPUtils.getString("LINE_NAME"));
        tv_phone.setText(SPUtils.getString("ACCOUNT"));

        // Falls back to true when the key was never written, so the switch starts on until the
        // user turns it off.
        Boolean recommendSwitch = (Boolean) SPUtils.get("recommend_switch", true);
        // The state is set before the listener is attached, so on the first call loading the
        // stored value does not write it straight back.
        switchRecommend.setChecked(recommendSwitch);

        switchRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved at once under the same key that initView reads back.
                SPUtils.put("recommend_switch", isChecked);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    public void initDisable() {
        // throttleFirst(1, SECONDS) lets the first tap through and drops further taps for one
        // second. Taps at 0 ms and 400 ms therefore open the screen once; this applies to every
        // row below as well.
        addDisposable(RxView.clicks(notificationLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(this, NotificationActivity.class);
            // Passes the phone as currently shown. That is the storeDetail value once that reply
            // has arrived, and the stored ACCOUNT value before it.
            intent.putExtra("phone", tv_phone.getText().toString().trim());
            startActivity(intent);
        }));
        // When another screen posts RefreshMe, this reruns initView, reloading the name, phone and
        // switch from preferences. It does not repeat the network requests in initData.
        addDisposable(RxBus.getDefault().toObservable(RefreshMe.class).subscribe(refreshMe -> {
            initView();
        }));
        addDisposable(RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
        addDisposable(RxView.clicks(rl_shop_message).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ActivityShopMessage.start(getSupportActivity())));
        addDisposable(RxView.clicks(rl_update_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> start(getSupportActivity(), ActivityAddress.class, null)));
        addDisposable(RxView.clicks(rl_update_password).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ActivityUpdatePassword.start(this.getSupportActivity())));
        addDisposable(RxView.clicks(rl_update_pay_password).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // isPay comes from the payPasswordExit reply. When it is false, the user goes to
            // ActivityGetCodePay instead of the update screen.
            if (isPay) {
                ActivityUpdatePayPassword.start(getSupportActivity());
            } else {
                start(getSupportActivity(), ActivityGetCodePay.class);
            }
        }));
        addDisposable(RxView.clicks(rl_out_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The row does no logout work itself. It only broadcasts this action string, leaving
            // the rest to whatever receives it.
            Intent intent2 = new Intent("com.zzproduct.loginout");
            sendBroadcast(intent2);
        }));
        addDisposable(RxView.clicks(rl_cancellation).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            startActivity(new Intent(getSupportActivity(), CancelLationActivity.class));
        }));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityMeSetting.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        // Both the numeric code 200 and isSuccess must hold. Otherwise the server message is shown
        // and isPay keeps its previous value.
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
                        // isData() is taken as the flag itself: true routes the pay-password row
                        // to ActivityUpdatePayPassword, false to ActivityGetCodePay.
                        isPay = baseBean.isData();
                    } else {
                        TShow.showShort(baseBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                });
        // The loading dialog is shown on subscribe and dismissed on a reply or on an error.
        RxHttp.get("/zwx-user/store/storeDetail")
                .add("id", SPUtils.getString("USER_ID"))
                .asObject(StoreDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityMeSetting.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(storeDetailBean -> {
                    // Dismissing first, before the branch, closes the dialog on both a successful
                    // and a rejected reply.
                    AppUtil.dismissLoadingDialog();
                    if (storeDetailBean.getCode() == 200 && storeDetailBean.isSuccess()) {
                        // Server values replace the preference values set in initView but are not
                        // saved back. A later RefreshMe rerun of initView therefore shows the
                        // stored values again until initData runs again.
                        tv_nick_name.setText(storeDetailBean.getData().getLinkName());
                        tv_phone.setText(storeDetailBean.getData().getLinkPhone());
                    } else {
                        TShow.showShort(storeDetailBean.getMsg());
                    }
                }, (OnError) errorInfo -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
    }
}
