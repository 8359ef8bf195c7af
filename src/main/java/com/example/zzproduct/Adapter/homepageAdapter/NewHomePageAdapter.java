/*
 * Renders a home page feed in a RecyclerView where each BaseEntity's item type picks a layout, and
 * convert casts the entity's data to a column Content to fill ad tiles, a banner, navigation
 * icons, product lists, a category switcher or a flash-sale countdown. Nested lists are wrapped
 * into BaseEntity lists by processData and handed to child adapters built on each bind. Ad and
 * navigation taps go through LaunchAction, which maps an action type string to a screen or event.
 * Product taps go through purchaseSelectDetail, which fetches the product detail and then opens a
 * bottom popup for choosing sale properties, charge attributes and quantity before posting to the
 * cart. The popup's helpers share selection state in fields (list_id, list_name, list_param,
 * shopDetailBean, stock, num), so they can only run after a detail fetch has stored
 * shopDetailBean.
 */
package com.example.zzproduct.Adapter.homepageAdapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl7.tag.TagView;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.AdapterSortOneSent;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionPlanListActivity;
import com.example.zzproduct.mvp.view.activity.groupbuy.GroupBuyDetailActivity;
import com.example.zzproduct.ui.activity.ActivityShopDetail;
import com.example.zzproduct.ui.activity.Homepage.HomepageGoodHasMoreActivity;
import com.example.zzproduct.ui.activity.Me.ActivityVip;
import com.example.zzproduct.ui.activity.Me.ActivityZaDouRechage;
import com.example.zzproduct.ui.activity.Me.Coupon.CoupontCenterActivity;
import com.example.zzproduct.ui.activity.Me.ZuJianActivity;
import com.example.zzproduct.ui.activity.Order.OrdersActivity;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.ui.activity.WebViewActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.BannerImageLoader;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.ListUtils;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.ShareUtil;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.DoTView;
import com.example.zzproduct.views.ETextView;
import com.example.zzproduct.views.GridSpacingItemDecoration;
import com.example.zzproduct.views.MyTagLayout;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * One adapter instance serves every row type, so the fields below are shared by all rows and by
 * the purchase popup rather than kept per row; a row's layout comes from the mapping registered
 * with addItemType.
 */
