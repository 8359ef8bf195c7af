/*
 * Shows the user's purchase list in two sections. Valid items go in the main RecyclerView, and
 * invalid items go in a nested RecyclerView that serves as that list's footer; processData wraps
 * each row in a BaseEntity with item type 1 or 2. Loading goes through the presenter: loadData and
 * swipe-refresh call getPurchaseListData, the result comes back in getPurchaseListData(DataBean),
 * and a successful delete triggers another load. Edit mode, select-all and the selected count are
 * shared across both adapters through status, isAllCheck and the text of tv_purchase_list_num.
 * Tapping a row's cart button requests that product's attributes, and SuccessAttrs then builds a
 * bottom popup where the user picks sale-property values, charge attributes and a quantity before
 * addShopCard is called.
 */
package com.example.zzproduct.mvp.view.activity.purchaselist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.purchaseList.AdapterPurchaseList;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.EventMainCurrent;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.mvp.presenter.PurchaseListPresenter;
import com.example.zzproduct.mvp.presenter.PurchaseListView;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ETextView;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

/**
 * 我的求购单列表
 */
public class PurchaseListActivity extends MBaseActivity implements PurchaseListView {

    //编辑状态：0 普通，1 编辑
    private int status = 0;
    //求购清单正常列表
    private final String NOMAL = "NOMAL";
    //求购清单失效列表
    private final String LOSE = "LOSE";

    /**
     * Mirrors cb_all_check. The checkbox click toggles it, and checkAll recomputes it from both
     * adapters after each row tap.
     */
    private boolean isAllCheck = false;//全选状态
    /**
     * Inflated once and then reused as the main adapter's footer. getFootView gives it a new inner
     * adapter each time invalid items arrive.
     */
    private View footView;
    /**
     * Holds the selected sale-property value id for each property index. SuccessAttrs seeds it
     * from the first product and tag clicks overwrite single entries. checkId and checkData
     * compare it with each product's id list.
     */
    private List<String> list_id = new ArrayList<>();//标签值id数据
    /**
     * Holds the text typed into each charge-unit attribute field, indexed by attribute position.
     * The debounced text listeners fill it, and the add-to-cart click validates it.
     */
    private List<String> list_param = new ArrayList<>();//参数值
    /**
     * The same instance is reused across add-to-cart clicks. Its charge unit id and attrs are
     * rewritten before each addShopCard call.
     */
    private ChargeBean chargeBean = new ChargeBean();  //加入购物车使用字段
    /**
     * Backing list handed to chargeBean. It is cleared and refilled on every add that has
     * attributes.
     */
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    ImageView iv_back;
    TextView tv_title;
    TextView tv_search;
    TextView tv_commit_delete;
    SwipeRefreshLayout srl_purchase_list;
    RecyclerView rv_purchase_list;
    LinearLayout ll_purchase_boom;
    CheckBox cb_all_check;
    TextView tv_purchase_list_num;
    TextView tv_purchase_list_delete;
    RelativeLayout rl_empty_purchase_list;
    TextView tv_goto_homepage;
    TextView tv_goto_shopcard;
    LinearLayout ll_purchase_list;
    /**
     * Adapter for valid items, created in initRecycleView. It must exist before initListener
     * attaches its child-click listener, and the delete dialog reads its ids without a null check.
     */
    AdapterPurchaseList adapterPurchaseList;
    /**
     * Adapter for invalid items. It stays null until a response with invalid items reaches
     * getFootView, so code that uses it guards against null.
     */
    AdapterPurchaseList adapterPurchaseListLose;
    /**
     * Popup content view, inflated once and reused. SuccessAttrs rebinds its children and empties
     * its parameter container on every call.
     */
    private View getView_purchase_selected;
    /**
     * Kept so the close icon and SuccessAddShopCard can dismiss the popup that SuccessAttrs opens.
     */
    private Popup mPopup;
    /**
     * Owner display settings from getOwnSetting. They are passed to both adapters and read to hide
     * the cart button, the price label and the price itself.
     */
    private OwnerSettingBean.DataBean own = null;


