/*
 * Drives the store owner's "me" tab: on every resume it reloads account data, fills the header,
 * membership labels, order badges and a four-column tool grid, and routes taps to other screens.
 * getData merges three small requests, then chains the profile request into an order-count
 * request. The profile result sets storename, storeid, bindingDistributorId and isRecruit, which
 * later clicks and the share flow read. Sharing needs storage permission, asks the presenter for a
 * QR bitmap and drives a SharePopupWindow. An incomplete address can raise a prompt that opens
 * MapActivity, whose result onActivityResult posts to the server.
 */
package com.example.zzproduct.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.Adapter.meAdapter.AdapterMyShop;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.FragmentMeBean;
import com.example.zzproduct.data.bean.MessageUnReadBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.RegisterBean;
import com.example.zzproduct.data.bean.StoreImageBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.data.module.MapSearch;
import com.example.zzproduct.data.module.RefreshMe;
import com.example.zzproduct.data.sent.EventMsgIsRead;
import com.example.zzproduct.mvp.model.bean.NumBean;
import com.example.zzproduct.mvp.model.bean.OrderNumBbean;
import com.example.zzproduct.mvp.presenter.UpLocationCityPresenter;
import com.example.zzproduct.mvp.presenter.UpLocationCityView;
import com.example.zzproduct.mvp.view.activity.Coupont.CoupontActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersActivity;
import com.example.zzproduct.mvp.view.activity.SubSetting.SubSettingActivity;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.mvp.view.activity.purchaselist.PurchaseListActivity;
import com.example.zzproduct.mvp.view.activity.selfgoods.SelfGoodsActivity;
import com.example.zzproduct.mvp.view.activity.shopUpLoad.ShopUpLoadActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignActivity;
import com.example.zzproduct.mvp.view.activity.workercenter.WorkerCenterActivity;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.Me.AboutActivity;
import com.example.zzproduct.ui.activity.Me.ActivityMeSetting;
import com.example.zzproduct.ui.activity.Me.ActivityMyZaDou;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.Coupon.ActivityCoupont;
import com.example.zzproduct.ui.activity.Me.DesignActivity;
import com.example.zzproduct.ui.activity.Me.JiKeHuoDongActivity;
import com.example.zzproduct.ui.activity.Me.MapActivity;
import com.example.zzproduct.ui.activity.Me.wallet.ActivityMyWallet;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.StoreRenovationActivity2;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements UpLocationCityView so the injected presenter can hand back the QR code; most of that
 * contract is implemented as empty methods.
 */
public class FragmentMe extends BaseFragment implements UpLocationCityView {
    /**
     * Full-screen prompt built by initPopup. getData shows it when the store address is
     * incomplete; its two buttons or a successful address update close it.
     */
    PopupWindow popup_shop_name;
    /**
     * Views of that prompt, found in its own inflated layout rather than bound by ButterKnife.
     * getData sets their texts just before showing it.
     */
    TextView tv_label, tv_popu_title, tv_dimiss, tv_save;
    RelativeLayout rl_me_header;
    RelativeLayout rl_my_shop;
    FrameLayout rl_message;
    TextView tv_msg_round_red;
    TextView tv_nick_name;
    ImageView iv_icon_gold;
    TextView tv_identity;
    TextView tv_vip_label;
    TextView tv_is_vip;
    TextView tv_open_vip;
    ImageView iv_me_setting;
    ImageView iv_header;

    RelativeLayout rl_zadou;
    TextView tv_zadou;
    RelativeLayout rl_wallet;
    RelativeLayout rl_coupont;
    TextView tv_order_all;
    FrameLayout fl_orders_pay;
    TextView tv_completeOrderCount;
    FrameLayout fl_orders_wait_sent;
    TextView tv_waitPayOrderCount;

    FrameLayout fl_orders_wait_take;
    TextView tv_waitDeliveryOrderCount;

    FrameLayout fl_orders_finish;
    FrameLayout my_shop_print_setting;
    TextView tv_waitReceiveOrderCount;
    RelativeLayout rl_purchase_list;
    RelativeLayout rl_share_app;
    TextView tv_share;
    TextView tv_about;
    RelativeLayout rl_about_me;
    ImageView tv_zadou_value;
    ImageView tv_wallet_value;
    ImageView tv_coupont_value;

    RelativeLayout rl_worker_center;
    TextView tv_worker_center;