public class NewHomePageAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * 立刻跳转页面    参数+标题
     */
    private static final String ACTION_PAGE = "ACTION_PAGE";
    /**
     * 分类列表      分类id+分类名称
     */
    private static final String CATEGORY_PAGE = "CATEGORY_PAGE";
    /**
     * 优惠券
     */
    private static final String COUPON_PAGE = "COUPON_PAGE";
    /**
     * 分销中心
     */
    private static final String DISTRIBUTOR_CENTER = "DISTRIBUTOR_CENTER";
    /**
     * 外部跳转                 跳转URL
     */
    private static final String EXTERNAL_SKIP_PAGE = "EXTERNAL_SKIP_PAGE";
    /**
     * 超值秒拼
     */
    private static final String GROUP_PURCHASE_PAGE = "GROUP_PURCHASE_PAGE";
    /**
     * 特殊城市商品
     */
    private static final String SPECIAL_CITY_PAGE = "SPECIAL_CITY_PAGE";
    /**
     * 商城会员
     */
    private static final String STORE_VIP_PAGE = "STORE_VIP_PAGE";
    /**
     * 常购清单
     */
    private static final String OFTEN_SHOP_PAGE = "OFTEN_SHOP_PAGE";
    /**
     * 销售订单
     */
    private static final String SALES_ORDER_PAGE = "SALES_ORDER_PAGE";
    /**
     * 商品详情               商品ID
     */
    private static final String PRODUCT_DETAIL_PAGE = "PRODUCT_DETAIL_PAGE";
    /**
     * 豆豆充值
     */
    private static final String PEAS_RECHARGE_PAGE = "PEAS_RECHARGE_PAGE";
    /**
     * 样品订单
     */
    private static final String SAMPLE_ORDER_PAGE = "SAMPLE_ORDER_PAGE";
    /**
     * 整页专题
     */
    private static final String SPECIAL_TOPIC_PAGE_WHOLE_PAGE = "SPECIAL_TOPIC_PAGE_WHOLE_PAGE";

    /**
     * 明细专题
     */
    private static final String SPECIAL_TOPIC_PAGE = "SPECIAL_TOPIC_PAGE";
    /**
     * 列表专题
     */
    private static final String SPECIAL_TOPIC_PAGE_LIST_PAGE = "SPECIAL_TOPIC_PAGE_LIST_PAGE";
    /**
     * 商品组                  商品组id+商品组名称
     */
    private static final String PRODUCT_GROUP = " PRODUCT_GROUP";

    /**
     * Keys for processData; they are compared with equals, so only their text matters, and each
     * selects which bean list the Object argument is cast to and which BaseEntity type number the
     * wrapped entries get.
     */
    private String AD8 = "ad8";
    private String NAVBAR = "navbar";
    private String GOOD_ONE = "good1";
    private String GOOD_TWO = "good2";
    private String GOOD_TWO_HASMORE = "good2hasmore";
    private String GOOD_THREE = "good3";
    private String SORT_ONE = "sort1";
    private String SORT_TWO = "sort2";
    private String PROMOTE_SALE_ONE = "promote_sale_one";
    /**
     * Window in milliseconds used by every click check in this class, all of which compare against
     * the one shared mLastClickTime.
     */
    public static final long TIME_INTERVAL = 1000;

    /**
     * Hosting activity, used to start screens, to inflate the popup, as the anchor window for the
     * popup, to bind RxHttp calls to its lifecycle and to hold the countdown and text-change
     * subscriptions through addDisposable.
     */
    private BaseFragmentActivity context;
    /**
     * Holds the most recent sale-property row inflated by initdata2; each loop pass overwrites it
     * before adding it to the container.
     */
    private View item_view;
    /**
     * Index of the category chosen in the category row, written from the RxBus selection event;
     * the product click handler of that row reads it to find which category's product list the
     * click position belongs to.
     */
    private int select_one_position = 0;
    /**
     * Selected sale property value id for each property key, in key order, so it can be compared
     * with a product's salePropValIds; seeded from the first product in purchaseSelectDetail and
     * changed one slot at a time by tag clicks.
     */
    private List<String> list_id = new ArrayList<>();
    /**
     * Charge attribute values typed by the user, indexed by attribute position; read by the cart
     * handler for range checks and by initdata3 to compute the combined value.
     */
    private List<String> list_param = new ArrayList<>();
    /**
     * Attribute input field; initdata3 reassigns it for every attribute row, so after a rebuild it
     * points at the last one, which is the only one when the charge unit has a single attribute.
     */
    private EditText et_value;
    /**
     * Read-only field showing the value computed from the first two attribute inputs; the cart
     * handler uses its text as the per-item amount when the charge unit has more than one
     * attribute.
     */
    private ETextView etv_purchase_value;
    /**
     * Detail response from the latest purchaseSelectDetail call; every popup helper reads product,
     * property and charge unit data from it.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Reused across cart submits; its charge unit id and attribute list are overwritten or cleared
     * on each add-to-cart click before being posted.
     */
    private ChargeBean chargeBean = new ChargeBean();
    /**
     * Buffer of attribute entries rebuilt from list_param on each add-to-cart click and then set
     * on chargeBean.
     */
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    /**
     * Quantity mirrored from the quantity field by its text watcher; the minus and plus buttons
     * keep it between 1 and 99999 when they change it.
     */
    private int num = 1; // 购买数量
    /**
     * Popup content view; null until the first popup is shown, then inflated once and reused by
     * every later show, which is why each show clears and re-binds its contents.
     */
    private View getView_purchase_selected;
    /**
     * Starts at 0, so the first click always passes the TIME_INTERVAL check.
     */
    private long mLastClickTime = 0;
    /**
     * Stock of the product matching the current selection, as text; set by checkData and parsed as
     * a float when the cart handler compares the total amount against it.
     */
    private String stock;
    /**
     * Popup shown by showViewBySelected; the close button and a successful cart post dismiss it.
     */
    private Popup mPopup;
    private int productPosition = 0;
    /**
     * Display names of the selected sale property values, kept index-aligned with list_id.
     */
    private List<String> list_name = new ArrayList<>();
    /**
     * Owner settings passed to each child product adapter when a row is bound; stays null until
     * setOwnerSetting receives a non-null value.
     */
    private OwnerSettingBean.DataBean own = null;

    /**
     * Each addItemType call maps a BaseEntity item type number to the layout inflated for that
     * row; convert switches on the same numbers, so adding a row type needs a registration here
     * and a branch in convert.
     */
    public NewHomePageAdapter(BaseFragmentActivity context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        addItemType(4, R.layout.item_home_page_ad_4);//轮播adapter
        addItemType(1, R.layout.item_homepage_ad_1);
        addItemType(2, R.layout.item_homepage_ad_2);
        addItemType(3, R.layout.item_homepage_ad_3);
        addItemType(5, R.layout.item_homepage_ad_5);
        addItemType(6, R.layout.item_homepage_ad_6);
        addItemType(7, R.layout.item_homepage_ad_7);
        addItemType(8, R.layout.item_homepage_ad_8);//图标adapter
        addItemType(9, R.layout.item_homepage_navbar);//导航栏adapter
        addItemType(10, R.layout.item_homepage_good_1);
        addItemType(11, R.layout.item_homepage_good_2);
        addItemType(12, R.layout.item_homepage_good_3);
        addItemType(13, R.layout.item_homepage_sort_1);
        addItemType(14, R.layout.item_homepage_promote_sale_1);//超值商品秒杀
        addItemType(15, R.layout.item_homepage_product);
    }


    public int getSelect_one_position() {
        return select_one_position;
    }

    /**
     * Called from the category row's RxBus subscription whenever another category is picked.
     */
    public void setSelect_one_position(int select_one_position) {
        this.select_one_position = select_one_position;
    }

    /**
     * Binds in two passes: first it sets the row's container padding depending on whether the row
     * sits at adapter position 0, then it fills the row's views according to its item type. Types
     * 1, 2, 3, 5, 6 and 7 return early when the content has no advert list, skipping their image
     * and click binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The row at the top of the list gets no top padding; for example a type 1 row gets
        // padding (0, 0, 0, 10) at position 0 and (0, 10, 0, 10) anywhere else.
        if (helper.getAdapterPosition() == 0) {
            switch (item.getItemType()) {
                case 1:
                    helper.getView(R.id.ll_ad_1).setPadding(0, 0, 0, 10);
                    break;

                case 2:
                    helper.getView(R.id.ll_ad_2).setPadding(0, 0, 0, 10);
                    break;

                case 3:
                    helper.getView(R.id.ll_ad_3).setPadding(0, 0, 0, 10);
                    break;

                // The banner container is the only one whose padding shrinks away from the top:
                // bottom padding 10 at position 0, zero on all sides elsewhere.
                case 4:
                    helper.getView(R.id.rl_ad_4).setPadding(0, 0, 0, 10);
                    break;

                case 5:
                    helper.getView(R.id.ll_ad_5).setPadding(0, 0, 0, 10);
                    break;
                case 6:
                    helper.getView(R.id.ll_ad_6).setPadding(0, 0, 0, 10);
                    break;
                case 7:
                    helper.getView(R.id.ll_ad_7).setPadding(0, 0, 0, 10);
                    break;

                case 8:
                    helper.getView(R.id.ll_ad_8).setPadding(0, 0, 0, 10);
                    break;

                case 10:
                    helper.getView(R.id.ll_good_1).setPadding(0, 0, 0, 10);
                    break;

                case 11:
                    helper.getView(R.id.ll_good_2).setPadding(0, 0, 0, 0);
                    break;

                case 12:
                    helper.getView(R.id.ll_good_3).setPadding(0, 0, 0, 0);
                    break;
                case 13:
                    helper.getView(R.id.ll_sort_1).setPadding(0, 0, 0, 0);
                    break;

                case 14:
                    helper.getView(R.id.ll_promote_sale_1).setPadding(0, 0, 0, 10);
                    break;

            }

        } else {
            // Rows below the first get top padding 10, except the category row, which gets 16.
            switch (item.getItemType()) {
                case 1:
                    helper.getView(R.id.ll_ad_1).setPadding(0, 10, 0, 10);
                    break;

                case 2:
                    helper.getView(R.id.ll_ad_2).setPadding(0, 10, 0, 10);
                    break;

                case 3:
                    helper.getView(R.id.ll_ad_3).setPadding(0, 10, 0, 10);
                    break;

                case 4:
                    helper.getView(R.id.rl_ad_4).setPadding(0, 0, 0, 0);
                    break;

                case 5:
                    helper.getView(R.id.ll_ad_5).setPadding(0, 10, 0, 10);
                    break;
                case 6:
                    helper.getView(R.id.ll_ad_6).setPadding(0, 10, 0, 10);
                    break;
                case 7:
                    helper.getView(R.id.ll_ad_7).setPadding(0, 10, 0, 10);
                    break;

                case 8:
                    helper.getView(R.id.ll_ad_8).setPadding(0, 10, 0, 10);
                    break;

                case 10:
                    helper.getView(R.id.ll_good_1).setPadding(0, 10, 0, 10);
                    break;

                case 11:
                    helper.getView(R.id.ll_good_2).setPadding(0, 10, 0, 0);
                    break;

                case 12:
                    helper.getView(R.id.ll_good_3).setPadding(0, 10, 0, 0);
                    break;

                case 13:
                    helper.getView(R.id.ll_sort_1).setPadding(0, 16, 0, 0);
                    break;

                case 14:
                    helper.getView(R.id.ll_promote_sale_1).setPadding(0, 10, 0, 10);
                    break;

            }

        }

        // Every branch casts item.getData() to HomepageColumnBean.DataBean.Content, so a row of
        // these types must carry a Content object or the cast throws ClassCastException.
        switch (item.getItemType()) {
            case 1:
                // Three-tile ad row: a header shown as an image when picUrl is set or as the
                // column name otherwise, followed by up to three images with click actions.
                HomepageColumnBean.DataBean.Content content_ad1 = (HomepageColumnBean.DataBean.Content) item.getData();
                // A blank title picture URL switches the header to the text view, so one of the
                // two header views is always hidden.
                if (StringUtil.isBlank(content_ad1.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_1, true);
                    helper.setVisible(R.id.iv_title_ad_1, false);
                    helper.setText(R.id.tv_title_ad_1, content_ad1.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_1, false);
                    helper.setVisible(R.id.iv_title_ad_1, true);
                    GlideApp.with(AppApplication.applictionContext).load(content_ad1.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_1));
                }
                // Null or empty advert lists end the bind here, after the header has been filled.
                if (content_ad1.getAdvertInfos() == null || content_ad1.getAdvertInfos().size() == 0) {
                    return;
                }
                // Advert index 0, 1 and 2 each map to a fixed ImageView; entries beyond the third
                // are ignored, and with fewer adverts the remaining image views are left as they
                // were.
                for (int i = 0; i < content_ad1.getAdvertInfos().size(); i++) {
                    if (i == 0) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad1.getAdvertInfos().get(0).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad1_1));
                        helper.getView(R.id.rv_ad1_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad1.getAdvertInfos().get(0).getActionType(), content_ad1.getAdvertInfos().get(0).getActionValue(), "");
                            }
                        });
                    } else if (i == 1) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad1.getAdvertInfos().get(1).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad1_2));
                        helper.getView(R.id.rv_ad1_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad1.getAdvertInfos().get(1).getActionType(), content_ad1.getAdvertInfos().get(1).getActionValue(), "");
                            }
                        });
                    } else if (i == 2) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad1.getAdvertInfos().get(2).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad1_3));
                        helper.getView(R.id.rv_ad1_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad1.getAdvertInfos().get(2).getActionType(), content_ad1.getAdvertInfos().get(2).getActionValue(), "");
                            }
                        });

                    }
                }
                break;
            case 2:
                // Four-tile ad row built the same way as the three-tile row, with a placeholder
                // and error image shown while a tile loads or when it fails.
                HomepageColumnBean.DataBean.Content content_ad2 = (HomepageColumnBean.DataBean.Content) item.getData();
                if (StringUtil.isBlank(content_ad2.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_2, true);
                    helper.setVisible(R.id.iv_title_ad_2, false);
                    helper.setText(R.id.tv_title_ad_2, content_ad2.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_2, false);
                    helper.setVisible(R.id.iv_title_ad_2, true);
                    GlideApp.with(AppApplication.applictionContext).load(content_ad2.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_2));
                }

                if (content_ad2.getAdvertInfos() == null || content_ad2.getAdvertInfos().size() == 0) {
                    return;
                }
                // Adverts 0 to 3 fill four fixed image views; the click listener reads the advert
                // from the content at click time and passes an empty title to LaunchAction.
                for (int i = 0; i < content_ad2.getAdvertInfos().size(); i++) {
                    if (i == 0) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad2.getAdvertInfos().get(0).getPicUrl()).placeholder(R.mipmap.bg_empty_img).error(R.mipmap.bg_empty_img).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad2_1));
                        helper.getView(R.id.rv_ad2_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad2.getAdvertInfos().get(0).getActionType(), content_ad2.getAdvertInfos().get(0).getActionValue(), "");
                            }
                        });
                    } else if (i == 1) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad2.getAdvertInfos().get(1).getPicUrl()).placeholder(R.mipmap.bg_empty_img).error(R.mipmap.bg_empty_img).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad2_2));
                        helper.getView(R.id.rv_ad2_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad2.getAdvertInfos().get(1).getActionType(), content_ad2.getAdvertInfos().get(1).getActionValue(), "");
                            }
                        });
                    } else if (i == 2) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad2.getAdvertInfos().get(2).getPicUrl()).placeholder(R.mipmap.bg_empty_img).error(R.mipmap.bg_empty_img).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad2_3));
                        helper.getView(R.id.rv_ad2_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad2.getAdvertInfos().get(2).getActionType(), content_ad2.getAdvertInfos().get(2).getActionValue(), "");
                            }
                        });
                    } else if (i == 3) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad2.getAdvertInfos().get(3).getPicUrl()).placeholder(R.mipmap.bg_empty_img).error(R.mipmap.bg_empty_img).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad2_4));
                        helper.getView(R.id.rv_ad2_4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad2.getAdvertInfos().get(3).getActionType(), content_ad2.getAdvertInfos().get(3).getActionValue(), "");
                            }
                        });
                    }
                }

                break;

            case 3:
                // Second three-tile ad row with its own view ids; its header and tile binding
                // follow the same rules as type 1.
                HomepageColumnBean.DataBean.Content content_ad3 = (HomepageColumnBean.DataBean.Content) item.getData();
                if (StringUtil.isBlank(content_ad3.getPicUrl())) {
                    helper.setVisible(R.id.tv_title_ad_3, true);
                    helper.setVisible(R.id.iv_title_ad_3, false);
                    helper.setText(R.id.tv_title_ad_3, content_ad3.getName());
                } else {
                    helper.setVisible(R.id.tv_title_ad_3, false);
                    helper.setVisible(R.id.iv_title_ad_3, true);
                    GlideApp.with(AppApplication.applictionContext).load(content_ad3.getPicUrl()).apply(new RequestOptions().transforms(new FitCenter())).into((ImageView) helper.getView(R.id.iv_title_ad_3));
                }
                if (content_ad3.getAdvertInfos() == null || content_ad3.getAdvertInfos().size() == 0) {
                    return;
                }
                for (int i = 0; i < content_ad3.getAdvertInfos().size(); i++) {
                    if (i == 0) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad3.getAdvertInfos().get(0).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad3_1));
                        helper.getView(R.id.rv_ad3_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad3.getAdvertInfos().get(0).getActionType(), content_ad3.getAdvertInfos().get(0).getActionValue(), "");
                            }
                        });
                    } else if (i == 1) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad3.getAdvertInfos().get(1).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad3_2));
                        helper.getView(R.id.rv_ad3_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad3.getAdvertInfos().get(1).getActionType(), content_ad3.getAdvertInfos().get(1).getActionValue(), "");
                            }
                        });
                    } else if (i == 2) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad3.getAdvertInfos().get(2).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad3_3));
                        helper.getView(R.id.rv_ad3_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad3.getAdvertInfos().get(2).getActionType(), content_ad3.getAdvertInfos().get(2).getActionValue(), "");
                            }
                        });

                    }
                }

                break;

            case 4:
                // Auto-playing banner with a custom dot indicator; unlike the other ad rows it has
                // no null check, so this content must carry an advert list.
                HomepageColumnBean.DataBean.Content content_ad4 = (HomepageColumnBean.DataBean.Content) item.getData();
                Banner banner = helper.getView(R.id.banner);
                LinearLayout llDotView = helper.getView(R.id.llDotView);
                //自定义Dots指示器
                DoTView dotView = (DoTView) helper.getView(R.id.dotView);
                // Image URLs are collected in advert order, so a banner click position indexes the
                // same advert whose picture was shown.
                List imageUrls = new ArrayList<>();
                //添加相应的轮播图
                imageUrls.clear();
                for (int i = 0; i < content_ad4.getAdvertInfos().size(); i++) {
                    imageUrls.add(content_ad4.getAdvertInfos().get(i).getPicUrl());
                }

                // The dot view is cleared before being initialised with one dot per image and the
                // first dot selected, so a rebind of a recycled row does not add dots to old ones.
                dotView.removeAllViews();
                dotView.setDotSize(20, 5f);
                dotView.initialize(imageUrls.size(), 0);
                // Built-in indicator is turned off because DoTView takes its place; the banner
                // advances every 5000 ms and is started before the page listener is attached.
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR).setImageLoader(new BannerImageLoader()).setImages(imageUrls).isAutoPlay(true).setDelayTime(5000).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        LaunchAction(content_ad4.getAdvertInfos().get(position).getActionType(), content_ad4.getAdvertInfos().get(position).getActionValue(), "");
                    }
                }).start().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page changes move the selected dot; any exception from the dot view is
                        // swallowed so paging continues.
                        try {
                            dotView.setSelectPosition(position);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;

            case 5:

                // Single-image ad row: only the first advert's picture and action are used,
                // whatever the list size.
                HomepageColumnBean.DataBean.Content content_ad5 = (HomepageColumnBean.DataBean.Content) item.getData();
                if (content_ad5.getAdvertInfos() == null || content_ad5.getAdvertInfos().size() == 0) {
                    return;
                }
                GlideApp.with(AppApplication.applictionContext).load(content_ad5.getAdvertInfos().get(0).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad5_1));
                helper.getView(R.id.rv_ad5_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchAction(content_ad5.getAdvertInfos().get(0).getActionType(), content_ad5.getAdvertInfos().get(0).getActionValue(), "");
                    }
                });
                break;

            case 6:
                // Two-tile ad row; adverts beyond the second are ignored.
                HomepageColumnBean.DataBean.Content content_ad6 = (HomepageColumnBean.DataBean.Content) item.getData();
                if (content_ad6.getAdvertInfos() == null || content_ad6.getAdvertInfos().size() == 0) {
                    return;
                }

                for (int i = 0; i < content_ad6.getAdvertInfos().size(); i++) {
                    if (i == 0) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad6.getAdvertInfos().get(0).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad6_1));
                        helper.getView(R.id.rv_ad6_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad6.getAdvertInfos().get(0).getActionType(), content_ad6.getAdvertInfos().get(0).getActionValue(), "");
                            }
                        });
                    } else if (i == 1) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad6.getAdvertInfos().get(1).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad6_2));
                        helper.getView(R.id.rv_ad6_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad6.getAdvertInfos().get(1).getActionType(), content_ad6.getAdvertInfos().get(1).getActionValue(), "");
                            }
                        });

                    }
                }

                break;
            case 7:
                // Three-tile ad row with its own view ids; adverts beyond the third are ignored.
                HomepageColumnBean.DataBean.Content content_ad7 = (HomepageColumnBean.DataBean.Content) item.getData();
                if (content_ad7.getAdvertInfos() == null || content_ad7.getAdvertInfos().size() == 0) {
                    return;
                }
                for (int i = 0; i < content_ad7.getAdvertInfos().size(); i++) {
                    if (i == 0) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad7.getAdvertInfos().get(0).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad7_1));
                        helper.getView(R.id.rv_ad7_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad7.getAdvertInfos().get(0).getActionType(), content_ad7.getAdvertInfos().get(0).getActionValue(), "");
                            }
                        });
                    } else if (i == 1) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad7.getAdvertInfos().get(1).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad7_2));
                        helper.getView(R.id.rv_ad7_2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad7.getAdvertInfos().get(1).getActionType(), content_ad7.getAdvertInfos().get(1).getActionValue(), "");
                            }
                        });
                    } else if (i == 2) {
                        GlideApp.with(AppApplication.applictionContext).load(content_ad7.getAdvertInfos().get(2).getPicUrl()).apply(new RequestOptions().transforms(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.rv_ad7_3));
                        helper.getView(R.id.rv_ad7_3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LaunchAction(content_ad7.getAdvertInfos().get(2).getActionType(), content_ad7.getAdvertInfos().get(2).getActionValue(), "");
                            }
                        });
                    }
                }
                break;
            case 8:
                // Horizontal icon strip; a new child adapter is created on every bind from the
                // advert list, wrapped as type 1 entities.
                HomepageColumnBean.DataBean.Content content_ad8 = (HomepageColumnBean.DataBean.Content) item.getData();
                RecyclerView rv_ad8 = (RecyclerView) helper.getView(R.id.recycler_ad8);
                rv_ad8.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Recycled holders reuse the RecyclerView, so the decoration from an earlier bind is
                // removed and a new one is added with this bind's span count; adding one on every
                // bind without removing would stack the spacing.
                if (rv_ad8.getItemDecorationCount() > 0) {
                    rv_ad8.removeItemDecorationAt(0);
                }
                rv_ad8.addItemDecoration(new GridSpacingItemDecoration(content_ad8.getAdvertInfos().size(), 10, false));
                AdapterAd8 ad8 = new AdapterAd8(context, processData(content_ad8.getAdvertInfos(), AD8));
                rv_ad8.setAdapter(ad8);
                // Only taps on the child view with id iv_ad8_child launch an action; other child
                // views are ignored.
                ad8.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click goes through only when more than TIME_INTERVAL ms have passed
                        // since mLastClickTime; a click inside that window is dropped and moves
                        // mLastClickTime to now. LaunchAction then applies the same check against
                        // the same field.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            if (view.getId() == R.id.iv_ad8_child) {
                                LaunchAction(content_ad8.getAdvertInfos().get(position).getActionType(), content_ad8.getAdvertInfos().get(position).getActionValue(), "");
                            }

                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });
                break;


            case 9:
                // Navigation grid of five columns whose entries are wrapped as type 2 entities;
                // the decoration is added only when none exists, since the column count is always
                // 5.
                HomepageColumnBean.DataBean.Content content_navbar = (HomepageColumnBean.DataBean.Content) item.getData();
                RecyclerView rv_navbar = (RecyclerView) helper.getView(R.id.recycler_navbar);
                rv_navbar.setLayoutManager(new GridLayoutManager(context, 5));
                AdapterNavbar navbar = new AdapterNavbar(context, processData(content_navbar.getNavigationInfos(), NAVBAR));

                if (rv_navbar.getItemDecorationCount() == 0) {
                    rv_navbar.addItemDecoration(new GridSpacingItemDecoration(5, 0, false));
                }
                rv_navbar.setAdapter(navbar);
                navbar.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            // Unlike ad taps, navigation taps pass the entry's title to
                            // LaunchAction, which the category action uses as the screen title.
                            LaunchAction(content_navbar.getNavigationInfos().get(position).getActionType(), content_navbar.getNavigationInfos().get(position).getActionValue(), content_navbar.getNavigationInfos().get(position).getTitle());
                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });
                break;

            case 10:
                // Product grid of two columns with a title and an optional "more" link; the link's
                // visibility follows isHasMore and opens the more-products screen with the column
                // name and id as text.
                HomepageColumnBean.DataBean.Content content_good1 = (HomepageColumnBean.DataBean.Content) item.getData();
                helper.setText(R.id.tv_good1_title, content_good1.getName());
                if (content_good1.isHasMore()) {
                    helper.setVisible(R.id.tv_good1_hasmore, true); //更多商品
                } else {
                    helper.setVisible(R.id.tv_good1_hasmore, false);
                }
                RecyclerView rv_good1 = (RecyclerView) helper.getView(R.id.recycler_good1);
                rv_good1.setLayoutManager(new GridLayoutManager(context, 2));
                // The 5 dp grid spacing is added only on the first bind of this RecyclerView, so
                // recycled rows do not stack decorations.
                if (rv_good1.getItemDecorationCount() == 0) {
                    rv_good1.addItemDecoration(new RecyclerViewGridDecoration(AppUtil.dp2Px(mContext, 5)));
                }
                AdapterGoodOne goodOne = new AdapterGoodOne(context, processData(content_good1.getProductInfos(), GOOD_ONE));
                // The owner settings current at bind time are handed to the new child adapter; a
                // later setOwnerSetting call reaches rows only when they are bound again.
                goodOne.setOwnerSetting(own);
                rv_good1.setAdapter(goodOne);
                helper.getView(R.id.tv_good1_hasmore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageGoodHasMoreActivity.start(context, content_good1.getName(), String.valueOf(content_good1.getId()));
                    }
                });
                break;
            case 11:
                // Horizontal product strip under a header image that opens the more-products
                // screen; product taps open the purchase popup.
                HomepageColumnBean.DataBean.Content content_good2 = (HomepageColumnBean.DataBean.Content) item.getData();
                GlideApp.with(AppApplication.applictionContext).load(content_good2.getPicUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.iv_good_2));
                helper.getView(R.id.iv_good_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageGoodHasMoreActivity.start(context, content_good2.getName(), String.valueOf(content_good2.getId()));
                    }
                });
                RecyclerView rv_good2 = (RecyclerView) helper.getView(R.id.recycler_good2);
                rv_good2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The spacing decoration is added only when the list has none, so its span count
                // comes from the product count at the first bind of this RecyclerView.
                if (rv_good2.getItemDecorationCount() == 0) {
                    rv_good2.addItemDecoration(new GridSpacingItemDecoration(content_good2.getProductInfos().size(), 0, false));
                }
                AdapterGoodTwo goodTwo = new AdapterGoodTwo(context, processData(content_good2.getProductInfos(), GOOD_TWO));
                goodTwo.setOwnerSetting(own);
                rv_good2.setAdapter(goodTwo);
                goodTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            // Any child click in a product item opens the purchase popup for the
                            // product at that position, looked up in the content's product list.
                            purchaseSelectDetail(content_good2.getProductInfos().get(position).getProductInfoId());
                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });


                // When more products exist, one extra type 2 entity holding the boolean is
                // appended after the type 4 product entries, and the adapter is given the column
                // name and id for that entry.
                if (content_good2.isHasMore()) {
                    goodTwo.addData(processData(content_good2.isHasMore(), GOOD_TWO_HASMORE));
                    goodTwo.setHasmoreData(content_good2.getName(), String.valueOf(content_good2.getId()));
                    goodTwo.notifyDataSetChanged();
                }
                break;

            case 12:
                // Two-column product grid with 10 dp spacing under a header image; the header
                // opens the more-products screen and product child clicks open the purchase popup.
                HomepageColumnBean.DataBean.Content content_good3 = (HomepageColumnBean.DataBean.Content) item.getData();
                GlideApp.with(AppApplication.applictionContext).load(content_good3.getPicUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into((ImageView) helper.getView(R.id.iv_good_3));
                RecyclerView rv_good3 = (RecyclerView) helper.getView(R.id.recycler_good3);
                rv_good3.setLayoutManager(new GridLayoutManager(context, 2));
                if (rv_good3.getItemDecorationCount() == 0) {
                    rv_good3.addItemDecoration(new GridSpacingItemDecoration(2, AppUtil.dp2Px(mContext, 10), false));
                }
                AdapterGoodThree goodThree = new AdapterGoodThree(context, processData(content_good3.getProductInfos(), GOOD_THREE));
                goodThree.setOwnerSetting(own);
                rv_good3.setAdapter(goodThree);
                goodThree.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            purchaseSelectDetail(content_good3.getProductInfos().get(position).getProductInfoId());
                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });
                helper.getView(R.id.iv_good_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageGoodHasMoreActivity.start(context, content_good3.getName(), String.valueOf(content_good3.getId()));
                    }
                });
                break;
            case 13:
                // Category switcher: a horizontal category list on top and a two-column grid below
                // showing the products of the selected category.
                HomepageColumnBean.DataBean.Content content_sort1 = (HomepageColumnBean.DataBean.Content) item.getData();
                RecyclerView rv_sort_1 = (RecyclerView) helper.getView(R.id.recycler_sort_1);
                rv_sort_1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (rv_sort_1.getItemDecorationCount() > 0) {
                    rv_sort_1.removeItemDecorationAt(0);
                }
                rv_sort_1.addItemDecoration(new GridSpacingItemDecoration(content_sort1.getCategoryInfos().size(), 8, false));
                // Each bind resets the selection to the first category, so the flags stored on the
                // beans always start with only index 0 selected.
                for (int i = 0; i < content_sort1.getCategoryInfos().size(); i++) {
                    if (i == 0) {
                        content_sort1.getCategoryInfos().get(0).setSelected(true);
                    } else {
                        content_sort1.getCategoryInfos().get(i).setSelected(false);
                    }
                }
                AdapterSortOne sortOne = new AdapterSortOne(context, processData(content_sort1.getCategoryInfos(), SORT_ONE));
                rv_sort_1.setAdapter(sortOne);

                RecyclerView rv_sort_2 = (RecyclerView) helper.getView(R.id.recycler_sort_2);
                rv_sort_2.setLayoutManager(new GridLayoutManager(context, 2));
                if (rv_sort_2.getItemDecorationCount() == 0) {
                    rv_sort_2.addItemDecoration(new SpacingItemDecoration(
                            AppUtil.dp2Px(mContext, 10), AppUtil.dp2Px(mContext, 10)));
                }
                // The lower grid starts with the first category's products; this needs at least
                // one category, or get(0) throws.
                AdapterSortTwo sortTwo = new AdapterSortTwo(context, processData(content_sort1.getCategoryInfos().get(0).getProductInfos(), SORT_TWO));
                sortTwo.setOwnerSetting(own);
                rv_sort_2.setAdapter(sortTwo);
//通过rxjava
                RxBus.getDefault().toObservable(AdapterSortOneSent.class).subscribe(data -> {
                    setSelect_one_position(data.getPos());
                    try {
                        sortTwo.setNewData(processData(content_sort1.getCategoryInfos().get(data.getPos()).getProductInfos(), SORT_TWO));
                    } catch (Exception e) {
                        // If the lookup fails, for example a position outside the category list,
                        // the grid is emptied instead.
                        sortTwo.setNewData(null);
                    }
                    for (int i = 0; i < content_sort1.getCategoryInfos().size(); i++) {
                        if (i == data.getPos()) {
                            content_sort1.getCategoryInfos().get(data.getPos()).setSelected(true);
                        } else {
                            content_sort1.getCategoryInfos().get(i).setSelected(false);
                        }
                    }
                    sortOne.setNewData(processData(content_sort1.getCategoryInfos(), SORT_ONE));
                });

                sortTwo.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            // The product is found through the stored category position, so the
                            // click position indexes the product list of the category shown in the
                            // grid.
                            purchaseSelectDetail(content_sort1.getCategoryInfos().get(getSelect_one_position()).getProductInfos().get(position).getProductInfoId());
                        } else {
                            mLastClickTime = currentTime;
                        }
                    }
                });
                break;

            case 14:
                // Flash-sale row driven by the first promotion's activity status: 0 hides the
                // timer and shows the not-started label, 2 shows a timer of zeros, and 1 starts a
                // live countdown to the activity's effective time.
                HomepageColumnBean.DataBean.Content data = (HomepageColumnBean.DataBean.Content) item.getData();
                // The "more" label follows isHasMore; the header shows the picture when picUrl is
                // set and falls back to the column name text.
                helper.setVisible(R.id.tv_promote_hasmore, data.isHasMore());
                if (!StringUtil.isBlank(data.getPicUrl())) {
                    helper.setVisible(R.id.iv_promote_sale_1, true);
                    GlideApp.with(AppApplication.applictionContext).load(data.getPicUrl()).into((ImageView) helper.getView(R.id.iv_promote_sale_1));
                    helper.setVisible(R.id.tv_promote_sale_1, false);
                } else {
                    helper.getView(R.id.iv_promote_sale_1).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_promote_sale_1, true);
                    helper.setText(R.id.tv_promote_sale_1, data.getName());
                }

                // The first promotion must exist, since each status check reads index 0 of the
                // promotion list.
                if (data.getPromotionInfos().get(0).getActivity().getStatus() == 0) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, false);
                    helper.setVisible(R.id.tv_promote_not_start, true);
                }
                if (data.getPromotionInfos().get(0).getActivity().getStatus() == 2) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, true);
                    helper.setVisible(R.id.tv_promote_not_start, false);
                    helper.setVisible(R.id.tv_promote_sale_day, false);
                    helper.setVisible(R.id.tv_text_day, false);
                    helper.setText(R.id.tv_promote_sale_hours, "0");
                    helper.setText(R.id.tv_promote_sale_min, "0");
                    helper.setText(R.id.tv_promote_sale_second, "0");
                }

                if (data.getPromotionInfos().get(0).getActivity().getStatus() == 1) {
                    helper.setVisible(R.id.ll_promote_sale_time_1, true);
                    helper.setVisible(R.id.tv_promote_not_start, false);
                    // The countdown ticks once a second starting one second after binding, updates
                    // views on the main thread, and is added to the activity's disposables so it
                    // is disposed with them.
                    context.addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Long it) -> {

                        // Each tick parses the end time with pattern yyyy-MM-dd HH:mm:ss and
                        // splits its distance from now into four parts, which fill the day, hour,
                        // minute and second views in that order.
                        Date dateEnd = DateUtil.getDate(data.getPromotionInfos().get(0).getActivity().getEffectiveTime(), "yyyy-MM-dd HH:mm:ss");
                        Long dateStart = System.currentTimeMillis();
                        Long[] ll = DateUtil.getDateDiff(dateEnd, new Date(dateStart));
                        // canPlay stays true only when all four parts are 0; any non-zero part
                        // keeps the live display. For example parts {0, 1, 5, 9} hide the day
                        // views and show 1, 5 and 9.
                        boolean canPlay = true;
                        for (Long it1 : ll) {
                            if (it1 != 0L) {
                                canPlay = false;
                            }
                        }
                        if (!canPlay) {
                            // The day number and its label are hidden while the day part is 0 and
                            // shown with the number otherwise.
                            if (String.valueOf(ll[0]).equals("0")) {
                                helper.setVisible(R.id.tv_promote_sale_day, false);
                                helper.setVisible(R.id.tv_text_day, false);
                            } else {
                                helper.setVisible(R.id.tv_promote_sale_day, true);
                                helper.setVisible(R.id.tv_text_day, true);
                                helper.setText(R.id.tv_promote_sale_day, String.valueOf(ll[0]));
                            }
                            helper.setText(R.id.tv_promote_sale_hours, String.valueOf(ll[1]));
                            helper.setText(R.id.tv_promote_sale_min, String.valueOf(ll[2]));
                            helper.setText(R.id.tv_promote_sale_second, String.valueOf(ll[3]));
                        } else {
                            // With every part at 0 the timer stays visible with days hidden and
                            // hours, minutes and seconds set to 0.
                            helper.setVisible(R.id.ll_promote_sale_time_1, true);
                            helper.setVisible(R.id.tv_promote_not_start, false);
                            helper.setVisible(R.id.tv_promote_sale_day, false);
                            helper.setVisible(R.id.tv_text_day, false);
                            helper.setText(R.id.tv_promote_sale_hours, "0");
                            helper.setText(R.id.tv_promote_sale_min, "0");
                            helper.setText(R.id.tv_promote_sale_second, "0");
                        }
                    }));
                }
                // Horizontal list of the first promotion's page records, wrapped as type 8
                // entities, with a spacing decoration of 16 added only on the first bind.
                RecyclerView rv_promote_sale = (RecyclerView) helper.getView(R.id.recycler_promote_sale);
                rv_promote_sale.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (rv_promote_sale.getItemDecorationCount() == 0) {
                    rv_promote_sale.addItemDecoration(new RecyclerViewGridDecoration(16));
                }
                AdapterPromoteOne adapterPromoteOne = new AdapterPromoteOne(context, processData(data.getPromotionInfos().get(0).getPage().getRecords(), PROMOTE_SALE_ONE));
                adapterPromoteOne.setOwnerSetting(own);
                rv_promote_sale.setAdapter(adapterPromoteOne);
                break;


        }

    }

    /**
     * entity封装
     */
    public List<BaseEntity> processData(Object data, String adapterType) {
        // data must be a non-null list of the bean type for the key: a null list makes the
        // for-each throw NullPointerException and elements of another type fail with
        // ClassCastException. Keys map to entity types AD8 1, NAVBAR 2, GOOD_ONE 3, GOOD_TWO 4,
        // GOOD_THREE 5, SORT_ONE 6, SORT_TWO 7, PROMOTE_SALE_ONE 8.
        if (adapterType.equals(AD8)) {
            List<HomepageColumnBean.DataBean.Content.AdvertInfos> advertInfos = (List<HomepageColumnBean.DataBean.Content.AdvertInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.AdvertInfos item : advertInfos) {
                baseEntities.add(new BaseEntity(1, item));
            }
            return baseEntities;
        } else if (adapterType.equals(NAVBAR)) {
            List<HomepageColumnBean.DataBean.Content.NavigationInfos> infos = (List<HomepageColumnBean.DataBean.Content.NavigationInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.NavigationInfos item : infos) {
                baseEntities.add(new BaseEntity(2, item));
            }
            return baseEntities;
        } else if (adapterType.equals(GOOD_ONE)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> infos = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos item : infos) {
                baseEntities.add(new BaseEntity(3, item));
            }
            return baseEntities;
        } else if (adapterType.equals(GOOD_TWO)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> infos = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos item : infos) {
                baseEntities.add(new BaseEntity(4, item));
            }


            return baseEntities;
        } else if (adapterType.equals(GOOD_THREE)) {
            List<HomepageColumnBean.DataBean.Content.ProductInfos> infos = (List<HomepageColumnBean.DataBean.Content.ProductInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.ProductInfos item : infos) {
                baseEntities.add(new BaseEntity(5, item));
            }
            return baseEntities;
        } else if (adapterType.equals(SORT_ONE)) {
            List<HomepageColumnBean.DataBean.Content.CategoryInfos> infos = (List<HomepageColumnBean.DataBean.Content.CategoryInfos>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.CategoryInfos item : infos) {
                baseEntities.add(new BaseEntity(6, item));
            }
            return baseEntities;
        } else if (adapterType.equals(SORT_TWO)) {
            List<HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo> infos = (List<HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.CategoryInfos.ProductInfo item : infos) {
                baseEntities.add(new BaseEntity(7, item));
            }
            return baseEntities;
        } else if (adapterType.equals(PROMOTE_SALE_ONE)) {
            List<HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records> infos = (List<HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records>) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (HomepageColumnBean.DataBean.Content.PromotionInfos.Page.Records item : infos) {
                baseEntities.add(new BaseEntity(8, item));
            }
            return baseEntities;
        } else if (adapterType.equals(GOOD_TWO_HASMORE)) {
            boolean hasmore = (boolean) data;
            List<BaseEntity> baseEntities = new ArrayList<>();
            baseEntities.add(new BaseEntity(2, hasmore));
            return baseEntities;
        }

        // Keys matching none of the branches give null.
        return null;
    }

    /**
     * 处理首页跳转
     */
    public void LaunchAction(String type, String value, String title) {
        // A call goes through only when more than TIME_INTERVAL ms have passed since
        // mLastClickTime; otherwise nothing is launched and mLastClickTime moves to now.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            // Switching on a String throws NullPointerException when type is null; type strings
            // that match no case do nothing.
            switch (type) {
                case ACTION_PAGE:
                    Intent it = new Intent(mContext, ZuJianActivity.class);
                    // The value is "pageId,title"; for example "12,Sale" sends pageid "12" and
                    // title "Sale". A value without a comma makes index 1 throw
                    // ArrayIndexOutOfBoundsException.
                    it.putExtra("title", value.split(",")[1]);
                    it.putExtra("pageid", value.split(",")[0]);
                    mContext.startActivity(it);
                    break;
                // Matches the literal "PRODUCT_GROUP"; the value is "groupId,groupName", and the
                // name is passed first, then the id, with flag "1", whereas the category action
                // passes the title, the value and "0".
                case "PRODUCT_GROUP":
                    ActivityShopDetail.start(mContext, value.split(",")[1], value.split(",")[0], "1");
                    break;
                case DISTRIBUTOR_CENTER: //  小程序
                    // Opens the mini program through ShareUtil; the value is not used.
                    ShareUtil.getInstance(mContext).GoMiniApp();
                    break;

                case PEAS_RECHARGE_PAGE: //  豆豆充值
                    ActivityZaDouRechage.start(context, ActivityZaDouRechage.class);
                    break;

                case PRODUCT_DETAIL_PAGE: //   商品详情
                    PurchaseDetailActivity.start(mContext, value);
                    break;

                case EXTERNAL_SKIP_PAGE:  //   外部跳转
                    // The value is opened as the web page URL with an empty title.
                    WebViewActivity.launch(context, "", value);
                    break;

                case CATEGORY_PAGE: //  分类详情
                    // The title comes from the caller, so navigation taps pass the entry title
                    // while ad taps pass an empty string.
                    ActivityShopDetail.start(context, title, value, "0");
                    break;

                case STORE_VIP_PAGE: //  商城会员
                    ActivityVip.start(mContext);
                    break;

                case SPECIAL_TOPIC_PAGE_WHOLE_PAGE: //   专题整页
                    // Rather than starting a screen, this posts an EventMainCurrent with 1 on
                    // EventBus for a subscriber elsewhere to act on.
                    EventBus.getDefault().post(new EventMainCurrent(1));
                    break;
                case OFTEN_SHOP_PAGE: //  常购清单
                    // Only shows a toast; no screen is opened.
                    TShow.showShort("常购清单，正在开发");
                    break;
                case SALES_ORDER_PAGE: //  销售订单
                    // Opens the orders screen at index 0.
                    OrdersActivity.start(mContext, 0);
                    break;
                case COUPON_PAGE:
                    CoupontCenterActivity.start(context);
                    break;
                case GROUP_PURCHASE_PAGE:
                    // Only the first comma-separated part is used as the group-buy id; an empty
                    // value launches nothing.
                    if (!TextUtils.isEmpty(value)) {
                        String[] strings = value.split(",");
                        if (strings != null && strings.length > 0) {
                            GroupBuyDetailActivity.start(mContext, strings[0]);
                        }
                    }
                    break;
                // The list and the tag search actions both open ExtensionPlanListActivity with the
                // whole value as "data".
                case "DESIGN_LIST":
                    Intent intent = new Intent(mContext, ExtensionPlanListActivity.class);
                    intent.putExtra("data", value);
                    mContext.startActivity(intent);
                    break;
                case "DESIGN_DETAIL":
                    Intent intent_detail = new Intent(mContext, ExtensionDetailActivity.class);
                    // Only the first comma-separated part of the value is sent as "data".
                    intent_detail.putExtra("data", value.split(",")[0]);
                    mContext.startActivity(intent_detail);
                    break;
                case "SCHEME_TAG_SEARCH":
                  Intent  intent_search = new Intent(mContext, ExtensionPlanListActivity.class);
                    intent_search.putExtra("data", value);
                    mContext.startActivity(intent_search);
                    break;

            }
        } else {
            // Reached when the call comes inside the TIME_INTERVAL window.
            mLastClickTime = currentTime;
        }
    }

    /**
     * 购物车弹窗
     */
    public void purchaseSelectDetail(String id) {
        // Loads the product detail for the popup: the loading dialog opens on subscribe, results
        // arrive on the main thread bound to the activity's lifecycle, and the dialog is dismissed
        // on both success and error.
        RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id).asObject(ShopDetailBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                AppUtil.showLoadingDialog(mContext);
            }
        }).as(RxLife.asOnMain(context)).subscribe(data -> {
            AppUtil.dismissLoadingDialog();
            // Responses that aren't code 200 with success only close the dialog; no popup is
            // shown.
            if (data.getCode() == 200 && data.isSuccess()) {
                // The selection lists are reset for the new product, then seeded with the first
                // product's sale property ids and names, so the popup opens with that product's
                // combination selected.
                list_name.clear();
                list_id.clear();
                list_param.clear();
                // Names are read at the same indexes as ids, so the first product's name list must
                // be at least as long as its id list.
                for (int i = 0; i < data.getData().getProducts().get(0).getSalePropValIds().size(); i++) {
                    list_name.add(data.getData().getProducts().get(0).getSalePropValNames().get(i));
                    list_id.add(data.getData().getProducts().get(0).getSalePropValIds().get(i));
                }
                // Stored before the popup is built, because showViewBySelected and the helpers it
                // calls read every product detail from this field.
                shopDetailBean = data;
                Log.d("iepojh", String.valueOf(list_id.size()));
                // Only a product state of 1 opens the popup; any other state shows the off-shelf
                // toast.
                if (data.getData().getProductInfo().getProductState() == 1) {
                    // On the first call the view is null and showViewBySelected inflates it; later
                    // calls pass the stored view and it is reused.
                    showViewBySelected(getView_purchase_selected);
                } else {
                    TShow.showShort("商品已下架");
                }
            }
        }, throwable -> {
            // Network or parsing errors show the exception's message as a toast.
            AppUtil.dismissLoadingDialog();
            TShow.showShort(throwable.getMessage());
        });
    }

    /**
     * 购物车数量选择
     */
    private void showViewBySelected(View purchase_selected) {
        // The popup view is inflated once and reused, so everything below re-finds its views and
        // re-sets listeners and texts on every show.
        if (purchase_selected == null) {
            getView_purchase_selected = context.getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        ImageView iv_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_purchase_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);
        // Closing only dismisses the popup; the selection fields keep their values until the next
        // purchaseSelectDetail resets them.
        iv_purchase_close.setOnClickListener(v -> {
            if (null != mPopup) {
                mPopup.dismiss();
            }
        });

        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        ImageView iv_vip_label = getView_purchase_selected.findViewById(R.id.iv_vip_label);
        EditText buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        EditText edtRemark = getView_purchase_selected.findViewById(R.id.edtRemark);
        // Quantity restarts at "1" on every show; checkData may replace it with the minimum sale
        // further down.
        buyNum.setText("1");
        buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
        buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including the buttons' own setText calls, updates num; empty
                // text sets it to 0, and non-integer text would make parseInt throw, so the field
                // relies on its input filter.
                if (!s.toString().equals("")) {
                    num = Integer.parseInt(s.toString());
                } else {
                    num = 0;
                }
            }
        });
        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);

        rl_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so the buttons never lower the quantity below 1 even though
                // typed text can.
                if (num > 1) {
                    num--;
                    buyNum.setText(String.valueOf(num));
                }
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus stops at 99999, the same cap addShopCard enforces on the submitted
                // quantity.
                if (num < 99999) {
                    num++;
                    buyNum.setText(String.valueOf(num));
                }
            }
        });

        // Only the add-to-cart button is offered in this popup; the buy button is hidden.
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.GONE);
        tv_add_shopcar.setBackgroundColor(mContext.getResources().getColor(R.color.red_440));

        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // Property and attribute rows from the previous show are removed before initdata2 and
        // initdata3 add new ones, because the view is reused.
        ll_purchase_selected_param.removeAllViews();
        // The stored HAS_VIP value "0" shows the member price label.
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            iv_vip_label.setVisibility(View.VISIBLE);
        } else {
            iv_vip_label.setVisibility(View.GONE);
        }
        TextView tv_purchase_stock = getView_purchase_selected.findViewById(R.id.tv_purchase_stock);
        tv_purchase_stock.setVisibility(View.VISIBLE);
        // With sale properties, checkData fills header, price, rule and stock for the selected
        // combination; a product without them has an empty id list, so the first product's id is
        // used as the selection.
        if (list_id.size() != 0) {
            checkData(list_id, iv_header, tv_price, tv_purchase_rule, buyNum, iv_vip_label, tv_purchase_stock);
        } else {
            if (shopDetailBean.getData().getProducts().size() != 0) {
                list_id.clear();
                list_id.add(shopDetailBean.getData().getProducts().get(0).getId());
                checkData(list_id, iv_header, tv_price, tv_purchase_rule, buyNum, iv_vip_label, tv_purchase_stock);
            }
        }
        // Property rows are added before attribute rows so the attributes appear below them; both
        // read the same stored detail.
        initdata2(ll_purchase_selected_param, iv_header, tv_price, tv_purchase_rule, buyNum, iv_vip_label, tv_purchase_stock);
        ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = shopDetailBean.getData().getProductInfo().getChargeUnit();
        initdata3(ll_purchase_selected_param, chargeUnit);
        // Add-to-cart checks run in order and each failure shows a toast and stops: a product must
        // match the selection, each attribute value must be present and in range, the quantity
        // must not be empty or 0, the total amount must not exceed stock, and for charge way 1 the
        // quantity must reach the minimum sale. Only then is the cart request sent.
        tv_add_shopcar.setOnClickListener(v -> {
            // A null id means no product has exactly the selected property values.
            String productinfoId = checkId(list_id);
            if (productinfoId == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }

            // The reused chargeBean gets the charge unit id on every submit, whether or not the
            // unit has attributes.
            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            // Each typed value must lie between 0.01 and 99999; for example "2.5" is accepted and
            // "0.005" rejected with the attribute's name in the message. The attribute list is
            // rebuilt from scratch on each submit.
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 && list_param != null) {
                attrsBean.clear();
                for (int i = 0; i < list_param.size(); i++) {
                    if (!StringUtil.isBlank(list_param.get(i))) {
                        if ((Double.valueOf(list_param.get(i)) < 0.01) || (Double.valueOf(list_param.get(i)) > 99999)) {
                            TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                            return;
                        } else {
                            String num = list_param.get(i);
                            ChargeBean.AttrsBean attrsBean1 = new ChargeBean.AttrsBean();
                            attrsBean1.setAttrVal(list_param.get(i));
                            attrsBean.add(attrsBean1);
                        }
                    } else {
                        // A blank value shows the attribute name in the message and stops the
                        // submit.
                        TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                        return;
                    }
                }
                chargeBean.setAttrs(attrsBean);
            } else {
                // Without attributes, the list left on the reused chargeBean by an earlier product
                // is cleared so it is not sent again.
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }
            }
            if (buyNum.length() == 0 || buyNum.getText().toString().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }
            float sumNum;
            // For charge way 1 the total is the quantity itself; otherwise quantity is multiplied
            // by the attribute amount. For example 3 items with an amount of 2.5 give 7.5, which
            // is then compared with stock.
            if (chargeUnit.getChargeWay() == 1) {
                sumNum = Float.parseFloat(buyNum.getText().toString());
            } else {
                if (chargeUnit.getAttrs().size() == 1) {
                    // With one attribute the amount is read from et_value, the single input row;
                    // the quantity must be an integer here or parseInt throws.
                    sumNum = Integer.parseInt(buyNum.getText().toString()) * Float.valueOf(et_value.getText().toString().trim());
                } else {
                    // With several attributes the amount is the computed value shown in
                    // etv_purchase_value.
                    sumNum = Integer.parseInt(buyNum.getText().toString()) * Float.valueOf(etv_purchase_value.getText().toString().trim());
                }
            }
            // stock was set by checkData for the matched product and is parsed here as a float.
            if (sumNum > Float.valueOf(stock)) {
                TShow.showShort("商品购买数量已超过库存");
                return;
            }
            String num = tv_purchase_rule.getText().toString();
            // The minimum sale is recovered from the rule text by keeping only its digits and '.',
            // e.g. "12箱起售" -> "12", "2.5箱起售" -> "2.5". It applies only for charge way 1.
            String minimumSale = getNumString(num);
            if (chargeUnit.getChargeWay() == 1 && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(minimumSale)) {
                // The quantity is compared as a number with the minimum; for example a quantity of
                // 10 against "12" is rejected.
                if (Integer.parseInt(buyNum.getText().toString()) < Double.parseDouble(minimumSale)) {
                    TShow.showShort("最小起售量是" + minimumSale + chargeUnit.getChargeUnitName());
                    return;
                }
            }
            // Quantity and remark are trimmed before posting, and the chargeBean filled above is
            // sent with them.
            addShopCard(productinfoId, buyNum.getText().toString().trim(), edtRemark.getText().toString().trim(), chargeBean);
        });

        // Shown full width with wrapped height at the bottom of the activity's decor view; the
        // handle is kept so the close button and a successful post can dismiss it.
        mPopup = T.showPopuWindow(getView_purchase_selected, context.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    }

    /**
     * Concatenates every ASCII digit and '.' in the text, in order, skipping everything else. Null
     * or empty input gives "".
     */
    private String getNumString(String num) {
        String numString = "";
        if (num != null && !"".equals(num)) {
            for (int i = 0; i < num.length(); i++) {
                if ((num.charAt(i) >= '0' && num.charAt(i) <= '9') || num.charAt(i) == '.') {
                    numString += num.charAt(i);
                }
            }
        }

        return numString;
    }

    /**
     * Resolves the selection to a product id: with no sale property keys it is always the first
     * product; otherwise it is the first product whose value ids AppUtil.isList matches against
     * the selection, or null when none does.
     */
    private String checkId(List<String> list_id) {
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

    //加入购物车
    private void addShopCard(String productId, String buyNum, String remark, ChargeBean bean) {
        if (Integer.valueOf(buyNum) > 99999) {
            TShow.showShort("商品数量不能超过99999");
            return;
        }
        RxHttp.postJson("/zwx-product/shoppingcart/submit").add("productId", productId).add("buyNum", buyNum).add("remark", remark).add("charge", bean).asObject(BaseBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).as(RxLife.asOnMain(context)).subscribe(data -> {
            if (data.getCode() == 200 && data.isSuccess()) {
                TShow.showShort("成功加入");
                RxBus.getDefault().post(new RefreshShopcar());
                mPopup.dismiss();
            } else {
                TShow.showShort("加入失败");
            }
        }, throwable -> {
            TShow.showShort("商品加购数量（含购物车已加购），已超过库存");
        });
    }

    /**
     * For every product whose value ids match the selection, fills the header image, stock, price
     * and sale rule; the loop doesn't stop at the first match, so with several matches the last
     * one's values stay on screen.
     */
    private void checkData(List<String> list_id, ImageView iv_header, TextView tv_price, TextView tv_purchase_rule, TextView buyNumFinal, ImageView iv_vip_label, TextView tv_purchase_stock) {
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {
                // A product without its own image falls back to the product info image.
                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(AppApplication.applictionContext).load(shopDetailBean.getData().getProductInfo().getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_header);
                } else {
                    GlideApp.with(AppApplication.applictionContext).load(shopDetailBean.getData().getProducts().get(i).getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_header);
                }
                ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = shopDetailBean.getData().getProductInfo().getChargeUnit();
                // Stock is stored for the cart check as well as shown with the charge unit name.
                stock = shopDetailBean.getData().getProducts().get(i).getStock();
                String str = "库存" + shopDetailBean.getData().getProducts().get(i).getStock() + chargeUnit.getChargeUnitName();
                tv_purchase_stock.setText(str);
                // HAS_VIP "0" shows the member price, and the member label when the normal price
                // is higher; any other value shows the normal price and hides the label.
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    if (Double.valueOf(shopDetailBean.getData().getProducts().get(i).getPurchasePrice()) > Double.valueOf(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice())) {
                        iv_vip_label.setVisibility(View.VISIBLE);
                    }
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice() + "/" + chargeUnit.getChargeUnitName());
                } else {
                    iv_vip_label.setVisibility(View.GONE);
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getPurchasePrice() + "/" + chargeUnit.getChargeUnitName());
                }
                // For charge way 1 a positive minimum sale shows "<minimum><unit>起售" and pre-fills
                // the quantity with the minimum, so for a minimum of "12" the quantity starts at
                // 12; the cart handler later reads the minimum back from this text.
                if (chargeUnit.getChargeWay() == 1) {
                    String save = shopDetailBean.getData().getProducts().get(i).getMinimumSale();
                    // Empty, "0" and non-positive minimums hide the rule; a non-numeric minimum
                    // makes parseDouble throw.
                    if (!TextUtils.isEmpty(save) && !save.equals("0") && Double.parseDouble(save) > 0) {
                        tv_purchase_rule.setText(save + chargeUnit.getChargeUnitName() + "起售");
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                        buyNumFinal.setText(save);
                    } else {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                } else {
                    // For other charge ways a non-zero minimum shows a rule naming the minimum
                    // twice and the charge way name, and the quantity is left unchanged.
                    if (!shopDetailBean.getData().getProducts().get(i).getMinimumSale().equals("0")) {
                        tv_purchase_rule.setText("不足" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + ",按" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + chargeUnit.getChargeWayName());
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                }

            }
        }
    }


    /**
     * Builds one tag row per sale property key, with the key name as title and the distinct values
     * found across all products as tags; each tag's availability and the checked tag follow the
     * current selection, and clicks move the selection and rebuild the whole parameter area.
     */
    private void initdata2(LinearLayout ll_item_param, ImageView iv_header, TextView tv_price, TextView tv_purchase_rule, TextView buyNum, ImageView iv_vip_label, TextView tv_purchase_stock) {
        if (shopDetailBean.getData().getSalePropKeyNames().size() != 0) {
            for (int i = 0; i < shopDetailBean.getData().getSalePropKeyNames().size(); i++) {
                final int finalI1 = i;
                item_view = LayoutInflater.from(AppApplication.applictionContext).inflate(R.layout.popup_purchase_selected_param_item, ll_item_param, false);
                TextView textView = item_view.findViewById(R.id.tv_purchase_param_title);
                String datum = shopDetailBean.getData().getSalePropKeyNames().get(i);
                textView.setText(datum);
                MyTagLayout tagLayout = item_view.findViewById(R.id.tl_purchase_param);
                List lis_tag = new ArrayList();
                List<String> list_isUsefull = new ArrayList();
                List salePropValIds = new ArrayList();
                // Values are collected at key index i and de-duplicated by name, keeping the id of
                // the first product carrying each name. For example products (red,S), (red,M),
                // (blue,S) give tags red and blue for key 0 and S and M for key 1.
                for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                    if (j == 0) {
                        lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                        salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                    } else {
                        String newPropName = shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i);
                        if (!lis_tag.contains(newPropName)) {
                            lis_tag.add(shopDetailBean.getData().getProducts().get(j).getSalePropValNames().get(i));
                            salePropValIds.add(shopDetailBean.getData().getProducts().get(j).getSalePropValIds().get(i));
                        }
                    }
                }

                // A value counts as available when swapping it into the current selection at key i
                // gives an existing product with stock other than "0". Combinations with no
                // matching product are marked "0", so there is one entry per tag.
                for (int j = 0; j < salePropValIds.size(); j++) {
                    // The selection is copied so probing a value does not change list_id.
                    // Continuing the example with red and S selected, the key 1 probe of M builds
                    // (red,M), which exists, so M counts as available if its stock isn't "0".
                    List copy_list = ListUtils.deepCopy(list_id);
                    copy_list.set(i, salePropValIds.get(j));
                    String available = "0";
                    for (int k = 0; k < shopDetailBean.getData().getProducts().size(); k++) {
                        if (copy_list.equals(shopDetailBean.getData().getProducts().get(k).getSalePropValIds())) {
                            if (!shopDetailBean.getData().getProducts().get(k).getStock().equals("0")) {
                                available = "1";
                            }
                        }
                    }
                    list_isUsefull.add(available);
                }
                // Tags and their availability flags are index-aligned, one flag per distinct
                // value.
                tagLayout.addTags(lis_tag, list_isUsefull);

                // A tag is checked when its id appears anywhere in the selection, not only at this
                // key's slot.
                for (int j = 0; j < list_id.size(); j++) {
                    for (int k = 0; k < salePropValIds.size(); k++) {
                        if (list_id.get(j).equals(salePropValIds.get(k))) {
                            tagLayout.setCheckTag(new int[]{k});
                        }
                    }
                }

                tagLayout.setTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text, int isCheck) {

                        // A click takes effect only when replacing this key's value yields an
                        // existing product with stock other than "0"; clicks on other combinations
                        // change nothing.
                        List copy_list = ListUtils.deepCopy(list_id);
                        copy_list.set(finalI1, salePropValIds.get(position));
                        for (int j = 0; j < shopDetailBean.getData().getProducts().size(); j++) {
                            if (copy_list.equals(shopDetailBean.getData().getProducts().get(j).getSalePropValIds())) {
                                if (!shopDetailBean.getData().getProducts().get(j).getStock().equals("0")) {
                                    tagLayout.setCheckTag(new int[]{position});
                                    // The id and name slots for this key are updated together,
                                    // keeping list_id and list_name aligned.
                                    list_id.set(finalI1, (String) salePropValIds.get(position));
                                    list_name.set(finalI1, (String) lis_tag.get(position));
                                    checkData(list_id, iv_header, tv_price, tv_purchase_rule, buyNum, iv_vip_label, tv_purchase_stock);
                                    // Clearing the container also removes the attribute rows, so
                                    // after the property rows are rebuilt with fresh availability
                                    // the attribute rows are added again.
                                    ll_item_param.removeAllViews();
                                    initdata2(ll_item_param, iv_header, tv_price, tv_purchase_rule, buyNum, iv_vip_label, tv_purchase_stock);
                                    ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = shopDetailBean.getData().getProductInfo().getChargeUnit();
                                    initdata3(ll_item_param, chargeUnit);
                                }
                            }
                        }
                    }
                });
                // Rows are appended in key order, matching the order of the ids in list_id.
                ll_item_param.addView(item_view);

            }
        }
    }


    /**
     * Adds one input row per charge attribute and, when there are several attributes and a
     * formula, a summary row showing the value computed from the first two inputs.
     */
    private void initdata3(LinearLayout ll_item_param, ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit) {
        // The summary row is inflated on every call, but added only under the condition checked
        // after the attribute loop.
        final View attrsItem = LayoutInflater.from(AppApplication.applictionContext).inflate(R.layout.popup_purchase_selected_param_item3, ll_item_param, false);
        ETextView tv_title = attrsItem.findViewById(R.id.etv_purchase_title);
        etv_purchase_value = attrsItem.findViewById(R.id.etv_purchase_value);
        ETextView tv_unit = attrsItem.findViewById(R.id.etv_purchase_unit);
        if (chargeUnit.getAttrs().size() != 0) {
            for (int i = 0; i < chargeUnit.getAttrs().size(); i++) {
                View item_view = LayoutInflater.from(AppApplication.applictionContext).inflate(R.layout.popup_purchase_selected_param_item2, ll_item_param, false);
                TextView attrsTitle = item_view.findViewById(R.id.tv_title);
                TextView attrsUnit = item_view.findViewById(R.id.tv_unit);
                attrsTitle.setText(chargeUnit.getAttrs().get(i).getAttrName());
                attrsUnit.setText(chargeUnit.getAttrs().get(i).getAttrUnitName());
                et_value = item_view.findViewById(R.id.et_value);
                // Inputs are limited through the two filters to two decimal places and a maximum
                // of 99999.0.
                et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999.0)});
                final int finalI = i;
                // Typing is debounced by 500 ms and handled on the main thread, and the
                // subscription is kept by the activity so it is disposed with it; each new input
                // row gets its own subscription.
                context.addDisposable(RxTextView.textChanges(et_value).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                }).subscribe(text -> {
                    // list_param is indexed by attribute position: set() replaces a known slot,
                    // and add() at that index fills it the first time, after padding any lower
                    // slots not filled yet with "".
                    try {
                        list_param.set(finalI, text);
                    } catch (IndexOutOfBoundsException e) {
                        while (list_param.size() < finalI) {
                            list_param.add("");
                        }
                        list_param.add(finalI, text);
                    }
                    // Once two values are known, the summary shows AppUtil.doubleMult2 of the
                    // first and second, and an empty first or second value clears it.
                    if (list_param.size() > 1) {
                        String value1 = list_param.get(0);
                        String value2 = list_param.get(1);
                        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
                            etv_purchase_value.setText("");
                        } else {
                            etv_purchase_value.setText(AppUtil.doubleMult2(value1, value2));
                        }
                    }
                }, e -> {
                    // Errors in the text stream are shown as a toast.
                    TShow.showShort(e.getMessage());
                }));

                ll_item_param.addView(item_view);
            }
        }

        // The summary row appears only with more than one attribute and a non-empty formula,
        // showing the charge way name and charge unit name.
        if (chargeUnit.getAttrs().size() > 1) {
            if (!chargeUnit.getFormula().isEmpty()) {
                tv_title.setText(chargeUnit.getChargeWayName());
                tv_unit.setText(chargeUnit.getChargeUnitName());
                ll_item_param.addView(attrsItem);
            }
        }
    }

    /**
     * A null argument is ignored, so a previously stored setting is kept; the value reaches child
     * adapters the next time their rows are bound.
     */
    public void setOwnerSetting(OwnerSettingBean.DataBean own) {
        if (own == null) {
            return;
        }
        this.own = own;
    }

}