    /**
     * Every request goes through this presenter, and its results come back through the
     * PurchaseListView methods implemented below.
     */
    @InjectPresenter
    PurchaseListPresenter mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Sets dark status-bar text on a white bar. The window resizes for the soft keyboard,
        // which matters for the input fields in the bottom popup.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        tv_title.setText("常购清单");
        tv_search.setText("搜索");
        tv_commit_delete.setText("编辑");
        initRecycleView();

    }

    private void initRecycleView() {
        rv_purchase_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterPurchaseList = new AdapterPurchaseList(new ArrayList<>());
        // The guard keeps the divider from being added a second time if this setup runs again on
        // the same RecyclerView.
        if (rv_purchase_list.getItemDecorationCount() == 0) {
            rv_purchase_list.addItemDecoration(new RecyclerViewGridDecoration(1));
        }
        rv_purchase_list.setAdapter(adapterPurchaseList);
        srl_purchase_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once instead of when data returns. The reload result
                // arrives later in getPurchaseListData(DataBean).
                srl_purchase_list.setRefreshing(false);
                mPresenter.getPurchaseListData();
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // Initial load. The response is delivered to getPurchaseListData(DataBean), which fills
        // both sections.
        mPresenter.getPurchaseListData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        // Every view click below is throttled to one event per second, except the select-all
        // checkbox. All the subscriptions are registered through addDisposable.
        super.initListener();
        //布局内控件点击事件监听
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_search).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            startActivity(new Intent(this, SearchPurchaseListActivity.class));
                        })
                , RxView.clicks(tv_commit_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // Toggles between normal mode (0) and edit mode (1). Edit mode hides search,
                    // shows the bottom select/delete bar and passes true to setSwitch on both
                    // adapters; leaving it reverses each step.
                    if (status == 0) {
                        status = 1;
                        tv_commit_delete.setText("完成");
                        tv_search.setVisibility(View.GONE);
                        ll_purchase_boom.setVisibility(View.VISIBLE);
                        adapterPurchaseList.setSwitch(true);
                        if (adapterPurchaseListLose != null) {
                            adapterPurchaseListLose.setSwitch(true);
                        }

                    } else {
                        status = 0;
                        tv_commit_delete.setText("编辑");
                        tv_search.setVisibility(View.VISIBLE);
                        ll_purchase_boom.setVisibility(View.GONE);
                        adapterPurchaseList.setSwitch(false);
                        if (adapterPurchaseListLose != null) {
                            adapterPurchaseListLose.setSwitch(false);
                        }

                    }

                }),
                // 全选
                RxView.clicks(cb_all_check).subscribe(o -> {
                    // isAllCheck is flipped and pushed back to the checkbox, so the flag and the
                    // box stay equal. Both adapters are then given the same state.
                    isAllCheck = !isAllCheck;
                    cb_all_check.setChecked(isAllCheck);
                    if (adapterPurchaseList != null) {
                        adapterPurchaseList.setAllChecked(isAllCheck);
                    }

                    if (adapterPurchaseListLose != null) {
                        adapterPurchaseListLose.setAllChecked(isAllCheck);
                    }

                    if (isAllCheck) {
                        //有效商品数据+失效商品数据
                        tv_purchase_list_num.setText(String.valueOf((adapterPurchaseList == null ? 0 : adapterPurchaseList.getData().size()) + (adapterPurchaseListLose != null ? adapterPurchaseListLose.getData().size() : 0)));
                    } else {
                        tv_purchase_list_num.setText("0");
                    }
                }),
                //删除
                RxView.clicks(tv_purchase_list_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // The count label doubles as the selection count, so a label of "0" shows a
                    // toast instead of the confirmation dialog.
                    if (tv_purchase_list_num.getText().equals("0")) {
                        TShow.showShort("请先选择商品");
                    } else {
                        // Confirmation dialog at 70% of screen width with a dimmed background. It
                        // cannot be dismissed by tapping outside, so the user must pick cancel or
                        // delete.
                        new TDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.popup_pay_order)
                                .setScreenWidthAspect(this, 0.7f)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setDimAmount(0.3f)
                                .setCancelableOutside(false)
                                .setGravity(Gravity.CENTER)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tv_popu_content, "是否删除已选商品");
                                        viewHolder.setText(R.id.tv_dimiss, "取消");
                                        viewHolder.setText(R.id.tv_contine, "删除");
                                    }
                                })
                                .addOnClickListener(R.id.tv_dimiss, R.id.tv_contine)
                                .setOnViewClickListener(new OnViewClickListener() {
                                    @SuppressLint("CheckResult")
                                    @Override
                                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                        switch (view.getId()) {
                                            case R.id.tv_contine:
                                                // Collects the checked ids from both adapters, valid
                                                // rows first.
                                                StringBuffer stringBuffer = new StringBuffer();
                                                List<String> list = new ArrayList<>();
                                                if (adapterPurchaseList.getId() != null) {
                                                    list.addAll(adapterPurchaseList.getId());
                                                }
                                                if (adapterPurchaseListLose != null) {
                                                    if (adapterPurchaseListLose.getId() != null) {
                                                        list.addAll(adapterPurchaseListLose.getId());
                                                    }
                                                }
                                                // Joins the ids with commas and no trailing comma:
                                                // ids a, b and c become "a,b,c".
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (i == list.size() - 1)
                                                        stringBuffer.append(list.get(i));
                                                    else {
                                                        stringBuffer.append(list.get(i)).append(",");
                                                    }
                                                }
                                                String id = stringBuffer.toString();
                                                // The presenter answers through SuccessDelete, which
                                                // reloads the list, or through failData.
                                                mPresenter.DeletePurchaseListData(id);
                                                tDialog.dismiss();
                                                break;
                                            case R.id.tv_dimiss:
                                                tDialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .create()
                                .show();


                    }

                }),
                RxView.clicks(tv_goto_homepage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // Posts EventMainCurrent with 0 to EventBus subscribers, then closes this
                    // screen.
                    EventBus.getDefault().post(new EventMainCurrent(0));
                    finish();
                }),
                RxView.clicks(tv_goto_shopcard).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    // Posts EventMainCurrent with 2 to EventBus subscribers, then closes this
                    // screen.
                    EventBus.getDefault().post(new EventMainCurrent(2));
                    finish();
                })
        );
        //正常求购列表内控件点击事件
        adapterPurchaseList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A checkbox tap goes to checkAll. A cart-button tap asks the presenter for the
                // product's attributes, and the answer arrives in SuccessAttrs.
                switch (view.getId()) {
                    case R.id.cb_purchase_list_nomal:
                        checkAll(adapter, position);
                        break;
                    case R.id.rl_add_shopcard:
                        //加入购物车
                        String product_id = ((PurchaseListBean.DataBean.DatasBean) ((BaseEntity) adapter.getData().get(position)).getData()).getId();
                        mPresenter.getAttrs(product_id);
                        break;
                }
            }
        });
    }

    /**
     * Flips the tapped row's check flag in place on the adapter's own list, then recomputes the
     * select-all box and the count. The box ends up checked only when the valid adapter reports
     * all checked and the invalid adapter either does too or does not exist. The count adds
     * checkNum from both adapters: 2 checked valid rows and 1 checked invalid row show 3.
     */
    public void checkAll(BaseQuickAdapter adapter, int position) {
        List<BaseEntity> list = adapter.getData();
        list.get(position).setCheck(!list.get(position).isCheck());
        if (adapterPurchaseList.isAllCheck()) {
            try {
                if (adapterPurchaseListLose.isAllCheck()) {
                    isAllCheck = true;
                    cb_all_check.setChecked(true);
                } else {
                    isAllCheck = false;
                    cb_all_check.setChecked(false);
                }
            } catch (NullPointerException exception) {//真正是因为Null空指针异常判断是否全选为true
                isAllCheck = true;
                cb_all_check.setChecked(true);
            }
        } else {
            isAllCheck = false;
            cb_all_check.setChecked(false);
        }
        tv_purchase_list_num.setText(String.valueOf((adapterPurchaseList == null ? 0 : adapterPurchaseList.checkNum()) + (adapterPurchaseListLose != null ? adapterPurchaseListLose.checkNum() : 0)));
    }

    @Override
    public void getOwnSetting(OwnerSettingBean.DataBean bean) {
        // Only stores the settings. They take effect at the next list load and the next popup;
        // nothing is redrawn here.
        this.own = bean;

    }

    @Override
    public void getPurchaseListData(PurchaseListBean.DataBean dataBean) {
        // Every load resets the selection UI, since processData creates every entity unchecked.
        cb_all_check.setChecked(false);
        tv_purchase_list_num.setText("0");
        // Settings are applied before the rows are bound.
        adapterPurchaseList.setOwnerSetting(own);
        //处理数据
        if (dataBean.getValidDatas().size() != 0)
        {
            // Valid rows are wrapped as item type 1. An empty response clears the adapter, so
            // stale rows do not remain.
            adapterPurchaseList.setNewData(processData(NOMAL, dataBean.getValidDatas()));

        } else {
            adapterPurchaseList.setNewData(new ArrayList<>());
        }
        if (dataBean.getInvalidDatas().size() == 0)
        {
            // The footer is always removed first, so repeated loads never stack a second invalid
            // section. It is added back only when invalid items exist.
            adapterPurchaseList.removeAllFooterView();
        } else {
            adapterPurchaseList.removeAllFooterView();
            adapterPurchaseList.addFooterView(getFootView(dataBean.getInvalidDatas()));

        }

        //无数据时展示
        if (dataBean.getValidDatas().size() == 0
                &
                dataBean.getInvalidDatas().size() == 0) {
            // Empty state: the search and edit buttons and the list are hidden, and the empty
            // layout with its navigation links is shown.
            tv_search.setVisibility(View.GONE);
            tv_commit_delete.setVisibility(View.GONE);
            rl_empty_purchase_list.setVisibility(View.VISIBLE);
            ll_purchase_list.setVisibility(View.GONE);
        } else {
            tv_search.setVisibility(View.VISIBLE);
            tv_commit_delete.setVisibility(View.VISIBLE);
            rl_empty_purchase_list.setVisibility(View.GONE);
            ll_purchase_list.setVisibility(View.VISIBLE);
        }
        // Reapplies the current edit switch, so newly loaded rows follow the current mode. This
        // includes the invalid adapter that getFootView has just created.
        adapterPurchaseList.setSwitch(adapterPurchaseList.getSwitch());
        if (adapterPurchaseListLose != null) {
            adapterPurchaseListLose.setSwitch(adapterPurchaseList.getSwitch());
        }


    }

    //处理失效数据
    private View getFootView(List<PurchaseListBean.DataBean.DatasBean> datasBeans) {
        // The footer view is inflated only once, but every call creates a new invalid-item adapter
        // that replaces adapterPurchaseListLose. Row types are 2 via processData(LOSE).
        if (footView == null) {
            footView = getLayoutInflater().inflate(R.layout.item_purchase_list_lose, null);
        }
        //查找布局中的RecyclerView
        RecyclerView rv_lose = footView.findViewById(R.id.rv_purchase_list_lose);
        rv_lose.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterPurchaseListLose = new AdapterPurchaseList(processData(LOSE, datasBeans));
        adapterPurchaseListLose.setOwnerSetting(own);
        rv_lose.setAdapter(adapterPurchaseListLose);
        // Nested scrolling is turned off so the inner list moves with the outer one instead of
        // scrolling on its own.
        rv_lose.setNestedScrollingEnabled(false);
        // Handled the same way as the valid list: checkbox taps go through the shared checkAll,
        // and cart taps request attributes.
        adapterPurchaseListLose.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_purchase_list_nomal:
                        checkAll(adapter, position);
                        break;
                    case R.id.rl_add_shopcard:
                        //加入购物车
                        String product_id = ((PurchaseListBean.DataBean.DatasBean) ((BaseEntity) adapter.getData().get(position)).getData()).getId();
                        mPresenter.getAttrs(product_id);
                        break;
                }
            }
        });
        return footView;
    }


    @Override
    public void failData(int code, String msg) {
        // Shows the message from the presenter as a short toast.
        TShow.showShort(msg);

    }

    @Override
    public void SuccessDelete() {
        TShow.showShort("删除成功");
        // Reloads from the server, so both sections and the selection count reflect the deletion.
        mPresenter.getPurchaseListData();
    }

    @Override
    public void SuccessAttrs(ShopDetailBean bean) {
        // Builds and shows the spec popup for one product. The selection starts from the first
        // product's value ids. Each tag click updates list_id and reruns checkData, which
        // refreshes the image, the price and the minimum-sale line.
        if (getView_purchase_selected == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }

        // Resets list_id to the first product's value ids, one per property. These become the
        // preselected tags.
        this.list_id.clear();
        this.list_param.clear();
        for (int i = 0; i < bean.getData().getProducts().get(0).getSalePropValIds().size(); i++)
            this.list_id.add(bean.getData().getProducts().get(0).getSalePropValIds().get(i));
        TextView tv_label = getView_purchase_selected.findViewById(R.id.tv_label);//    隐私价格标签
        ImageView iv_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);
        iv_close.setOnClickListener(v -> {
            if (mPopup != null) {
                mPopup.dismiss();
            }
        });
        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        ImageView vip_label = getView_purchase_selected.findViewById(R.id.iv_vip_label);

        FrameLayout rl_reduce = getView_purchase_selected.findViewById(R.id.rl_reduce);
        EditText buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        EditText et_remark = getView_purchase_selected.findViewById(R.id.edtRemark);

        FrameLayout rl_add = getView_purchase_selected.findViewById(R.id.rl_add);
        // Each popup opens with quantity 1, the cart button visible and the buy button hidden;
        // checkData may then overwrite the quantity with a minimum sale.
        buyNum.setText("1");
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.GONE);
        // 默认状态是红色

        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.red_440));
        LinearLayout ll_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        // Removes the rows left by the previous popup, because the content view is reused.
        ll_param.removeAllViews();
        //        显示VIP标签
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            vip_label.setVisibility(View.VISIBLE);
        } else {
            vip_label.setVisibility(View.GONE);
        }
        if (own != null) {
            //1显示
            if (own.getIsShowAddShoppingCart() == 0) {
                tv_add_shopcar.setVisibility(View.GONE);
            }

        }
        if (StringUtil.isBlank(this.own.getPriceHideTitle())) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);

        }
        //    选中默认状态
        checkData(list_id, iv_header, tv_price, tv_purchase_rule, bean, buyNum);
