package com.example.zzproduct.ui.activity.Me;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.UpdateBean;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.maning.updatelibrary.InstallUtils;
import com.rxjava.rxlife.RxLife;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class AboutActivity extends BaseActivity {

    /**
     * Package-private so AboutActivity$$ViewBinder can assign them; they stay null until bind runs
     * and are nulled again by unbind.
     */
    ImageView iv_back;
    TextView tv_title;
    TextView tv_app_name;
    TextView tv_version;
    TextView tv_app_detail;
    LinearLayout ll_update;
    LinearLayout ll_user_agreement;
    LinearLayout ll_user_policy;
    TextView txtCompanyName;

    /**
     * Product description; initView prefixes it with the stored app name so the text reads as a
     * sentence about that app.
     */
    private String detail = "是一套针对家居建材实体零售所开发的服务系统，围绕售前、售中、售后3大环节，实现创客引流、一键分销，商品智能化管理、一键扫码下单，配送安装高效跟踪处理，让实体零售化简，提高人效，突破销售瓶颈，为实体门店零售提供轻盈实效的解决方案。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // APP_NAME is read from SPUtils on each call rather than cached, so the title, name and
        // description show whatever value is stored when the screen opens.
        tv_title.setText("关于" + SPUtils.getString("APP_NAME"));
        tv_app_name.setText(SPUtils.getString("APP_NAME"));
        tv_version.setText("版本号：" + AppUtil.getAppVersionCode(this));
        tv_app_detail.setText(SPUtils.getString("APP_NAME") + detail);
        txtCompanyName.setText(SPUtils.getString("COMPANY_NAME") + " 版权所有");
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void initDisable() {
        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap fires once and cannot send two update requests.
        addDisposable(
                RxView.clicks(iv_back)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),

                RxView.clicks(ll_update)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> getUpdate()),
                RxView.clicks(ll_user_agreement).
                        throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Builds the agreement page address with the stored app and company
                            // names as query parameters, logs it under tag web, then opens it in
                            // WebViewActivity titled with the app name.
                            StringBuffer url = new StringBuffer();
                            url.append("https://static.vendor-site.example/web/user-services-protocol.html");
                            url.append("?app_name=");
                            url.append(SPUtils.getString("APP_NAME"));
                            url.append("&company=");
                            url.append(SPUtils.getString("COMPANY_NAME"));
                            Log.v("web", url.toString());
                            WebViewActivity.launch(AboutActivity.this, SPUtils.getString("APP_NAME") + "用户协议", url.toString());
                        }),
                RxView.clicks(ll_user_policy).
                        throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Same construction as the agreement link, but for the privacy page
                            // and with a privacy title.
                            StringBuffer url = new StringBuffer();
                            url.append("https://static.vendor-site.example/web/user-privacy-policy.html");
                            url.append("?app_name=");
                            url.append(SPUtils.getString("APP_NAME"));
                            url.append("&company=");
                            url.append(SPUtils.getString("COMPANY_NAME"));
                            Log.v("web", url.toString());
                            WebViewActivity.launch(AboutActivity.this, SPUtils.getString("APP_NAME") + "隐私政策", url.toString());
                        }));
    }

    private void getUpdate() {
        // The tenant code comes from SPUtils and mobileSystem is sent as 0; RxLife.asOnMain
        // delivers the reply on the main thread and ends the request with the activity's
        // lifecycle, so the toasts and dialog below run on the UI thread.
        RxHttp.postJson("/zwx-system/edition/newest")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("mobileSystem", 0)
                .asObject(UpdateBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A reply counts as success only when code is 200 and isSuccess is true;
                    // otherwise the server's msg is shown as a toast.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        int compareVersion = AppUtil.compareVersion(AppUtil.getAppVersionCode(this), bean.getData().getEditionCode());
                        // Only a comparison result of exactly -1 opens the update dialog; 0, 1 or
                        // any other value is reported as already up to date.
                        if (compareVersion == -1) {
                            showUpdate(bean.getData().getForceUpdate(), bean.getData().getAndroidDownloadAddress(), bean.getData().getUpdateContent());
                        } else {
                            TShow.showShort("版本已经最新");
                        }
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) (ErrorInfo info) -> {
                    // Failures reported through OnError only show their message; no dialog opens.
                    TShow.showShort(info.getErrorMsg());
                });
    }

    private void showUpdate(int force, String url, String context) {
        // Full screen-width dialog with MATCH_PARENT height, background dimmed to 0.3 and
        // dismissible by tapping outside.
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.popup_update)
                .setScreenWidthAspect(this, 1.0f)
                .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_context = viewHolder.getView(R.id.tv_context);
                        tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
                        tv_context.setText(context);
                        // force == 1 hides the later button so the user is left with only the
                        // update choice; any other value, such as 0, keeps both buttons.
                        if (force == 1) {
                            viewHolder.setVisibility(R.id.tv_no_update, View.GONE);
                        }
                    }
                })
                .addOnClickListener(R.id.tv_no_update, R.id.tv_now_update)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_no_update:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_now_update:
                                // Starts the download first, then disables both buttons so further
                                // taps do not start a second download while the first runs.
                                AboutActivity.this.RxUpdate((TextView) view, url);
                                view.setEnabled(false);
                                viewHolder.getView(R.id.tv_no_update).setEnabled(false);
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private void RxUpdate(TextView text, String url) {
        // Each download is saved under the external cache directory with a name taken from the
        // current millisecond time, so repeated attempts write separate files.
        String installAPKPath = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".apk";
        RxHttp.get(url)
                .asDownload(installAPKPath, progress -> {
                    text.setText("正在更新" + progress.getProgress() + "%");
                }, AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    // installAPK receives the saved path; onSuccess does nothing and onFail only
                    // asks the user to grant install permission.
                    InstallUtils.installAPK(AboutActivity.this, installAPKPath, new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(Exception e) {
                            TShow.showShort("没有安装权限,请立即开启安装权限！");
                        }
                    });
                    // Set right after installAPK is called, without waiting for either callback.
                    text.setText("下载完成");
                }, throwable -> {
                    // On a download error a toast reports failure and the progress label is passed
                    // to AppUtil.enableUpdateButtons; the dialog stays open.
                    TShow.showShort("下载失败");
                    AppUtil.enableUpdateButtons(text);
                });
    }
}
