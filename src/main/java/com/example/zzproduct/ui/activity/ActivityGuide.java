/*
 * Runs the splash screen. On first launch it shows a privacy agreement dialog, and once the user
 * agrees it stores IS_FIRST, starts the JPush, WeChat and X5 (QbSdk) SDKs and checks for updates.
 * On later launches it loads the splash advert first and then checks for updates. The update check
 * either shows an update dialog or looks up the distributor id, and most paths end in getDisable,
 * which starts the skip countdown, a 2 second auto-advance timer and the tap handlers. isToken,
 * set by the advert request, decides whether the screen moves on to MainActivity or to login;
 * other values pass through SPUtils keys such as APP_NAME, COMPANY_NAME and Tenant-Code.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.zzproduct.BaseActivityGuide;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean3;
import com.example.zzproduct.data.bean.ScreenBean;
import com.example.zzproduct.data.bean.UpdateBean;
import com.example.zzproduct.ui.activity.LoginRegister.ActivityLogin;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxUtils;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.maning.updatelibrary.InstallUtils;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libutil.ActivityManagerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityGuide extends BaseActivityGuide {

    /**
     * Filled by ActivityGuide$$ViewBinder; shows the "跳过" countdown and acts as the skip button in
     * getDisable.
     */
    TextView tvNext;
    /**
     * Shows either the first advert's picture or the bundled app_start drawable, and tapping it
     * goes through startTo.
     */
    ImageView iv_splash_screen;
    /**
     * Made visible only when getGuide returns at least one advert.
     */
    RelativeLayout rlNext2;
    /**
     * Tap target of the advert; with skipLocation it is set from the first advert in getGuide and
     * handed to MainActivity by startTo, and stays unset when no advert was loaded.
     */
    private String skipValue;
    private String skipLocation;
    /**
     * True once getGuide receives any response, false on its error and on first launch; startTo
     * and getDisable use it to choose MainActivity over the login screen.
     */
    private boolean isToken = false;
    /**
     * WeChat API handle, only created by initWebChat after the agreement is accepted.
     */
    public IWXAPI api;
    /**
     * Latest edition data kept by getUpdate so that RxUpdate can record its edition code once
     * installation succeeds.
     */
    UpdateBean.DataBean mUpdateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentBar()//透明状态栏，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A blank IS_FIRST means the agreement was never accepted. On that path agreeing runs
        // getUpdate directly and skips getGuide, so isToken stays false and the screen later leads
        // to login.
        super.initData();
        if (StringUtil.isBlank(SPUtils.getString("IS_FIRST"))) {
            isToken = false;
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_agreement)
                    .setScreenWidthAspect(this, 1.0f)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.3f)
                    .setCancelableOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // The agreement body is built from APP_NAME; the SpannableString
                            // carries no spans, so it displays as plain text.
                            String s1 = "我们依据最新的监管要求更新了"+SPUtils.getString("APP_NAME")+"《隐私政策》，请您充分了解在使用本软件过程中我们可能收集、使用或共享您个人信息的情形。希望您着重关注：1.为了您便捷浏览和搜索，我们可能会收集或使用您的购买记录、浏览记录等信息。" +
                                    "\n2.为了完成您订单的支付、配送或售后我们可能会收集您订单中的信息相关必要信息可能会需要共享给支付物流等第三方合作方。你可以阅读：";
                            SpannableString s=new SpannableString(s1);
                            TextView tv_context = viewHolder.getView(R.id.tv_context);
                            tv_context.setText(s);
                            TextView fuwuxieyi = viewHolder.getView(R.id.fuwuxieyi);
                            TextView yinsizhengce = viewHolder.getView(R.id.yinsizhengce);
                            // Both links open a hosted page in WebViewActivitySecret, passing
                            // APP_NAME and COMPANY_NAME as query parameters; COMPANY_NAME is only
                            // written later by getUpdate.
                            fuwuxieyi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String Url = "https://static.app-host.example/web/user-services-protocol.html?app_name="+SPUtils.getString("APP_NAME")+"&company="+ SPUtils.getString("COMPANY_NAME");
                                    Log.v("web",Url);
                                    WebViewActivitySecret.launch(ActivityGuide.this, "用户服务协议", Url);
                                }
                            });
                            yinsizhengce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String Url = "https://static.app-host.example/web/user-privacy-policy.html?app_name="+SPUtils.getString("APP_NAME")+"&company="+SPUtils.getString("COMPANY_NAME");
                                    Log.v("web",Url);
                                    WebViewActivitySecret.launch(ActivityGuide.this, "隐私政策", Url);
                                }
                            });
                            TextView title = viewHolder.getView(R.id.title);
                            title.setText("感谢您下载"+SPUtils.getString("APP_NAME"));


                        }
                    })
                    .addOnClickListener(R.id.tv_no_agree, R.id.tv_agree)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Declining closes this dialog and opens the second-chance dialog;
                            // agreeing stores IS_FIRST = "1" so later launches take the getGuide
                            // path, then starts the SDKs and the update check.
                            switch (view.getId()) {
                                case R.id.tv_no_agree:
                                    tDialog.dismiss();
                                    initdialog();
                                    break;

                                case R.id.tv_agree:
                                    SPUtils.put("IS_FIRST", "1");
                                    tDialog.dismiss();
                                    initJpush();
                                    initWebChat();
                                    initQbSdk();
                                    getUpdate();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                            // Returning true for the first back press (repeat count 0) marks it
                            // handled, so back cannot close the dialog; together with
                            // setCancelableOutside(false) only the two buttons leave it.
                            return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
                        }
                    })
                    .create()
                    .show();
        } else {
            // Returning user: the advert request comes first, and getUpdate follows from its
            // callbacks.
            getGuide();
        }
    }

    private void initWebChat() {
        // The same WECHAT_ID value is used to create the API object and to register the app.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getString("WECHAT_ID"), true);
        api.registerApp(SPUtils.getString("WECHAT_ID"));
    }


    private void initJpush() {
        JPushInterface.setDebugMode(false);//设置后台日志
        JPushInterface.init(this);
        // Tags the device with the single tag "produce", using sequence 0 for the tag operation.
        Set<String> set = new HashSet<>();
        set.add("produce");
        JPushInterface.setTags(this, 0, set);//参数：上下文，操作的序列，输入的标签集合

    }

    private void initQbSdk() {
        // Both callbacks are empty, so X5 setup runs in the background and nothing here waits for
        // it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // 初始化x5内核加载
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Second-chance dialog shown after the first decline; agreeing here does exactly what agreeing
     * in the first dialog does, while declining again closes the screen.
     */
    private void initdialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_agreement2)
                .setScreenWidthAspect(this, 1.0f)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                .setCancelableOutside(false)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_context3 = viewHolder.getView(R.id.tv_context3);
                        tv_context3.setText("您需要同意本隐私政策，才能继续使用"+SPUtils.getString("APP_NAME")+"，否则非常遗憾我们无法继续为您提供服务");
                        TextView look=viewHolder.getView(R.id.look);
                        look.setText("《"+SPUtils.getString("APP_NAME")+"隐私政策》");
                        look.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String Url = "https://static.app-host.example/web/user-privacy-policy.html?app_name="+SPUtils.getString("APP_NAME")+"&company="+ SPUtils.getString("COMPANY_NAME");
                                Log.v("web",Url);
                                WebViewActivitySecret.launch(ActivityGuide.this, "隐私政策", Url);
                            }
                        });
                    }
                })
                .addOnClickListener(R.id.tv_no_agree, R.id.tv_agree)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_no_agree:
                                // The activity is finished before the dialog is dismissed, so
                                // declining twice ends the guide screen without any navigation.
                                finish();
                                tDialog.dismiss();
                                break;

                            case R.id.tv_agree:
                                SPUtils.put("IS_FIRST", "1");
                                tDialog.dismiss();
                                initJpush();
                                initWebChat();
                                initQbSdk();
                                getUpdate();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Same back handling as the first dialog: the first back press is consumed
                        // so the dialog stays up.
                        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
                    }
                })
                .create()
                .show();
    }

    /**
     * Reads the label resource id from the app's own package info. If the label was set as literal
     * text, labelRes is 0 and getString throws; that, like a failed package lookup, is caught and
     * yields null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the distributor id for the store. Success stores it under SALERMAN_ID; a non-200
     * reply shows its message. Both cases then start the countdown through getDisable.
     */
    public void getSalermenId() {
        RxHttp.get("/zwx-user/sysDistributorAccount/getDistributorIdByStore")
                .asObject(BaseBean3.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.<BaseBean3>asOnMain(this))//感知生命周期的异步请求
                .subscribe(new Consumer<BaseBean3>() {
                    @Override
                    public void accept(@NonNull BaseBean3 baseBean) throws Exception {
                        if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                            SPUtils.put("SALERMAN_ID", baseBean.getData());
                            getDisable();
                        } else {
                            TShow.showShort(baseBean.getMsg());
                            getDisable();
                        }
                    }
                }, throwable -> {
                    // A 401 is detected only when the error's localized message is exactly "401";
                    // that case opens login and finishes without starting the countdown.
                    if ("401".equals(throwable.getLocalizedMessage())) {
                        ActivityLogin.start(ActivityGuide.this);
                        ActivityGuide.this.finish();
                    } else {
                        TShow.showShort(throwable.getMessage());
                        getDisable();
                    }
                });
    }

    /**
     * 广告页
     */
    public void getGuide() {
        // Requests splash adverts for location APP_SPLASH_SCREEN with flag 1 and terminal 2, using
        // the stored Tenant-Code header; RxLife ties the request to this activity and delivers
        // results on the main thread.
        RxHttp.postJson("/zwx-marketing/advertising/app/get")
                .addHeader("Tenant-Code", SPUtils.getString("Tenant-Code"))
                .add("flag", 1)
                .add("terminal", 2)
                .add("location", "APP_SPLASH_SCREEN")
                .asObject(ScreenBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.<ScreenBean>asOnMain(this))//感知生命周期的异步请求
                .subscribe(new Consumer<ScreenBean>() {
                    @Override
                    public void accept(@NonNull ScreenBean baseBean) throws Exception {
                        Log.d("kneh", String.valueOf(baseBean.getCode()));
                        if (baseBean.getCode() == 200 && baseBean.isSuccess()) {
                            // Only the first advert is used. An empty list falls back to the
                            // bundled image and hides rlNext2, leaving skipLocation and skipValue
                            // unset.
                            if (baseBean.getData().size() == 0) {
                                GlideApp.with(ActivityGuide.this)
                                        .load(R.drawable.app_start)
                                        .into(iv_splash_screen);
                                rlNext2.setVisibility(View.GONE);
                            } else {
                                rlNext2.setVisibility(View.VISIBLE);
                                skipLocation = baseBean.getData().get(0).getSkipLocation();
                                skipValue = baseBean.getData().get(0).getSkipValue();
                                GlideApp.with(ActivityGuide.this)
                                        .load(baseBean.getData().get(0).getPicUrl())
                                        .into(iv_splash_screen);
                            }
                        } else {
                            GlideApp.with(ActivityGuide.this)
                                    .load(R.drawable.app_start)
                                    .into(iv_splash_screen);
                            rlNext2.setVisibility(View.GONE);
                            TShow.showShort(baseBean.getMsg());
                        }
                        // Any delivered response, even a non-200 one, counts as a valid token
                        // here, so the user is sent to MainActivity.
                        isToken = true;
                        getUpdate();
                    }
                }, throwable -> {
                    // A failed request leaves the user unauthenticated, so the timer and skip
                    // button lead to login; the update check still runs.
                    isToken = false;
                    GlideApp.with(ActivityGuide.this)
                            .load(R.drawable.app_start)
                            .into(iv_splash_screen);
                    rlNext2.setVisibility(View.GONE);
                    getUpdate();
                });
    }


    /**
     * Navigates only when more than TIME_INTERVAL (1000 ms) has passed since mLastClickTime. That
     * field starts at 0, so the first tap goes through, then finishes the screen and disposes the
     * getDisable subscriptions.
     */
    private void startTo(String skipLocation, String skipValue) {
        long time = System.currentTimeMillis();
        if (time - mLastClickTime > TIME_INTERVAL) {
            if (isToken) {
                // The advert's skipLocation and skipValue are forwarded so MainActivity can open
                // the advert's target.
                MainActivity.start(getSupportActivity(), 0, skipLocation, skipValue);
            } else {
                ActivityLogin.start(ActivityGuide.this);
            }
            finish();
            dispose();
        } else {
            mLastClickTime = time;
        }

    }

    /**
     * Asks for the newest edition for this tenant with mobileSystem 0, then branches to the update
     * dialog, the distributor lookup or straight to the countdown.
     */
    private void getUpdate() {
        String url = "/zwx-system/edition/newest";
        RxHttp.postJson(url).setAssemblyEnabled(false)
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("mobileSystem", 0)
                .asObject(UpdateBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.<UpdateBean>asOnMain(this))//感知生命周期的异步请求
                .subscribe(new Consumer<UpdateBean>() {
                    @Override
                    public void accept(@NonNull UpdateBean baseBean) throws Exception {
                        if (baseBean.getCode() == 200 && baseBean.isSuccess() && baseBean.getData() != null) {
                            mUpdateData = baseBean.getData();
                            // APP_LOGO, APP_CODE, DOWNLOAD_LINE and COMPANY_NAME are saved before
                            // the version check, so they are stored whether or not an update is
                            // offered.
                            SPUtils.put("APP_LOGO", baseBean.getData().getAppIcon());
                            SPUtils.put("APP_CODE", AppUtil.getAppVersionCode(ActivityGuide.this));
                            SPUtils.put("DOWNLOAD_LINE", baseBean.getData().getAndroidDownloadAddress());
                            SPUtils.put("COMPANY_NAME", baseBean.getData().getCompanyName());
                            // compareVersion(installed, remote) returning -1 opens the update
                            // path. The dialog appears when forceUpdate is 1 or UPDATE_AFTER is
                            // still blank. For example, with forceUpdate 0 and UPDATE_AFTER
                            // already set, it goes on to getSalermenId as if up to date.
                            if (AppUtil.compareVersion(AppUtil.getAppVersionCode(ActivityGuide.this), baseBean.getData().getEditionCode()) == -1) {
                                if (baseBean.getData().getForceUpdate() == 1 || StringUtil.isBlank(SPUtils.getString("UPDATE_AFTER"))) {
                                    showUpdate(baseBean.getData().getForceUpdate(), baseBean.getData().getAndroidDownloadAddress(), baseBean.getData().getUpdateContent());
                                } else {
                                    getSalermenId();
                                }
                            } else {
                                getSalermenId();
                            }
                        } else {
                            getSalermenId();
                        }
                    }
                }, throwable -> {
                    // On a request error it jumps straight to the countdown and skips the
                    // distributor lookup.
                    getDisable();
                });
    }

    private void showUpdate(int isUpdate, String url, String content) {
        // is_force is true when isUpdate is not 1, that is, when the update may be postponed.
        boolean is_force = isUpdate != 1 ? true : false;
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.popup_update)
                .setScreenWidthAspect(this, 1.0f)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                .setCancelableOutside(false)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tv_context);
                        //设置滚动
                        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                        textView.setText(content);
                        // A forced update hides the later button, leaving only the update button.
                        if (isUpdate == 1) {
                            viewHolder.setVisibility(R.id.tv_no_update, View.GONE);
                        }
                    }
                })
                .addOnClickListener(R.id.tv_no_update, R.id.tv_now_update)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog dialog) {
                        switch (view.getId()) {
                            case R.id.tv_no_update:
                                dialog.dismiss();
                                break;
                            case R.id.tv_now_update:
                                // Starts the download and disables both buttons, so the download
                                // cannot be started twice and the dialog cannot be dismissed
                                // mid-download; the dialog stays open and shows progress.
                                RxUpdate((TextView) view, url);
                                view.setEnabled(false);
                                viewHolder.getView(R.id.tv_no_update).setEnabled(false);
                                break;
                            default:
                                break;
                        }
                        // Any button click records UPDATE_AFTER, so an optional update is not
                        // offered again on later launches unless forceUpdate is 1.
                        SPUtils.put("UPDATE_AFTER", "UPDATE_AFTER");
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissal only happens through the later button, since outside taps and
                        // back are blocked. It starts the countdown directly, so getSalermenId is
                        // not called on this path.
                        getDisable();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // The first back press is always consumed. When forceUpdate is 1 it also
                        // finishes every activity through ActivityManagerUtils; for an optional
                        // update it does nothing.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                            if (is_force) {
                            } else {
                                //退出app
                                ActivityManagerUtils.getInstance().finishAllActivity();
                            }
                            return true;
                        }

                        return false;
                    }
                })
                .create()
                .show();
    }

    private void RxUpdate(TextView textView, String url) {
        // The file is named after the current time in milliseconds inside the external cache
        // directory, so each download writes a new file.
        String filePath = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".apk";
        RxHttp.get(url).asDownload(filePath, progress -> {
            // Progress is delivered on the main thread, so the button text can be updated directly
            // to show the percentage.
            textView.setText("正在更新" + progress.getProgress() + "%");
        }, AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    InstallUtils.installAPK(this, filePath, new InstallUtils.InstallCallBack() {

                        @Override
                        public void onSuccess() {
                            // mUpdateData was set by getUpdate before showUpdate ran, so its
                            // edition code is available when installation starts.
                            SPUtils.put("UPDATE_CODE", mUpdateData.getEditionCode());
                            Toast.makeText(ActivityGuide.this, "正在安装程序", Toast.LENGTH_SHORT).show();

                            ActivityGuide.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            TShow.showShort("安装失败");
                            // The update buttons are re-enabled through AppUtil so the user can
                            // retry; the dialog is still open.
                            AppUtil.enableUpdateButtons(textView);
                        }
                    });
                    // This runs right after installAPK is called, before either install callback
                    // fires.
                    textView.setText("下载完成");
                }, throwable -> {
                    TShow.showShort("下载失败");
                    AppUtil.enableUpdateButtons(textView);
                });
    }


    public void getDisable() {
        // All four subscriptions are registered through addDisposable, so a single dispose() call
        // cancels the countdown, the timer and both click streams together.
        addDisposable(RxUtils.countdown(2)
                        .subscribe(count -> {
                            // Only positive counts are written, so a final tick of 0 leaves the
                            // last shown number in place.
                            if (count > 0) {
                                tvNext.setText("跳过" + count);
                            }
                        }),
                RxView.clicks(tvNext)//按钮跳过
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内不能重复点击
                        .subscribe(o -> {
                            // Skip tap: isToken picks MainActivity or login, and the screen is
                            // finished and the remaining subscriptions disposed so the timer
                            // cannot navigate a second time.
                            if (isToken) {
                                MainActivity.start(getSupportActivity(), 0);
                            } else {
                                ActivityLogin.start(ActivityGuide.this);
                            }
                            finish();
                            dispose();
                        }),
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((tick) -> {
                            if (isToken) {
                                MainActivity.start(getSupportActivity(), 0);
                            } else {
                                ActivityLogin.start(ActivityGuide.this);
                            }
                            finish();
                        }),
                RxView.clicks(iv_splash_screen)//点击图片
                        .throttleFirst(1, TimeUnit.SECONDS)//1秒内不能重复点击
                        .subscribe(OnClickListener -> {
                            // An image tap goes through startTo, which applies its own 1000 ms
                            // interval check on top of the one-second throttle.
                            startTo(skipLocation, skipValue);
                        })
        );
    }

    @Override
    public void initDisable() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Minimum gap in milliseconds that startTo requires since mLastClickTime.
     */
    public static final long TIME_INTERVAL = 1000;

    /**
     * Starts at 0 and is written only by startTo.
     */
    private long mLastClickTime;
}