//        选择参数之后的状态刷新
        for (int i = 0; i < bean.getData().getSalePropKeyNames().size(); i++) {
            // Adds one tag row per property index i. The tags are the distinct i-th value names
            // across all products, and value_ids is kept parallel so tag position k maps to an id.
            // For example, products whose i-th names are red, blue, red give the tags red and
            // blue.
            View param_view = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item, ll_param, false);
            TextView tv = param_view.findViewById(R.id.tv_purchase_param_title);
            tv.setText(bean.getData().getSalePropKeyNames().get(i));
            TagLayout tl_param = param_view.findViewById(R.id.tl_purchase_param);
            List<String> values = new ArrayList<>();
            List<String> value_ids = new ArrayList<>();
            values.clear();
            value_ids.clear();
            for (int j = 0; j < bean.getData().getProducts().size(); j++) {
                if (j == 0) {
                    values.add(bean.getData().getProducts().get(j).getSalePropValNames().get(i));
                    value_ids.add(bean.getData().getProducts().get(j).getSalePropValIds().get(i));
                } else {
                    if (!values.contains(bean.getData().getProducts().get(j).getSalePropValNames().get(i))) {
                        values.add(bean.getData().getProducts().get(j).getSalePropValNames().get(i));
                        value_ids.add(bean.getData().getProducts().get(j).getSalePropValIds().get(i));
                    }
                }
            }
            tl_param.setTags(values);
            // Checks each tag whose id appears in list_id, so the initial selection is visible.
            for (int j = 0; j < list_id.size(); j++) {
                for (int k = 0; k < value_ids.size(); k++) {
                    if (list_id.get(j).equals(value_ids.get(k))) {
                        tl_param.setCheckTag(k);
                    }
                }
            }

            // Final copies let the anonymous listener capture this iteration's index and views.
            EditText finalBuyNum = buyNum;
            int finalI = i;
            ImageView iv_header1 = iv_header;
            TextView tv_price1 = tv_price;
            TextView tv_purchase_rule1 = tv_purchase_rule;
            tl_param.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text, int id) {
                    // Stores the clicked id at property index finalI. checkData then looks for the
                    // product whose ids match every selection.
                    tl_param.setCheckTag(position);
                    list_id.set(finalI, value_ids.get(position));
                    checkData(list_id, iv_header1, tv_price1, tv_purchase_rule1, bean, finalBuyNum);
                }
            });
            ll_param.addView(param_view);
        }
