/*
 * Shows the balance and rules of a stored-value wallet. initView asks the rule-detail endpoint for
 * the wallet's display name and puts it into the title and the balance caption. initData shows a
 * loading dialog, loads the balance and keeps that reply for the recharge screen, then loads the
 * rule text. initDisable wires throttled taps for back, detail and recharge, and reruns initData
 * whenever RefreshMe is posted. The static helpers find and launch another installed app by
 * package name.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BizuserwalletBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityMyZaDou extends BaseActivity {
    TextView tv_title, tv_amount, tv_zadou_detail, tv_rule, tv_1;
    ImageView iv_back;
    RelativeLayout rl_zadou_recharge;
    /**
     * Holds the last wallet reply whose data was not null, and stays null until one arrives. This
     * is the object the recharge tap hands to ActivityZaDouRechage.
     */
    private BizuserwalletBean bizuserwalletBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        RxHttp.get("/zwx-payment/stored/value/rule/detail")
                .asObject(bizuserRuleBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bizuserRuleBean -> {
            if (bizuserRuleBean.getCode() == 200 && bizuserRuleBean.isSuccess()) {
                // The content string names the wallet, so both the title and the balance caption
                // follow whatever the server returns. On failure the previous texts stay.
                tv_title.setText("我的" + bizuserRuleBean.getData().getContent());
                tv_1.setText(bizuserRuleBean.getData().getContent() + "余额(元)");
            } else {
                TShow.showShort(bizuserRuleBean.getMsg());
            }
        }, (OnError) errorInfo -> {
            TShow.showShort(errorInfo.getErrorMsg());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_za_dou;
    }

    @Override
    public void initDisable() {
        // RefreshMe only reruns initData, so the balance and rule text reload while the title from
        // initView is not fetched again.
        addDisposable(RxBus.getDefault().toObservable(RefreshMe.class).subscribe(refreshMe -> initData()));
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
        addDisposable(RxView.clicks(tv_zadou_detail).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ActivityZaDouDetail.start(this)));
        // Reads the field at tap time, so a tap before a wallet reply with data arrives passes
        // null.
        addDisposable(RxView.clicks(rl_zadou_recharge).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> start(this, ActivityZaDouRechage.class, bizuserwalletBean)));
    }

    /**
     * Reports whether the package is installed. getPackageInfo throws NameNotFoundException for an
     * unknown name, which leaves packageInfo null and so returns false.
     */
    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Look up the launcher activity of the given package
        Intent mainAppIntent = new Intent(Intent.ACTION_MAIN, null);
        mainAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the intent be started from a non-activity context, such as the package
        // context that openPackage uses.
        mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Every launcher activity on the device is listed, and the first one whose package matches
        // is taken; the loop stops there.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainAppIntent, 1);
        String className = null;
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = apps.get(i);
            if (ri.activityInfo.packageName.equals(packageName)) {
                className = ri.activityInfo.name;
                break;
            }
        }
        // No match leaves className null, so callers get null rather than an intent with no
        // component set.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        mainAppIntent.setComponent(new ComponentName(packageName, className));
        return mainAppIntent;
    }

    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        // The own package needs no new context, so the given one is returned as is.
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            // 创建第三方应用的上下文环境
            try {
                pkgContext = context.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY
                                | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                // For an unknown package the exception is only printed, and null is returned.
                e.printStackTrace();
            }
        }
        return pkgContext;
    }


    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        // Launches only when both lookups succeeded. It returns false, without throwing, for a
        // missing package or one without a launcher activity.
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }


    @Override
    public void initData() {
        super.initData();
        // The dialog is shown before the request, and both handlers below close it through
        // AppUtil.alertDialog. The rule request further down does not touch the dialog.
        AppUtil.showLoadingDialog(this);
        RxHttp.get("/zwx-payment/bizuserwallet/app/detail")
                .asObject(BizuserwalletBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(bizuserwalletBean -> {
                    AppUtil.alertDialog.dismiss();
                    // A null data field is handled as a failure whatever the code is. The message
                    // is shown, and the earlier bizuserwalletBean and amount text stay.
                    if (bizuserwalletBean.getData() == null) {
                        TShow.showShort(bizuserwalletBean.getMsg());
                        return;
                    }
                    this.bizuserwalletBean = bizuserwalletBean;
                    // getPeas is divided by 100 before formatting. For example, 123456 becomes
                    // 1234.56 and is passed as "1234.56" to fmtMicrometer. A value of exactly zero
                    // skips formatting and shows "￥0".
                    tv_amount.setText("￥" + (bizuserwalletBean.getData().getPeas() == 0.00 ? "0" : AppUtil.fmtMicrometer(String.valueOf(bizuserwalletBean.getData().getPeas() / 100d))));
                }, (OnError) errorInfo -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(errorInfo.getErrorMsg());
                });
        RxHttp.get("/zwx-payment/bizstoredvaluerecord/rule")
                .asObject(bizuserRuleBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bizuserRuleBean -> {
            if (bizuserRuleBean.getCode() == 200 && bizuserRuleBean.isSuccess()) {
                // Requires both code 200 and isSuccess, like the other requests. Otherwise the
                // server message is shown and tv_rule keeps its text.
                tv_rule.setText(bizuserRuleBean.getData().getContent());
            } else {
                TShow.showShort(bizuserRuleBean.getMsg());
            }
        }, (OnError) errorInfo -> {
            TShow.showShort(errorInfo.getErrorMsg());
        });
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityMyZaDou.class);
        context.startActivity(starter);
    }

}