    RelativeLayout rl_3d_design;
    /**
     * Entries for the tool grid. getData clears and refills this list on each successful profile
     * load; the order-count result then writes into one entry before addMyshop copies the list for
     * the adapter.
     */
    List<NumBean> list_myshop = new ArrayList<>();
    RecyclerView rv_my_shop;
    private AdapterMyShop adapterMyShop = null;
    TextView sc;

    ScrollView rootlayout;

    RelativeLayout rlShop;
    RelativeLayout rlShare;
    TextView tvWallet;
    TextView tvMyCoupont;
    TextView tvShare2;
    TextView editmessage;
    RelativeLayout rlDesign;

    private SharePopupWindow takePhotoPopWin;


    /**
     * QR code delivered by the presenter through getQRCode. It is null until that callback has
     * run, and the QR display and picture-share buttons read it.
     */
    private Bitmap bitmap;
    /**
     * The value "img" marks that no carousel image is known. getImgData overwrites it with the
     * first image path; while the marker remains, the share button uses a bundled picture instead.
     */
    private String storebannerimg = "img";
    /**
     * Filled from the profile response inside getData, and null until the first successful load.
     * storename, storeid and bindingDistributorId build the shared path; isRecruit is passed to
     * the worker center screen.
     */
    String CityName, lat, lng, DetailedAddress, storename, storeid, bindingDistributorId, isRecruit;
    /**
     * Set by any String event through onMessage. Only the value "four" lets getData raise the
     * address prompt, so with the default "no" the prompt never appears.
     */
    String fragmentfrom = "no";
    /**
     * Replaced by the map screen's result in onActivityResult, then adjusted and posted.
     */
    private MapSearch mapSearch = new MapSearch();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two @Subscribe methods need this registration to receive events. It is undone in
        // onDestroy, so events keep arriving while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The layout must be set before ButterKnife.bind. Binding must come before initClick and
        // the text setup below, because those use the bound fields at once.
        setBodyView(R.layout.fragment_fragment_me);
        hideHead();
        ImmersionBar.with(this)
                .reset()
                .transparentBar()
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init();
        ButterKnife.bind(this, getFragmentView());

        initPopup();

        initClick();