//费用单位属性列表
        ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = bean.getData().getProductInfo().getChargeUnit();

        // Result row for the computed charge. It is added only when there are at least two
        // attributes and a non-empty formula.
        View vv = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item3, ll_param, false);
        ETextView et_title1 = vv.findViewById(R.id.etv_purchase_title);
        ETextView et_value1 = vv.findViewById(R.id.etv_purchase_value);
        ETextView et_unit1 = vv.findViewById(R.id.etv_purchase_unit);

        for (int i = 0; i < chargeUnit.getAttrs().size(); i++) { //轮训遍历属性列表
            View vs = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item2, ll_param, false);//加入控件布局
            TextView tv_title = vs.findViewById(R.id.tv_title);
            TextView tv_unit2 = vs.findViewById(R.id.tv_unit);

            tv_title.setText(chargeUnit.getAttrs().get(i).getAttrName());//设置属性名称
            tv_unit2.setText(chargeUnit.getAttrs().get(i).getAttrUnitName());
            EditText et_value2 = vs.findViewById(R.id.et_value);
            //可输入范围0.01到99999，最多两位小数
            InputFilter[] filters = {new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999.00)};
            et_value2.setFilters(filters);

            int finalI1 = i;
            // Input is debounced by 500 ms and handled on the main thread, so the list is only
            // updated after typing pauses.
            RxTextView.textChanges(et_value2).debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString).subscribe(s -> {//设置监听
                    try {
                        // set throws IndexOutOfBoundsException the first time an index is written,
                        // so in that case the list is padded with "" up to that index and the
                        // value is inserted there instead.
                        list_param.set(finalI1, s);
                    } catch (IndexOutOfBoundsException es) {
                        while (list_param.size() < finalI1) {
                            list_param.add("");
                        }
                        list_param.add(finalI1, s);
                    }
                    // Once two values exist, the result row shows AppUtil.doubleMult2 applied to
                    // the first two values, or an empty string while either of them is blank.
                    if (list_param.size() > 1) {
                        String param1 = list_param.get(0);
                        String param2 = list_param.get(1);
                        if (TextUtils.isEmpty(param1) || TextUtils.isEmpty(param2)) {
                            et_value1.setText("");
                        }
                        else{//参数值不为空时，用属性1乘属性2得到最终的费用
                                    String format = AppUtil.doubleMult2(param1, param2);
                                    et_value1.setText(format);}

                    }
                }, e -> TShow.showShort(e.getMessage())
            );
            ll_param.addView(vs);
        }
