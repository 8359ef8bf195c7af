/*
 * Hosts the app's four-tab main screen. A view pager is filled with home, sort, cart and "me"
 * fragments, and four colour-fading indicators switch it with paging swipes turned off. On start
 * it also registers the device for push messages, shows a first-launch advert, refreshes the cart
 * badge and ids held in SharedPreferences, and asks for notification access. Deep-link style jumps
 * from the advert or the launch intent go through a debounced startTo. Version checks and badge
 * refreshes are triggered later through RxBus events, a tab change comes in through EventBus, and
 * each onResume reloads the owner setting that shows or hides the cart tab.
 */
package com.example.zzproduct;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.app.GlideRequest;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.BaseBean3;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.bean.ScreenBean;
import com.example.zzproduct.data.bean.ShopCardNumBean;
import com.example.zzproduct.data.bean.UpdateBean;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.data.sent.VersionEvent;
import com.example.zzproduct.mvp.model.bean.WorkerBean;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity;
import com.example.zzproduct.mvp.view.activity.groupbuy.GroupBuyDetailActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.EntryWorkerActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.SalerWorkerActivity;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.ui.fragment.FragmentHomePage;
import com.example.zzproduct.ui.fragment.FragmentMe;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.ui.fragment.FragmentSort;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.NotificationUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ChangeColorIconWithText;
import com.example.zzproduct.views.Popup;
import com.maning.updatelibrary.InstallUtils;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.appbase.view.widget.NoScrollViewPager;
import com.evrolix.libutil.ActivityManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class MainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Minimum gap in milliseconds between two jumps handled by startTo.
     */
    public static final long TIME_INTERVAL = 1000L;
    /**
     * The "pos" extra picks the tab that initData selects, and it must be 0 to 3 because it
     * indexes mTabIndicators.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    /**
     * Besides the tab, initData passes location and value to startTo, so the activity opens on
     * that tab and then jumps straight to the target page.
     */
    public static void start(Context context, int pos, String location, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("skipLocation", location);
        intent.putExtra("skipValue", value);
        context.startActivity(intent);
    }

    /**
     * Swiping is turned off in both initView and initData, so only the indicator clicks and
     * onMessageEvent change the page.
     */
    NoScrollViewPager mViewPage;
    /**
     * Tab order is home, sort, cart, me, and the list index is the pager position and the
     * indicator index.
     */
    private List<Fragment> mTabs = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private String[] mTitles = new String[]{"首页", "分类", "购物车", "我的",};
    /**
     * Filled by initView in the order one, two, three, four, matching mTabs by index.
     */
    private List<ChangeColorIconWithText> mTabIndicators = new ArrayList<>();
    ChangeColorIconWithText one;
    ChangeColorIconWithText two;
    ChangeColorIconWithText three;
    ChangeColorIconWithText four;
    String imei = "";
    /**
     * The advert popup, set in getAdvertWindow and dismissed by that popup's own click handlers.
     */
    private Popup mPopup;
    private View AdvertView;
    TextView tv_shopcard_num;
    LinearLayoutCompat llc_indicator;
    /**
     * Time of the last startTo call, updated on every call, whether or not that call was accepted.
     */
    private long mLastClickTime = 0;
    RelativeLayout rl_loading;

    /**
     * 更新
     */
    private View UpdateView;
    private PopupWindow mPopupUpdate;
    /**
     * Kept so the install callback in RxUpdate can store the edition code once installation
     * starts.
     */
    UpdateBean.DataBean mUpdateData;

    /**
     * Shown or hidden in onResume from the owner setting's navigation cart flag.
     */
    RelativeLayout rl_shop_cart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate means the FragmentManager
        // restores no old fragments. The fresh tab fragments built in initData are then the only
        // ones attached to the pager.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        JPushInterface.resumePush(getApplicationContext());
        // Registers for EventMainCurrent, handled by onMessageEvent. This is paired with the
        // unregister in onDestroy, so no events arrive after the activity is destroyed.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Latest owner setting, replaced on every successful onResume request.
     */
    private OwnerSettingBean.DataBean own = null;

    @Override
    public void initData() {
        // Repeated from initView because initData also runs again after a successful store address
        // update.
        mViewPage.setPagerEnabled(false);
        mViewPage.setNestedScrollingEnabled(false);

        // The guard keeps a second initData call from adding the four fragments again or replacing
        // the adapter.
        if (mAdapter == null) {
            fragmentHomePage = new FragmentHomePage();
            mTabs.add(fragmentHomePage);

            fragmentSort = new FragmentSort();
            mTabs.add(fragmentSort);

            fragmentShopCart = new FragmentShopCart();
            mTabs.add(fragmentShopCart);

            fragmentMe = new FragmentMe();
            mTabs.add(fragmentMe);

            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return mTabs.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mTabs.get(position);
                }
            };

            mViewPage.setAdapter(mAdapter);
        }
        // A limit of 4 exceeds the three pages beside any tab, so all four fragments stay alive
        // while switching.
        mViewPage.setOffscreenPageLimit(4);
        // Highlights the tab from the intent (default 0). mTabIndicators must already hold the
        // four indicators, or this get throws.
        mTabIndicators.get(getIntent().getIntExtra("pos", 0)).setIconAlpha(1.0f);
        mViewPage.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
        // Only a non-blank skipLocation triggers a jump, and the value travels with it unchanged.
        if (!StringUtil.isBlank(getIntent().getStringExtra("skipLocation"))) {
            startTo(getIntent().getStringExtra("skipLocation"), getIntent().getStringExtra("skipValue"));
        }
        //获取当前时间和上次设备绑定时间，超过48小时重新绑定
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
        String cur = formatter.format(curDate);
        // First launch only: the flag is flipped, the time is stored as the binding baseline, and
        // the advert popup and device binding both run.
        if ((Boolean) SPUtils.get("IS_FIRST_IN", true)) {
            SPUtils.put("IS_FIRST_IN", false);
            SPUtils.put("RECORD_TIME", formatter.format(curDate));
            getAdvert();
            bindDevicce();
        } else {
            // When an IMEI can be read, the device is re-registered on every launch. The 48-hour
            // rule below only applies when no IMEI is available.
            if (!StringUtil.isBlank(AppUtil.getIMEI(getSupportActivity()))) {
                imei = AppUtil.getIMEI(getSupportActivity());
                getHttpBind(imei);
            } else {
                // Both times go through the same formatter, so whole seconds are compared against
                // the string stored in RECORD_TIME.
                Date curD = null;
                Date beforeD = null;
                try {
                    curD = formatter.parse(cur);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    beforeD = formatter.parse(SPUtils.getString("RECORD_TIME"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Total elapsed whole hours. For a gap of 50 h 30 min, days is 2, the remainder is
                // 2.5 h, so hours is 2 and time is 50. That exceeds 48 and triggers a rebind.
                long diff = curD.getTime() - beforeD.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long day = diff - days * (1000 * 60 * 60 * 24);
                long hours = day / (1000 * 60 * 60);
                long time = hours + 24 * days;
                // The baseline is reset only when a rebind is started, so the count always runs
                // from the last rebind.
                if (time > 48) {
                    bindDevicce();//deviceId set
                    SPUtils.put("RECORD_TIME", formatter.format(curDate));

                }
            }
        }
        // These three run on every initData call, including the call made after a store address
        // update.
        initShopCardNum();
        initPersion();
        initSalermanId();
    }

    /**
     * Fetches the distributor id for the current store and stores it as SALERMAN_ID. A failure
     * only shows a toast, so any previously stored id stays.
     */
    private void initSalermanId() {
        RxHttp.get("/zwx-user/sysDistributorAccount/getDistributorIdByStore")
                .asObject(BaseBean3.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<BaseBean3>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        SPUtils.put("SALERMAN_ID", bean.getData());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * Asks for the newest edition for this tenant, with mobileSystem 0. Every successful response
     * caches the logo, the installed version, the download address and the company name, even when
     * no dialog follows.
     */
    private void getUpdate() {
        RxHttp.postJson("/zwx-system/edition/newest")
                .setAssemblyEnabled(false)
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .add("mobileSystem", 0)
                .asObject(UpdateBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<UpdateBean>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (null != bean.getData()) {
                            mUpdateData = bean.getData();
                            SPUtils.put("APP_LOGO", bean.getData().getAppIcon());
                            SPUtils.put("APP_CODE", AppUtil.getAppVersionCode(this));
                            SPUtils.put("DOWNLOAD_LINE", bean.getData().getAndroidDownloadAddress());
                            SPUtils.put("COMPANY_NAME", bean.getData().getCompanyName());
                            // A dialog needs compareVersion to return -1 for installed versus
                            // server edition, and no UPDATE_AFTER mark. Any click in the update
                            // dialog sets that mark, and only a VersionEvent clears it.
                            if ((AppUtil.compareVersion(AppUtil.getAppVersionCode(this), bean.getData().getEditionCode()) == -1)
                                    && StringUtil.isBlank(SPUtils.getString("UPDATE_AFTER"))) {
                                // Suppressed only when a skipped serial is stored and equals the
                                // server's. For example, a stored "A" with a server "A" shows
                                // nothing, but a server "B" shows the dialog again.
                                if (!(!StringUtil.isBlank(SPUtils.getString("EDITION_SERIAL_CODE"))
                                        && SPUtils.getString("EDITION_SERIAL_CODE").equals(bean.getData().getEditionSerialCode()))) {
                                    showUpdate(bean.getData().getEditionSerialCode(), bean.getData().getForceUpdate(), bean.getData().getAndroidDownloadAddress(), bean.getData().getUpdateContent());
                                }

                            }

                        }
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * Shows a full-height, non-cancelable dialog with scrollable release notes. The status value
     * decides whether the user may skip the update.
     */
    private void showUpdate(String versionCode, int status, String line, String content) {
        // is_force is false only for status 1. In that case the skip button is hidden and pressing
        // back closes every activity; otherwise the first back press is just swallowed.
        boolean is_force = status == 1 ? false : true;
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.popup_update)
                .setScreenWidthAspect(MainActivity.this, 1.0f)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.3f)
                .setCancelableOutside(false)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_content = viewHolder.getView(R.id.tv_context);
                        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
                        tv_content.setText(content);

                        if (status == 1) {//隐藏
                            viewHolder.setVisibility(R.id.tv_no_update, View.GONE);
                        }
                    }
                })
                .addOnClickListener(R.id.tv_no_update, R.id.tv_now_update)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Skipping stores this edition's serial so getUpdate won't offer it again.
                        // Updating starts the download and disables both buttons so it cannot be
                        // started twice.
                        switch (view.getId()) {
                            case R.id.tv_no_update:
                                tDialog.dismiss();
                                SPUtils.put("EDITION_SERIAL_CODE", versionCode);
                                break;
                            case R.id.tv_now_update:
                                RxUpdate((TextView) view, line);
                                view.setEnabled(false);
                                viewHolder.getView(R.id.tv_no_update).setEnabled(false);
                                break;
                            default:
                                break;
                        }
                        // Runs for any click, so the dialog stays quiet until a VersionEvent
                        // clears the mark.
                        SPUtils.put("UPDATE_AFTER", "UPDATE_AFTER");
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the initial key-down, with repeat count 0, is handled. Returning
                        // true for it stops the dialog from being closed by back.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getRepeatCount() == 0) {
                                if (!is_force) {
                                    ActivityManagerUtils.getInstance().finishAllActivity();
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * Downloads the package into the external cache and shows progress on the update button. Once
     * the file is complete, it hands the file to the installer.
     */
    private void RxUpdate(TextView tv_update, String url) {
        // A millisecond timestamp as file name keeps each download in a new file instead of
        // overwriting an earlier one.
        String arr = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".apk";
        RxHttp.get(url)
                .asDownload(arr, progress -> {
                    tv_update.setText("正在更新" + String.valueOf(progress.getProgress()) + "%");
                }, AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(s -> {
                    // On installer success the edition code is stored and the activity finishes.
                    // On failure the button is re-enabled for another attempt.
                    InstallUtils.installAPK(MainActivity.this, arr, new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            SPUtils.put("UPDATE_CODE", mUpdateData.getEditionCode());
                            Toast.makeText(MainActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                            MainActivity.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            TShow.showShort("安装失败");
                            AppUtil.enableUpdateButtons(tv_update);
                        }
                    });
                    // Set right after handing off, and it overwrites the percentage text.
                    tv_update.setText("下载完成");
                }, throwable -> {
                    TShow.showShort("下载失败");
                    AppUtil.enableUpdateButtons(tv_update);
                });
    }

    /**
     * Shows a prompt only when notifications are off. Confirm opens the notification settings
     * through NotificationUtil, and cancel just closes the prompt.
     */
    private void initPersion() {
        if (!NotificationUtil.isNotifyEnabled(this)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getSupportActivity());
            normalDialog.setMessage("请先开启通知栏权限");
            normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    NotificationUtil.startOpenNotification(MainActivity.this);
                }
            });
            normalDialog.setNegativeButton("取消", null);
            normalDialog.show();
        }
    }

    /**
     * The permission result flag is not inspected, so the IMEI read and device registration run
     * after the request finishes whatever the user chose.
     */
    @SuppressLint("CheckResult")
    public void bindDevicce() {
        new RxPermissions(this).request(
                Manifest.permission.INTERNET,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_NETWORK_STATE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                imei = AppUtil.getIMEI(getSupportActivity());
                getHttpBind(imei);
            }
        });
    }

    /**
     * 绑定
     *
     * @param imei
     */
    private void getHttpBind(String imei) {
        // Registers this device for push with the IMEI, the JPush registration id from
        // preferences, the app version, device type 1 and tag STORE. On success it sets the JPush
        // alias to the stored USER_ID with sequence 0.
        RxHttp.postJson("/zwx-message/pushdevice/register")
                .add("imei", imei)
                .add("deviceId", SPUtils.getString("cn.jpush.android.REGISTRATION_ID"))
                .add("appVersion", AppUtil.getAppVersionCode(this))
                .add("deviceType", 1)
                .add("tag", "STORE")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<BaseBean>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        SPUtils.put("cn.jpush.android.REGISTRATION_ID", SPUtils.getString("cn.jpush.android.REGISTRATION_ID"));
                        JPushInterface.setAlias(getApplicationContext(), 0, SPUtils.getString("USER_ID"));
                        Log.d("JPush", SPUtils.getString("USER_ID"));
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * Refreshes the cart badge and, in a second independent request, stores the salesman id as
     * WORKER_ID. RefreshShopcar events call it again.
     */
    private void initShopCardNum() {
        RxHttp.get("/zwx-product/shoppingcart/count")
                .asObject(ShopCardNumBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<ShopCardNumBean>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // Badge rules: 0 hides it, counts up to 99 show as-is, and larger counts
                        // are capped. For example, 7 shows "7" and 150 shows "99+".
                        if (bean.getData() == 0) {
                            tv_shopcard_num.setVisibility(View.GONE);
                        } else {
                            tv_shopcard_num.setVisibility(View.VISIBLE);
                            if (bean.getData() > 99) {
                                tv_shopcard_num.setText("99+");

                            } else {
                                tv_shopcard_num.setText(String.valueOf(bean.getData()));
                            }
                        }
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, info -> {
                    TShow.showShort(info.getMessage());
                });
        // This request is not tied to the activity lifecycle and only switches to the main thread
        // for its result.
        RxHttp.get("/zwx-user/sysSalesmanManage/getSalesmanByIdApp")
                .asObject(WorkerBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        SPUtils.put("WORKER_ID", bean.getData().getId());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * 获取广告弹窗
     */
    private void getAdvert() {
        // Requests first-screen adverts for terminal 2, with the tenant code sent as a header.
        // Only the first returned advert is shown, and an empty list shows nothing.
        RxHttp.postJson("/zwx-marketing/advertising/app/get")
                .addHeader("Tenant-Code", SPUtils.getString("Tenant-Code"))
                .add("flag", 1)
                .add("terminal", 2)
                .add("location", "APP_FIRST_SCREEN")
                .asObject(ScreenBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<ScreenBean>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().size() != 0) {
                            getAdvertWindow(bean.getData().get(0).getPicUrl(), bean.getData().get(0).getSkipLocation(), bean.getData().get(0).getSkipValue());
                        }
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                });
    }

    /**
     * 广告弹窗
     *
     * @param picUrl
     */
    private void getAdvertWindow(String picUrl, String skipLocation, String skipValue) {
        // The popup layout is inflated once and reused. Each call reloads the image and replaces
        // both click listeners.
        if (AdvertView == null) {
            AdvertView = getLayoutInflater().inflate(R.layout.popup_advert, null);
        }
        ImageView iv_advert = AdvertView.findViewById(R.id.iv_advert);
        // Glide loads picUrl into the image with corners rounded by 8 pixels.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(AdvertView).load(picUrl);
        RequestOptions requestOptions = new RequestOptions();
        drawableGlideRequest.apply(requestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_advert);
        // mPopup is assigned below, before either listener can fire, so the listeners dismiss the
        // popup created in this call.
        AdvertView.findViewById(R.id.iv_advert_dismiss).setOnClickListener((v) -> {
            mPopup.dismiss();
        });
        iv_advert.setOnClickListener((v) -> {
            startTo(skipLocation, skipValue);
            mPopup.dismiss();
        });
        mPopup = T.showPopuWindow(AdvertView, getWindow().getDecorView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Opens the page named by skipLocation, passing skipValue as its argument where the target
     * needs one. Unknown locations do nothing, and a null skipLocation fails in the switch.
     */
    private void startTo(String skipLocation, String skipValue) {
        long currentTime = System.currentTimeMillis();
        // Debounce: a call is accepted only if more than TIME_INTERVAL has passed since the
        // previous call. Because rejected calls also reset the time, steady taps 500 ms apart are
        // all dropped after the first.
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            switch (skipLocation) {
                case "APP_PRODUCT_DETAIL":
                    PurchaseDetailActivity.start(this, skipValue);
                    break;
                case "APP_EXTERNAL":
                    WebViewActivity.launch(this, "", skipValue);
                    break;
                case "APP_PEAS_PAGE":
                    start(this, ActivityZaDouRechage.class);
                    break;
                case "APP_STORE_VIP":
                    start(this, ActivityVip.class);
                    break;
                case "SALESMAN_PAGE":
                    start(this, SalerWorkerActivity.class);
                    break;
                case "EXTEND_ORDER_PAGE":
                    Intent intent = new Intent(this, EntryWorkerActivity.class);
                    intent.putExtra("id", skipValue);
                    intent.putExtra("status", 4);
                    startActivity(intent);
                    break;
                case "GROUP_PURCHASE_PAGE":
                    // Only the first comma-separated part is used. For example, "12,34" opens
                    // group buy "12".
                    if (!TextUtils.isEmpty(skipValue)) {
                        String[] split = skipValue.split(",");
                        if (null != split && split.length > 0) {
                            GroupBuyDetailActivity.start(this, split[0]);
                        }
                    }
                    break;
                case "COUPON_PAGE":
                    CoupontCenterActivity.start(this);
                    break;
                case "DESIGN_LIST":
                    Intent inte = new Intent(this, ExtensionPlanListActivity.class);
                    inte.putExtra("data", "null");
                    startActivity(inte);
                    break;
                case "DESIGN_DETAIL":
                    Intent inter = new Intent(this, ExtensionDetailActivity.class);
                    inter.putExtra("data", skipValue);
                    startActivity(inter);
                    break;
                default:
                    break;
            }
        } else {
            mLastClickTime = currentTime;
        }
    }

    @Override
    public void initView() {
        // This activity handles indicator clicks in onClick. The list order set below is what all
        // index-based tab code relies on.
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);

        mTabIndicators.add(one);
        mTabIndicators.add(two);
        mTabIndicators.add(three);
        mTabIndicators.add(four);
        mViewPage.setPagerEnabled(false);
        mViewPage.setNestedScrollingEnabled(false);
        // No page-change listener is attached, so the onPageScrolled cross-fade does not run for
        // this pager.
        mViewPage.addOnPageChangeListener(null);
        // The bottom indicator bar is hidden while the soft keyboard is open and shown again when
        // it closes.
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示
                llc_indicator.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                llc_indicator.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void initDisable() {
        // Both subscriptions are handed to addDisposable. A VersionEvent clears the skip mark
        // before getUpdate so a dialog can appear again, then refreshes the distributor id.
        // RefreshShopcar only reloads the badge.
        addDisposable(RxBus.getDefault().toObservable(VersionEvent.class)
                .subscribe(versionEvent -> {
                    SPUtils.remove(this, "UPDATE_AFTER");
                    getUpdate();
                    initSalermanId();
                }), RxBus.getDefault().toObservable(RefreshShopcar.class)
                .subscribe(refreshShopcar -> {
                    initShopCardNum();
                }));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cross-fades two neighbouring indicators during a scroll. At offset 0.3 from page 1, tab
        // 1 gets alpha 0.7 and tab 2 gets 0.3. A zero offset is skipped because position + 1 could
        // run past the last tab.
        if (positionOffset > 0) {
            ChangeColorIconWithText left = mTabIndicators.get(position);
            ChangeColorIconWithText right = mTabIndicators.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
            Log.e("position", position + "");
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private FragmentHomePage fragmentHomePage;
    private FragmentSort fragmentSort;
    private FragmentShopCart fragmentShopCart;
    private FragmentMe fragmentMe;

    @Override
    public void onClick(View v) {
        // All indicators are cleared first, then the tapped one is lit and its page shown without
        // animation.
        restTabsStatus();
        switch (v.getId()) {
            case R.id.id_indicator_one:
                mTabIndicators.get(0).setIconAlpha(1.0f);
                mViewPage.setCurrentItem(0, false);
                // Each tab posts its own string ("one" to "four") on EventBus unless the
                // IS_ADDRESS preference is true.
                if (!(Boolean) SPUtils.get("IS_ADDRESS", false)) {
                    EventBus.getDefault().post("one");
                }
                break;
            case R.id.id_indicator_two:
                mTabIndicators.get(1).setIconAlpha(1.0f);
                mViewPage.setCurrentItem(1, false);
                if (!(Boolean) SPUtils.get("IS_ADDRESS", false)) {
                    EventBus.getDefault().post("two");
                }
                break;
            case R.id.id_indicator_three:
                mTabIndicators.get(2).setIconAlpha(1.0f);
                mViewPage.setCurrentItem(2, false);
                if (!(Boolean) SPUtils.get("IS_ADDRESS", false)) {
                    EventBus.getDefault().post("three");
                }
                break;
            case R.id.id_indicator_four:
                mTabIndicators.get(3).setIconAlpha(1.0f);
                mViewPage.setCurrentItem(3, false);
                if (!(Boolean) SPUtils.get("IS_ADDRESS", false)) {
                    EventBus.getDefault().post("four");
                }
                break;
        }
    }

    /**
     * Sets every indicator to alpha 0, then posts RefreshMe on RxBus. Every tab change through
     * onClick or onMessageEvent sends it.
     */
    private void restTabsStatus() {
        for (int i = 0; i < mTabIndicators.size(); i++) {
            mTabIndicators.get(i).setIconAlpha(0);
        }
        RxBus.getDefault().post(new RefreshMe());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMainCurrent event) {
        // Selects the tab at event.getPos(), which must be 0 to 3, then finishes all activities
        // held by ActivityCollector.
        restTabsStatus();
        mTabIndicators.get(event.getPos()).setIconAlpha(1.0f);
        mViewPage.setCurrentItem(event.getPos(), false);
        ActivityCollector.finishAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful map pick is handled. Province and city codes are rebuilt from the area
        // id before the store address is sent.
        if (requestCode == BaseActivity.REQUEST_MAP) {
            if (resultCode == Activity.RESULT_OK) {
                MapSearch result = (MapSearch) data.getSerializableExtra("result");
                changeMapSearch(result);
                updeLocationData(result.getProvinceName(), result.getCityName(), result.getAdName(), result.getProvinceCode(), result.getCityCode(), result.getAdId(), result.getTitle(), String.valueOf(result.getLatitude()), String.valueOf(result.getLongitude()));
            }
        }
    }

    private void changeMapSearch(MapSearch result) {

        // split("") yields single characters, and the first four build the codes. Area id "123456"
        // gives province "120000" and city "123400". Ids shorter than four characters leave the
        // codes unchanged.
        String[] split = result.getAdId().split("");
        if (split.length >= 4) {
            result.setProvinceCode(split[0] + split[1] + "0000");
            result.setCityCode(split[0] + split[1] + split[2] + split[3] + "00");
        }
    }

    private void updeLocationData(String provinceName, String cityName, String areaName, String provinceId, String cityId, String areaId, String detailedAddress, String latitude, String longitude) {
        // Saves the picked address and coordinates on the store record keyed by the stored
        // USER_ID. On success, initData runs again, which keeps the existing tabs but re-selects
        // the intent's tab and re-runs the binding and refresh requests.
        RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                .add("id", SPUtils.getString("USER_ID"))
                .add("provinceName", provinceName)
                .add("cityName", cityName)
                .add("areaName", areaName)
                .add("provinceId", provinceId)
                .add("cityId", cityId)
                .add("areaId", areaId)
                .add("detailedAddress", detailedAddress)
                .add("lng", longitude)
                .add("lat", latitude)
                .asObject(RegisterBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.<RegisterBean>asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        TShow.showShort("设置成功");
                        initData();
                    } else {
                        TShow.showShort("设置失败");
                    }
                }, info -> {
                    TShow.showShort(info.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay covers the screen until the owner setting arrives. Only a successful
        // response or a request error hides it again.
        rl_loading.setVisibility(View.VISIBLE);
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        own = bean.getData();
                        rl_loading.setVisibility(View.GONE);
                        // A cart flag of 1 shows the cart tab, and any other value hides it.
                        if (own.getIsShowNavigationShoppingCart() == 1) {
                            if (rl_shop_cart.getVisibility() == View.GONE) {
                                rl_shop_cart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rl_shop_cart.setVisibility(View.GONE);
                        }
                    }

                }, (OnError) info -> {
                    rl_loading.setVisibility(View.GONE);
                    TShow.showShort(info.getErrorMsg());
                });


    }
}