        // The share and about labels append the app name stored in SPUtils under APP_NAME.
        tv_share.setText("分享" + SPUtils.getString("APP_NAME"));
        tv_about.setText("关于" + SPUtils.getString("APP_NAME"));
        // The adapter starts empty and only receives entries once the order-count request in
        // getData succeeds.
        adapterMyShop = new AdapterMyShop(new ArrayList<>());
        // With four columns, the 7 or 9 entries that getData builds fill two or three rows.
        rv_my_shop.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_my_shop.setAdapter(adapterMyShop);
        adapterMyShop.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, whose items are the BaseEntity
                // objects made in addMyshop. An id that matches no case does nothing.
                switch (((BaseEntity) adapter.getData().get(position)).getId()) {
                    case "item_my_selft":
                        SelfGoodsActivity.start(getActivity());
                        break;
                    case "item_shop_upload":
                        startActivity(new Intent(getActivity(), ShopUpLoadActivity.class));
                        break;
                    case "item_sales_order":
                        SalesOrdersActivity.start(getActivity(), 0);

                        break;
                    case "item_print_setting":
                        startActivity(new Intent(getActivity(), MyPrinterActivity.class));
                        break;
                    case "item_extension":
                        startActivity(new Intent(getActivity(), CoupontActivity.class));
                        break;
                    case "item_jike":
                        startActivity(new Intent(getActivity(), JiKeHuoDongActivity.class));
                        break;
                    case "item_sub_setting":
                        startActivity(new Intent(getActivity(), SubSettingActivity.class));
                        break;
                    case "item_distribution_center":
                        // This entry launches an external mini app through ShareUtil instead of
                        // starting an activity.
                        ShareUtil.getInstance(getActivity()).GoMiniApp();
                        break;
                    case "item_store_renovation":
                        Intent intent = new Intent(getActivity(), StoreRenovationActivity2.class);
                        // storename comes from the last profile load and is null if none has
                        // succeeded yet.
                        intent.putExtra("storename", storename);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Dims or restores the whole host window. getData passes 0.5 when it shows the address prompt;
     * the prompt's buttons and a successful address update pass 1. The fragment must be attached,
     * since getActivity() is used without a check.
     */
    public void backgroundAlpha(float bgAlpha) {
        //使用WindowManager.LayoutParams类
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the screen after returning from any screen it opens,
        // such as membership or settings.
        getData();
        getImgData();

    }


    @Override
    public void getData() {

        dismiss();
        // The three requests run concurrently. onErrorResumeNext(Observable.empty()) turns a
        // failed request into an empty completion, so one failure neither cancels the others nor
        // reaches the error toast. Responses arrive in any order and are told apart with
        // instanceof. RxLife.asOnMain delivers them on the main thread and disposes the stream
        // with the fragment's lifecycle.
        Observable.merge(
                RxHttp.get("/zwx-user/info/getOwnerSetting")
                        .add("configType", 2)
                        .asObject(OwnerSettingBean.class)
                        .onErrorResumeNext(Observable.empty()),
                RxHttp.get("/zwx-message/message/countUnRead").asObject(MessageUnReadBean.class)
                        .onErrorResumeNext(Observable.empty()),
                RxHttp.get("/zwx-payment/stored/value/rule/detail").asObject(bizuserRuleBean.class)
                        .onErrorResumeNext(Observable.empty())
        ).as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    if (o instanceof OwnerSettingBean) {
                        OwnerSettingBean bean = (OwnerSettingBean) o;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // Only a successful response changes rlShop: 1 shows it and any other
                            // value hides it. A failed response leaves the last state and shows no
                            // toast.
                            if (bean.getData().getIsShowPurchaseOrder() == 1) {
                                rlShop.setVisibility(View.VISIBLE);
                            } else {
                                rlShop.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (o instanceof MessageUnReadBean) {
                        MessageUnReadBean bean = (MessageUnReadBean) o;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // For example, an unread count of 3 shows the red dot and 0 hides it.
                            tv_msg_round_red.setVisibility(bean.getData() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                    if (o instanceof bizuserRuleBean) {
                        bizuserRuleBean bean = (bizuserRuleBean) o;
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // The label follows whatever content text the server returns for the
                            // rule.
                            tv_zadou.setText("我的" + bean.getData().getContent());
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }

                }, (OnError) error -> TShow.showShort(error.getErrorMsg()), () -> {
                });
        //个人信息

        RxHttp.get("/zwx-user/info/my")
                .asObject(FragmentMeBean.class)
                .flatMap((Function<FragmentMeBean, Observable<OrderNumBbean>>) bean -> {
                    // flatMap runs on the thread the profile response arrives on, so all view
                    // changes are posted with runOnUiThread. The order-count request is returned
                    // whether or not the profile succeeded. Because the runnable is queued on the
                    // main thread before that request starts, the list is rebuilt before the count
                    // is delivered on the main thread.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        //更新
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first keeps repeated resumes from stacking duplicate
                                // grid entries.
                                list_myshop.clear();
                                tv_nick_name.setText(bean.getData().getStore().getStoreName());
                                GlideApp.with(getActivity())
                                        .load(bean.getData().getStore().getStoreImgs())
                                        .error(R.mipmap.icon_default_person)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(iv_header);
                                // A hasVip value of 0 takes the gold-member branch. Any other
                                // value shows the ordinary-member texts and hides the gold icon.
                                if (bean.getData().getStore().getHasVip() == 0) {
                                    // 过期判断是否在过期期限
                                    int overdue = DateUtil.compareDate(DateUtil.currentDatetime(), bean.getData().getStore().getVipExpireTime(), "yyyy-MM-dd HH:mm:ss");

                                    if (overdue == -1) {
                                        tv_vip_label.setText("会员已到期，请及时续费");
                                        iv_icon_gold.setVisibility(View.GONE);
                                    } else {
                                        // The stored expiry time, read as a calendar, is
                                        // reformatted to its yyyy-MM-dd part for the label.
                                        tv_vip_label.setText("会员将于" + DateUtil.date2Str(DateUtil.str2Calendar(bean.getData().getStore().getVipExpireTime()), "yyyy-MM-dd") + "到期");
                                        iv_icon_gold.setVisibility(View.VISIBLE);
                                    }
                                    tv_identity.setText("金牌会员");
                                    tv_open_vip.setText("会员中心");
                                } else {
                                    iv_icon_gold.setVisibility(View.GONE);
                                    tv_vip_label.setText("开通金牌会员，尊享优先引流特权");
                                    tv_identity.setText("普通会员");
                                    tv_open_vip.setText("立即开通");
                                }
                                // Each order badge is hidden at zero and otherwise shows the
                                // count, so 4 shows "4". The three badges below follow the same
                                // rule.
                                if (bean.getData().getOrderData().getCompleteOrderCount() == 0) {
                                    tv_completeOrderCount.setVisibility(View.GONE);

                                } else {
                                    tv_completeOrderCount.setVisibility(View.VISIBLE);
                                    tv_completeOrderCount.setText(String.valueOf(bean.getData().getOrderData().getCompleteOrderCount()));

                                }
                                // Seven fixed entries, each with "0" as a placeholder number. Only
                                // the sales orders entry is updated later, by the order-count
                                // response.
                                list_myshop.add(new NumBean("自营商品", "0"));
                                list_myshop.add(new NumBean("店铺装修", "0"));

                                list_myshop.add(new NumBean("平台商品", "0"));
                                list_myshop.add(new NumBean("销售订单", "0"));
                                list_myshop.add(new NumBean("打印设置", "0"));
                                list_myshop.add(new NumBean("优惠券", "0"));
                                list_myshop.add(new NumBean("集客活动", "0"));
                                // A distributor status of 0 adds two more entries, the second
                                // named from the server's distributor menu name, giving 9 entries
                                // instead of 7.
                                if (bean.getData().getDistributorOpenStatus() == 0) {
                                    list_myshop.add(new NumBean("佣金设置", "0"));
                                    list_myshop.add(new NumBean(bean.getData().getDistributorMenuName() + "中心", "0"));
                                }

                                if (bean.getData().getOrderData().getWaitPayOrderCount() == 0) {
                                    tv_waitPayOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitPayOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitPayOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitPayOrderCount()));

                                }

                                if (bean.getData().getOrderData().getWaitDeliveryOrderCount() == 0) {
                                    tv_waitDeliveryOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitDeliveryOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitDeliveryOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitDeliveryOrderCount()));

                                }
                                if (bean.getData().getOrderData().getWaitReceiveOrderCount() == 0) {
                                    tv_waitReceiveOrderCount.setVisibility(View.GONE);
                                } else {
                                    tv_waitReceiveOrderCount.setVisibility(View.VISIBLE);
                                    tv_waitReceiveOrderCount.setText(String.valueOf(bean.getData().getOrderData().getWaitReceiveOrderCount()));

                                }
                                // Persisted under HAS_VIP as text, so 0 is stored as "0".
                                SPUtils.put("HAS_VIP", String.valueOf(bean.getData().getStore().getHasVip()));
                                //业务员名称
                                SPUtils.put("WORKER_NAME", bean.getData().getSalesmanMenuName());
                                // The label reads the name back from SPUtils right after storing
                                // it, so it shows the server's salesman menu name.
                                tv_worker_center.setText(SPUtils.getString("WORKER_NAME") + "中心");
                                // An isOpenSalesman value of 0 shows the worker center row; any
                                // other value hides it.
                                if (bean.getData().getIsOpenSalesman() == 0) {
                                    rl_worker_center.setVisibility(View.VISIBLE);
                                } else {
                                    rl_worker_center.setVisibility(View.GONE);
                                }

                                FragmentMeBean.DataBean.StoreBean storeBean = bean.getData().getStore();
                                storename = storeBean.getStoreName();
                                storeid = storeBean.getId();
                                // The distributor id is not taken from the response but from
                                // SALERMAN_ID in SPUtils, and it becomes part of every shared
                                // store path.
                                bindingDistributorId = SPUtils.getString("SALERMAN_ID");

                                tvWallet.setText("我的钱包");
                                tvMyCoupont.setText("我的优惠券");
                                tvShare2.setText("分享我的店");

                                // 省市区、详细地址、经纬度有缺失时提示设置地址
                                if (!storeBean.getProvinceName().equals("") && !storeBean.getCityName().equals("") &&
                                        !storeBean.getAreaName().equals("") && !storeBean.getDetailedAddress().equals("") &&
                                        !storeBean.getLng().equals("") && !storeBean.getLat().equals("")) {


                                } else {

                                    if (fragmentfrom.equals("four")) {
                                        lat = storeBean.getLat();
                                        lng = storeBean.getLng();
                                        DetailedAddress = storeBean.getDetailedAddress();
                                        CityName = storeBean.getCityName();
                                        // The window is dimmed before the prompt is shown, and the
                                        // prompt's buttons restore it. The popup is centered over
                                        // the activity's decor view.
                                        backgroundAlpha(0.5f);
                                        tv_popu_title.setText("设置地址提示");
                                        tv_label.setText("精准的地址信息，便于平台提供更好的服务，有助于附近消费者搜索，导航到店");
                                        tv_dimiss.setText("暂不设置");
                                        tv_save.setText("前往设置");
                                        popup_shop_name.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    }

                                }
                                // This check is narrower than the prompt's. An empty province,
                                // detailed address or longitude sets IS_ADDRESS to false, while a
                                // complete address leaves the stored flag unchanged; only
                                // onActivityResult sets it to true.
                                if (storeBean.getProvinceName().equals("") || storeBean.getDetailedAddress().equals("") || storeBean.getLng().equals("")) {
                                    SPUtils.put("IS_ADDRESS", false);
                                }

                                if (bean.getData().isOpenKjl()) {

                                    rl_3d_design.setVisibility(View.VISIBLE);

                                } else {
                                    rl_3d_design.setVisibility(View.GONE);
                                }
                                // Kept as text (1 becomes "1") for the extra passed to
                                // WorkerCenterActivity.
                                isRecruit=String.valueOf(bean.getData().getIsRecruit());
                            }
                        });

                    } else {
                        // A failed profile only shows the server message. The grid list keeps its
                        // previous entries, and the order-count request still runs.
                        TShow.showShort(bean.getMsg());

                    }
                    // subscribeOnCurrent runs this request on the thread the flatMap is already on
                    // instead of switching threads. The user id comes from SPUtils under USER_ID.
                    return RxHttp.get("/zwx-order/bizminiorder/app/appPageCount")
                            .add("userId", SPUtils.getString("USER_ID"))
                            .subscribeOnCurrent()
                            .asObject(OrderNumBbean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bbean -> {
                    // The count is written into the sales orders entry, so data 5 sets that
                    // entry's number to "5", and the adapter receives a fresh list from addMyshop.
                    // If the list is empty, the loop finds no entry and the grid stays unchanged.
                    if (bbean.getCode() == 200 && bbean.isSuccess()) {
                        for (NumBean nbean : list_myshop) {
                            if (nbean.getName().equals("销售订单")) {
                                nbean.setNum(String.valueOf(bbean.getData()));
                                adapterMyShop.setNewData(addMyshop());
                            }
                        }
                    }
                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    /**
     * Wraps each NumBean in a new BaseEntity of type 1, in list order, so the adapter gets a new
     * list rather than list_myshop itself.
     */
    private List<BaseEntity> addMyshop() {
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < list_myshop.size(); i++) {
            list.add(new BaseEntity(1, list_myshop.get(i)));
        }
        return list;
    }


    /**
     * Only a successful response with at least one image changes storebannerimg. An empty list, a
     * failed response or an error keeps the previous value, and errors show nothing.
     */
    private void getImgData() {

        RxHttp.get("/zwx-user/info/getStoredCarouselImages")
                .asObject(StoreImageBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((Consumer<StoreImageBean>) baseResponse -> {

                    if (baseResponse.getCode() == 200 && baseResponse.isSuccess()) {
                        if (baseResponse.getData().size() != 0) {
                            storebannerimg = baseResponse.getData().get(0).getStoreCarouselPath();
                        }

                    }
                }, (OnError) error -> {
                });

    }

    /**
     * Used by the share button once a banner image path is known: the image is loaded in the
     * background, then the store is shared with it as the picture.
     */
    public void sentMiniShop(final String imageurl) {


        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {


                Bitmap one = null;
                try {
                    // submit().get() blocks until Glide has the bitmap, which is why it runs in
                    // doInBackground. Any exception is printed and leaves the result null.
                    one = GlideApp
                            .with(getContext())
                            .asBitmap()
                            .load(imageurl)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return one;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread with the loaded bitmap, which is null if loading failed.
                // Store id 12 and distributor id 7 give
                // pages/BusinessShop/index?storeId=12&bindingDistributorId=7.
                ShareUtil.getInstance(getContext()).
                        sharestore(storename, bitmap, "pages/BusinessShop/index?storeId=" + storeid + "&bindingDistributorId=" + bindingDistributorId);
            }
        }.execute();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When a message is reported as read, the unread count is fetched again here on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgIsReadEvent(EventMsgIsRead msgSent) {
        Log.d("iengh", "nonno");
        getUnReadCount();
    }

    /**
     * EventBus delivers any posted String to this method, and each one overwrites fragmentfrom;
     * the new value takes effect at the next getData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String fragmentfrom) {
        this.fragmentfrom = fragmentfrom;
        Log.d("iengh", fragmentfrom);
    }

    /**
     * Every subscription is handed to the host activity through addDisposable, so the host must be
     * a BaseFragmentActivity, and the host disposes them rather than this fragment. throttleFirst
     * passes the first tap and drops further taps within one second, so a double tap opens a
     * screen once. The order rows pass 0, 1, 3, 5 and 6 to OrdersActivity.start as given, and both
     * iv_me_setting and editmessage open the settings screen.
     */
    private void initClick() {
        ((BaseFragmentActivity) getActivity()).addDisposable(
                RxBus.getDefault().toObservable(RefreshMe.class).
                        subscribe(refreshMe -> {

                            // A RefreshMe event reloads everything getData covers, but not the
                            // carousel image.
                            getData();
                        }),
                RxView.clicks(rl_message)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityMessage.start(getActivity())),
                RxView.clicks(tv_open_vip)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityVip.start(getActivity())),
                RxView.clicks(iv_me_setting)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityMeSetting.start(getActivity())),
                RxView.clicks(editmessage)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityMeSetting.start(getActivity())),

                RxView.clicks(rl_zadou)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityMyZaDou.start(getActivity())),
                RxView.clicks(rl_wallet)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityMyWallet.start(getActivity())),
                RxView.clicks(rl_coupont)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityCoupont.start(getActivity())),
                RxView.clicks(tv_order_all)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> OrdersActivity.start(getContext(), 0)),
                RxView.clicks(fl_orders_pay)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> OrdersActivity.start(getContext(), 1)),
                RxView.clicks(fl_orders_wait_sent)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> OrdersActivity.start(getContext(), 3)),
                RxView.clicks(fl_orders_wait_take)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> OrdersActivity.start(getContext(), 5)),
                RxView.clicks(fl_orders_finish)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> OrdersActivity.start(getContext(), 6)),
                RxView.clicks(rl_share_app)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> new TDialog.Builder(getFragmentManager())
                                .setLayoutRes(R.layout.dialog_share)
                                .setScreenWidthAspect(getActivity(), 1.0f)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setDimAmount(0.3f)
                                .setCancelableOutside(true)
                                .setGravity(Gravity.BOTTOM)
                                .addOnClickListener(R.id.ll_share_webchat, R.id.ll_share_pyq, R.id.tv_share_cancel)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        // Only the three ids added above reach here. ll_share_pyq
                                        // passes true to shareApp and ll_share_webchat passes
                                        // false; each choice closes the dialog.
                                        switch (view.getId()) {
                                            case R.id.ll_share_pyq:
                                                ShareUtil.getInstance(getActivity()).shareApp(true);
                                                tDialog.dismiss();
                                                break;
                                            case R.id.ll_share_webchat:
                                                ShareUtil.getInstance(getActivity()).shareApp(false);
                                                tDialog.dismiss();
                                                break;
                                            case R.id.tv_share_cancel:
                                                tDialog.dismiss();
                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show()),
                RxView.clicks(rl_about_me)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(new Intent(getActivity(), AboutActivity.class))),
                RxView.clicks(rl_purchase_list)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(new Intent(getActivity(), PurchaseListActivity.class))),
                RxView.clicks(rl_worker_center)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // isRecruit is the text from the last profile load, and it is null
                            // before one succeeds.
                            Intent intent=new Intent(getContext(), WorkerCenterActivity.class);
                            intent.putExtra("isRecruit",isRecruit);
                            startActivity(intent);
                        }),
                RxView.clicks(rl_3d_design)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(new Intent(getActivity(), ThreeDDesignActivity.class))),
                RxView.clicks(rlDesign)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(new Intent(getActivity(), DesignActivity.class))),//设计模板

                RxView.clicks(rlShare)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .compose(new RxPermissions(this).ensure(
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE//相册权限
                        ))
                        .subscribe(aBoolean -> {

                            // RxPermissions.ensure emits true only when both storage permissions
                            // are granted. The QR request and the popup start together; the popup
                            // opens without waiting for getQRCode.
                            if (aBoolean) {
                                upLocationCityPresenter.getQRCode(storeid);
                                showpop(rootlayout);
                            } else {
                                Toast.makeText(getContext(), "请先开启权限", Toast.LENGTH_SHORT).show();
                            }

                        })

        );
    }

    /**
     * Refreshes only the red dot. Unlike getData there is no onErrorResumeNext, so a failure
     * reaches the toast. RxLife ties the request to rl_message, so it is dropped when that view
     * detaches.
     */
    private void getUnReadCount() {
        RxHttp.get("/zwx-message/message/countUnRead")
                .asObject(MessageUnReadBean.class)
                .as(RxLife.asOnMain(rl_message))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        tv_msg_round_red.setVisibility(bean.getData() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
    }

    @InjectPresenter
    private UpLocationCityPresenter upLocationCityPresenter;

    /**
     * This screen does not act on the view contract's success and fail callbacks.
     */
    @Override
    public void success() {

    }

    @Override
    public void fail() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binds against the root view returned by the base class; the matching ButterKnife.unbind
        // runs in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, so code that runs later must not touch them.
        ButterKnife.unbind(this);
    }

    /**
     * A new SharePopupWindow is created on every share tap, starting on layout "one", with
     * onClickListener handling its buttons. takePhotoPopWin keeps the latest one for the QR
     * buttons.
     */
    private void showpop(View view) {
        takePhotoPopWin = new SharePopupWindow(getContext(), onClickListener);
        takePhotoPopWin.setLayoutVisible("one");
        //显示PopupWindow
        takePhotoPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void getQRCode(Bitmap bitmap) {

        // Only stores the bitmap; nothing is shown until the QR button in the share popup reads
        // it.
        this.bitmap = bitmap;

    }

    /**
     * 为弹出窗口popUpWindow实现点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch reads storeid, bindingDistributorId, storename, storebannerimg or bitmap
            // as they were left by earlier loads.
            switch (v.getId()) {
                case R.id.wx:
                    //微信好友
                    if (storebannerimg.equals("img")) {
                        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.moren);
                        String m = "pages/BusinessShop/index?storeId=" + storeid + "&bindingDistributorId=" + bindingDistributorId;
                        ShareUtil.getInstance(getContext()).sharestore(storename, image, m);
                    } else {
                        sentMiniShop(storebannerimg);
                    }
                    break;
                case R.id.ewcoden:
                    // showAtLocation returns without effect while a PopupWindow is already
                    // showing. That is why the popup is dismissed first and then shown again with
                    // layout "two" and the QR bitmap.
                    takePhotoPopWin.dismiss();
                    takePhotoPopWin.setLayoutVisible("two");
                    takePhotoPopWin.seterweimaImg(getContext(), bitmap);
                    takePhotoPopWin.showAtLocation(rootlayout, Gravity.CENTER, 0, 0);
                    break;

                case R.id.ewcode2:
                    takePhotoPopWin.downloadimage();
                    break;
                // Both picture shares pass the stored QR bitmap as it is; false here and true
                // below choose the share target inside ShareUtil.
                case R.id.wx2:
                    ShareUtil.getInstance(getContext()).sharePic(false, bitmap);
                    break;


                case R.id.wxp:
                    ShareUtil.getInstance(getContext()).sharePic(true, bitmap);
                    break;


            }
        }
    };

    /**
     * Builds the address prompt once per initView. It is not focusable and ignores outside
     * touches, so only its two buttons close it, and it fills the screen at match-parent size.
     */
    private void initPopup() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_shop_namecenter, null);
        tv_popu_title = contentView.findViewById(R.id.tv_popu_title);
        tv_label = contentView.findViewById(R.id.tv_label);
        tv_dimiss = contentView.findViewById(R.id.tv_dimiss);
        tv_save = contentView.findViewById(R.id.tv_save);


        popup_shop_name = new PopupWindow(contentView);
        popup_shop_name.setFocusable(false);
        popup_shop_name.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup_shop_name.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup_shop_name.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popup_shop_name.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popup_shop_name.setOutsideTouchable(false);


        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dim set by backgroundAlpha(0.5f) is undone before the prompt closes.
                backgroundAlpha(1f);
                popup_shop_name.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is restored before MapActivity opens.
                backgroundAlpha(1f);
                // REQUEST_MAP is the request code checked in onActivityResult for the map result.
                startActivityForResult(new Intent(getActivity(), MapActivity.class), BaseActivity.REQUEST_MAP);
                popup_shop_name.dismiss();
            }
        });
    }

    /**
     * 用于获取地址
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a map result with RESULT_OK is handled, and its data must then carry a MapSearch
        // under "result". changeMapSearch rewrites the province and city codes from the area id
        // before the fields are posted.
        if (requestCode == BaseActivity.REQUEST_MAP && resultCode == Activity.RESULT_OK) {
            mapSearch = ((MapSearch) data.getSerializableExtra("result"));
            changeMapSearch(mapSearch);

            // The store is identified by USER_ID from SPUtils, and the title of the chosen place
            // is sent as the detailed address.
            RxHttp.postJson("/zwx-user/store/updateStoreInfo")
                    .add("id", SPUtils.getString("USER_ID"))
                    .add("provinceName", mapSearch.getProvinceName())
                    .add("cityName", mapSearch.getCityName())
                    .add("areaName", mapSearch.getAdName())
                    .add("provinceId", mapSearch.getProvinceCode())
                    .add("cityId", mapSearch.getCityCode())
                    .add("areaId", mapSearch.getAdId())
                    .add("detailedAddress", mapSearch.getTitle())
                    .add("lng", mapSearch.getLongitude())
                    .add("lat", mapSearch.getLatitude())
                    .asObject(RegisterBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.asOnMain(this))
                    .subscribe((Consumer<RegisterBean>) registerBean -> {
                        // Only success shows the toast, closes the prompt and restores the window;
                        // a failed response is silent.
                        if (registerBean.getCode() == 200 && registerBean.isSuccess()) {
                            TShow.showShort("设置地址成功");
                            popup_shop_name.dismiss();
                            backgroundAlpha(1f);

                        }
                    }, (OnError) error -> TShow.showShort(error.getErrorMsg()));
            // Set as soon as the request is made, before and regardless of its response.
            SPUtils.put("IS_ADDRESS", true);

        }


    }

    /**
     * Builds codes from single characters of the area id: the province code is its first two
     * digits plus "0000", and the city code its first four plus "00". An id shorter than four
     * characters leaves the codes unchanged.
     */
    private void changeMapSearch(MapSearch mapSearch2) {

        // Splitting on an empty pattern gives one element per character. For example, area id
        // "440305" gives six elements, so provinceId becomes "440000" and cityid "440300".
        String[] areaId = mapSearch2.getAdId().split("");
        int i = areaId.length;
        if (i < 4) {

        } else {
            String provinceId = areaId[0] + areaId[1] + "0000";
            String cityid = areaId[0] + areaId[1] + areaId[2] + areaId[3] + "00";
            mapSearch2.setProvinceCode(provinceId);
            mapSearch2.setCityCode(cityid);
        }

    }


    /**
     * No stats view is supplied to the base class.
     */
    @Override
    public View getFillStatsView() {
        return null;
    }


    /**
     * This method and the loading and success methods below are empty, so states requested through
     * the view contract show nothing on this screen.
     */
    @Override
    public void hindLoading() {

    }

    @Override
    public void reLoadDataTry() {

    }

    @Override
    public void showLoadingShade(int shadeType) {

    }

    @Override
    public void showLoadingShade(String msg) {

    }

    @Override
    public void showLoadingShade(String msg, boolean shadeCancel) {

    }

    @Override
    public void showLoadingShade(int msgId, boolean shadeCancel) {

    }

    @Override
    public void showLoadingSuccess() {

    }

    @Override
    public void showLoadingSuccess(int msgId) {

    }

    @Override
    public void showLoadingSuccess(String msg) {

    }

    /**
     * The failure variants are empty too; the requests above report errors with TShow toasts
     * instead.
     */
    @Override
    public void showErrorFail() {

    }

    @Override
    public void showNetWordFail() {

    }

    @Override
    public void showNoDataFail(String msg) {

    }

    @Override
    public void showNoDataFail() {

    }

    @Override
    public void showCustomFail() {

    }

    @Override
    public void showCustomFail(String msg) {

    }

    /**
     * Loading-state messages are ignored as well.
     */
    @Override
    public void showLoadingStats(String msg) {

    }

    @Override
    public void showLoadingStats(int msgId) {

    }

    @Override
    public void showLoadingFail(String msg) {

    }

    @Override
    public void showLoadingFail(int msgId) {

    }
}