//        加入费用属性单位
        if (chargeUnit.getAttrs().size() > 1 && !chargeUnit.getFormula().isEmpty()) {
            et_title1.setText(chargeUnit.getChargeWayName());
            et_unit1.setText(chargeUnit.getChargeUnitName());
            ll_param.addView(vv);
        }
        //数量点击加
        EditText finalBuyNum1 = buyNum;
        rl_add.setOnClickListener((view) -> {
            // The + button parses the current text and adds 1: "3" becomes "4". An empty count
            // counts as 0.
            int added;
            try {
                added = Integer.valueOf(finalBuyNum1.getText().toString().trim()) + 1;
            } catch (NumberFormatException e) {
                added = 1;
            }
            finalBuyNum1.setText(String.valueOf(added));
        });
// 数量限制
        buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
        //        购买数量输入框监听
        buyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-blank value below 1 is reset to "1" and the cursor moves to the end. A
                // blank value is left alone so the user can retype.
                if (!StringUtil.isBlank(s.toString())) {
                    if (Integer.valueOf(s.toString()) < 1) {
                        TShow.showShort("数量不能少于1");
                        buyNum.setText("1");
                        buyNum.setSelection(buyNum.getText().toString().trim().length());

                    }
                }

            }
        });
        rl_reduce.setOnClickListener((view -> {
            // The - button never goes below 1: 2 becomes 1, but at 1 it only shows a toast. An
            // empty count counts as 0.
            int num;
            try {
                num = Integer.valueOf(buyNum.getText().toString().trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 2) {
                TShow.showShort("数量不能少于1");
            } else {
                num--;
                buyNum.setText(String.valueOf(num));
            }
        }));
        tv_add_shopcar.setOnClickListener((view) -> {//加入购物车的传递字段
            // checkId returns the id of the product matching every selected value. A null result
            // means no product matches, and the add is refused.
            String id = checkId(bean, list_id);
            if (id != null) {
                //费用单位id
                chargeBean.setChargeUnitId(bean.getData().getProductInfo().getChargeUnit().getChargeUnitId());
                // Each attribute value must be non-blank and between 0.01 and 99999. The first
                // failure shows a toast naming that attribute and aborts. Valid values are copied
                // into attrsBean in attribute order.
                if (bean.getData().getProductInfo().getChargeUnit().getAttrs().size() != 0 && list_param != null) {
                    attrsBean.clear();
                    for (int i = 0; i < list_param.size(); i++) {
                        //判断参数是否为空参数值值的范围
                        if (!StringUtil.isBlank(list_param.get(i))) {
                            if (!(Double.valueOf(list_param.get(i)) < 0.01) && !(Double.valueOf(list_param.get(i)) > 99999)) {
                                list_param.get(i);
                            } else {
                                TShow.showShort(bean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                                return;
                            }
                        } else {
                            TShow.showShort("请输入正确的" + bean.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                            return;//参数值为空及排除
                        }
                        ChargeBean.AttrsBean attrs = new ChargeBean.AttrsBean();//费用单位属性s
                        attrs.setAttrVal(list_param.get(i));//值
                        attrsBean.add(attrs);
                    }
                    chargeBean.setAttrs(attrsBean);
                } else if (chargeBean.getAttrs() != null) {
                    // Without attributes, any attrs left from an earlier add are cleared, so they
                    // are not sent again.
                    chargeBean.getAttrs().clear();
                }
                if (buyNum.length()!= 0 && !buyNum.equals("0")) {
                    //添加验证购买量是否小于最小起售量
                    String rule = tv_purchase_rule.getText().toString();
                    String minSale = getNumString(rule);
                    if  (chargeUnit.getChargeWay() == 1) {

                        if(!TextUtils.isEmpty(rule) && !TextUtils.isEmpty(minSale) && Integer.parseInt(buyNum.getText().toString())< Double.parseDouble(minSale)) {
                            TShow.showShort("最小起售量是"+minSale+chargeUnit.getChargeUnitName());
                            return;
                        }

                    }
                    // The quantity and remark are trimmed before sending. Success arrives in
                    // SuccessAddShopCard, and failure arrives in failData.
                    mPresenter.addShopCard(id, buyNum.getText().toString().trim(), et_remark.getText().toString().trim(), chargeBean);
                } else {
                    TShow.showShort("数量不能为空或者0");
                }
            } else {
                TShow.showShort("标签属性不能为空");
            }



        });

        // The result is kept in mPopup, so the close icon and SuccessAddShopCard can dismiss it.
        mPopup = T.showPopuWindow(getView_purchase_selected, getWindow().getDecorView(),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    }

    //TV取值截取数字
    private String getNumString(String txt) {
       // Keeps only the ASCII digits 0 to 9 and '.', in order, and drops everything else: "1.5件起售"
       // becomes "1.5". Null or empty input returns "".
       String str = "";
        if (txt == null || "".equals(txt)) {
            return str;
        }

        for (int i = 0; i < txt.length(); i++) {
            if ((txt.charAt(i) >= 48 && txt.charAt(i) <= 57) || txt.charAt(i) == '.') {
                str += txt.charAt(i);
            }
        }
        return str;

    }

    @Override
    public void SuccessAddShopCard() {
        // Closes the popup and posts RefreshShopcar on RxBus for subscribers that show the cart.
        TShow.showShort("加入成功");
        mPopup.dismiss();
        RxBus.getDefault().post(new RefreshShopcar());
    }


    //求购清单数据按字段添加布局类型
    public List<BaseEntity> processData(String type, Object object) {
        // Wraps each DatasBean in an unchecked BaseEntity, with item type 1 for NOMAL and 2 for
        // LOSE. Any other type returns null. object must be a List of DatasBean, because it is
        // cast without a check.
        List<BaseEntity> list = new ArrayList<>();
        //正常求购清单
        if (type.equals(NOMAL)) {
            List<PurchaseListBean.DataBean.DatasBean> e = (List<PurchaseListBean.DataBean.DatasBean>) object;

            for (int i = 0; i < e.size(); i++) {
                BaseEntity<PurchaseListBean.DataBean.DatasBean> baseentity = new BaseEntity<>(1, e.get(i));
                baseentity.setCheck(false);
                list.add(baseentity);
            }
            return list;
        }//失效求购清单
        else if (type.equals(LOSE)) {
            List<PurchaseListBean.DataBean.DatasBean> e = (List<PurchaseListBean.DataBean.DatasBean>) object;
            for (int i = 0; i < e.size(); i++) {
                BaseEntity<PurchaseListBean.DataBean.DatasBean> baseentity = new BaseEntity<>(2, e.get(i));
                baseentity.setCheck(false);
                list.add(baseentity);
            }
            return list;

        }
        return null;
    }

    //验证salePropValIds参数值id判断相等
    private String checkId(ShopDetailBean response, List<String> list) {

        // With no sale properties, the first product is returned as the only choice. Otherwise the
        // first product whose value ids AppUtil.isList accepts against the selection is returned,
        // or null if none is accepted.
        if (response.getData().getSalePropKeyNames().size() == 0) {
            return response.getData().getProducts().get(0).getId();
        } else {
            for (int i = 0; i < response.getData().getProducts().size(); i++) {
                if (AppUtil.isList(list, response.getData().getProducts().get(i).getSalePropValIds()) == true) {
                    return response.getData().getProducts().get(i).getId();
                }
            }
            return null;
        }

    }

    //排除一致属性值Id，设置中价格，最小起售、图片操作
    private void checkData(List<String> list, ImageView iv_header, TextView tv_price, TextView tv_purchase_rule, ShopDetailBean bean, TextView buyNum) {
        // Runs for every product whose value ids match the selection. The image falls back to the
        // product-level image when that product has none, and the price uses the VIP or the normal
        // purchase price depending on HAS_VIP, followed by "/" and the charge unit name.
        for (int i = 0; i < bean.getData().getProducts().size(); i++) {
            if (AppUtil.isList(list, bean.getData().getProducts().get(i).getSalePropValIds())) {
                //SKU不存在的情况时显示的图片
                if (StringUtil.isBlank(bean.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(this)
                            .load(bean.getData().getProductInfo().getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(iv_header);
                } else {
                    GlideApp.with(this).load(bean.getData().getProducts().get(i).getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(iv_header);
                }
                //                    根据登录状态决定显示的价格
                if (SPUtils.getString("HAS_VIP").equals("0"))
                    tv_price.setText(bean.getData().getProducts().get(i).getVipPurchasePrice() + "/" + bean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                else
                    tv_price.setText(bean.getData().getProducts().get(i).getPurchasePrice() + "/" + bean.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                //根据SKUId显示的最小买量
                ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = bean.getData().getProductInfo().getChargeUnit();
                // For charge way 1, a positive minimum N shows N, the unit and "起售", and also puts
                // N into the quantity field; an empty or non-positive N hides the line. For other
                // charge ways, the "不足 N ... 按 N" line is shown unless N is exactly "0".
                if (chargeUnit.getChargeWay() == 1)
                {
                    String minimumSale = bean.getData().getProducts().get(i).getMinimumSale();
                    if (TextUtils.isEmpty(minimumSale) || minimumSale.equals("0") || Double.parseDouble(minimumSale) <= 0) {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    } else {
                        tv_purchase_rule.setText(minimumSale + chargeUnit.getChargeUnitName() + "起售");
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                        buyNum.setText(minimumSale);
                    }

                } else {
                    if (!bean.getData().getProducts().get(i).getMinimumSale().equals("0")) {
                        tv_purchase_rule.setText("不足" + bean.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + ",按" + bean.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + chargeUnit.getChargeWayName());
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                }
            }
        }

        //        商品价格处理
        if (own != null) {
            if (own.getIsShowCommodityPrice() == 0) {
                tv_price.setText(own.getPriceHideTitle());
            }
        }


    }
}
