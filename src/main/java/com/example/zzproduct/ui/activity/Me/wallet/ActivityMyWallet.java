/*
 * Wallet home screen that shows the balance and links to withdrawal, bank cards and wallet detail.
 * initData fetches the balance with a loading dialog. onRestart re-runs initData, so the balance
 * is fetched again when the user comes back from any of those screens.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import butterknife.Bind;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class ActivityMyWallet extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_crash_out)
    RelativeLayout rl_crash_out;
    @Bind(R.id.rl_wallet_bancard)
    RelativeLayout rl_wallet_bancard;
    @Bind(R.id.tv_wallet_detail)
    TextView tv_wallet_detail;
    @Bind(R.id.tv_amount)
    TextView tv_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText("我的钱包");
    }

    @Override
    public void initDisable() {
        Disposable disposable_1 = RxView.clicks(iv_left)
                .subscribe(unit -> {
                    finish();
                });

        Disposable disposable_2 = RxView.clicks(rl_crash_out)
                .subscribe(unit -> {
                    // Each entry opens its screen through that activity's static start method.
                    ActivityWalletCrashOut.start(this);
                });

        Disposable disposable_3 = RxView.clicks(rl_wallet_bancard)
                .subscribe(unit -> {
                    ActivityWalletBanCard.start(this);
                });

        Disposable disposable_4 = RxView.clicks(tv_wallet_detail)
                .subscribe(unit -> {
                    ActivityWalletDetail.start(this);
                });

        addDisposable(disposable_1, disposable_2, disposable_3, disposable_4);
    }

    /**
     * onRestart runs when returning to this stopped activity, e.g. back from withdrawal, so the
     * balance may have changed and is reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                .asObject(BizuserwalletBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(ActivityMyWallet.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((BizuserwalletBean bean) -> {
                    AppUtil.alertDialog.dismiss();
                    // With no data the server message is shown and the previous amount is left on
                    // screen.
                    if (bean.getData() == null) {
                        TShow.showShort(bean.getMsg());
                        return;
                    }
                    // The amount is treated as hundredths: 123456 becomes 1234.56 before
                    // AppUtil.fmtMicrometer formats it, while 0 skips formatting and shows as ￥0.
                    tv_amount.setText("￥" + (bean.getData().getAmount() == 0 ? "0" : AppUtil.fmtMicrometer(String.valueOf(bean.getData().getAmount() / 100.0))));
                }, (OnError) error -> {
                    TShow.showShort(error.getErrorMsg());
                    // The loading dialog from doOnSubscribe is dismissed on failure too, after the
                    // toast.
                    AppUtil.alertDialog.dismiss();
                });

    }

    /**
     * Static launcher used by other screens; it needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMyWallet.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }


}
