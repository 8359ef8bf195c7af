/*
 * Drives a shopping-cart screen: it loads the cart from the server, shows purchasable rows in the
 * main list and unavailable rows in a footer list, and pages a recommendation grid below them.
 * getData(type) fetches the cart, processData wraps each row in a BaseEntity and restores earlier
 * check marks from lastBaseEntity, and the adapter reports totals back through its getTotalMoney
 * callback. Every quantity or spec change goes through changeData, which posts to the settle
 * endpoint and then reloads the cart with getData(SKU). Both bottom popups share list_id,
 * list_param, list_name and chargeBean, and recommendation paging shares current, pages and
 * goods_id. initView must run first, because the later setup steps and click handlers use the
 * views it binds and the popup views it creates.
 */
package com.example.zzproduct.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.shopcart.AdapterShopCartLose;
import com.example.zzproduct.Adapter.shopcart.AdapterShopCartMylist;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.module.ChargeModule;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.ui.activity.Order.CommitOrderListActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.ListUtils;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MyTagLayout;
import com.example.zzproduct.views.NestRecycleview;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class FragmentShopCart extends BaseFragment {
    ImageView iv_left, iv_label;
    SwipeRefreshLayout srl_shopcart;
    NestRecycleview rv_shopcart_mylist, rv_shopcart_foot;
    RelativeLayout rl_shopcart_boom;
    TextView tv_title, tv_contine, tv_dimiss, tv_right_2, tv_shopcart_total, tv_total_num, tv_popu_content;
    LinearLayout ll_total_money, ll_purchase_into_top;
    CheckBox cb_all_check;
    TextView tv_shopcart_commit;
    NestedScrollView nsv_shopcart;
    /**
     * Sale-property value ids for the SKU picked in the spec popup, one slot per property key in
     * key order. It is cleared on every popup open, then seeded from the first product or from the
     * row's sku, and a tag click overwrites one slot. checkId and checkData match it against each
     * product's salePropValIds.
     */
    private List<String> list_id = new ArrayList<>();//每次请求时刷新
    /**
     * Property value names kept parallel to list_id. checkInitData appends to it and a tag click
     * in initdata2 replaces the slot for that key.
     */
    private List<String> list_name = new ArrayList<>();
    /**
     * Typed charge-attribute values from the popup's numeric fields, indexed by attribute
     * position. The debounced text subscriptions fill it, and the confirm handlers turn it into
     * ChargeBean.AttrsBean entries.
     */
    private List<String> list_param = new ArrayList<>();
    /**
     * One ChargeBean shared by both popups. Each confirm overwrites its unit id and attrs before
     * passing it to changeData, so nothing from an earlier popup carries over once the confirm
     * checks pass.
     */
    private ChargeBean chargeBean = new ChargeBean();
    /**
     * List that is cleared, refilled and set into chargeBean on each confirm. Afterwards
     * chargeBean.getAttrs() returns this same list, so clearing one clears the other.
     */
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    private Popup mPopup;
    /**
     * Last cart response that had at least one row, valid or invalid. It stays null until such a
     * response arrives. Row click handlers and the select-all handler index its validDatas by
     * adapter position.
     */
    private ShopCartMyListBean shopCartMyListBean = null;
    private AdapterShopCartMylist adapterShopCartMylist;
    private AdapterShopCartLose adapterShopCartLose;
    /**
     * Type tags passed to getData(type). getData tests only FF, which skips the loading dialog;
     * every other tag shows it.
     */
    private final String SKU = "SKU";//更新
    private final String FF = "FF";
    private final String DD = "DD";//清空失效商品
    /**
     * Tags that choose which branch of processData wraps the data: purchasable rows or unavailable
     * rows.
     */
    private final String NOMAL = "NOMAL";//通常
    private final String LOSE = "LOSE";//失效
    /**
     * Mirrors the select-all checkbox. The checkbox click flips it, and the adapter's totals
     * callback resets it from isAllCheck.
     */
    private boolean is_all_check = false;
    /**
     * Spec popup content view, inflated the first time a popup opens and reused after that. This
     * is why each open clears its parameter container before adding rows again.
     */
    private View getView_purchase_selected;
    /**
     * Snapshot of the adapter rows taken in changeData just before the reload. processData uses it
     * to carry check state and names over to the new rows.
     */
    private List<BaseEntity> lastBaseEntity;
    /**
     * Footer that holds the unavailable-items list. It is inflated once, but its adapter and click
     * listener are rebuilt on every getFootView call.
     */
    private View footView;
    private AlertDialog.Builder builder;
    private PopupWindow popup_delected;
    private View headView;
    /**
     * Recommendation paging: current is the 1-based page to request, and pages is the total
     * reported by the last page response. A refresh resets current to 1.
     */
    private int current = 1, pages = 1;
    private AdapterSortDetail adapterShopCartRecommond;
    private TextView tv_goto_homepage;

    /**
     * Stock string of the product that checkData or checkInitData matched most recently.
     */
    private String stock;
    /**
     * Stock and minimum sale of the product last accepted by a tag click in initdata2. Both are
     * null until such a click, and the box-charging confirm check runs only when selectminisale is
     * set.
     */
    private String selectsock = null;
    private String selectminisale = null;

    public static FragmentShopCart newInstance() {
        return new FragmentShopCart();
    }

    @Override
    public void initView() {
        super.initView();
        setBodyView(R.layout.fragment_fragment_shop_cart);
        setHeaderView(R.layout.view_my_toolbar);
        ButterKnife.bind(this, getFragmentView());
        // Inside MainActivity the back arrow is hidden. Elsewhere, initClick makes it finish the
        // host activity.
        if (getActivity() instanceof MainActivity){
            iv_left.setVisibility(View.GONE);
        }
        tv_title.setText("购物车");
        tv_right_2.setText("编辑");
        initRecycleView();
        initPopup();
        initClick();

        // Hides the bottom total/commit bar while the soft keyboard is up, for example while
        // typing a quantity, and shows it again when the keyboard closes.
        SoftKeyBoardListener.setListener(getActivity().getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            //软键盘弹出时隐藏底部布局
            @Override
            public void keyBoardShow(int height) {
                rl_shopcart_boom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rl_shopcart_boom.setVisibility(View.VISIBLE);
            }
        });

        //滑动nsv触发过去置顶按钮是隐藏
        nsv_shopcart.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears as soon as the scroll view leaves the top and
                // disappears at scrollY 0.
                if (scrollY == 0) {
                    ll_purchase_into_top.setVisibility(View.GONE);
                } else {
                    ll_purchase_into_top.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Builds the delete-confirmation popup once and keeps its text views in fields, so initClick
     * can bind the cancel and delete clicks and set the message. The delete handler dims the
     * window to 0.3 alpha, and the dismiss listener restores it to 1.
     */
    private void initPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pay_order, null);
        tv_dimiss = view.findViewById(R.id.tv_dimiss);
        tv_popu_content = view.findViewById(R.id.tv_popu_content);
        tv_contine = view.findViewById(R.id.tv_contine);
        tv_dimiss.setText("我再想想");
        tv_contine.setText("删除");
        popup_delected = new PopupWindow(view);
        popup_delected.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_delected.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_delected.setOutsideTouchable(false);
        popup_delected.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, (BaseFragmentActivity) getActivity());
            }
        });
        // The back key closes the popup. Returning false leaves the key event unconsumed, so other
        // handlers can still react to it.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup_delected.dismiss();
                }
                return false;
            }
        });
        ButterKnife.bind(view);
    }


    /**
     * Sets up the cart list adapter with stable ids, the pull-to-refresh reset, the row button
     * handlers, and the callback that keeps the bottom totals in sync with the adapter.
     */
    private void initRecycleView() {
        rv_shopcart_mylist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapterShopCartMylist = new AdapterShopCartMylist(this, new ArrayList<>());
        adapterShopCartMylist.setHasStableIds(true);
        // The spacing decoration is added only when none exists, so calling this again does not
        // stack spacing.
        if (rv_shopcart_mylist.getItemDecorationCount() == 0) {
            rv_shopcart_mylist.addItemDecoration(new RecyclerViewGridDecoration(1));
        }
        rv_shopcart_mylist.setNestedScrollingEnabled(false);
        rv_shopcart_mylist.setAdapter(adapterShopCartMylist);
        //初始化下拉刷新
        srl_shopcart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh clears the totals and selection shown on screen, resets
                // recommendation paging, and empties goods_id so recommendations no longer exclude
                // earlier pages. It does not load anything itself: the RefreshShopcar event it
                // posts reaches the RxBus subscriber in initClick, which calls getData.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        current = 1;
                        RxBus.getDefault().post(new RefreshShopcar());
                        is_all_check = false;
                        cb_all_check.setChecked(false);
                        adapterShopCartMylist.setNum(0);
                        adapterShopCartMylist.setMoney("0");
                        tv_total_num.setText("已选中商品0种");
                        tv_shopcart_total.setText("0");
                        goods_id.clear();
                    }
                });

            }
        });
        // Each branch reads the tapped row's ValidDatasBean. Quantity changes go to changeData
        // with that bean, so the charge sent is rebuilt from the row's existing attributes. Spec
        // changes open the popup instead.
        adapterShopCartMylist.setOnItemChildClickListener((adapter, view, position) -> {
            ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) ((BaseEntity) adapter.getData().get(position)).getData();
            switch (view.getId()) {
                case R.id.rl_add://加
                    // Increments buyNum and caps it at 99999. For example, 99999 + 1 shows a toast
                    // and stays at 99999. The bean is updated before the request, so the row
                    // already holds the new count when the reload replaces it.
                    int i = Integer.valueOf(validDatasBean.getBuyNum()) + 1;
                    if (i > 99999) {
                        TShow.showShort("最大购买数量为99999");
                        i = 99999;
                    }
                    validDatasBean.setBuyNum(String.valueOf(i));
                    //改变数量，要么是1+1 或者是自定义输入
                    changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), validDatasBean.getId(), validDatasBean.getBuyNum(), validDatasBean);
                    break;
                case R.id.rl_reduce://减
                    // A quantity of "1" cannot go lower, and the handler returns before any
                    // request is sent.
                    if (validDatasBean.getBuyNum().equals("1")) {
                        TShow.showShort("最少购买量为1，不能再少了!!!");
                        return;
                    }
                    //按箱计价时，不能少于最小起售量
                    if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                        // In box charging (chargeWay 1), the count drops only while it is at least
                        // minimumSale + 1. For example, with minimum 5, a buyNum of 6 becomes 5,
                        // while a buyNum of 5 does nothing and shows no toast.
                        if (Integer.valueOf(validDatasBean.getBuyNum()) >= Float.valueOf(validDatasBean.getProduct().getMinimumSale()) + 1) {
                            validDatasBean.setBuyNum(String.valueOf(Integer.valueOf(validDatasBean.getBuyNum()) - 1));
                            changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), validDatasBean.getId(), validDatasBean.getBuyNum(), validDatasBean);
                        }
                    } else {
                        validDatasBean.setBuyNum(String.valueOf(Integer.valueOf(validDatasBean.getBuyNum()) - 1));
                        changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), validDatasBean.getId(), validDatasBean.getBuyNum(), validDatasBean);
                    }

                    break;
                case R.id.tv_buyNum://买多少个东西
                    // Numeric single-line field limited to five digits, so typed quantities cannot
                    // exceed 99999.
                    EditText editText = new EditText(getContext());
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setSingleLine();
                    //5位数
                    editText.setFilters(new InputFilter[]{new NumberInputFilter(5)});
                    new AlertDialog.Builder(getContext())
                            .setTitle("请输入你的内容")
                            .setView(editText)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Blank input leaves the quantity unchanged. The inherited
                                    // dismiss() used here is the fragment's own, not the dialog's.
                                    if (StringUtil.isBlank(editText.getText().toString().trim())) {
                                        dismiss();
                                        return;
                                    }
                                    // Rejects values outside 1 to 99999. Since only digits are
                                    // accepted, this mainly catches inputs like "0" or "00000".
                                    if (Double.valueOf(editText.getText().toString().trim()) < 1 || Double.valueOf(editText.getText().toString()) > 99999) {
                                        TShow.showShort("商品数量不能少于1，大于99999");
                                        return;
                                    }
                                    //刷新数量
                                    changeData(position, shopCartMyListBean.getData().getValidDatas().get(position).getProduct().getId(), validDatasBean.getId(), editText.getText().toString().trim(), validDatasBean);
                                    validDatasBean.setBuyNum(editText.getText().toString().trim());
                                    adapterShopCartMylist.setData(position, new BaseEntity(1, validDatasBean));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                    break;
                case R.id.tv_add_shopcat_specs://选择商品规格数量
                    // Opens the spec popup preselected from the row's sku, keeping the row's
                    // current quantity; the quantity editor is hidden in that popup.
                    getAttrs(validDatasBean.getProductInfo().getId(), validDatasBean.getId(), validDatasBean.getBuyNum(), position, validDatasBean.getProduct().getSku());
                    break;
                case R.id.tv_reset://重选规格
                    // Opens the spec popup starting from the first product's property ids, with an
                    // editable quantity field.
                    getAttrs(validDatasBean.getProductInfo().getId(), validDatasBean.getId(), position);
                    break;
            }

        });
        // The adapter calls this whenever it recomputes the selection total. The select-all flag
        // and checkbox are re-derived from the adapter, so checking every row by hand also ticks
        // select-all.
        adapterShopCartMylist.setGetShopcarMoney(new AdapterShopCartMylist.getTotalMoney() {
            @Override
            public void getMoney(String money, int num) {
                tv_shopcart_total.setText(money);
                tv_total_num.setText("已选中商品" + String.valueOf(num) + "种");
                is_all_check = adapterShopCartMylist.isAllCheck();
                cb_all_check.setChecked(adapterShopCartMylist.isAllCheck());
            }
        });

    }

    /**
     * Computes a row's price. buyNum is combined through AppUtil.doubleMult with the unit price
     * and a unit amount, where the unit amount is AppUtil.formula applied to the charge-attribute
     * values, or "1" when the row has no attributes. The isAllCheck handler sums these results
     * into the select-all total.
     */
    public String getMoney(ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = validDatasBean.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = validDatasBean.getProductInfo();
        // Collects the attribute values in order, because formula receives them as a list.
        List<String> chargeUnitId = new ArrayList<>();
        for (int i = 0; i < productInfo.getChargeUnit().getAttrs().size(); i++) {
            chargeUnitId.add(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
        }
        //买的个数
        String buyNum = validDatasBean.getBuyNum();
        String sk_money;
        // A stored HAS_VIP of "1" uses purchasePrice. Any other value uses vipPurchasePrice.
        if (SPUtils.getString("HAS_VIP").equals("1")) {
            sk_money = product.getPurchasePrice();

        } else {
            sk_money = product.getVipPurchasePrice();
        }
        String result_numner = "1";
        if (productInfo.getChargeUnit().getAttrs().size() == 0) {
            result_numner = "1";
        } else {
            result_numner = AppUtil.formula(productInfo.getChargeUnit().getFormula(), chargeUnitId);
        }

        // The minimum sale raises a different operand depending on the attributes. With
        // attributes, the filtered formula result is raised to minimumSale. Without them, buyNum
        // is raised instead: buyNum "2" with minimumSale "3" becomes "3" before the
        // multiplication.
        if (productInfo.getChargeUnit().getAttrs().size() != 0) {
            if (Double.valueOf(AppUtil.FiltrationNumber(result_numner)) < Double.valueOf(product.getMinimumSale())) {
                result_numner = product.getMinimumSale();
            }
        } else {
            if (Double.valueOf(product.getMinimumSale()) > Double.valueOf(buyNum)) {
                buyNum = product.getMinimumSale();
            }
        }
        return AppUtil.doubleMult(String.valueOf(buyNum), AppUtil.doubleMult(sk_money, result_numner));
    }

    /**
     * Returns the cached footer, with its clear button and unavailable-items list rebuilt from the
     * current shopCartMyListBean. getData adds it only when the response has unavailable rows.
     */
    private View getFootView() {
        if (footView == null) {
            footView = getActivity().getLayoutInflater().inflate(R.layout.item_shopcart_lose, null);
        }

        LinearLayout ll_shopcart_clear = footView.findViewById(R.id.ll_shopcart_clear);
        ll_shopcart_clear.setVisibility(View.VISIBLE);
        //清空所有的失效商品
        TextView tv_shopcat_clear = footView.findViewById(R.id.tv_shopcart_clear);
        // The clear action asks for confirmation first. The dialog cannot be cancelled by tapping
        // outside, and the negative button leaves the cart untouched.
        tv_shopcat_clear.setOnClickListener(v -> {
            builder = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("确定清空失效商品?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearLoseShopcart();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //保持原状
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        });
        RecyclerView rv_shopcart_lose = footView.findViewById(R.id.rv_shopcart_lose);
        rv_shopcart_lose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The footer adapter is rebuilt on every call, so it always shows the latest response's
        // unavailable rows.
        adapterShopCartLose = new AdapterShopCartLose(processData(LOSE, shopCartMyListBean.getData().getInvalidDatas()));
        rv_shopcart_lose.setAdapter(adapterShopCartLose);
        rv_shopcart_lose.setNestedScrollingEnabled(false);
        return footView;
    }

    //清空失效购物车接口
    final void clearLoseShopcart() {
        // Sends a DELETE to the clear endpoint with the loading dialog shown. On success it drops
        // the footer and reloads with DD, and that reload closes the dialog when it finishes. On
        // failure or error, the dialog is closed here.
        RxHttp.deleteForm("/zwx-product/shoppingcart/clear")
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        show();
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        adapterShopCartMylist.removeAllFooterView();
                        getData(DD);
                    } else {
                        TShow.showShort("清空失败");
                        dismiss();

                    }
                }, (OnError) e -> {
                    dismiss();
                    TShow.showShort(e.getErrorMsg());
                });


    }

    @Override
    public void getData() {
        Boolean recommendSwitch = (Boolean) SPUtils.get("recommend_switch", true);
        rv_shopcart_foot.setVisibility(recommendSwitch ? View.VISIBLE : View.GONE);
        getData(FF);
    }


    private void getAttrs(String id, String ids, String buyNum, int position, String sku) {
        // Fetches the product detail for the row's product. The popup opens only when productState
        // is 1; other states show an off-shelf toast. A non-200 response shows nothing.
        RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getProductInfo().getProductState() == 1) {
                            showViewBySelected(getView_purchase_selected, bean, ids, buyNum, position, sku);
                        } else {
                            TShow.showShort("商品已下架");
                        }

                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });

    }

    private void getAttrs(String id, String ids, int position) {
        // Same detail fetch as above, leading to the popup variant that starts from the first
        // product's ids.
        RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id)
                .asObject(ShopDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (bean.getData().getProductInfo().getProductState() == 1) {
                            showViewBySelected(getView_purchase_selected, bean, ids, position);
                        } else {
                            TShow.showShort("商品已下架");
                        }

                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });
    }

    /**
     * Spec popup for re-picking a spec from scratch: it has property tags, numeric
     * charge-attribute fields and an editable quantity. Confirming resolves the chosen product
     * through checkId, builds chargeBean from list_param, and sends everything through changeData.
     */
    private void showViewBySelected(View view_purchase_selected, ShopDetailBean shopDetailBean, String ids, int position) {
        // The passed view is the popup field itself, so inflation happens only on the first open
        // and later opens reuse the same view.
        if (view_purchase_selected == null) {
            this.getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        list_id.clear();
        list_param.clear();
        // The selection starts as the first product's value ids, so one tag per key is
        // preselected.
        for (int i = 0; i < shopDetailBean.getData().getProducts().get(0).getSalePropValIds().size(); i++) {
            list_id.add(shopDetailBean.getData().getProducts().get(0).getSalePropValIds().get(i));
        }

        //头部图片
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_purchase_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);
        TextView tv_purchase_stock = getView_purchase_selected.findViewById(R.id.tv_purchase_stock);
        tv_purchase_stock.setVisibility(View.VISIBLE);
        tv_purchase_stock.setText("库存" + shopDetailBean.getData().getProducts().get(position).getStock() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
        iv_purchase_close.setOnClickListener(view -> {//关闭popu
            if (mPopup != null) {
                mPopup.dismiss();
            }

        });

        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        LinearLayout ll_buy_num = getView_purchase_selected.findViewById(R.id.ll_buy_num);
        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        EditText et_buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);
        // The quantity resets to 1 on every open, and the two buttons are relabelled as cancel
        // ("取消") and modify ("修改") for this popup.
        et_buyNum.setText("1");
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.VISIBLE);
        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        tv_add_shopcar.setText("取消");
        tv_buy.setText("修改");
        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // Rows from the previous open are removed because the content view is reused.
        ll_purchase_selected_param.removeAllViews();
        for (int j = 0; j < shopDetailBean.getData().getSalePropKeyNames().size(); j++) {
            //单个大标题
            View view_purchase_slected_param_item = LayoutInflater.from(getActivity()).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);
            TextView tv_purchase_param_title = view_purchase_slected_param_item.findViewById(R.id.tv_purchase_param_title);
            tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(j));
            //内容标签
            TagLayout tg_purchase_param = view_purchase_slected_param_item.findViewById(R.id.tl_purchase_param);
            List<String> listname = new ArrayList<>();//N种不同名字
            List<String> listId = new ArrayList<>();//N种不同id
            listname.clear();
            listId.clear();


            //根据商品数量
            for (int k = 0; k < shopDetailBean.getData().getProducts().size(); k++) {
                //基础数据
                if (k == 0) {
                    listname.add(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j));
                    listId.add(shopDetailBean.getData().getProducts().get(k).getSalePropValIds().get(j));
                } else {//不是第一个都看是否有包含其他的名字
                    if (!listname.contains(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j))) {
                        listname.add(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j));
                        listId.add(shopDetailBean.getData().getProducts().get(k).getSalePropValIds().get(j));
                    }
                }
            }
            tg_purchase_param.setTags(listname);
            // Checks the tag whose id appears in the current selection.
            for (int p = 0; p < list_id.size(); p++) {
                for (int l = 0; l < listId.size(); l++) {
                    if (list_id.get(p).equals(listId.get(l))) {
                        tg_purchase_param.setCheckTag(new int[]{l});
                    }
                }

            }

            int finalJ = j;
            // Refreshes image, price, rule and stock for the current selection. It runs once per
            // key while rows are built, and the last call leaves the final state on screen.
            checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock, shopDetailBean);
            tg_purchase_param.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text, int p) {
                    // This variant accepts any tag without a stock check: it stores the id in slot
                    // j and refreshes the product info.
                    tg_purchase_param.setCheckTag(new int[]{position});
                    list_id.set(finalJ, listId.get(position));
                    checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock, shopDetailBean);
                }
            });
            ll_purchase_selected_param.addView(view_purchase_slected_param_item);
        }

        //我的东西有规格的从这里开始
        for (int k = 0; k < shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size(); k++) {
            View view_purchase_slected_param_item2 = LayoutInflater.from(getActivity()).inflate(R.layout.popup_purchase_selected_param_item2, ll_purchase_selected_param, false);
            TextView tv_title = view_purchase_slected_param_item2.findViewById(R.id.tv_title);
            TextView tv_unit = view_purchase_slected_param_item2.findViewById(R.id.tv_unit);
            tv_title.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(k).getAttrName());
            tv_unit.setText(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(k).getAttrUnitName());
            EditText et_value = view_purchase_slected_param_item2.findViewById(R.id.et_value);
            //做一些监听
            et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999)});
            int finalK = k;
            ((BaseFragmentActivity) getActivity()).addDisposable(RxTextView.textChanges(et_value)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(s -> {
                        // list_param is indexed by attribute position. Setting a slot that does
                        // not exist yet throws, and the catch pads the list with "" up to that
                        // index and inserts the value there, so the fields may emit in any order.
                        try {
                            list_param.set(finalK, s);
                        } catch (IndexOutOfBoundsException e) {
                            while (list_param.size() < finalK) {
                                list_param.add("");
                            }
                            list_param.add(finalK, s);
                        }
                    }, e -> {
                        TShow.showShort(e.getMessage());

                    }));
            ll_purchase_selected_param.addView(view_purchase_slected_param_item2);
        }

        // The plus button reads a blank field as 0, so tapping it on an empty field shows 1.
        rl_add.setOnClickListener(v -> {
            // An empty count counts as 0.
            int number;
            try {
                number = Integer.valueOf(et_buyNum.getText().toString().trim());
            } catch (NumberFormatException e) {
                number = 0;
            }
            et_buyNum.setText(String.valueOf(number + 1));
        });
        // Limits the count to five digits.
        et_buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
        et_buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values below 1 are reset to 1. Blank input is allowed while typing; the +/−
                // buttons count it as 0.
                if (!StringUtil.isBlank(s.toString())) {
                    if (Integer.valueOf(s.toString()) < 1) {
                        TShow.showShort("数量不能少于1");
                        et_buyNum.setText("1");
                        et_buyNum.setSelection(et_buyNum.getText().toString().trim().length());
                    }
                }

            }
        });

        // Minus stops at 1: a count below 2, including a blank field read as 0, only shows the
        // toast.
        rl_reduce.setOnClickListener(v -> {
            int number;
            try {
                number = Integer.valueOf(et_buyNum.getText().toString().trim());
            } catch (NumberFormatException e) {
                number = 0;
            }
            if (number < 2) {
                TShow.showShort("数量不能少于1");
            } else {
                number = number - 1;
                et_buyNum.setText(String.valueOf(number));
            }
        });

        tv_add_shopcar.setOnClickListener(v -> {//取消
            mPopup.dismiss();
        });


        tv_buy.setOnClickListener(v -> {

            // A null id means no product matches every selected value, so nothing is sent.
            String product_id = checkId(list_id, shopDetailBean);
            if (product_id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }

            //判断下有没有规格
            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0) {
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }

            } else {
                if (list_param == null) {
                    if (chargeBean.getAttrs() != null) {
                        chargeBean.getAttrs().clear();
                    }

                } else {
                    attrsBean.clear();
                    for (int o = 0; o < list_param.size(); o++) {
                        if (StringUtil.isBlank(list_param.get(o))) {//等于空
                            TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(o).getAttrName());
                            return;

                        } else {
                            if ((Double.valueOf(list_param.get(o)) < 0.01) || (Double.valueOf(list_param.get(o)) > 99999)) {
                                TShow.showShort(shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(o).getAttrName() + "要大于0.01少于99999");
                                return;
                            }
                        }

                        list_param.get(o);
                        ChargeBean.AttrsBean attrsBean1 = new ChargeBean.AttrsBean();
                        attrsBean1.setAttrVal(list_param.get(o));
                        attrsBean.add(attrsBean1);
                    }
                    chargeBean.setAttrs(attrsBean);
                }
            }

            //商品数量
            if ((et_buyNum.length() == 0) || (et_buyNum.equals("0"))) {
                TShow.showShort("数量不能为空或者0");
                return;
            }

            // Sends the count through Double, so "3" is sent as "3.0". The popup closes right
            // after the request is started.
            changeData(position, product_id, ids, Double.valueOf(et_buyNum.getText().toString()).toString().trim(), chargeBean);
            mPopup.dismiss();
        });


        //打开popu
        mPopup = T.showPopuWindow(getView_purchase_selected, getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Spec popup for changing only the spec of a row: the quantity row is hidden and the row's
     * existing buyNum is sent. Tags start from the row's sku and show which values are in stock.
     */
    private void showViewBySelected(View view, ShopDetailBean shopDetailBean, String ids, String buyNum, int position, String sku) {

        if (view == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        list_id.clear();
        list_param.clear();
        //头部图片
        TextView tv_purchase_stock = getView_purchase_selected.findViewById(R.id.tv_purchase_stock);
        tv_purchase_stock.setVisibility(View.VISIBLE);
        ImageView iv_purchase_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_purchase_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);
        iv_purchase_close.setOnClickListener(view1 -> {//关闭popu
            if (mPopup != null) {
                mPopup.dismiss();
            }

        });

        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        LinearLayout ll_buy_num = getView_purchase_selected.findViewById(R.id.ll_buy_num);
        ImageView iv_vip_label = getView_purchase_selected.findViewById(R.id.iv_vip_label);
        ll_buy_num.setVisibility(View.GONE);
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.VISIBLE);
        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.sub_color));
        tv_add_shopcar.setText("取消");
        tv_buy.setText("修改");
        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        ll_purchase_selected_param.removeAllViews();


        // The VIP label is shown when HAS_VIP is "0", matching the VIP price that checkInitData
        // shows in that case.
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            iv_vip_label.setVisibility(View.VISIBLE);
        } else {
            iv_vip_label.setVisibility(View.GONE);
        }

        // This must run before initdata2, because it fills list_id and list_name with the matched
        // product's values, and initdata2 copies list_id and overwrites slots in it.
        checkInitData(iv_purchase_header, tv_price, tv_purchase_rule, sku, tv_purchase_stock, shopDetailBean);

        initdata2(shopDetailBean, ll_purchase_selected_param, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock);

        tv_buy.setOnClickListener(v -> {
            String product_id = checkId(list_id, shopDetailBean);
            if (product_id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }

            // In box charging, once a tag has been picked, the confirm is refused when that
            // product's minimum sale exceeds its stock. For example, minimum "10" with stock "6"
            // shows the stock toast.
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeWay() == 1) {
                if (selectminisale != null) {
                    if (Float.valueOf(selectminisale) > Float.valueOf(selectsock)) {
                        TShow.showShort("库存不足");
                        return;
                    }
                }
            }

            //判断下有没有规格

            chargeBean.setChargeUnitId(shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            // Same charge building as the other popup, except the values are not range-checked
            // here; only blank values are refused.
            if (shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0) {
                if (chargeBean.getAttrs() != null) {
                    chargeBean.getAttrs().clear();
                }
            } else {
                if (list_param == null) {
                    if (chargeBean.getAttrs() != null) {
                        chargeBean.getAttrs().clear();
                    }

                } else {
                    attrsBean.clear();
                    for (int o = 0; o < list_param.size(); o++) {
                        if (StringUtil.isBlank(list_param.get(o))) {//等于空
                            TShow.showShort("请输入正确的" + shopDetailBean.getData().getProductInfo().getChargeUnit().getAttrs().get(o).getAttrName());
                            return;

                        } else {
                            list_param.get(o);
                            ChargeBean.AttrsBean attrsBean1 = new ChargeBean.AttrsBean();
                            attrsBean1.setAttrVal(list_param.get(o));
                            attrsBean.add(attrsBean1);
                        }
                    }
                    chargeBean.setAttrs(attrsBean);
                }
            }

            //商品数量
            changeData(position, product_id, ids, buyNum, chargeBean);
            mPopup.dismiss();
        });
        tv_add_shopcar.setOnClickListener(v -> {//取消
            mPopup.dismiss();
        });

        //打开popu
        mPopup = T.showPopuWindow(getView_purchase_selected, getActivity().getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Builds one tag row per property key, with each tag marked available or not. For each value
     * of key j it copies list_id, puts the value in slot j, and marks it "1" only if some product
     * has exactly those ids and its stock is not the string "0". For example, with the selection
     * [A,S], value M is checked as [A,M].
     */
    private void initdata2(ShopDetailBean shopDetailBean, LinearLayout ll_item_param, ImageView iv_purchase_header, TextView tv_price, TextView tv_purchase_rule, TextView tv_purchase_stock) {
        if (shopDetailBean.getData().getSalePropKeyNames().size() != 0) {
            for (int j = 0; j < shopDetailBean.getData().getSalePropKeyNames().size(); j++) {
                //单个大标题
                View view_purchase_slected_param_item = LayoutInflater.from(getActivity()).inflate(R.layout.popup_purchase_selected_param_item, ll_item_param, false);
                TextView tv_purchase_param_title = view_purchase_slected_param_item.findViewById(R.id.tv_purchase_param_title);
                tv_purchase_param_title.setText(shopDetailBean.getData().getSalePropKeyNames().get(j));
                //内容标签
                MyTagLayout tl_purchase_param = view_purchase_slected_param_item.findViewById(R.id.tl_purchase_param);
                //包含多少标签
                List<String> listName = new ArrayList<>();//N种不同名字
                List<String> listMaps = new ArrayList<>();

                List<String> listId = new ArrayList<>();//N种不同id

                //根据商品数量初始化
                for (int k = 0; k < shopDetailBean.getData().getProducts().size(); k++) {
                    //基础数据
                    if (k == 0) {
                        listName.add(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j));
                        listId.add(shopDetailBean.getData().getProducts().get(k).getSalePropValIds().get(j));
                    } else {//不是第一个都看是否有包含其他的名字
                        if (!listName.contains(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j))) {
                            listName.add(shopDetailBean.getData().getProducts().get(k).getSalePropValNames().get(j));
                            listId.add(shopDetailBean.getData().getProducts().get(k).getSalePropValIds().get(j));
                        }
                    }
                }
                //根据临时来初始化，用临时的list，
                for (int i = 0; i < listId.size(); i++) {
                    // The copy keeps list_id untouched while candidates are tested. equals
                    // compares the lists in order, so ids must follow the products' key order.
                    List list_temp = ListUtils.deepCopy(list_id);
                    list_temp.set(j, listId.get(i));
                    String available = "0";
                    for (int x = 0; x < shopDetailBean.getData().getProducts().size(); x++) {
                        if (list_temp.equals(shopDetailBean.getData().getProducts().get(x).getSalePropValIds())) {
                            if (!shopDetailBean.getData().getProducts().get(x).getStock().equals("0")) {//库存不为0标记为可选
                                available = "1";
                            }

                        }

                    }
                    listMaps.add(available);

                }

                tl_purchase_param.addTags(listName, listMaps);
                for (int p = 0; p < list_id.size(); p++) {
                    for (int k = 0; k < listId.size(); k++) {
                        if (list_id.get(p).equals(listId.get(k))) {
                            tl_purchase_param.setCheckTag(new int[]{k});
                        }
                    }
                }


                int finalJ = j;
                tl_purchase_param.setTagClickListener(new TagView.OnTagClickListener() {
                    // A click is accepted only if the resulting combination exists with stock
                    // other than "0"; otherwise nothing happens. When accepted, it stores that
                    // product's stock and minimum sale, updates the selection, and refreshes the
                    // product info.
                    @Override
                    public void onTagClick(int position, String text, int p) {
                        List list_temp = ListUtils.deepCopy(list_id);
                        list_temp.set(finalJ, listId.get(position));
                        for (int k = 0; k < shopDetailBean.getData().getProducts().size(); k++) {
                            if (list_temp.equals(shopDetailBean.getData().getProducts().get(k).getSalePropValIds())) {
                                if (!shopDetailBean.getData().getProducts().get(k).getStock().equals("0")) {
                                    selectsock = shopDetailBean.getData().getProducts().get(k).getStock();
                                    selectminisale = shopDetailBean.getData().getProducts().get(k).getMinimumSale();
                                    tl_purchase_param.setCheckTag(new int[]{position});
                                    list_id.set(finalJ, listId.get(position));
                                    list_name.set(finalJ, listName.get(position));
                                    checkData(list_id, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock, shopDetailBean);
                                    // Every row is rebuilt from scratch, so availability on all
                                    // keys reflects the new selection. This replaces the row whose
                                    // listener is running.
                                    ll_item_param.removeAllViews();
                                    initdata2(shopDetailBean, ll_item_param, iv_purchase_header, tv_price, tv_purchase_rule, tv_purchase_stock);

                                }
                            }

                        }
                    }
                });
                ll_item_param.addView(view_purchase_slected_param_item);
            }
        }


    }

    /**
     * Finds the products whose value names match the comma-separated sku via AppUtil.isList. It
     * shows their image, price, sale rule and stock, and appends their ids and names to list_id
     * and list_name. The product image is used when present, otherwise the productInfo image.
     */
    private void checkInitData(ImageView iv_purchase_header, TextView tv_price, TextView
            tv_purchase_rule, String sku, TextView tv_purchase_stock, ShopDetailBean shopDetailBean) {
        String[] split = sku.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            //多个从products找到其中的一个
            if (AppUtil.isList(list, shopDetailBean.getData().getProducts().get(i).getSalePropValNames())) {
                //图片
                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(this)
                            .load(shopDetailBean.getData().getProductInfo().getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                } else {
                    GlideApp.with(this)
                            .load(shopDetailBean.getData().getProducts().get(i).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                }


                //有vip的问题
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                } else {
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

                }

                // In box charging, a positive minimum shows "<min><unit>起售", and "0" or empty
                // hides the rule. Other modes show the "不足…按…" text whenever the minimum is not
                // "0". For example, minimum "5" with unit U shows "不足5U,按5U" followed by the
                // charge-way name.
                if (shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeWay() == 1) {
                    String minimumSale = shopDetailBean.getData().getProducts().get(i).getMinimumSale();
                    if (!TextUtils.isEmpty(minimumSale) && !minimumSale.equals("0")) {
                        if (Double.parseDouble(minimumSale) > 0) {
                            tv_purchase_rule.setText(minimumSale + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName() + "起售");
                            tv_purchase_rule.setVisibility(View.VISIBLE);
                        } else {
                            tv_purchase_rule.setText("");
                            tv_purchase_rule.setVisibility(View.GONE);
                        }
                    } else {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                } else {
                    if (!shopDetailBean.getData().getProducts().get(i).getMinimumSale().equals("0")) {
                        tv_purchase_rule.setText("不足" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName() + ",按" + shopDetailBean.getData().getProducts().get(i).getMinimumSale() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName() + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeWayName());
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                }


                for (int i1 = 0; i1 < shopDetailBean.getData().getProducts().get(i).getSalePropValIds().size(); i1++) {
                    list_name.add(shopDetailBean.getData().getProducts().get(0).getSalePropValNames().get(i1));
                    list_id.add(shopDetailBean.getData().getProducts().get(i).getSalePropValIds().get(i1));

                }
                //有sku
                ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = shopDetailBean.getData().getProductInfo().getChargeUnit();
                stock = shopDetailBean.getData().getProducts().get(i).getStock();
                tv_purchase_stock.setText("库存" + shopDetailBean.getData().getProducts().get(i).getStock() + chargeUnit.getChargeUnitName());
            }
        }
    }


    /**
     * Same display update as checkInitData, but matches products by value ids against the given
     * selection and does not change list_id. Both popups call it after a selection changes.
     */
    private void checkData(List<String> list_id, ImageView iv_purchase_header, TextView
            tv_price, TextView tv_purchase_rule, TextView tv_purchase_stock, ShopDetailBean shopDetailBean) {
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            //多个从products找到其中的一个
            if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {

                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(this)
                            .load(shopDetailBean.getData().getProductInfo().getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                } else {
                    GlideApp.with(this)
                            .load(shopDetailBean.getData().getProducts().get(i).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_purchase_header);
                }


                //有vip的问题
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getVipPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                } else {
                    tv_price.setText(shopDetailBean.getData().getProducts().get(i).getPurchasePrice() + "/" + shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

                }
                //有sku
                ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = shopDetailBean.getData().getProductInfo().getChargeUnit();
                stock = shopDetailBean.getData().getProducts().get(i).getStock();
                tv_purchase_stock.setText("库存" + shopDetailBean.getData().getProducts().get(i).getStock() + chargeUnit.getChargeUnitName());


                if (chargeUnit.getChargeWay() == 1) {
                    String minimumSale = shopDetailBean.getData().getProducts().get(i).getMinimumSale();
                    if (!TextUtils.isEmpty(minimumSale) && !minimumSale.equals("0")) {
                        if (Double.parseDouble(minimumSale) > 0) {
                            tv_purchase_rule.setText(minimumSale + chargeUnit.getChargeUnitName() + "起售");
                            tv_purchase_rule.setVisibility(View.VISIBLE);
                        } else {
                            tv_purchase_rule.setText("");
                            tv_purchase_rule.setVisibility(View.GONE);
                        }
                    } else {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                } else {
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
     * A product without property keys has a single SKU, so the first product's id is returned.
     * Otherwise the first product whose ids match the selection is returned, or null when none
     * match.
     */
    private String checkId(List<String> list_id, ShopDetailBean shopDetailBean) {
        if (shopDetailBean.getData().getSalePropKeyNames().size() == 0) {
            return shopDetailBean.getData().getProducts().get(0).getId();
        }
        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
            //多个从products找到其中的一个
            if (AppUtil.isList(list_id, shopDetailBean.getData().getProducts().get(i).getSalePropValIds())) {
                return shopDetailBean.getData().getProducts().get(i).getId();
            }
        }
        return null;
    }

    /**
     * The last argument is either a row's ValidDatasBean, used for quantity changes, or a
     * ChargeBean, used for popup spec changes. It decides where the charge is built from. On
     * success the cart reloads with getData(SKU). On failure a toast is shown, but local changes
     * already made to the row bean stay in place.
     */
    public void changeData(int position, String productId, String id, String buyNum, Object object) {
        // This snapshot must be taken before the reload, so processData can keep each row's check
        // state after the new list arrives.
        lastBaseEntity = adapterShopCartMylist.getData();
        ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = null;
        if (object instanceof ShopCartMyListBean.DataBean.ValidDatasBean) {
            validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) object;
        }
        ChargeBean chargeBean = null;
        if (object instanceof ChargeBean) {
            chargeBean = (ChargeBean) object;
        }

        // A blank product id or count falls back to the row bean. Only a ValidDatasBean argument
        // supplies that bean.
        if (StringUtil.isBlank(productId)) {
            productId = validDatasBean.getProduct().getId();
        }
        if (StringUtil.isBlank(buyNum)) {
            buyNum = validDatasBean.getBuyNum();
        }
        ChargeModule chargeModule = null;
        ChargeModule.Charge charge = null;
        // For a row bean, the charge repeats the row's current unit id and attribute values, so a
        // quantity change keeps the spec unchanged.
        if (validDatasBean != null) {
            chargeModule = new ChargeModule();
            charge = new ChargeModule.Charge();
            charge.setChargeUnitId(validDatasBean.getProductInfo().getChargeUnit().getChargeUnitId());
            List<ChargeModule.Charge.Attrs> list_attr = new ArrayList<>();
            for (int i = 0; i < validDatasBean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();
                attrs.setAttrVal(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());
                list_attr.add(attrs);
            }
            charge.setAttrs(list_attr);
            chargeModule.setCharge(charge);
        }

        // For a popup ChargeBean, the unit id is cast to long, and attrs are sent only when the
        // bean has a list.
        if (chargeBean != null) {
            chargeModule = new ChargeModule();
            charge = new ChargeModule.Charge();
            charge.setChargeUnitId((long) chargeBean.getChargeUnitId());
            if (chargeBean.getAttrs() != null) {
                List<ChargeModule.Charge.Attrs> list_attr = new ArrayList<>();
                for (int i = 0; i < chargeBean.getAttrs().size(); i++) {
                    ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();
                    attrs.setAttrVal(chargeBean.getAttrs().get(i).getAttrVal());
                    list_attr.add(attrs);
                }
                charge.setAttrs(list_attr);
            }

            chargeModule.setCharge(charge);
        }

        // The JSON body carries the cart row id, the chosen product id, the count and the charge
        // object.
        RxHttp.postJson("/zwx-product/shoppingcart/settle")
                .add("id", id)
                .add("productId", productId)
                .add("buyNum", buyNum)
                .add("charge", charge)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        getData(SKU);
                    } else {
                        TShow.showShort("修改失败");
                    }
                }, e -> {
                    TShow.showShort(e.getMessage());
                });

    }

    /**
     * Loads the cart and rebuilds the list. The loading dialog appears unless the type is FF. An
     * empty cart shows the go-home header and hides the bottom bar and edit button. Otherwise,
     * purchasable rows go to the adapter and unavailable rows to the footer. getRecommondData is
     * called right after the cart request is subscribed, so both loads run together.
     */
    public void getData(String type) {
        RxHttp.get("/zwx-product/shoppingcart/mylist")
                .tag(this)
                .asObject(ShopCartMyListBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!type.equals(FF)) {
                            show();
                        }

                    }
                }).as(RxLife.asOnMain(FragmentShopCart.this)).subscribe(bean -> {

                    dismiss();
                    if (bean.getCode() == 200 && bean.isSuccess()) {

                        // The local copy shadows the field, which is updated only in the non-empty
                        // branch. After the cart empties, the field still holds the previous
                        // response.
                        ShopCartMyListBean shopCartMyListBean = bean;
                        if (shopCartMyListBean.getData().getInvalidDatas().size() == 0 && shopCartMyListBean.getData().getValidDatas().size() == 0) {
                            adapterShopCartMylist.setNewData(null);

                            // The header is removed before being added again, so repeated empty
                            // loads do not stack duplicate headers.
                            if (headView == null) {
                                adapterShopCartMylist.addHeaderView(ShopcartHeadView());
                            } else {
                                adapterShopCartMylist.removeAllHeaderView();
                                adapterShopCartMylist.addHeaderView(ShopcartHeadView());
                            }
                            rl_shopcart_boom.setVisibility(View.GONE);
                            tv_right_2.setVisibility(View.GONE);
                        } else {
                            adapterShopCartMylist.removeAllHeaderView();
                            rl_shopcart_boom.setVisibility(View.VISIBLE);
                            tv_right_2.setVisibility(View.VISIBLE);
                            this.shopCartMyListBean = shopCartMyListBean;
                            //获取数据
                            if (shopCartMyListBean.getData().getValidDatas().size() != 0) {//存在可执行的购物车
                                // The list is cleared before the new rows are set. processData
                                // restores check marks from lastBaseEntity.
                                adapterShopCartMylist.setNewData(null);
                                adapterShopCartMylist.setNewData(processData(NOMAL, shopCartMyListBean.getData().getValidDatas()));
                            } else {
                                adapterShopCartMylist.setNewData(null);

                            }
                            //有失效的购物车
                            if (shopCartMyListBean.getData().getInvalidDatas().size() == 0) {
                                // The footer is always removed first, then added back only when
                                // unavailable rows exist.
                                adapterShopCartMylist.removeAllFooterView();
                            } else {
                                adapterShopCartMylist.removeAllFooterView();
                                adapterShopCartMylist.addFooterView(getFootView());
                            }
                        }

                        // Recomputes the totals for the new rows. The adapter reports them back
                        // through the getTotalMoney callback.
                        adapterShopCartMylist.updateGoodsMoneyNum(adapterShopCartMylist.getData());
                    } else {
                        TShow.showShort(bean.getMsg());
                    }

                }, (OnError) e -> {
                    TShow.showShort(e.getErrorMsg());
                    dismiss();
                });
        getRecommondData();
    }

    /**
     * Returns the cached empty-cart header. Its button posts EventMainCurrent(0) on EventBus. The
     * click subscription is created again on every call.
     */
    private View ShopcartHeadView() {
        if (headView == null) {
            headView = getActivity().getLayoutInflater().inflate(R.layout.headview_shopcart, null);
        }
        tv_goto_homepage = headView.findViewById(R.id.tv_goto_homepage);
        RxView.clicks(tv_goto_homepage)
                .subscribe(o -> {
                    //去跳转到首页
                    EventBus.getDefault().post(new EventMainCurrent(0));
                });

        return headView;
    }

    //获取底部的推荐商品
    private void getRecommondData() {
        //商品不在当前商品中
        StringBuffer StringBuffer = new StringBuffer();
        if (goods_id != null && goods_id.size() != 0) {
            for (int i = 0; i < goods_id.size(); i++) {
                if (i == 0) {
                    StringBuffer.append(goods_id.get(i));
                } else {
                    StringBuffer.append(",");
                    StringBuffer.append(goods_id.get(i));
                }
            }
        }


        // The owner setting (configType 2) is fetched first. flatMap starts the page request only
        // after it returns, and a failed setting response still continues to the page.
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        // The recommendation adapter is created lazily here, so the setting is
                        // stored on it before the first page binds it.
                        if (adapterShopCartRecommond == null) {
                            adapterShopCartRecommond = new AdapterSortDetail(new ArrayList<>());
                        }
                        adapterShopCartRecommond.setOwnerSetting(bean.getData());
                    }
                    // Requests on-sale products (productState 1), eight per page, with rand set to
                    // 1.
                    return RxHttp.get("/zwx-product/productinfo/purchase/page")
                            .add("productState", "1")
                            .add("current", current)
                            .add("size", 8)
                            .add("rand", 1)
                            .add("exculdeIds", StringBuffer.toString())
                            .subscribeOnCurrent()
                            .asObject(HomePageSearchBean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // pages is read before the response code is checked, and load-more compares
                    // against it.
                    pages = bean.getData().getPages();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        //初始化数据
                        if (current == 1) {
                            if (bean.getData().getRecords().size() == 0) {
                                iv_label.setVisibility(View.GONE);
                            } else {
                                iv_label.setVisibility(View.VISIBLE);
                            }
                            getFootViewRecommend(bean);
                        } else {
                            adapterShopCartRecommond.loadMoreComplete();
                            adapterShopCartRecommond.addData(processData(bean));
                        }
                        // The new ids are recorded so the next page excludes them.
                        addGoodId(bean);
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                    // The refresh spinner stops on both success and error.
                    srl_shopcart.setRefreshing(false);
                }, (OnError) e -> {
                    TShow.showShort(e.getErrorMsg());
                    srl_shopcart.setRefreshing(false);

                });

    }

    /**
     * Ids of products already shown in the recommendation grid, used for the exculdeIds parameter.
     * The pull-to-refresh handler clears it.
     */
    List<String> goods_id = new ArrayList<>();

    //记录已推荐商品的id
    private void addGoodId(HomePageSearchBean bean) {
        for (int j = 0; j < bean.getData().getRecords().size(); j++) {
            goods_id.add(bean.getData().getRecords().get(j).getId());
        }
    }


    /**
     * Binds page 1 to a two-column grid. The decoration is added only once. On load-more, the next
     * page is fetched while pages > current; for example, pages 3 with current 3 ends loading.
     */
    private void getFootViewRecommend(HomePageSearchBean bean) {
        rv_shopcart_foot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        if (rv_shopcart_foot.getItemDecorationCount() == 0) {
            rv_shopcart_foot.addItemDecoration(new RecyclerViewGridDecoration(16));
        }
        adapterShopCartRecommond.setNewData(processData(bean));
        rv_shopcart_foot.setAdapter(adapterShopCartRecommond);
        rv_shopcart_foot.setNestedScrollingEnabled(false);
        adapterShopCartRecommond.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pages > current) {
                    current = current + 1;
                    getRecommondData();
                } else {
                    adapterShopCartRecommond.loadMoreEnd();
                }

            }
        }, rv_shopcart_foot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recommendation switch is applied again on every resume, so a change made on another
        // screen takes effect here.
        Boolean recommendSwitch = (Boolean) SPUtils.get("recommend_switch", true);
        rv_shopcart_foot.setVisibility(recommendSwitch ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires the event-bus reload, select-all, edit/done toggle, checkout/delete, popup buttons,
     * back and back-to-top clicks. Every disposable is handed to the host activity.
     */
    public void initClick() {
        // A RefreshShopcar event, posted by pull-to-refresh and by a successful delete, resets
        // recommendation paging and reloads the cart without the loading dialog.
        Disposable disposable = RxBus.getDefault().toObservable(RefreshShopcar.class)
                .subscribe(base -> {
                    current = 1;
                    getData();
                });
        //监听checkbox 全选
        Disposable allCheckDisposable = RxView.clicks(cb_all_check)
                .subscribe(o -> {
                    // Both branches flip the flag and push it to the adapter. The total is then
                    // recomputed here instead of by the adapter.
                    if (is_all_check) {//说明全选了
                        is_all_check = !is_all_check;
                        adapterShopCartMylist.setAllChecked(is_all_check);
                    } else {//非全选
                        is_all_check = !is_all_check;
                        adapterShopCartMylist.setAllChecked(is_all_check);
                    }
                    // Sums getMoney for rows with status 1 and name "0" that pass a stock check.
                    // In non-box modes buyNum times one or two attribute values must be at most
                    // the stock; in box mode buyNum must be strictly below the stock. For example,
                    // a box row with buyNum 10 and stock 10 is left out.
                    if (shopCartMyListBean.getData().getValidDatas().size() != 0) {
                        if (is_all_check) {
                            String d = "0";
                            for (int k = 0; k < shopCartMyListBean.getData().getValidDatas().size(); k++) {
                                if (shopCartMyListBean.getData().getValidDatas().get(k).getStatus() == 1 && adapterShopCartMylist.getData().get(k).getName().equals("0")) {
                                    if (shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getChargeWay() != 1) {
                                        if (shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                                            // Without attributes buyNum alone is compared with
                                            // stock.
                                            if (Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getBuyNum()) <= Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProduct().getStock())) {
                                                d = AppUtil.doubleAdd(d, getMoney(shopCartMyListBean.getData().getValidDatas().get(k)));
                                            }
                                        } else if (shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                                            if (Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getBuyNum()) * Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) <= Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProduct().getStock())) {
                                                d = AppUtil.doubleAdd(d, getMoney(shopCartMyListBean.getData().getValidDatas().get(k)));
                                            }
                                        } else {
                                            if (Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getBuyNum()) *
                                                    Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) *
                                                    Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal())
                                                    <= Float.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProduct().getStock())) {
                                                d = AppUtil.doubleAdd(d, getMoney(shopCartMyListBean.getData().getValidDatas().get(k)));
                                            }
                                        }
                                    } else {//看看够不够数量
                                        if (Integer.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getBuyNum()) < Integer.valueOf(shopCartMyListBean.getData().getValidDatas().get(k).getProduct().getStock())) {//全部加起来求和
                                            d = AppUtil.doubleAdd(d, getMoney(shopCartMyListBean.getData().getValidDatas().get(k)));
                                        }
                                    }
                                }
                            }
                            // The count includes every row with status 1 and name "0", whether or
                            // not its stock check passed.
                            int a = 0;
                            for (int k = 0; k < shopCartMyListBean.getData().getValidDatas().size(); k++) {
                                if (shopCartMyListBean.getData().getValidDatas().get(k).getStatus() == 1 && adapterShopCartMylist.getData().get(k).getName().equals("0")) {
                                    a++;

                                }
                            }
                            adapterShopCartMylist.setNum(a);
                            adapterShopCartMylist.setMoney(d);
                            // Normal mode shows the money. Edit mode shows the selected count.
                            if (tv_right_2.getText().toString().equals("编辑")) {
                                tv_shopcart_total.setText(d);
                            } else {
                                tv_total_num.setText("已选中商品" + a + "种");
                            }
                        } else {//非全选
                            adapterShopCartMylist.setMoney("0");
                            adapterShopCartMylist.setNum(0);
                            tv_shopcart_total.setText("0");
                            tv_total_num.setText("已选中商品" + "0种");
                        }

                    } else {
                        // With no purchasable rows, the money resets to "0".
                        adapterShopCartMylist.setMoney("0");
                        tv_shopcart_total.setText("0");

                    }

                });

        //监听完成
        Disposable editDisposable = RxView.clicks(tv_right_2)
                .subscribe(o -> {
                    // Switches between normal mode and edit mode. The commit button's text ("结算"
                    // or "删除") is what the commit handler tests to choose checkout or delete.
                    if (tv_right_2.getText().toString().equals("编辑")) {//编辑
                        tv_right_2.setText("完成");
                        tv_shopcart_commit.setText("删除");
                        ll_total_money.setVisibility(View.GONE);
                        tv_total_num.setVisibility(View.VISIBLE);
                        int num = adapterShopCartMylist.getCheckNum();
                        tv_total_num.setText("已选中商品" + num + "种");
                    } else {
                        tv_right_2.setText("编辑");
                        tv_shopcart_commit.setText("结算");
                        ll_total_money.setVisibility(View.VISIBLE);
                        tv_total_num.setVisibility(View.GONE);
                        tv_shopcart_total.setText(adapterShopCartMylist.getMoney());
                    }
                });

        //监听提交订单
        Disposable commitDisposable = RxView.clicks(tv_shopcart_commit)
                .subscribe(o -> {
                    // Checkout passes the rows built by joinValidDatas and the total as currently
                    // displayed.
                    if (tv_shopcart_commit.getText().toString().equals("结算")) {
                        if (adapterShopCartMylist.isOneCheck()) {//至少有一个检查
                            CommitOrderListActivity.start(getContext(), joinValidDatas(), tv_shopcart_total.getText().toString());

                        } else {
                            TShow.showShort("请先选择商品");
                        }
                    } else {//弹出的Popu变样子

                        // The delete confirmation shows the selected count and dims the window to
                        // 0.3 until the popup is dismissed.
                        if (adapterShopCartMylist.isOneCheck()) {
                            tv_popu_content.setText("确认删除选中的" + adapterShopCartMylist.getNum() + "种商品");
                            popup_delected.showAtLocation(((BaseFragmentActivity) getActivity()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, (BaseFragmentActivity) getActivity());
                        } else {
                            TShow.showShort("请先选择商品");
                        }

                    }
                });

        //取消
        Disposable dismissDisposable = RxView.clicks(tv_dimiss)
                .subscribe(o -> {
                    popup_delected.dismiss();
                });
        //删除
        Disposable deleteDisposable = RxView.clicks(tv_contine)
                .subscribe(o -> {
                    // The ids are collected from the checked rows, then the popup closes.
                    DeleteShop(DeleteId());
                    popup_delected.dismiss();
                });
        Disposable backDisposable = RxView.clicks(iv_left)
                .subscribe(o -> {
                    getActivity().finish();
                });
        //回到顶部的地方
        Disposable topDisposable = RxView.clicks(ll_purchase_into_top).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    nsv_shopcart.scrollTo(0, 0);
                    nsv_shopcart.smoothScrollTo(0, 0);
                });
        ((BaseFragmentActivity) getActivity()).addDisposable(disposable, allCheckDisposable, editDisposable,
                commitDisposable, dismissDisposable, deleteDisposable, backDisposable, topDisposable);

    }

    /**
     * Sends a DELETE to the remove endpoint with the joined ids, showing the loading dialog. On
     * success it zeroes the money and posts RefreshShopcar so the list reloads.
     */
    private void DeleteShop(String str) {
        RxHttp.deleteForm("/zwx-product/shoppingcart/remove")
                .add("ids", str)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        show();
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismiss();
                    if (bean.isSuccess() && bean.getCode() == 200) {
                        TShow.showShort("删除成功");
                        adapterShopCartMylist.setMoney("0");
                        RxBus.getDefault().post(new RefreshShopcar());

                    } else {
                        TShow.showShort("删除失败");
                    }

                }, (OnError) e -> {
                    dismiss();
                    TShow.showShort(e.getErrorMsg());
                });

    }


    /**
     * Joins the ids of checked rows with status 1 using commas. Checked ids 4 (status 1), 5
     * (status 0) and 6 (status 1) give "4,6". The length test adds a comma only between appended
     * ids.
     */
    public String DeleteId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (BaseEntity baseEntity : adapterShopCartMylist.getData()) {
            if (baseEntity.isCheck()) {
                ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) baseEntity.getData();
                if (stringBuilder.length() == 0) {//初次使用
                    if (validDatasBean.getStatus() == 1) {
                        stringBuilder.append(validDatasBean.getId());
                    }

                } else {
                    if (validDatasBean.getStatus() == 1) {
                        stringBuilder.append(",");
                        stringBuilder.append(validDatasBean.getId());
                    }

                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Collects checked rows with status 1 for checkout and sets minSale on each bean in place.
     * Without attributes the minSale stays "1", and a buyNum below the filtered minimumSale is
     * raised to the raw minimumSale; for example, buyNum "2" with minimum "3" becomes "3". With
     * attributes, minSale is the larger of the attribute product from doubleMult2 and the filtered
     * minimumSale.
     */
    public List<ShopCartMyListBean.DataBean.ValidDatasBean> joinValidDatas() {
        List<ShopCartMyListBean.DataBean.ValidDatasBean> validDatasBeans = new ArrayList<>();
        for (BaseEntity baseEntity : adapterShopCartMylist.getData()) {
            if (baseEntity.isCheck()) {
                ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) baseEntity.getData();
                if (validDatasBean.getStatus() == 1) {
                    //计算最小购买量！
                    String result_numner = "1";
                    if (validDatasBean.getProductInfo().getChargeUnit().getAttrs().size() == 0) {//不存在的时候计算
                        String minimum;
                        if (!validDatasBean.getProduct().getMinimumSale().equals("0")) {
                            minimum = AppUtil.FiltrationNumber(validDatasBean.getProduct().getMinimumSale());
                        } else {
                            minimum = "1";
                        }

                        if (Double.valueOf(minimum) > Double.valueOf(validDatasBean.getBuyNum())) {
                            validDatasBean.setBuyNum(validDatasBean.getProduct().getMinimumSale());
                        }

                        for (int i = 0; i < validDatasBean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                            result_numner = AppUtil.doubleMult2(result_numner, validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());
                        }
                        validDatasBean.setMinSale(result_numner);

                    } else {
                        String result_numner2 = "1";
                        for (int i = 0; i < validDatasBean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
                            result_numner2 = AppUtil.doubleMult2(result_numner2, validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());
                        }
                        if (!validDatasBean.getProduct().getMinimumSale().equals("0")) {
                            result_numner = AppUtil.FiltrationNumber(validDatasBean.getProduct().getMinimumSale());
                        }
                        if (Double.valueOf(result_numner) > Double.valueOf(result_numner2)) {
                            validDatasBean.setMinSale(result_numner);
                        } else {
                            validDatasBean.setMinSale(result_numner2);
                        }
                    }
                    validDatasBeans.add(validDatasBean);
                }
            }
        }
        return validDatasBeans;
    }


    //对数据的封装
    public List<BaseEntity> processData(String type, Object data0) {
        if (type.equals(NOMAL)) {
            List<ShopCartMyListBean.DataBean.ValidDatasBean> data = (List<ShopCartMyListBean.DataBean.ValidDatasBean>) data0;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BaseEntity baseEntity = new BaseEntity(1, data.get(i));
                baseEntity.setName("0");
                baseEntity.setId(data.get(i).getId());
                baseEntity.setCheck(false);
                baseEntities.add(baseEntity);
            }

            //沿用上次的选中状态
            if (lastBaseEntity != null && !lastBaseEntity.isEmpty()) {
                for (BaseEntity baseEntity_k : lastBaseEntity) {
                    for (BaseEntity baseEntity : baseEntities) {

                        if (baseEntity_k.getId().equals(baseEntity.getId())) {
                            // A row checked before stays checked only if it still fits. In box
                            // mode the stock must be at least buyNum and buyNum at least
                            // minimumSale: with stock "10" and minimum "4", buyNum "12" or "3" is
                            // unchecked and "6" stays checked.
                            if (baseEntity_k.isCheck()) {
                                ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) baseEntity.getData();
                                //库存不够
                                if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {//按箱
                                    if (Float.valueOf(validDatasBean.getBuyNum()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                        baseEntity.setCheck(false);
                                    } else if (Float.valueOf(validDatasBean.getBuyNum()) < Float.valueOf(validDatasBean.getProduct().getMinimumSale())) {
                                        baseEntity.setCheck(false);
                                    } else {
                                        baseEntity.setCheck(true);
                                    }
                                } else {
                                    // In other modes the amount compared with stock is buyNum
                                    // times the attribute values. For example, buyNum 3 × attr 2.5
                                    // = 7.5 exceeds a stock of 7, so the row is unchecked. Only
                                    // one or two attributes are read; without attributes buyNum
                                    // alone is compared with stock.
                                    if (validDatasBean.getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                                        baseEntity.setCheck(Float.valueOf(validDatasBean.getBuyNum()) <= Float.valueOf(validDatasBean.getProduct().getStock()));
                                    } else if (validDatasBean.getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                                        if (Float.valueOf(validDatasBean.getBuyNum()) * Float.valueOf(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                            baseEntity.setCheck(false);
                                        } else {
                                            baseEntity.setCheck(true);
                                        }
                                    } else {
                                        if (Float.valueOf(validDatasBean.getBuyNum()) *
                                                Float.valueOf(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) *
                                                Float.valueOf(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal())
                                                > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                            baseEntity.setCheck(false);
                                        } else {
                                            baseEntity.setCheck(true);

                                        }
                                    }
                                }

                            } else {//变回原来的状况
                                // A row that was unchecked before stays unchecked.
                                baseEntity.setCheck(baseEntity_k.isCheck());
                            }
                            baseEntity.setName(baseEntity_k.getName());

                            //对于最小箱子对不上的处理
                            ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean = (ShopCartMyListBean.DataBean.ValidDatasBean) baseEntity_k.getData();
                            if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {//按箱子的
                                String minsale = validDatasBean.getProduct().getMinimumSale();
                                if (!minsale.equals("0")) {
                                    if (AppUtil.doubleCompareTo(minsale, validDatasBean.getBuyNum())) {
                                        baseEntity.setCheck(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return baseEntities;
        } else if (type.equals(LOSE)) {
            List<ShopCartMyListBean.DataBean.InvalidDatasBean> data = (List<ShopCartMyListBean.DataBean.InvalidDatasBean>) data0;
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BaseEntity baseEntity = new BaseEntity(2, data.get(i));
                baseEntities.add(baseEntity);
            }
            return baseEntities;
        }
        return null;
    }

    /**
     * Wraps each recommended product record as a type 1 entity for the grid adapter.
     */
    public List<BaseEntity> processData(Object obj) {
        HomePageSearchBean homePageSearchBean = (HomePageSearchBean) obj;
        List<HomePageSearchBean.DataBean.RecordsBean> data = homePageSearchBean.getData().getRecords();
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(1, data.get(i));
            baseEntities.add(baseEntity);
        }
        return baseEntities;
    }


}
