/*
 * Shows one product's detail page and lets the user favourite it, claim coupons, add it to the
 * cart or go to order checkout. initData first loads the owner display settings and then the
 * product detail, and Update fills the banner/video pager, prices, coupon strip, parameters and
 * favourite icon from the result. A bottom popup lets the user pick one sale-property value per
 * key and enter charge-attribute values and a quantity. These choices are kept in the shared lists
 * list_id, list_name and list_param, and the fields stock, productPosition and validDatas. Before
 * submitting, the popup checks the quantity against the minimum sale, the stock and the cart
 * contents. The selection popups read shopDetailBean, so they depend on the detail request having
 * succeeded.
 */
package com.example.zzproduct.ui.activity.ShopDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.AdapterPurchaseDetail;
import com.example.zzproduct.Adapter.BannerAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterPurchaseDetailCoupont;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.CouponGetExtBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopCardNumBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.bean.ShopDetailCoupontBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.mvp.model.bean.KeFuModel;
import com.example.zzproduct.mvp.view.activity.ShareMiniShopActivity;
import com.example.zzproduct.ui.activity.ActivityMessage;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Order.CommitOrderActivity;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.ListUtils;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.PayUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ETextView;
import com.example.zzproduct.views.MaxRecyclerView;
import com.example.zzproduct.views.MyTagLayout;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.SingJzvdStd;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ActivityManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Activity for a single product's detail page; it is its own NestedScrollView scroll listener, so
 * scroll offsets drive the fading title bar, the goods/detail underline and the back-to-top
 * button.
 */
public class PurchaseDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {
    private static final int HANDLER_WHAT = 1;


    /**
     * Outer scroll container; the title-label clicks and the back-to-top button scroll it
     * directly, and its scroll events reach onScrollChange.
     */
    @Bind(R.id.sv_purchase)
    NestedScrollView sv_purchase;

    /**
     * Title bar holding the goods/detail labels; onScrollChange hides it at scrollY 0 and shows it
     * once the page has scrolled.
     */
    @Bind(R.id.rl_title_purchase)
    RelativeLayout rl_title_purchase;

    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.iv_right_1)
    ImageView iv_right_1;

    @Bind(R.id.iv_right_share)
    ImageView iv_right_share;

    @Bind(R.id.tv_left_label)
    TextView tv_left_label;

    @Bind(R.id.tv_right_label)
    TextView tv_right_label;

    @Bind(R.id.tv_right_underline)
    TextView tv_right_underline;


    @Bind(R.id.tv_left_underline)
    TextView tv_left_underline;

    @Bind(R.id.vp_banner)
    ViewPager vp_banner;

    @Bind(R.id.tv_purchase_detail_num)
    TextView tv_purchase_detail_num;

    @Bind(R.id.tv_purchase_detail_name)
    TextView tv_purchase_detail_name;

    @Bind(R.id.tv_purchase_detail_price)
    TextView tv_purchase_detail_price;

    @Bind(R.id.ll_vip_detail)
    LinearLayout ll_vip_detail;

    @Bind(R.id.tv_vip_price)
    TextView tv_vip_price;

    @Bind(R.id.tv_vip_label)
    TextView tv_vip_label;

    @Bind(R.id.tv_goto_vip)
    TextView tv_goto_vip;

    /**
     * Detail-content list; its top edge is the scroll position where the detail underline replaces
     * the goods underline.
     */
    @Bind(R.id.ll_purchase_detail)
    MaxRecyclerView ll_purchase_detail;

    @Bind(R.id.ll_purchase_param)
    LinearLayout ll_purchase_param;

    @Bind(R.id.tv_purchase_param)
    TextView tv_purchase_param;

    @Bind(R.id.ll_selected_purchase)
    LinearLayout ll_selected_purchase;

    @Bind(R.id.tv_purchase_selected)
    TextView tv_purchase_selected;

    @Bind(R.id.tv_add_shopcard)
    TextView tv_add_shopcard;

    @Bind(R.id.tv_buy_now)
    TextView tv_buy_now;

    @Bind(R.id.ll_coupon)
    LinearLayout ll_coupon;

    @Bind(R.id.iv_video)
    ImageView iv_video;

    @Bind(R.id.iv_pic)
    ImageView iv_pic;

    @Bind(R.id.iv_purchase_collected)
    ImageView iv_purchase_collected;

    @Bind(R.id.rl_detail_list)
    RelativeLayout rl_detail_list;

    @Bind(R.id.iv_vip_label)
    ImageView iv_vip_label;

    /**
     * Bar behind the round icons whose white background alpha goes from 0 to 255 as the banner
     * scrolls away.
     */
    @Bind(R.id.rl_purchase_title)
    RelativeLayout rl_purchase_title;

    /**
     * Shown only when the owner settings hide prices and supply a non-blank replacement title.
     */
    @Bind(R.id.tv_label)
    TextView tv_label;

    @Bind(R.id.tv_label_purchase_detail)
    TextView tv_label_purchase_detail;

    /**
     * Back-to-top button, visible only while tv_label_purchase_detail sits less than 260 px from
     * the top of the screen.
     */
    @Bind(R.id.ll_intoTop)
    LinearLayout ll_intoTop;

    @Bind(R.id.tv_shopcard_num)
    TextView tv_shopcard_num;

    @Bind(R.id.rl_goto_shopcart)
    RelativeLayout rl_goto_shopcart;

    /**
     * Video/picture switcher, shown only when the product has a video URL so that pager page 0 is
     * the video.
     */
    @Bind(R.id.ll_select_vp)
    LinearLayout ll_select_vp;

    /**
     * Horizontal coupon strip on the page itself, holding at most the first two coupons (see
     * processData type 0).
     */
    @Bind(R.id.rv_coupont)
    RecyclerView rv_coupont;

    @Bind(R.id.rl_service)
    RelativeLayout rl_service;

    /**
     * Entry to ThreeDActivity, visible only when the product has a non-blank virtual URL.
     */
    @Bind(R.id.rl_x5_webview)
    RelativeLayout rl_x5_webview;

    /**
     * Detail response; null until the detail request in initData succeeds, and most popup and
     * click code dereferences it.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Product info id from the "id" intent extra; used for the detail, coupon and share requests
     * (the add/buy handlers declare a local id that hides it).
     */
    private String id;
    /**
     * Stock string of the product variant last matched by checkData; parsed as a float in the add
     * and buy stock checks.
     */
    private String stock;
    private AdapterPurchaseDetail adapter;
    /**
     * Reassigned by both setCouponData (page strip) and showCoupont (popup list), so it refers to
     * whichever list was built last; getCoupont and initCoupontData update that one.
     */
    private AdapterPurchaseDetailCoupont adapterPurchaseDetailCoupont;
    /**
     * Whichever popup was shown last; every show method overwrites it, and the dismiss buttons
     * close that current popup.
     */
    private Popup mPopup;
    /**
     * Popup content views, inflated the first time each popup opens; callers pass the field
     * itself, so later openings reuse the same view and its listeners are set again.
     */
    private View view_coupont, getView_purchase_selected, view_more, item_view, view_purchase_param;
    /**
     * Customer-service popup built once in initWebchat and shown from the service button.
     */
    private PopupWindow popup_shop_name;
    /**
     * Input field of the last charge attribute built by initdata3; with exactly one attribute it
     * is that attribute's value, used as the multiplier in the stock checks.
     */
    private EditText et_value;
    /**
     * Summary field that initdata3 fills with the combined value of the first two attribute
     * inputs; the stock checks use it as the multiplier when there are two or more attributes.
     */
    private ETextView etv_purchase_value;
    //轮播图列表

    ArrayList<String> banner_list = new ArrayList<>();


    private ShopDetailCoupontBean shopDetailCoupontBean = null;

    /**
     * Video player; created in Update only when a video URL exists, so it stays null for products
     * without video.
     */
    private SingJzvdStd vv;


    /**
     * Popup modes passed to showViewBySelected: ADD_SHOP_CAR shows only the add button, BUY_NOY
     * shows only the buy button, and A_AND_B shows both.
     */
    public final String ADD_SHOP_CAR = "ADD_SHOP_CAR";
    public final String BUY_NOY = "BUY_NOY";
    public final String A_AND_B = "A_AND_B";


    /**
     * Selected sale-property value ids, one per sale-property key in key order. Update seeds it
     * from the first product, and it is matched against each product's getSalePropValIds() to find
     * the chosen variant.
     */
    private List<String> list_id = new ArrayList<>();
    /**
     * Charge-attribute values typed by the user, indexed by attribute position; written by the
     * debounced listeners in initdata3 and validated in the add/buy handlers.
     */
    private List<String> list_param = new ArrayList<>();
    /**
     * Charge payload rebuilt on every add or buy tap (unit id plus attribute values) and sent with
     * the cart request or passed to the order screen.
     */
    private ChargeBean chargeBean = new ChargeBean();
    /**
     * Reused list behind chargeBean's attrs; it is cleared before each rebuild so values from an
     * earlier tap do not linger.
     */
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    /**
     * Display names parallel to list_id; the buy handler joins the non-blank ones with commas for
     * the order screen.
     */
    private List<String> list_name = new ArrayList<>();

    /**
     * Mirrors the server favourite state; set from the detail response and changed only after an
     * add or remove request succeeds.
     */
    private boolean is_collected = false;//判断是否是我的收藏

    /**
     * Index in getProducts() of the last variant checkData matched; passed to CommitOrderActivity.
     */
    private int productPosition = 0;

    /**
     * Coupon-claim tap guard: a tap counts only if more than TIME_INTERVAL (1000 ms) has passed
     * since the previous tap.
     */
    private long mLastClickTime = 0;
    public final long TIME_INTERVAL = 1000L;

    /**
     * 1 while the product is on sale; Update sets it to 2 for an off-shelf product, and the
     * select, add and buy buttons then show a toast instead of the popup.
     */
    private int productStatus = 1;

    /**
     * Sound toggle state for the banner video; flipped by the sound button and passed to
     * vv.Is_sing.
     */
    public boolean is_sing = true;

    /**
     * Cart rows from getShopNum, used to add what is already in the cart to the new quantity
     * before the stock check.
     */
    private List<ShopCartMyListBean.DataBean.ValidDatasBean> validDatas;//用在商品详情的

    /**
     * Views of the customer-service popup built in initWebchat; getCsMessage writes the contact
     * text into tv_popu_content.
     */
    TextView tv_contine, tv_dimiss, tv_popu_content;

    /**
     * Kept so that reopening the selection popup, which reuses one EditText, removes the previous
     * watcher before adding a new one; otherwise every opening would stack another watcher.
     */
    private TextWatcher buyNumWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the cart badge every time the screen returns, for example after visiting the
        // cart, so the count stays current.
        initShopCardNum();

        // Resumes the shared video player paused in onPause.
        JzvdStd.goOnPlayOnResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player when the screen leaves the foreground.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ActivityCollector, pairing with addActivity in initView.
        ActivityCollector.removeActivity(this);
        try {
            // Resets the player; vv is null when the product had no video, and the catch covers
            // that case.
            vv.setUp(null, null);
        } catch (NullPointerException e) {
        }


        // Dismisses any open popup so its window is not left attached to a destroyed activity.
        if (mPopup != null)
            mPopup.dismiss();
    }

    @Override
    public void initView() {
        // Registers with ActivityCollector before building the customer-service popup.
        ActivityCollector.addActivity(this);
        initWebchat();
    }

    private void initWebchat() {
        // Builds the customer-service popup once, with the payment-popup layout and wrap-content
        // size; the button texts are set here and the contact text arrives later from
        // getCsMessage.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null);
        tv_dimiss = contentView.findViewById(R.id.tv_dimiss);
        tv_contine = contentView.findViewById(R.id.tv_contine);
        tv_popu_content = contentView.findViewById(R.id.tv_popu_content);


        popup_shop_name = new PopupWindow(contentView);


        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches do not close the popup, so only its buttons dismiss it.
        popup_shop_name.setOutsideTouchable(false);

        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full background brightness, undoing the 0.3 dim applied when the
                // service popup is shown.
                AppUtil.backgroundAlpha(1.0f, PurchaseDetailActivity.this);
            }
        });

        tv_dimiss.setText("取消");

        // Passes the stored SERVICE_WEBCHAT value to AppUtil.copyWebchat as soon as the screen is
        // set up, not when the popup is opened.
        AppUtil.copyWebchat(this, SPUtils.getString("SERVICE_WEBCHAT"));
        tv_contine.setText("跳转至微信");

        ButterKnife.bind(contentView);

        // Requests the service contact asynchronously; until it answers, tv_popu_content keeps its
        // layout text.
        getCsMessage();
    }

    @Override
    public void initDisable() {
        // Sets the initial round title icons and their margins, attaches the scroll listener after
        // layout and subscribes every click handler.
        ViewTreeObserver vto = rl_purchase_title.getViewTreeObserver();

        GlideApp.with(this).load(R.mipmap.icon_round_back)
                .centerCrop().override(dip2px(this, 30), dip2px(this, 30))
                .into(iv_left);
        // Back icon sits 9.5 dp from the left and is centred vertically; onScrollChange uses the
        // same margins for the round icon at the top of the page.
        iv_left.setLayoutParams(setParams(9.5f, 0, 0));

        GlideApp.with(this).load(R.mipmap.icon_round_more)
                .centerCrop().override(dip2px(this, 30), dip2px(this, 30))
                .into(iv_right_1);

        iv_right_1.setLayoutParams(setParams(0, 10f, 1));

        GlideApp.with(this).load(R.mipmap.icon_round_share)
                .centerCrop()
                .override(dip2px(this, 30), dip2px(this, 30))
                .into(iv_right_share);

        iv_right_share.setLayoutParams(setParams(0, 46f, 1));

        // Global-layout callbacks run after every layout pass, so setOnScrollChangeListener is
        // applied again each time; the listener is attached only once the views have been laid
        // out.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sv_purchase.setOnScrollChangeListener(PurchaseDetailActivity.this);
            }
        });

        // Each click stream keeps only the first click per second, and the subscriptions go to
        // addDisposable so they end with the activity.
        addDisposable(
                RxView.clicks(iv_left)//返回按钮
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish()),

                RxView.clicks(tv_left_label)//点击切换为商品
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Jumps to the top and moves the underline to the goods label.
                            sv_purchase.scrollTo(0, 0);
                            tv_left_underline.setVisibility(View.VISIBLE);
                            tv_right_underline.setVisibility(View.GONE);
                        }),

                RxView.clicks(ll_intoTop)//点击回到顶部
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            sv_purchase.scrollTo(0, 0);
                        }),

                RxView.clicks(tv_right_label)//点击切换为详情
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            tv_left_underline.setVisibility(View.GONE);
                            tv_right_underline.setVisibility(View.VISIBLE);
                            // Target is the detail list top plus the display height;
                            // NestedScrollView.scrollTo clamps it to the scroll range, so on a
                            // short page it stops at the bottom.
                            sv_purchase.scrollTo(0, ll_purchase_detail.getTop() + getWindowManager().getDefaultDisplay().getHeight());
                        }),

                RxView.clicks(iv_right_share)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Opens the share screen for this product id; the share icon itself is
                            // shown or hidden by Update.
                            ShareMiniShopActivity.start(PurchaseDetailActivity.this, id);
                        }),

                RxView.clicks(iv_right_1)//点击更多
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> showMenu(view_more)),

                RxView.clicks(ll_purchase_param)//点击切换为参数
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> showViewByParam(view_purchase_param)),

                RxView.clicks(ll_selected_purchase)//点击切换为选择
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Opens the popup with both buttons only while the product is on sale;
                            // otherwise shows "product is off the shelf".
                            if (productStatus == 1)
                                showViewBySelected(getView_purchase_selected, A_AND_B);
                            else
                                TShow.showShort("商品已下架");
                        }),


                RxView.clicks(rl_service)//点击在线客服
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Shows the service popup centred on the window and dims the
                            // background to 0.3; the dismiss listener restores it.
                            popup_shop_name.showAtLocation(getWindow().getDecorView(),
                                    Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, PurchaseDetailActivity.this);


                        }),

                RxView.clicks(rl_detail_list)//点击收藏
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Toggles favourite based on the local flag, which only changes after
                            // a server success. It does nothing until the detail has loaded.
                            if (shopDetailBean == null)
                                return;
                            if (is_collected)
                                remoeDetailList(shopDetailBean.getData().getProductInfo().getId());
                            else
                                addDetailList(shopDetailBean.getData().getProductInfo().getId());

                        }),

                RxView.clicks(tv_add_shopcard)//点击加入购物车
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Same guard as the selection button, but the popup shows only the
                            // add-to-cart button.
                            if (productStatus == 1)
                                showViewBySelected(getView_purchase_selected, ADD_SHOP_CAR);
                            else
                                TShow.showShort("商品已下架");
                        }),

                RxView.clicks(tv_buy_now)//点击立即购买
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Same guard, but the popup shows only the buy-now button.
                            if (productStatus == 1)
                                showViewBySelected(getView_purchase_selected, BUY_NOY);
                            else
                                TShow.showShort("商品已下架");
                        }),

                RxView.clicks(ll_coupon)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> showCoupont(view_coupont)),

                RxView.clicks(rl_goto_shopcart)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ShopCartActivity.start(this)),

                RxView.clicks(tv_goto_vip)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> ActivityVip.start(this)),

                RxView.clicks(tv_dimiss)//点击关闭
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {

                            // Dismissing also triggers the popup's listener, which restores the
                            // background alpha.
                            popup_shop_name.dismiss();
                        }),

                RxView.clicks(tv_contine)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {//拉起微信
                            // Opens the external chat app through PayUtil, then closes the popup.
                            PayUtil.getInstance(PurchaseDetailActivity.this).gotoWebChat();
                            popup_shop_name.dismiss();

                        }),


                RxView.clicks(rl_x5_webview)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> start(PurchaseDetailActivity.this,
                                ThreeDActivity.class,
                                shopDetailBean.getData().getProductInfo().getVirtualUrl())));

    }

    private ViewGroup.LayoutParams setParams(float left, float right, int rule) {
        // Builds wrap-content RelativeLayout params that are centred vertically, with left and
        // right margins given in dp; rule 1 also aligns the view to the parent's right edge. For
        // example, setParams(0, 46f, 1) at density 3 gives a right margin of (int)(46*3+0.5) = 138
        // px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        layoutParams.setMargins(dip2px(this, left), 0, dip2px(this, right), 0);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        if (rule == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        return layoutParams;
    }

    /**
     * 展示客服弹窗
     */
    private void showService() {
        // Builds a fresh service popup on every call from the same layout as initWebchat, and
        // stores it in mPopup so both buttons can dismiss it.
        View contentView = getLayoutInflater().inflate(R.layout.popup_pay_order, null);
        TextView tv_dimiss = contentView.findViewById(R.id.tv_dimiss);
        TextView tv_contine = contentView.findViewById(R.id.tv_contine);
        TextView tv_content = contentView.findViewById(R.id.tv_popu_content);


        tv_content.setText("请添加微信号xxxxxxx" + "\n" +
                "专属客服为您解决问题");

        tv_dimiss.setText("取消");
        tv_contine.setText("复制微信号");

        tv_dimiss.setOnClickListener((v) -> {
            mPopup.dismiss();
        });

        tv_contine.setOnClickListener((v) -> {


            AppUtil.copyString(this, "xxxxxx");

            mPopup.dismiss();
        });

        // T.showPopuWindow shows the popup centred over the decor view at wrap-content size and
        // returns it.
        mPopup = T.showPopuWindow(contentView, getWindow().getDecorView(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * 展示弹窗样式
     *
     * @param view
     */
    private void showMenu(View view) {
        // Callers pass view_more, so the menu is inflated only on first use; the four row
        // listeners are re-bound on every opening.
        if (view == null) {
            view_more = getLayoutInflater().inflate(R.layout.popup_purchase_more, null);
        }
        RelativeLayout rl_message = view_more.findViewById(R.id.rl_more_message);
        RelativeLayout rl_home_page = view_more.findViewById(R.id.rl_more_homepage);
        RelativeLayout rl_search = view_more.findViewById(R.id.rl_more_search);
        RelativeLayout rl_phone = view_more.findViewById(R.id.rl_more_phone);

        rl_message.setOnClickListener((v) -> {
            ActivityMessage.start(PurchaseDetailActivity.this);

            mPopup.dismiss();
        });

        rl_home_page.setOnClickListener((v) -> {

            mPopup.dismiss();
            // Closes the popup, finishes every activity through ActivityManagerUtils, then starts
            // MainActivity with argument 0.
            ActivityManagerUtils.getInstance().finishAllActivity();
            MainActivity.start(PurchaseDetailActivity.this, 0);
        });


        rl_search.setOnClickListener((v) -> {
            ActivityHomePageSearch.start(PurchaseDetailActivity.this);

            mPopup.dismiss();
        });

        rl_phone.setOnClickListener((v) -> {

            TShow.showShort("客服功能正在开发");
            mPopup.dismiss();
        });

        // Uses a fully transparent dark colour, so this menu does not dim the page, and anchors it
        // under the more icon with offsets of -30 and 60.
        mPopup = T.createPopupWindow(view_more, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setDarkColor(Color.parseColor("#00000000"));
        mPopup.setAnimationStyle(-1);
        mPopup.showAsDropDown(iv_right_1, -30, 60);

    }

    public void getCsMessage() {
        // Fetches the customer-service config for the stored Tenant-Code; on success the contact
        // id goes into the service popup text, and on error the message is only logged.
        RxHttp.get("/zwx-system/config/customer-service/detail")
                .add("tenantCode", SPUtils.getString("Tenant-Code"))
                .asObject(KeFuModel.class)
                .subscribe(o -> {
                    tv_popu_content.setText("专属客服微信号" + o.getData().getCustomerServiceWechat() + "\n" + "已复制客服微信号");

                }, (OnError) info -> {
                    Log.d("jdhjbn", info.getErrorMsg());
                });
    }

    private void addDetailList(String id) {

        // Saves the favourite; only code 200 with the success flag switches is_collected and the
        // icon, and any other reply shows the server message.
        RxHttp.postForm("/zwx-product/productfavourite/save")
                .add("productInfoIds", id)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((bean) -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        is_collected = true;
                        GlideApp.with(this).load(R.mipmap.icon_collected)
                                .into(iv_purchase_collected);

                        TShow.showShort("加入成功");

                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    private void remoeDetailList(String id) {

        // Mirror of addDetailList using a DELETE form request; on success it clears is_collected
        // and shows the empty icon.
        RxHttp.deleteForm("/zwx-product/productfavourite/remove")
                .add("productInfoIds", id)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((bean) -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        is_collected = false;
                        GlideApp.with(this).load(R.mipmap.icon_un_collected)
                                .into(iv_purchase_collected);

                        TShow.showShort("移除成功");
                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    private void showCoupont(View view) {
        // The coupon popup view is inflated once. If the detail is not loaded yet, the empty-state
        // layout is shown. Otherwise every opening creates a new list adapter and fetches the
        // coupons again.
        if (view == null) {
            view_coupont = getLayoutInflater().inflate(R.layout.popup_purchase_coupont, null);
        }

        RecyclerView rv_coupont_detail = view_coupont.findViewById(R.id.rv_coupont_detail);
        RelativeLayout rl_coupont_detail = view_coupont.findViewById(R.id.rl_coupont_detail);

        TextView tv_coupont_commit = view_coupont.findViewById(R.id.tv_coupont_commit);

        tv_coupont_commit.setOnClickListener((v) -> {
            mPopup.dismiss();
        });

        if (shopDetailBean == null) {
            rl_coupont_detail.setVisibility(View.VISIBLE);
            rv_coupont_detail.setVisibility(View.GONE);
        } else {

            rl_coupont_detail.setVisibility(View.GONE);
            rv_coupont_detail.setVisibility(View.VISIBLE);

            rv_coupont_detail.setLayoutManager(new LinearLayoutManager(view_coupont.getContext(),
                    LinearLayoutManager.VERTICAL, false));


            // This adapter replaces the page strip's adapter in the field, so later claims and
            // initCoupontData refresh act on the popup list.
            adapterPurchaseDetailCoupont = new AdapterPurchaseDetailCoupont(new ArrayList<>());
            rv_coupont_detail.setAdapter(adapterPurchaseDetailCoupont);
            RxHttp.get("/zwx-marketing/coupon/getCouponsByProductInfoId")
                    .add("productInfoId", id)
                    .asObject(ShopDetailCoupontBean.class)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                        }
                    })
                    .as(RxLife.asOnMain(this))
                    .subscribe(bean -> {
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // Type 1 wraps every coupon as a view-type-2 row, unlike the two-item
                            // strip.
                            adapterPurchaseDetailCoupont.setNewData(processData(bean, 1));
                        }
                    }, (OnError) info -> TShow.showShort(info.getErrorMsg()));


            adapterPurchaseDetailCoupont.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each row's BaseEntity carries the coupon record as its data, so the cast
                    // recovers the coupon id for the claim request.
                    BaseEntity baseEntity = (BaseEntity) adapterPurchaseDetailCoupont.getData().get(position);
                    ShopDetailCoupontBean.DataBean.RecordsBean couponBean =
                            (ShopDetailCoupontBean.DataBean.RecordsBean) baseEntity.getData();

                    long currentTime = System.currentTimeMillis();

                    // A tap inside the window is ignored but still moves mLastClickTime. For
                    // example, taps at 0, 600 and 1300 ms claim only once, because each ignored
                    // tap restarts the 1000 ms window.
                    if (currentTime - mLastClickTime > TIME_INTERVAL) {
                        mLastClickTime = currentTime;

                        switch (view.getId()) {
                            case R.id.tv_coupont_use:
                                getCoupont(couponBean.getId(), position);
                                break;
                        }
                    } else {
                        mLastClickTime = currentTime;
                    }


                }
            });
        }

        // Shown full width at the bottom of the window.
        mPopup = T.showPopuWindow(view_coupont, getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    }


    public void getCoupont(String id, int position) {
        // Claims a coupon, with a loading dialog shown on subscribe and closed on both the result
        // and the error path. Success copies the returned coupon fields into the row, and a quota
        // failure caps the row's counts.
        RxHttp.postForm("/zwx-marketing/coupon/getExt")
                .add("couponId", id)
                .asObject(CouponGetExtBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        AppUtil.showLoadingDialog(PurchaseDetailActivity.this);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Closes the loading dialog before any branch, so it never stays up after a
                    // reply.
                    AppUtil.alertDialog.dismiss();

                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().isSuccess()) {
                            ShopDetailCoupontBean.DataBean.RecordsBean recordsBean =
                                    (ShopDetailCoupontBean.DataBean.RecordsBean)
                                            ((BaseEntity) adapterPurchaseDetailCoupont.getData().get(position)).getData();
                            // Copies the server's view of the claimed coupon, including the new
                            // take count and limits, into the existing record.
                            recordsBean.setWithAmount(bean.getData().getCoupon().getWithAmount());
                            recordsBean.setType(bean.getData().getCoupon().getType());
                            recordsBean.setUsedAmount(bean.getData().getCoupon().getUsedAmount());
                            recordsBean.setUsedDiscount(bean.getData().getCoupon().getUsedDiscount());
                            recordsBean.setName(bean.getData().getCoupon().getName());
                            recordsBean.setUsed(bean.getData().getCoupon().getUsed());
                            recordsBean.setValidType(bean.getData().getCoupon().getValidType());
                            recordsBean.setValidStartTime(bean.getData().getCoupon().getValidStartTime());
                            recordsBean.setValidEndTime(bean.getData().getCoupon().getValidEndTime());
                            recordsBean.setValidDays(bean.getData().getCoupon().getValidDays());
                            recordsBean.setMyTakeCount(bean.getData().getCoupon().getMyTakeCount());
                            recordsBean.setTakeLimit(bean.getData().getCoupon().getTakeLimit());
                            // Replaces the row at the same position as view type 2, so the adapter
                            // redraws it with the updated record.
                            adapterPurchaseDetailCoupont.setData(position, new BaseEntity(2, recordsBean));

                            TShow.showShort("领取成功");
                        } else {
                            ShopDetailCoupontBean.DataBean.RecordsBean recordsBean =
                                    (ShopDetailCoupontBean.DataBean.RecordsBean)
                                            ((BaseEntity) adapterPurchaseDetailCoupont.getData().get(position)).getData();

                            // On a quota limit, both quota and takeLimit are set to myTakeCount.
                            // On a take limit, only takeLimit is set. Either way the row shows the
                            // user's count as having reached the limit, and the server's message
                            // is shown.
                            if (bean.getData().getErrorCode().equals("COUPON_QUOTA_LIMIT")) {
                                recordsBean.setQuota(recordsBean.getMyTakeCount());
                                recordsBean.setTakeLimit(recordsBean.getMyTakeCount());
                                adapterPurchaseDetailCoupont.setData(position, new BaseEntity(2, recordsBean));
                            } else if (bean.getData().getErrorCode().equals("COUPON_TAKE_LIMIT")) {
                                recordsBean.setTakeLimit(recordsBean.getMyTakeCount());
                                adapterPurchaseDetailCoupont.setData(position, new BaseEntity(2, recordsBean));
                            }

                            TShow.showShort(bean.getData().getErrorMsg());
                        }


                    } else {
                        // Codes other than 200, or a false success flag, show the envelope message
                        // rather than the claim result.
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) info -> {
                    AppUtil.alertDialog.dismiss();
                    TShow.showShort(info.getErrorMsg());
                });

    }

    private void showViewBySelected(View contentView, String type) {
        // The selection view is inflated once and reused. Each opening resets the quantity and
        // sets the buttons from the mode and the owner settings. It then rebuilds the property
        // rows and rebinds every handler. It reads shopDetailBean throughout, so the detail must
        // already be loaded.
        if (contentView == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        TextView tv_label = getView_purchase_selected.findViewById(R.id.tv_label);
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_purchase_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);

        iv_purchase_close.setOnClickListener((v) -> {
            if (mPopup != null)
                mPopup.dismiss();
        });
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_stock = getView_purchase_selected.findViewById(R.id.tv_purchase_stock);
        tv_stock.setVisibility(View.VISIBLE);
        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        EditText et_buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);
        ImageView iv_vip_label = getView_purchase_selected.findViewById(R.id.iv_vip_label);

        //弹窗里面的备注
        EditText edt_remark = getView_purchase_selected.findViewById(R.id.edtRemark);


        // Starts every opening at quantity 1; checkData may replace it with the minimum sale
        // quantity.
        et_buyNum.setText("1");

        if (type.equals(A_AND_B)) {

            // Both-buttons mode uses the secondary colour for the add button, while add-only mode
            // uses the red background.
            tv_add_shopcar.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);

            // 添加购物车
            tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        }

        if (type.equals(ADD_SHOP_CAR)) {

            tv_add_shopcar.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.GONE);

            //商品详情点击加入购物车
            tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.red_440));
        }

        if (type.equals(BUY_NOY)) {

            tv_add_shopcar.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
        }


        //判断是否购物车/加入购物车/立即购买按钮需要显示/隐藏
        if (ownerSettingBeans != null) {
            // Owner flags equal to 0 hide a button whatever the mode asked for; a null
            // ownerSettingBeans leaves the mode's choice in place.
            if (ownerSettingBeans.getIsShowAddShoppingCart() == 0) {
                tv_add_shopcar.setVisibility(View.GONE);
            }

            if (ownerSettingBeans.getIsShowBuyNow() == 0) {
                tv_buy.setVisibility(View.GONE);
            }
        }


        LinearLayout ll_item_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // The reused view still holds the previous opening's rows, so they are removed before
        // initdata2 and initdata3 add new ones.
        ll_item_param.removeAllViews();

        if (list_id.size() != 0) {


            // Fills image, price, stock and minimum sale for the variant matching the current
            // selection.
            checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, et_buyNum, iv_vip_label, tv_stock);
        } else {
            //判断数据没有的情况
            if (shopDetailBean.getData().getProducts().size() != 0) {
                list_id.clear();
                // list_id is empty when the first product had no sale-property ids in Update, so
                // it is seeded with the first product's own id before matching.
                list_id.add(shopDetailBean.getData().getProducts().get(0).getId());
                checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, et_buyNum, iv_vip_label, tv_stock);
            }

        }

        //商品属性动态布局
        initdata2(ll_item_param, iv_purchase_header, tv_price, tv_purchase_rule, et_buyNum, iv_vip_label, tv_stock);

        //计价属性动态布局
        ShopDetailBean.ProductInfoBean.ChargeUnitBean done = shopDetailBean.getData().getProductInfo().getChargeUnit();
        // Charge-attribute rows are added after the sale-property rows built by initdata2.
        initdata3(ll_item_param, done);

        EditText finalEt_buyNum = et_buyNum;
        // Adds one to the typed quantity and keeps the cursor at the end; for example "9" becomes
        // "10" with the cursor at 2. An empty field becomes "1".
        rl_add.setOnClickListener((v) -> {

            String num = finalEt_buyNum.getText().toString().trim();
            if (!TextUtils.isEmpty(num)) {

                int cur_buy_num = Integer.valueOf(num) + 1;
                finalEt_buyNum.setText(cur_buy_num + "");
                finalEt_buyNum.setSelection(String.valueOf(cur_buy_num).length());
            } else {
                finalEt_buyNum.setText("1");
                finalEt_buyNum.setSelection(1);
            }

        });

        // Input goes through NumberInputFilter with argument 5.
        et_buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
        // Detaches the watcher from the previous opening before creating a new one.
        et_buyNum.removeTextChangedListener(buyNumWatcher);
        buyNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed value below 1, such as "0", is replaced with "1" and a toast; blank
                // input is left alone so the user can clear the field while typing.
                if (!StringUtil.isBlank(s.toString())) {
                    if (Integer.valueOf(s.toString()) < 1) {
                        TShow.showShort("数量不能少于1");
                        finalEt_buyNum.setText("1");
                        finalEt_buyNum.setSelection(finalEt_buyNum.getText().toString().trim().length());
                    }

                }

            }
        };
        et_buyNum.addTextChangedListener(buyNumWatcher);
        // Subtracts one only when the quantity is 2 or more; at 1 it shows the minimum toast. For
        // example, "3" becomes "2", and an empty field is ignored.
        rl_reduce.setOnClickListener((v) -> {
            String num = finalEt_buyNum.getText().toString().trim();
            if (!TextUtils.isEmpty(num)) {

                int cur_buy_num = Integer.valueOf(num);
                if (cur_buy_num < 2) {
                    TShow.showShort("数量不能少于1");
                } else {
                    cur_buy_num -= 1;
                    finalEt_buyNum.setText(cur_buy_num + "");
                    finalEt_buyNum.setSelection(String.valueOf(cur_buy_num).length());
                }

            }
        });

        tv_add_shopcar.setOnClickListener((v) -> {
            // Hides the keyboard, then validates in order: variant match, attribute values,
            // minimum sale, stock, and stock including the cart. Each failure shows a toast and
            // returns before any request is sent.
            AppUtil.hideSoftInput(this);

            // checkId returns null when no product has exactly the selected value ids, which is
            // reported as a missing property.
            String id = checkId(list_id);
            if (id != null) {

                // The charge unit id always comes from the product's charge unit; the attributes
                // are rebuilt below.
                chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo()
                        .getChargeUnit().getChargeUnitId());

                // Each entered attribute must be non-blank and between 0.01 and 99999. For
                // example, "0.005" is rejected, and "12" is stored as "12.0" through
                // Double.toString.
                if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 &&
                        list_param != null) {

                    attrsBean.clear();
                    for (int i = 0; i < list_param.size(); i++) {
                        if (!StringUtil.isBlank(list_param.get(i))) {
                            if (Double.valueOf(list_param.get(i)) < 0.01
                                    || Double.valueOf(list_param.get(i)) > 99999.0) {
                                TShow.showShort(shopDetailBean.getData().getProductInfo()
                                        .getChargeUnit().getAttrs().get(i).getAttrName() + "的值要大于0.01少于99999");
                                return;
                            }
                            list_param.get(i);

                            ChargeBean.AttrsBean atr = new ChargeBean.AttrsBean();
                            atr.setAttrVal(Double.valueOf(list_param.get(i)).toString());
                            attrsBean.add(atr);
                        } else {
                            TShow.showShort("请输入正确的"
                                    + shopDetailBean.getData().getProductInfo()
                                    .getChargeUnit().getAttrs().get(i).getAttrName());
                            return;
                        }

                    }

                    chargeBean.setAttrs(attrsBean);
                } else {
                    // With no charge attributes, any attrs left from an earlier tap are cleared so
                    // the payload carries none.
                    if (chargeBean.getAttrs() != null)
                        chargeBean.getAttrs().clear();

                }

                if (!(et_buyNum.length() == 0) && !et_buyNum.equals("0")) {

                    //商品加购物车数量判断
                    String rule = tv_purchase_rule.getText().toString();
                    // Collects the digit and '.' characters of the rule label. For example, "5.5件起售"
                    // yields "5.5", and a label like "不足2件,按2件计价" yields "22". The minimum check
                    // therefore matches the real minimum only when the label contains no other
                    // digits. The check runs only for charge way 1.
                    String ruleNum = getNumString(rule);
                    if (done.getChargeWay() == 1
                            && !TextUtils.isEmpty(rule)
                            && !TextUtils.isEmpty(ruleNum)) {

                        // The integer quantity is compared with the decimal minimum; for example,
                        // a minimum of "2.5" rejects a quantity of 2.
                        if (Integer.parseInt(et_buyNum.getText().toString()) < Double.parseDouble(ruleNum)) {
                            TShow.showShort("最小起售量是" +
                                    ruleNum + done.getChargeUnitName());
                            return;
                        }

                    }

                    //判断商品购买数量是否超过库存
                    float purchaseNum = 0;
                    // Per-piece charging (way 1) counts the quantity itself. Other ways multiply
                    // the quantity by the single attribute value, or by the combined value when
                    // there are several attributes. For example, 3 × 1.5 = 4.5 exceeds a stock of
                    // "4".
                    if (done.getChargeWay() == 1) {//按件计价的计算方式
                        purchaseNum = Float.parseFloat(et_buyNum.getText().toString());

                    } else {
                        if (done.getAttrs().size() == 1) {

                            purchaseNum = Integer.parseInt(et_buyNum.getText().toString()) *
                                    Float.valueOf(et_value.getText().toString().trim())
                            ;
                        } else {
                            purchaseNum = Integer.parseInt(et_buyNum.getText().toString()) *
                                    Float.valueOf(etv_purchase_value.getText().toString().trim())
                            ;

                        }

                    }

                    // This check covers only the new quantity; the cart total is added below.
                    if (purchaseNum > Float.valueOf(stock)) {
                        TShow.showShort("商品购买数量已超过库存");
                        return;
                    }

                    //判断购物车中的加上次添加的有没有超过
                    //判断购物车是否已有商品

                    float historyPurchaseNum = 0;
                    Boolean is_exist_pro_in_car = false;
                    // Adds up every cart row for the same product id in the same unit: the plain
                    // count for way 1, count × attr0 for one attribute, or count × attr0 × attr1
                    // otherwise. For example, count 2 with 1.2 and 3 gives 7.2. The charge way
                    // used is this product's, not the cart row's.
                    if (validDatas != null && validDatas.size() != 0) {

                        for (int i = 0; i < validDatas.size(); i++) {
                            if (validDatas.get(i).getProduct().getId().equals(id)) {
                                is_exist_pro_in_car = true;
                                if (done.getChargeWay() == 1) {//按件计价的计算方式
                                    historyPurchaseNum += Float.parseFloat(validDatas.get(i).getBuyNum());

                                } else {
                                    if (done.getAttrs().size() == 1) {

                                        historyPurchaseNum += Integer.valueOf(validDatas.get(i).getBuyNum()) *
                                                Float.valueOf(validDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())
                                        ;
                                    } else {
                                        historyPurchaseNum += Integer.valueOf(validDatas.get(i).getBuyNum()) *
                                                Float.valueOf(validDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) *
                                                Float.valueOf(validDatas.get(i).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal())
                                        ;

                                    }

                                }
                            }


                        }

                    }

                    //判断是否超过库存
                    if (done.getChargeWay() == 1) {
                        // The combined limit applies to per-piece charging only. For example, with
                        // stock 10, 6 already in the cart and 5 more added, 11 > 10, so the toast
                        // mentions the cart contents.
                        if (purchaseNum + historyPurchaseNum > Float.valueOf(stock)) {

                            if (is_exist_pro_in_car) {
                                TShow.showShort("商品加购数量（含购物车已购），已超过库存");


                            } else {

                                TShow.showShort("商品购买数量已超过库存");
                            }

                            return;
                        }
                    }


                    String remark = edt_remark.getText().toString().trim();

                    // Sends the trimmed quantity string; addShopCard applies its own upper limit
                    // of 99999.
                    addShopCard(id, et_buyNum.getText().toString().trim(), remark, chargeBean);


                } else {
                    TShow.showShort("数量不能为空或者0");

                }
            } else {
                TShow.showShort("标签属性不能为空");
            }

        });

        tv_buy.setOnClickListener((v) -> {
            // Runs the same variant, attribute, minimum and single-purchase stock checks as the
            // add button, without the cart sum, and then opens the order screen.
            AppUtil.hideSoftInput(this);
            String id = checkId(list_id);

            if (id != null) {

                // Joins the non-blank selected names with commas; for example, ["Red", "", "L"]
                // gives "Red,L".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list_name.size(); i++) {
                    if (i == 0) {
                        if (!StringUtil.isBlank(list_name.get(i))) {
                            buffer.append(list_name.get(i));
                        }

                    } else {
                        if (!StringUtil.isBlank(list_name.get(i))) {
                            buffer.append(",");
                            buffer.append(list_name.get(i));
                        }

                    }

                }

                chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo()
                        .getChargeUnit().getChargeUnitId());
                if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 &&
                        list_param != null) {

                    attrsBean.clear();
                    for (int i = 0; i < list_param.size(); i++) {
                        if (!StringUtil.isBlank(list_param.get(i))) {
                            if (Double.valueOf(list_param.get(i)) < 0.01
                                    || Double.valueOf(list_param.get(i)) > 99999.0) {
                                TShow.showShort(shopDetailBean.getData().getProductInfo()
                                        .getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                                return;
                            }
                            list_param.get(i);
                            ChargeBean.AttrsBean atr = new ChargeBean.AttrsBean();
                            atr.setAttrVal(Double.valueOf(list_param.get(i)).toString());
                            attrsBean.add(atr);
                        } else {
                            TShow.showShort("请输入正确的"
                                    + shopDetailBean.getData().getProductInfo()
                                    .getChargeUnit().getAttrs().get(i).getAttrName());
                            return;
                        }

                    }

                    chargeBean.setAttrs(attrsBean);
                } else {
                    if (chargeBean.getAttrs() != null)
                        chargeBean.getAttrs().clear();

                }

                if (!(et_buyNum.length() == 0) && !et_buyNum.equals("0")) {
                    //商品立即购买数量判断
                    String rule = tv_purchase_rule.getText().toString();
                    String ruleNum = getNumString(rule);
                    if (done.getChargeWay() == 1
                            && !TextUtils.isEmpty(rule)
                            && !TextUtils.isEmpty(ruleNum)) {

                        if (Integer.parseInt(et_buyNum.getText().toString()) < Double.parseDouble(ruleNum)) {
                            TShow.showShort("最小起售量是" +
                                    ruleNum + done.getChargeUnitName());
                            return;
                        }

                    }

                    //判断商品购买数量是否超过库存
                    float purchaseNum = 0;
                    if (done.getChargeWay() == 1) {//按件计价的计算方式
                        purchaseNum = Float.parseFloat(et_buyNum.getText().toString());

                    } else {
                        if (done.getAttrs().size() == 1) {

                            purchaseNum = Integer.parseInt(et_buyNum.getText().toString()) *
                                    Float.valueOf(et_value.getText().toString().trim())
                            ;
                        } else {
                            purchaseNum = Integer.parseInt(et_buyNum.getText().toString()) *
                                    Float.valueOf(etv_purchase_value.getText().toString().trim())
                            ;

                        }

                    }


                    // The quantity is normalised through Integer.valueOf, so "007" reaches the
                    // order screen as "7"; productPosition identifies the matched variant.
                    if (purchaseNum > Float.valueOf(stock)) {
                        TShow.showShort("商品购买数量已超过库存");
                    } else {
                        CommitOrderActivity.start(this, id,
                                shopDetailBean.getData(), chargeBean, buffer.toString(),
                                Integer.valueOf(et_buyNum.getText().toString()).toString().trim(),
                                productPosition);
                    }

                } else {
                    TShow.showShort("数量不能为空或者0");
                }
            } else {
                TShow.showShort("标签属性不能为空");
            }


        });
        // Shown full width at the bottom of the window.
        mPopup = T.showPopuWindow(getView_purchase_selected,
                getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }


    private void initdata3(LinearLayout ll_item_param, ShopDetailBean.ProductInfoBean.ChargeUnitBean done) {
        // Adds one input row per charge attribute, each writing its value into list_param at its
        // own index after a debounce. With two or more attributes and a non-empty formula, it also
        // adds a summary row showing the charge way, the unit and the combined value. Each call
        // replaces the et_value and etv_purchase_value fields.
        LayoutInflater lf = LayoutInflater.from(this);
        View view = lf.inflate(R.layout.popup_purchase_selected_param_item3, ll_item_param, false);

        ETextView etv_purchase_title = view.findViewById(R.id.etv_purchase_title);
        // Assigned before the attribute loop, so the listeners below write into this call's
        // summary view.
        etv_purchase_value = view.findViewById(R.id.etv_purchase_value);

        ETextView etv_purchase_unit = view.findViewById(R.id.etv_purchase_unit);

        //计价属性
        if (done.getAttrs().size() != 0) {
            for (int i = 0; i < done.getAttrs().size(); i++) {
                LayoutInflater ln = LayoutInflater.from(this);
                View view1 = ln.inflate(R.layout.popup_purchase_selected_param_item2, ll_item_param, false);
                TextView tv_title = view1.findViewById(R.id.tv_title);

                TextView tv_unit = view1.findViewById(R.id.tv_unit);
                // Row title and unit come from the attribute at the same index as the list_param
                // slot it fills.
                tv_title.setText(done.getAttrs().get(i).getAttrName());
                tv_unit.setText(done.getAttrs().get(i).getAttrUnitName());


                et_value = view1.findViewById(R.id.et_value);

                // Input is limited to two decimal places and a maximum of 99999.0.
                et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)
                        , new EditNumberInputFilter(99999.0)
                });


                int finalI = i;
                // debounce waits 500 ms after the last keystroke and emits on RxJava's computation
                // scheduler, so observeOn moves the handler back to the main thread before it
                // touches views.
                addDisposable(
                        RxTextView.textChanges(et_value)
                                .debounce(500, TimeUnit.MILLISECONDS)  // 延迟 500ms，减少频繁处理
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(CharSequence::toString)// 转换为字符串
                                .subscribe(s -> {

                                    try {
                                        // The value is stored at attribute index finalI. When the
                                        // list is still shorter than that index, set throws and
                                        // the list is padded with "" up to finalI before the value
                                        // is inserted, so the fields may fire in any order.
                                        list_param.set(finalI, s);
                                    } catch (IndexOutOfBoundsException e) {
                                        // Example: with list_param empty, attribute 1 typing "2"
                                        // first throws on set, pads one "" and inserts at 1,
                                        // giving ["", "2"]; attribute 0 then sets index 0.
                                        while (list_param.size() < finalI) {
                                            list_param.add("");
                                        }
                                        list_param.add(finalI, s);
                                    }

                                    // With at least two entries, the first two values are combined
                                    // with AppUtil.doubleMult2 into the summary; if either is
                                    // empty, the summary is cleared.
                                    if (list_param.size() > 1) {
                                        String str1 = list_param.get(0);
                                        String str2 = list_param.get(1);

                                        if (!TextUtils.isEmpty(str1)
                                                && !TextUtils.isEmpty(str2)) {
                                            String str3 = AppUtil.doubleMult2(str1, str2);
                                            etv_purchase_value.setText(str3);
                                        } else {
                                            etv_purchase_value.setText("");
                                        }
                                    }

                                }, throwable -> {

                                    TShow.showShort(throwable.getMessage());
                                })


                );

                // Each attribute row is added as soon as it is built, so rows appear in attribute
                // order.
                ll_item_param.addView(view1);
            }
        }

        // The summary row appears only for two or more attributes with a formula; a single
        // attribute is read from et_value instead.
        if (done.getAttrs().size() > 1) {
            if (!done.getFormula().isEmpty()) {
                etv_purchase_title.setText(done.getChargeWayName());
                etv_purchase_unit.setText(done.getChargeUnitName());

                ll_item_param.addView(view);
            }
        }
    }


    private void initdata2(LinearLayout ll_item_param, ImageView iv_purchase_header,
                           TextView tv_price, TextView tv_purchase_rule,
                           TextView tv_purchase_stock, ImageView iv_vip_label,
                           TextView tv_stock) {

        if (shopDetailBean.getData().getSalePropKeyNames().size() != 0) {
            for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
                //获取属性名称
                LayoutInflater lf = LayoutInflater.from(this);
                // item_view is overwritten for each key; the row is added to the container at the
                // end of its iteration.
                item_view = lf.inflate(R.layout.popup_purchase_selected_param_item, ll_item_param, false);
                TextView tv_title = item_view.findViewById(R.id.tv_purchase_param_title);
                tv_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(i));

                MyTagLayout tl_purchase = item_view.findViewById(R.id.tl_purchase_param);

                List<String> lis_tag = new ArrayList<>();
                List<String> list = new ArrayList<>();

                List<String> salePropValIds = new ArrayList<>();
                for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                    // Collects the distinct value names for key i in the order the products list
                    // them, keeping the id of the first product carrying each name. For example,
                    // products [Red,S], [Red,L] and [Blue,S] give the tags Red and Blue for key 0.
                    if (j == 0) {
                        lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                        salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));


                    } else {
                        if (!lis_tag.contains(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i))) {
                            lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                            salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                        }
                    }
                }


                for (int j = 0; j < salePropValIds.size(); j++) {
                    // Works on a copy so that trying a candidate value does not change the real
                    // selection.
                    List<String> product_id = ListUtils.deepCopy(list_id);
                    product_id.set(i, salePropValIds.get(j));
                    // Example: with list_id [Red,S], the candidate L for key 1 builds [Red,L]; if
                    // that product's stock is "5", the flag is "1".
                    String available = "0";
                    for (int p = 0; p < shopDetailBean.getData().getProducts().size(); p++) {
                        // The match is an exact ordered list equality, so it holds only when
                        // getSalePropValIds() lists ids in the same key order as list_id.
                        // Candidates with no in-stock matching product are marked "0", so the list
                        // stays as long as lis_tag.
                        if (product_id.equals(shopDetailBean.getData().getProducts().get(p).getSalePropValIds())) {
                            if (!shopDetailBean.getData().getProducts().get(p).getStock().equals("0")) {
                                available = "1";
                            }
                        }
                    }
                    list.add(available);
                }


                // lis_tag and list are passed as parallel lists, where "1" marks a combination
                // that is in stock and "0" marks one that is missing or whose stock string is
                // exactly "0". The two lists line up index by index, one flag per candidate value.
                tl_purchase.addTags(lis_tag, list);

                // Checks every tag whose id equals any entry of list_id, comparing against all
                // keys, not only key i.
                for (int j = 0; j < list_id.size(); j++) {
                    for (int p = 0; p < salePropValIds.size(); p++) {
                        if ((list_id.get(j).equals(salePropValIds.get(p)))) {
                            tl_purchase.setCheckTag(p);
                        }
                    }
                }


                int finalI = i;
                tl_purchase.setTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text, int clickLabel) {

                        // A copy with the tapped value is matched against every product; if none
                        // matches with stock other than "0", nothing changes and the tap is
                        // ignored.
                        List<String> currentIds = ListUtils.deepCopy(list_id);

                        currentIds.set(finalI, salePropValIds.get(position));


                        for (int p = 0; p < shopDetailBean.getData().getProducts().size(); p++) {
                            if (currentIds.equals(shopDetailBean.getData().getProducts().get(p).getSalePropValIds())
                                    && !shopDetailBean.getData().getProducts().get(p).getStock().equals("0")) {

                                tl_purchase.setCheckTag(position);

                                // list_id and list_name are updated at the same index so they stay
                                // parallel.
                                list_id.set(finalI, salePropValIds.get(position));
                                list_name.set(finalI, lis_tag.get(position));

                                checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock,
                                        iv_vip_label, tv_stock);

                                // Rebuilding clears every row, including the one tapped, and
                                // redraws both property and attribute rows so the availability
                                // flags reflect the new selection.
                                ll_item_param.removeAllViews();
                                initdata2(ll_item_param, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock,
                                        iv_vip_label, tv_stock);
                                ShopDetailBean.ProductInfoBean.ChargeUnitBean done =
                                        shopDetailBean.getData().getProductInfo().getChargeUnit();
                                initdata3(ll_item_param, done);

                            }

                        }


                    }
                });
                ll_item_param.addView(item_view);

            }
        }


    }

    private void checkItemView(LinearLayout ll_item_param) {

        List<ShopDetailBean.ProductsBean> selectedProduct = new ArrayList<>();

        for (int i = 0; i < list_id.size(); i++) {
            for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                if (!StringUtil.isBlank(list_id.get(i))
                        && list_id.get(i).equals(shopDetailBean.getData().getProducts().get(j).getSalePropValIds())) {

                    selectedProduct.add(shopDetailBean.getData().getProducts().get(j));
                }

            }
        }

    }


    //商品状态判断
    private String checkStatus(String id) {
        // Returns "1" when any product whose stock is not "0" lists this value id among its
        // sale-property ids, otherwise "0". For example, an id that appears only on products with
        // stock "0" gives "0".
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            if (!shopDetailBean.getData().getProducts().get(i).getStock().equals("0")) {
                for (int p = 0; p < shopDetailBean.getData().getProducts().get(i).getSalePropValIds().size(); p++) {
                    if (shopDetailBean.getData().getProducts().get(i).getSalePropValIds().get(p).equals(id)) {
                        return "1";
                    }
                }
            }
        }

        return "0";
    }

    /**
     * 从一个字符串获取含有的数字
     *
     * @param content
     * @return String
     */
    private String getNumString(String content) {
        // Keeps characters '0' to '9' (codes 48 to 57) and '.' in their original order; null or
        // empty input returns an empty string.
        String result = "";
        if (content != null && !"".equals(content)) {
            for (int i = 0; i < content.length(); i++) {
                if ((content.charAt(i) >= 48 && content.charAt(i) <= 57) || content.charAt(i) == '.') {
                    result += content.charAt(i);
                }
            }
        }
        return result;
    }

    private void checkData(List<String> list_id, ImageView iv_purchase_header,
                           TextView tv_price, TextView tv_purchase_rule,
                           TextView et_buyNum, ImageView iv_vip_label, TextView tv_stock) {
        // Every product that AppUtil.isList matches to the selection updates the popup; if several
        // match, the last one wins, including productPosition.
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {


                // The variant image is used when present, with 8-pixel rounded corners; otherwise
                // the product's main image is shown.
                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(this)
                            .load(shopDetailBean.getData().getProductInfo().getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                } else {
                    GlideApp.with(this).load(shopDetailBean.getData().getProducts().get(i).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                }

                ShopDetailBean.ProductInfoBean.ChargeUnitBean done = shopDetailBean.getData().getProductInfo().getChargeUnit();


                stock = shopDetailBean.getData().getProducts().get(i).getStock();
                tv_stock.setText("库存" + shopDetailBean.getData().getProducts().get(i).getStock() + done.getChargeUnitName());

                // With HAS_VIP stored as "0", the VIP price is shown, and the VIP tag appears when
                // it is lower than the purchase price; any other value shows the purchase price
                // and hides the tag.
                if (SPUtils.getString("HAS_VIP").equals("0")) {

                    if (Double.valueOf(shopDetailBean.getData().getProducts().get(i).getPurchasePrice())
                            > Double.valueOf(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice())) {
                        iv_vip_label.setVisibility(View.VISIBLE);
                    }

                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice()
                            + "/" + done.getChargeUnitName());

                } else {//不是会员，把会员标志隐藏
                    iv_vip_label.setVisibility(View.GONE);
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getPurchasePrice()
                            + "/" + done.getChargeUnitName());
                }


                // For per-piece charging, a positive minimum such as "3" with unit "件" shows
                // "3件起售" and also sets the quantity field to "3"; otherwise the rule is cleared
                // and hidden.
                if (done.getChargeWay() == 1) {
                    String minimumSale = shopDetailBean.getData().getProducts().get(i).getMinimumSale();
                    if (!TextUtils.isEmpty(minimumSale) && !minimumSale.equals("0")
                            && Double.parseDouble(minimumSale) > 0) {
                        tv_purchase_rule.setText(minimumSale + done.getChargeUnitName() + "起售");
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                        String ruleNum = shopDetailBean.getData().getProducts().get(i).getMinimumSale();
                        et_buyNum.setText(ruleNum);
                    } else {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    }

                } else {
                    // Other charge ways show "不足M<unit>,按M<unit><way>" (below M units, charged as
                    // M units) unless the minimum is exactly "0".
                    if (!shopDetailBean.getData().getProducts().get(i).getMinimumSale()
                            .equals("0")) {

                        tv_purchase_rule.setText("不足" + shopDetailBean.getData().getProducts().get(i).getMinimumSale()
                                + done.getChargeUnitName() + ",按"
                                + shopDetailBean.getData().getProducts().get(i).getMinimumSale()
                                + done.getChargeUnitName() + done.getChargeWayName());
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                }


                productPosition = i;
            }
        }

        // The owner's price-hiding setting overrides the price set in the loop; it toggles the
        // screen's tv_label field, not the popup's label.
        if (ownerSettingBeans != null && ownerSettingBeans.getIsShowCommodityPrice() == 0) {//显示/隐藏金额

            tv_price.setText(ownerSettingBeans.getPriceHideTitle());
            if (StringUtil.isBlank(ownerSettingBeans
                    .getPriceHideTitle())) {
                tv_label.setVisibility(View.GONE);
            } else {
                tv_label.setVisibility(View.VISIBLE);
            }
        }


    }

    private String checkId(List<String> list_id) {

        // A product without sale-property keys resolves to its first product, which requires at
        // least one product. Otherwise the first product matched by AppUtil.isList wins, and null
        // means no match.
        if (shopDetailBean.getData().getSalePropKeyNames().size() == 0) {
            return shopDetailBean.getData().getProducts().get(0).getId();
        } else {
            for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
                if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {

                    return shopDetailBean.getData().getProducts().get(i).getId();
                }

            }
        }

        return null;
    }


    public void getShopNum() {
        // Refreshes validDatas from the cart list; the field is replaced only when the list is
        // non-empty, so an empty reply keeps the previous rows.
        RxHttp.get("/zwx-product/shoppingcart/mylist")
                .tag(PurchaseDetailActivity.this)
                .asObject(ShopCartMyListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((bean) -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getValidDatas().size() != 0) {
                            validDatas = bean.getData().getValidDatas();
                        }

                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));

    }


    /**
     * 添加购物车
     *
     * @param id
     * @param num
     * @param remark
     * @param chargeBean
     */
    private void addShopCard(String id, String num, String remark, ChargeBean chargeBean) {


        // Rejects quantities above 99999 before making any request.
        if (Integer.valueOf(num) > 99999) {
            TShow.showShort("商品数量不能超过99999");
            return;
        }


        // Posts productId, buyNum, the charge payload and the remark as JSON.
        RxHttp.postJson("/zwx-product/shoppingcart/submit")
                .add("productId", id)
                .add("buyNum", num)
                .add("charge", chargeBean)
                .add("remark", remark)
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> {

                }).as(RxLife.asOnMain(this)).subscribe(result -> {
            if (result.getCode() == 200 && result.isSuccess()) {
                TShow.showShort("成功加入");

                // After success, the badge count and the cached cart rows are reloaded, so the
                // next stock check includes this item; RxBus then tells other screens to refresh
                // their carts.
                initShopCardNum();
                getShopNum();

                RxBus.getDefault().post(new RefreshShopcar());
                mPopup.dismiss();
            } else {
                TShow.showShort("加入失败");
            }
        }, (OnError) info -> TShow.showShort(info.getErrorMsg()));

    }

    private void showViewByParam(View view) {
        // The parameter view is inflated once; its rows are rebuilt on every opening, pairing each
        // parameter name with the value at the same index.
        if (view == null) {
            view_purchase_param = getLayoutInflater().inflate(R.layout.popup_purchase_param, null);
        }
        TextView tv_commit = view_purchase_param.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener((v) -> {
            mPopup.dismiss();
        });

        LinearLayout ll_item_param = view_purchase_param.findViewById(R.id.ll_item_param);
        ll_item_param.removeAllViews();
        for (int i = 0; i < shopDetailBean.getData().getParamPropKeyNames().size(); i++) {
            LayoutInflater lf =
                    LayoutInflater.from(this);
            View view1 =
                    lf.inflate(R.layout.popup_purchase_param_item,
                            ll_item_param, false);

            TextView tv_left_purchase_popu = view1.findViewById(R.id.tv_left_purchase_popu);
            TextView tv_right_purchase_popu = view1.findViewById(R.id.tv_right_purchase_popu);

            tv_left_purchase_popu.setText(shopDetailBean.getData().getParamPropKeyNames().get(i));
            tv_right_purchase_popu.setText(shopDetailBean.getData().getParamVals().get(i));

            ll_item_param.addView(view1);
        }

        mPopup = T.showPopuWindow(view_purchase_param, getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }


    @Override
    public void initData() {
        super.initData();
        //更新数据
        id = getIntent().getStringExtra("id");
        // flatMap runs the detail request after the owner settings reply, so ownerSettingBeans is
        // already set when Update runs. A failing settings code still loads the detail and leaves
        // the settings null, which means everything is shown.
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap((onwerBean) -> {
                    if (onwerBean.getCode() == 200 && onwerBean.isSuccess()) {
                        ownerSettingBeans = onwerBean.getData();
                    }
                    return RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id)
                            .asObject(ShopDetailBean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(shopDetailBean -> {
                    if (shopDetailBean.getCode() == 200 && shopDetailBean.isSuccess()) {
                        // Update gets the fresh response before the field is assigned, so it works
                        // from its parameter.
                        Update(shopDetailBean);

                        //获取值
                        this.shopDetailBean = shopDetailBean;
                    }

                }, (OnError) info -> {
                    // "商品不存在" (product does not exist) closes the screen after the toast; other
                    // errors only show the message.
                    if(info.getErrorMsg().equals("商品不存在")){
                        TShow.showShort(info.getErrorMsg());
                        finish();
                    }else {
                        TShow.showShort(info.getErrorMsg());
                    }
                });

        // The coupon and cart requests start at the same time as the detail chain, without waiting
        // for it.
        initCoupontData();
        //更新购物车
        getShopNum();
    }

    private void initShopCardNum() {
        // Shows the cart count badge: 0 hides it, 7 shows "7", and 120 shows "99+".
        RxHttp.get("/zwx-product/shoppingcart/count")
                .asObject(ShopCardNumBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((bean) -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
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
                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    public void initCoupontData() {
        // Fetches the product's coupons. If an adapter already exists, it gets the full list
        // first, and then setCouponData replaces the field with the new page strip.
        RxHttp.get("/zwx-marketing/coupon/getCouponsByProductInfoId")
                .add("productInfoId", id)
                .asObject(ShopDetailCoupontBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((bean) -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {

                        if (adapterPurchaseDetailCoupont != null) {
                            adapterPurchaseDetailCoupont.setNewData(processData(bean, 1));

                        }


                        setCouponData(bean);

                    }
                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    private void setCouponData(ShopDetailCoupontBean bean) {

        // The page strip scrolls horizontally with 12 px spacing between items.
        rv_coupont.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        // The decoration is added only once, so repeated calls do not stack extra spacing.
        if (rv_coupont.getItemDecorationCount() == 0) {
            rv_coupont.addItemDecoration(new SpacingItemDecoration(12,
                    0));
        }
        adapterPurchaseDetailCoupont = new AdapterPurchaseDetailCoupont(processData(bean, 0));
        rv_coupont.setAdapter(adapterPurchaseDetailCoupont);
        // Freezing the RecyclerView stops it from scrolling or relayouting.
        rv_coupont.setLayoutFrozen(true);
    }

    //数据处理
    private List<BaseEntity> processData(Object o, int type) {
        // The argument must be a ShopDetailCoupontBean. Type 0 keeps only the first two records as
        // view type 1, so five coupons give two entries. Type 1 wraps every record as view type 2,
        // and any other type returns null.
        List<ShopDetailCoupontBean.DataBean.RecordsBean> orderBeanList =
                ((ShopDetailCoupontBean) o).getData().getRecords();


        if (type == 0) {
            List<BaseEntity> list = new ArrayList<>();

            for (int i = 0; i < orderBeanList.size(); i++) {
                if (i < 2) {
                    list.add(new BaseEntity(1, orderBeanList.get(i)));
                }

            }


            return list;

        } else if (type == 1) {
            List<BaseEntity> list = new ArrayList<>();

            for (int i = 0; i < orderBeanList.size(); i++) {
                list.add(new BaseEntity(2, orderBeanList.get(i)));
            }

            return list;
        }


        return null;
    }

    //请求完数据需要更新的ui
    private void Update(ShopDetailBean shopDetailBean) {

        // State 2 marks the product off-shelf: productStatus blocks the select, add and buy
        // buttons, and a toast tells the user.
        if (shopDetailBean.getData().getProductInfo().getProductState() == 2) {//已下架
            productStatus = shopDetailBean.getData().getProductInfo().getProductState();
            TShow.showShort("商品已下架");
        }


        //判断是否是x5 webview

        if (!StringUtil.isBlank(shopDetailBean.getData().getProductInfo().getVirtualUrl())) {
            // The 3D entry is shown only for a non-blank virtual URL.
            rl_x5_webview.setVisibility(View.VISIBLE);
        } else {
            rl_x5_webview.setVisibility(View.GONE);

        }


        // Sharing stays visible only when the product's mini flag is 1, a MINI_ID is stored, and
        // the mini product state is not 2.
        if (shopDetailBean.getData().getProductInfo().getMini() == 1) {

            if (StringUtil.isBlank(SPUtils.getString("MINI_ID"))) {//隐藏分享功能

                iv_right_share.setVisibility(View.GONE);

            } else {
                iv_right_share.setVisibility(View.VISIBLE);
            }

        } else {
            iv_right_share.setVisibility(View.GONE);
        }

        if (shopDetailBean.getData().getProductInfo().getMiniProductState() == 2) {//去掉分享功能
            iv_right_share.setVisibility(View.GONE);
        }

        //轮播图
        for (int i = 0; i < shopDetailBean.getData().getImages().size(); i++) {
            // Collects every image URL; each later becomes one pager page after the optional video
            // page.
            banner_list.add(shopDetailBean.getData().getImages().get(i).getUrl());
        }

        //banner图片切换
        StringBuffer sb = new StringBuffer();
        // Sets the initial counter to "1/N", where N is the number of images.
        sb.append(1);
        sb.append("/");
        sb.append(banner_list.size());
        tv_purchase_detail_num.setText(sb);

        if (shopDetailBean.getData().getImages() != null) {
            //设置adapter
            ArrayList<View> views = new ArrayList<>();

            // With a video, page 0 is the player, so the counter is hidden and the video/picture
            // switcher is shown.
            if (!StringUtil.isBlank(shopDetailBean.getData().getProductInfo().getVideoUrl())) {


                tv_purchase_detail_num.setVisibility(View.GONE);
                ll_select_vp.setVisibility(View.VISIBLE);

                View videoView = View.inflate(getSupportActivity(), R.layout.item_purchase_video, null);
                vv = videoView.findViewById(R.id.js_video);//视频播放控件

                String videoUrl = shopDetailBean.getData().getProductInfo().getVideoUrl();

                // Prepares the player with the URL, an empty title and mode argument 0.
                vv.setUp(videoUrl, "", 0);


                //显示封面
                if (null != vv && null != vv.thumbImageView) {

                    // The cover comes from the video itself: Glide's frame option is given in
                    // microseconds, so 1000000 takes the frame at one second, with a placeholder
                    // while it loads.
                    GlideApp.with(AppApplication.applictionContext)
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(1000000)
                                            .fitCenter()
                                            .placeholder(R.mipmap.bg_empty_img)
                            )
                            .load(videoUrl)
                            .into(vv.thumbImageView);
                }
                ImageView iv_start = videoView.findViewById(R.id.iv_start);
                // The layout's own start button is hidden.
                iv_start.setVisibility(View.GONE);

                //用来控制音量的按钮
                ImageView iv_sing = videoView.findViewById(R.id.iv_sing);

                // Applies the current sound state before the user taps the sound button.
                vv.Is_sing(is_sing);
                iv_sing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips is_sing, applies it through setVolume, and falls back to
                        // Is_sing when setVolume throws NullPointerException; the icon then
                        // changes to match.
                        if (is_sing) {//开启静音
                            is_sing = false;
                            try {
                                vv.setVolume(false);
                            } catch (NullPointerException e) {
                                //解决空指针bug
                                vv.Is_sing(is_sing);
                            }
                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_sing_open)
                                    .into(iv_sing);
                        } else {//关闭静音
                            is_sing = true;

                            try {
                                vv.setVolume(true);
                            } catch (NullPointerException e) {
                                //解决空指针bug
                                vv.Is_sing(is_sing);
                            }
                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_sing_close)
                                    .into(iv_sing);
                        }
                    }
                });


                views.add(videoView);
            } else {
                tv_purchase_detail_num.setVisibility(View.VISIBLE);
                ll_select_vp.setVisibility(View.GONE);
            }


            for (int j = 0; j < banner_list.size(); j++) {

                // Each image page is centre-cropped with its placeholder hidden.
                View view = View.inflate(getSupportActivity(), R.layout.item_commodity_purchase_image, null);
                ImageView iv_image = view.findViewById(R.id.ivImage);
                iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //隐藏占位图片
                view.findViewById(R.id.ivPlaceholder).setVisibility(View.GONE);
                // The image query string asks the server for width 550 and height 550.
                GlideApp.with(getSupportActivity())
                        .asBitmap()
                        .load(banner_list.get(j) + "?imageView2/1/heic//w/" +
                                550 + "/h/" + 550)
                        .into(iv_image);
                // 添加图片控件
                views.add(view);
            }

            //viewpager绑定数据
            BannerAdapter bannerAdapter = new BannerAdapter(views);
            // Page order is the optional video view first, then the images in banner_list order.
            vp_banner.setAdapter(bannerAdapter);
            vp_banner.setCurrentItem(0);

            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }


                @Override
                public void onPageSelected(int position) {
                    // With a video, page 0 resumes playback and hides the counter; page p ≥ 1 is
                    // image p, so with 3 images page 2 shows "2/3" and pauses the video.
                    if (!StringUtil.isBlank(shopDetailBean.getData().getProductInfo().getVideoUrl())) {

                        if (position == 0) {//当滑动到视频的时候
                            tv_purchase_detail_num.setVisibility(View.GONE);
                            JzvdStd.goOnPlayOnResume();

                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_video_select)
                                    .into(iv_video);

                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_pic_unselect)
                                    .into(iv_pic);

                        } else {
                            tv_purchase_detail_num.setVisibility(View.VISIBLE);
                            tv_purchase_detail_num.setText(position + "" + "/" + banner_list.size());
                            JzvdStd.goOnPlayOnPause();
                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_video_unselect)
                                    .into(iv_video);

                            GlideApp.with(AppApplication.applictionContext)
                                    .load(R.mipmap.icon_pic_select)
                                    .into(iv_pic);
                        }
                    } else {
                        // Without a video, page p shows "p+1/N", so page 0 reads "1/3".
                        tv_purchase_detail_num.setText(position + 1 + "" + "/" + banner_list.size());

                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            iv_video.setOnClickListener((v) -> {

                // Jumps back to the video page and highlights the video icon.
                vp_banner.setCurrentItem(0);
                tv_purchase_detail_num.setVisibility(View.GONE);

                GlideApp.with(AppApplication.applictionContext)
                        .load(R.mipmap.icon_video_select)
                        .into(iv_video);

                GlideApp.with(AppApplication.applictionContext)
                        .load(R.mipmap.icon_pic_unselect)
                        .into(iv_pic);

            });

            iv_pic.setOnClickListener((v) -> {

                // Page 1 is the first image when a video occupies page 0, so the counter reads
                // "1/N".
                vp_banner.setCurrentItem(1);
                tv_purchase_detail_num.setVisibility(View.VISIBLE);
                tv_purchase_detail_num.setText("1" + "" + "/" + banner_list.size());


                GlideApp.with(AppApplication.applictionContext)
                        .load(R.mipmap.icon_video_unselect)
                        .into(iv_video);

                GlideApp.with(AppApplication.applictionContext)
                        .load(R.mipmap.icon_pic_select)
                        .into(iv_pic);
            });

        }


        tv_purchase_detail_name.setText(shopDetailBean.getData().getProductInfo().getName());


        // The coupon row is hidden only when the count string is exactly "0".
        if (shopDetailBean.getData().getCouponCount().equals("0")) {
            ll_coupon.setVisibility(View.GONE);
        } else {
            ll_coupon.setVisibility(View.VISIBLE);

        }

        // When HAS_VIP is "0", the VIP tag shows if any product's purchase price exceeds its VIP
        // price, the VIP guide is hidden, and the VIP price range is displayed.
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            //判断是否有vip价格
            for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
                if (Double.valueOf(shopDetailBean.getData().getProducts().get(i).getPurchasePrice())
                        > Double.valueOf(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice())) {
                    iv_vip_label.setVisibility(View.VISIBLE);
                    break;
                }

            }
            ll_vip_detail.setVisibility(View.GONE);


            //判断价格是否只显示到一个价格
            if (ownerSettingBeans == null) {
                //显示价格
                if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                        .equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {
                    // A single VIP price is shown when the minimum and maximum purchase prices are
                    // equal; otherwise the VIP range "min-max" is shown, for example
                    // "12.00-15.00".
                    tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice());
                } else {
                    tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice()
                            + "-" + shopDetailBean.getData().getProductInfo().getMaxVipPurchasePrice());
                }
            } else {
                if (ownerSettingBeans.getIsShowCommodityPrice() == 1) {

                    //显示价格
                    if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                            .equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {
                        tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice());
                    } else {
                        tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinVipPurchasePrice()
                                + "-" + shopDetailBean.getData().getProductInfo().getMaxVipPurchasePrice());
                    }

                } else {
                    // Prices are hidden: the owner's replacement title is shown, and tv_label
                    // appears only if that title is non-blank.
                    tv_purchase_detail_price.setText(ownerSettingBeans.getPriceHideTitle());
                    if (StringUtil.isBlank(ownerSettingBeans
                            .getPriceHideTitle())) {
                        tv_label.setVisibility(View.GONE);
                    } else {
                        tv_label.setVisibility(View.VISIBLE);
                    }
                }
            }


        } else {
            // Collects each product's purchase price minus its VIP price, using AppUtil.doubleSub.
            List<String> listvipPrice = new ArrayList<>();
            for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
                if (Double.valueOf(shopDetailBean.getData().getProducts().get(i).getPurchasePrice())
                        > Double.valueOf(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice())) {
                    tv_goto_vip.setVisibility(View.VISIBLE);
                    tv_vip_label.setVisibility(View.GONE);

                    listvipPrice.add(AppUtil.doubleSub(shopDetailBean.getData().getProducts().get(i).getPurchasePrice(),
                            shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice()));

                }
            }

            // Sorts numerically rather than as strings, so the differences "3", "12" and "5" put
            // "12" last and the label shows the largest saving.
            if (listvipPrice.size() != 0) {
                //排序
                Collections.sort(listvipPrice, (a, b) -> Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
                tv_vip_price.setText("尊享进货价减免￥" +
                        listvipPrice.get(listvipPrice.size() - 1)
                );
            } else {
                // No product has a VIP saving, so the VIP guide row is hidden.
                ll_vip_detail.setVisibility(View.GONE);
            }

            iv_vip_label.setVisibility(View.GONE);

            if (ownerSettingBeans == null) {
                ///显示价格
                if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                        .equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {
                    // Other users see the plain purchase price, or the range "min-max" when the
                    // minimum and maximum differ.
                    tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice());
                } else {
                    tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                            + "-" + shopDetailBean.getData().getProductInfo().getMaxPurchasePrice());
                }

            } else {
                if (ownerSettingBeans.getIsShowCommodityPrice() == 1) {

                    ///显示价格
                    if (shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                            .equals(shopDetailBean.getData().getProductInfo().getMaxPurchasePrice())) {
                        tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice());
                    } else {
                        tv_purchase_detail_price.setText(shopDetailBean.getData().getProductInfo().getMinPurchasePrice()
                                + "-" + shopDetailBean.getData().getProductInfo().getMaxPurchasePrice());
                    }
                } else {
                    tv_purchase_detail_price.setText(ownerSettingBeans.getPriceHideTitle());
                    if (StringUtil.isBlank(ownerSettingBeans
                            .getPriceHideTitle())) {
                        tv_label.setVisibility(View.GONE);
                    } else {
                        tv_label.setVisibility(View.VISIBLE);
                    }
                }
            }


        }

        //商品详情
        ll_purchase_detail.setLayoutManager(new LinearLayoutManager(PurchaseDetailActivity.this,
                LinearLayoutManager.VERTICAL, false));

        // Introduction entries become detail rows, with view types assigned by processDetailData.
        adapter = new AdapterPurchaseDetail(
                processDetailData(shopDetailBean.getData().getIntroductions()));

        ll_purchase_detail.setAdapter(adapter);

        // Disabling nested scrolling lets the detail list scroll as part of the outer
        // NestedScrollView.
        ll_purchase_detail.setNestedScrollingEnabled(false);


        //判断否已收藏
        is_collected = shopDetailBean.getData().isMyFavourite();

        // The heart icon starts from the server's favourite flag, matching is_collected.
        if (shopDetailBean.getData().isMyFavourite()) {
            GlideApp.with(this).load(R.mipmap.icon_collected)
                    .into(iv_purchase_collected);

        } else {
            GlideApp.with(this).load(R.mipmap.icon_un_collected)
                    .into(iv_purchase_collected);
        }

        //商品参数
        if (shopDetailBean.getData().getParamPropKeyNames().size() == 0) {
            // With no parameters the row is hidden; otherwise the names are joined with ";", for
            // example "A;B;C".
            ll_purchase_param.setVisibility(View.GONE);
        } else {
            ll_purchase_param.setVisibility(View.VISIBLE);
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < shopDetailBean.getData().getParamPropKeyNames().size(); i++) {
                if (i == 0) {
                    sb1.append(shopDetailBean.getData().getParamPropKeyNames().get(i));
                } else {
                    sb1.append(";");
                    sb1.append(shopDetailBean.getData().getParamPropKeyNames().get(i));
                }
            }

            tv_purchase_param.setText(sb1.toString());
        }
        //商品多规格参数
        if (shopDetailBean.getData().getSalePropKeyNames().size() == 0) {
            // Sale-property key names are joined the same way; with no keys the selection row is
            // hidden.
            ll_selected_purchase.setVisibility(View.GONE);
        } else {
            ll_selected_purchase.setVisibility(View.VISIBLE);
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
                if (i == 0) {
                    sb1.append(shopDetailBean.getData().getSalePropKeyNames().get(i));
                } else {
                    sb1.append(";");
                    sb1.append(shopDetailBean.getData().getSalePropKeyNames().get(i));
                }
            }

            tv_purchase_selected.setText(sb1.toString());
        }


        // Seeds the selection with the first product's value ids and names, in key order; this
        // needs at least one product.
        for (int i = 0; i < shopDetailBean.getData().getProducts().get(0).getSalePropValIds().size(); i++) {
            list_name.add(shopDetailBean.getData().getProducts().get(0).getSalePropValNames().get(i));
            list_id.add(shopDetailBean.getData().getProducts().get(0).getSalePropValIds().get(i));
        }


        // Without owner settings, the add, buy and cart buttons are all visible; otherwise each is
        // shown only when its flag is 1.
        if (ownerSettingBeans == null) {
            tv_add_shopcard.setVisibility(View.VISIBLE);
            tv_buy_now.setVisibility(View.VISIBLE);
            rl_goto_shopcart.setVisibility(View.VISIBLE);

        } else {
            if (ownerSettingBeans.getIsShowAddShoppingCart() == 1) {
                tv_add_shopcard.setVisibility(View.VISIBLE);
            } else {
                tv_add_shopcard.setVisibility(View.GONE);
            }

            if (ownerSettingBeans.getIsShowBuyNow() == 1) {
                tv_buy_now.setVisibility(View.VISIBLE);
            } else {
                tv_buy_now.setVisibility(View.GONE);
            }

            // A flag of 0 hides the VIP guide even when the price logic above showed it.
            if (ownerSettingBeans.getIsShowDetailVipGuide() == 0) {
                ll_vip_detail.setVisibility(View.GONE);
            }

            // A flag of 0 hides the cart shortcut in the bottom bar.
            if (ownerSettingBeans.getIsShowNavigationShoppingCart() == 0) {
                rl_goto_shopcart.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Maps each introduction to a row: contentType 1 becomes view type 1, and every other content
     * type becomes view type 2, with the content kept as the row data.
     */
    private List<BaseEntity> processDetailData(List<ShopDetailBean.IntroductionsBean> introductions) {

        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < introductions.size(); i++) {
            if (introductions.get(i).getContentType()
                    == 1) {
                list.add(new BaseEntity(1, introductions.get(i).getContent()));
            } else {
                list.add(new BaseEntity(2, introductions.get(i).getContent()));
            }
        }

        return list;
    }


    /**
     * Starts this screen with the product id that initData reads back from the "id" extra.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, PurchaseDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_detail;
    }

    private int[] detailLocation = new int[2];

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Records the parameter row's position in the window each time the window gains focus.
            ll_purchase_param.getLocationInWindow(detailLocation);
        }
    }

    private int[] location = new int[2];

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {


        // i1 is the new scrollY. At 0 or above the top, the title bar is hidden and the round
        // icons return on a transparent background.
        if (i1 <= 0) {
            rl_title_purchase.setVisibility(View.GONE);

            GlideApp.with(this).load(R.mipmap.icon_round_back)
                    .centerCrop().override(dip2px(this, 30), dip2px(this, 30))
                    .into(iv_left);
            iv_left.setLayoutParams(setParams(9.5f, 0, 0));


            GlideApp.with(this).load(R.mipmap.icon_round_more)
                    .centerCrop().override(dip2px(this, 30), dip2px(this, 30))
                    .into(iv_right_1);
            iv_right_1.setLayoutParams(setParams(0, 10f, 1));

            GlideApp.with(this).load(R.mipmap.icon_round_share)
                    .centerCrop()
                    .override(dip2px(this, 30), dip2px(this, 30))
                    .into(iv_right_share);

            iv_right_share.setLayoutParams(setParams(0, 46f, 1));

            rl_purchase_title.setBackgroundColor(Color.argb(0,
                    255, 255, 255));

        } else if (i1 > 0 && i1 <= vp_banner.getHeight()) {

            // Inside the banner height, alpha is scrollY / bannerHeight × 255. For example, with a
            // 750 px banner, scrolling 300 px gives 0.4, so alpha is 102.
            float f = (float) i1 / vp_banner.getHeight();
            int alpha = (int) (f * 255);


            rl_purchase_title.setBackgroundColor(Color.argb(alpha,
                    255, 255, 255));

            // Up to alpha 127 the round icons stay, with image alpha 255 − alpha (102 gives 153).
            // Above that, the white icons fade in with image alpha equal to alpha; for example,
            // 600 px gives 204.
            if (alpha <= 127) {//后退键为黑色
                iv_left.setAlpha(255 - alpha);

                GlideApp.with(this).load(R.mipmap.icon_round_back)
                        .centerCrop().override(dip2px(this, 30), dip2px(this, 30))
                        .into(iv_left);
                iv_left.setLayoutParams(setParams(9.5f, 0, 0));

                iv_right_1.setAlpha(255 - alpha);
                GlideApp.with(this).load(R.mipmap.icon_round_more)
                        .centerCrop()
                        .override(dip2px(this, 30), dip2px(this, 30))
                        .into(iv_right_1);
                iv_right_1.setLayoutParams(setParams(0, 10f, 1));

                iv_right_share.setAlpha(255 - alpha);
                GlideApp.with(this).load(R.mipmap.icon_round_share)
                        .centerCrop()
                        .override(dip2px(this, 30), dip2px(this, 30))
                        .into(iv_right_share);

                iv_right_share.setLayoutParams(setParams(0, 46f, 1));

            } else {
                iv_left.setAlpha(alpha);

                GlideApp.with(this).load(R.mipmap.icon_purchase_white_back)
                        .centerCrop()
                        .override(dip2px(this, 15), dip2px(this, 15))
                        .into(iv_left);
                iv_left.setLayoutParams(setParams(16.5f, 0, 0));

                iv_right_1.setAlpha(alpha);
                GlideApp.with(this).load(R.mipmap.icon_purchase_white_more)
                        .centerCrop()
                        .override(dip2px(this, 16), dip2px(this, 16))
                        .into(iv_right_1);
                iv_right_1.setLayoutParams(setParams(0, 16.5f, 1));

                iv_right_share.setAlpha(alpha);
                GlideApp.with(this).load(R.mipmap.icon_purchase_share)
                        .centerCrop()
                        .override(dip2px(this, 16), dip2px(this, 16))
                        .into(iv_right_share);

                iv_right_share.setLayoutParams(setParams(0, 54f, 1));

            }


            rl_title_purchase.setVisibility(View.VISIBLE);


            rl_title_purchase.setVisibility(View.VISIBLE);

            //判断滑动到详情
            if (i1 >= ll_purchase_detail.getTop()) {
                tv_left_underline.setVisibility(View.GONE);
                tv_right_underline.setVisibility(View.VISIBLE);
            } else {
                tv_left_underline.setVisibility(View.VISIBLE);
                tv_right_underline.setVisibility(View.GONE);
            }


        } else {
            // Past the banner, the bar is fully opaque and the white icons are fully visible at
            // their smaller 15 and 16 dp sizes.
            iv_left.setAlpha(255);

            GlideApp.with(this).load(R.mipmap.icon_purchase_white_back)
                    .centerCrop()
                    .override(dip2px(this, 15), dip2px(this, 15))
                    .into(iv_left);
            iv_left.setLayoutParams(setParams(16.5f, 0, 0));

            iv_right_1.setAlpha(255);
            GlideApp.with(this).load(R.mipmap.icon_purchase_white_more)
                    .centerCrop()
                    .override(dip2px(this, 16), dip2px(this, 16))
                    .into(iv_right_1);
            iv_right_1.setLayoutParams(setParams(0, 16.5f, 1));

            rl_purchase_title.setBackgroundColor(Color.argb(255,
                    255, 255, 255));
            iv_right_share.setAlpha(255);
            GlideApp.with(this).load(R.mipmap.icon_purchase_share)
                    .centerCrop()
                    .override(dip2px(this, 16), dip2px(this, 16))
                    .into(iv_right_share);

            iv_right_share.setLayoutParams(setParams(0, 54f, 1));
        }


        // Reads the detail label's on-screen position into the reused array; the back-to-top
        // button shows when its y is under 260 px.
        tv_label_purchase_detail.getLocationOnScreen(location);
        ll_intoTop.setVisibility(location[1] < 260 ? View.VISIBLE : View.GONE);


    }

    /**
     * Owner display settings; null until getOwnerSetting succeeds, and the code treats null as
     * showing every button and the prices.
     */
    private OwnerSettingBean.DataBean ownerSettingBeans = null;

    public static int dip2px(Context context, float dpValue) {
        // Converts dp to px rounded to the nearest pixel; for example, 30 dp at density 2.75 gives
        // (int)(82.5 + 0.5) = 83.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }
}
