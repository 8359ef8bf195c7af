/*
 * Lists the products a coupon can be used on, searched by name, in a two-column paged grid, and
 * adds a chosen product to the shopping cart from a bottom popup. initData reads the coupon from
 * the intent, fills in the coupon label and starts the first query. Each query in getData loads
 * the owner settings first and then one page of products filtered by coupon id and search text,
 * with current and pages deciding whether a result replaces or extends the list. Tapping an item's
 * add button loads that product's detail, and showViewBySelected builds the popup. The popup's
 * spec tags and measurement fields fill list_id and list_param, which the add-to-cart click checks
 * before addShopCard posts the order line.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.example.zzproduct.Adapter.homepageAdapter.AdapterSearchDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.data.module.ChargeBean;
import com.example.zzproduct.data.sent.RefreshShopcar;
import com.example.zzproduct.mvp.model.bean.CouponModel;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.NumberInputFilter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.T;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.ETextView;
import com.example.zzproduct.views.Popup;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ActivityManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityCouponSearch extends BaseActivity {

    /**
     * These ten view fields are assigned by ActivityCouponSearch$$ViewBinder, so they stay
     * package-visible and keep these names.
     */
    TextView tv_delete;
    RecyclerView rv_coupont_search;
    RelativeLayout rl_search_empty;
    EditText et_coupont_search;
    ImageView iv_back;
    SwipeRefreshLayout srl_search_coupont;
    TextView tv_coupont_value;
    TextView tv_coupont_search;
    TextView tv_goto_shopcard;
    LinearLayout ll_shopcart;

    /**
     * Holds the popup currently shown. It is dismissed by the close icon, by a successful add to
     * the cart and in onDestroy.
     */
    private Popup mPopup;
    /**
     * Set from the intent in initData. getData reads its id, so a query cannot run before initData
     * has set it.
     */
    private CouponModel coupon = null;

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener softKeyBoardListener = null;
    private AdapterSearchDetail adapterSearchDetail;
    /**
     * Page number to request, counted from 1. A refresh or a new search resets it to 1, and
     * load-more increments it.
     */
    private int current = 1;
    /**
     * Total page count reported by the last successful page response. Load-more stops once current
     * reaches it.
     */
    private int pages = 1;
    private long mLastClickTime = 0;
    /**
     * The popup layout is inflated on first use and then reused for every later product, so its
     * views are reset in showViewBySelected each time.
     */
    private View getView_purchase_selected;
    // 限制在 1 秒钟内
    public static final long TIME_INTERVAL = 1000;
    /**
     * Holds the selected sale-property value id for each property key, by key index. It is
     * compared against each product's id list to find the chosen variant.
     */
    private List<String> list_id = new ArrayList<>();
    /**
     * Holds the text typed into each measurement field, by attribute index. Slots are filled as
     * their fields report text.
     */
    private List<String> list_param = new ArrayList<>();
    /**
     * Reused for every add-to-cart request. Its unit id and attributes are overwritten on each
     * click.
     */
    private ChargeBean chargeBean = new ChargeBean();
    private List<ChargeBean.AttrsBean> attrsBean = new ArrayList<>();
    /**
     * The owner settings from the latest query. Only its shopping-cart flag is read here, to show
     * or hide the cart link.
     */
    private OwnerSettingBean.DataBean own = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup may still be showing when the activity goes away, so it is dismissed here.
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_search;
    }

    @Override
    public void initView() {
        // The search button and the text cursor follow the soft keyboard: both show while the
        // keyboard is up and hide when it closes.
        softKeyBoardListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示的时候
                tv_coupont_search.setVisibility(View.VISIBLE);
                et_coupont_search.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘关闭的时候
                tv_coupont_search.setVisibility(View.GONE);
                et_coupont_search.setCursorVisible(false);
            }
        };
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), softKeyBoardListener);
        rv_coupont_search.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2));
        adapterSearchDetail = new AdapterSearchDetail(new ArrayList<>());
        // Adding the spacing decoration only when none exists keeps a second initView call from
        // doubling the gaps between cells.
        if (rv_coupont_search.getItemDecorationCount() == 0) {
            rv_coupont_search.addItemDecoration(new RecyclerViewGridDecoration(16));
        }
        rv_coupont_search.setAdapter(adapterSearchDetail);
        srl_search_coupont.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getData replace the list with setNewData instead of
                // appending to it.
                current = 1;
                getData(et_coupont_search.getText().toString());
            }
        });
        adapterSearchDetail.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item is a BaseEntity wrapping a RecordsBean, because processData builds
                // them that way, so this cast holds for any position.
                HomePageSearchBean.DataBean.RecordsBean datas = (HomePageSearchBean.DataBean.RecordsBean) ((BaseEntity) adapterSearchDetail.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.iv_good_add:
                        long time = System.currentTimeMillis();
                        // Taps within one second of the previous tap are ignored, and the
                        // timestamp still moves forward. For example, taps at 0, 600 and 1300 ms
                        // open the detail only once, because each gap is under 1000 ms measured
                        // from the tap before it.
                        if ((time - mLastClickTime) > TIME_INTERVAL) {
                            mLastClickTime = time;
                            purchaseSelectDetail(datas.getId());
                        } else {// 双击事件
                            mLastClickTime = time;
                        }
                        break;
                }
            }

        });
        adapterSearchDetail.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only while pages remain. Because current is above 1 at
                // that point, getData appends the result.
                if (current < pages) {
                    adapterSearchDetail.loadMoreComplete();
                    current++;
                    getData(et_coupont_search.getText().toString());
                } else {
                    adapterSearchDetail.loadMoreEnd();
                }
            }
        }, rv_coupont_search);
    }

    private void purchaseSelectDetail(String id) {
        // Reuses an existing loading dialog for this activity if there is one, and otherwise
        // creates one. Both the success path and the error path dismiss it.
        if (!AppUtil.isLoadingDialogOf(this)) {
            AppUtil.showLoadingDialog(this);
        } else {
            AppUtil.alertDialog.show();
        }
        RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + id)
                .asObject(ShopDetailBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    AppUtil.dismissLoadingDialog();
                    if (response.getCode() == 200 && response.isSuccess()) {
                        // The popup opens only for products whose state is 1. Any other state only
                        // shows a short message.
                        if (response.getData().getProductInfo().getProductState() == 1) {
                            showViewBySelected(getView_purchase_selected, response);
                        } else {
                            TShow.showShort("商品已下架");
                        }
                    }
                }, throwable -> {
                    AppUtil.dismissLoadingDialog();
                    TShow.showShort(throwable.getMessage());
                });
    }

    private void showViewBySelected(View purchaseView, ShopDetailBean datas) {
        // The purchaseView argument is the field itself, so the layout is inflated only the first
        // time a popup is needed.
        if (purchaseView == null) {
            getView_purchase_selected = getLayoutInflater().inflate(R.layout.popup_purchase_selected, null);
        }
        list_id.clear();
        list_param.clear();
        // Starts with the first product's value ids as the selection, so one variant is already
        // chosen when the popup opens.
        for (int i = 0; i < datas.getData().getProducts().get(0).getSalePropValIds().size(); i++) {
            list_id.add(datas.getData().getProducts().get(0).getSalePropValIds().get(i));
        }
        ImageView iv_header = getView_purchase_selected.findViewById(R.id.iv_purchase_header);
        ImageView iv_close = getView_purchase_selected.findViewById(R.id.iv_purchase_close);
        iv_close.setOnClickListener(view -> {
            if (mPopup != null) {
                mPopup.dismiss();
            }
        });
        TextView tv_purchase_rule = getView_purchase_selected.findViewById(R.id.tv_purchase_rule);
        TextView tv_price = getView_purchase_selected.findViewById(R.id.tv_price);
        TextView tv_add_shopcar = getView_purchase_selected.findViewById(R.id.tv_add_shopcar);
        TextView tv_buy = getView_purchase_selected.findViewById(R.id.tv_buy);
        EditText et_buyNum = getView_purchase_selected.findViewById(R.id.et_buyNum);
        et_buyNum.setText("1");
        et_buyNum.setFilters(new InputFilter[]{new NumberInputFilter(5)});
        EditText edtRemark = getView_purchase_selected.findViewById(R.id.edtRemark);
        tv_add_shopcar.setVisibility(View.VISIBLE);
        tv_buy.setVisibility(View.GONE);
        tv_add_shopcar.setBackgroundColor(getResources().getColor(R.color.red_440));
        LinearLayout ll_purchase_selected_param = getView_purchase_selected.findViewById(R.id.ll_purchase_selected_param);
        ll_purchase_selected_param.removeAllViews();
        ImageView iv_vip_label = getView_purchase_selected.findViewById(R.id.iv_vip_label);
        // A HAS_VIP value of "0" shows the VIP badge. checkData applies the same test to choose
        // the VIP price.
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            iv_vip_label.setVisibility(View.VISIBLE);
        } else {
            iv_vip_label.setVisibility(View.GONE);
        }
        // Sets the picture, price and minimum-sale text for the preselected variant before any tag
        // is tapped.
        checkData(list_id, iv_header, tv_price, tv_purchase_rule, datas);
        // Builds one tag row for each sale-property key. Tag i of a row lists the distinct value
        // names at index i across all products, and keeps the id of the first product that has
        // each name. For example, products named red, blue and red give the tags [red, blue].
        for (int i = 0; i < datas.getData().getSalePropKeyNames().size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item, ll_purchase_selected_param, false);
            TextView tv_title = item.findViewById(R.id.tv_purchase_param_title);
            tv_title.setText(datas.getData().getSalePropKeyNames().get(i));
            TagLayout tl_purchase_param = item.findViewById(R.id.tl_purchase_param);
            List<String> list_tags = new ArrayList<>();
            List<String> list_innerId = new ArrayList<>();
            list_tags.clear();
            list_innerId.clear();
            for (int j = 0; j < datas.getData().getProducts().size(); j++) {
                if (j == 0) {
                    list_tags.add(datas.getData().getProducts().get(j).getSalePropValNames().get(i));
                    list_innerId.add(datas.getData().getProducts().get(j).getSalePropValIds().get(i));
                } else if (!list_tags.contains(datas.getData().getProducts().get(j).getSalePropValNames().get(i))) {
                    list_tags.add(datas.getData().getProducts().get(j).getSalePropValNames().get(i));
                    list_innerId.add(datas.getData().getProducts().get(j).getSalePropValIds().get(i));
                }
            }
            tl_purchase_param.setTags(list_tags);
            // Checks the tag whose id matches an id in list_id, so the row shows the current
            // selection.
            for (int k = 0; k < list_id.size(); k++) {
                for (int m = 0; m < list_innerId.size(); m++) {
                    if (list_id.get(k).equals(list_innerId.get(m))) {
                        tl_purchase_param.setCheckTag(new int[]{m});
                    }
                }
            }
            // Records which property key this row edits, so a tag click replaces only that slot of
            // list_id.
            int finalI = i;
            tl_purchase_param.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int i1, String s, int i2) {
                    tl_purchase_param.setCheckTag(new int[]{i1});
                    list_id.set(finalI, list_innerId.get(i1));
                    // Looks the variant up again after the change, so the picture, price and rule
                    // text follow the new combination.
                    checkData(list_id, iv_header, tv_price, tv_purchase_rule, datas);
                }
            });
            ll_purchase_selected_param.addView(item);
        }
        EditText et_buyNum2 = et_buyNum;
        ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = datas.getData().getProductInfo().getChargeUnit();
        View item3 = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item3, ll_purchase_selected_param, false);
        ETextView etv_purchase_title = item3.findViewById(R.id.etv_purchase_title);
        ETextView etv_purchase_value = item3.findViewById(R.id.etv_purchase_value);
        ETextView etv_purchase_unit = item3.findViewById(R.id.etv_purchase_unit);
        // Adds one numeric input per charge attribute. Each value is limited to two decimal places
        // and to 99999 by the two filters.
        for (int j = 0; j < chargeUnit.getAttrs().size(); j++) {
            View item2 = LayoutInflater.from(this).inflate(R.layout.popup_purchase_selected_param_item2, ll_purchase_selected_param, false);
            TextView tv_title = item2.findViewById(R.id.tv_title);
            TextView tv_unit = item2.findViewById(R.id.tv_unit);
            tv_title.setText(chargeUnit.getAttrs().get(j).getAttrName());
            tv_unit.setText(chargeUnit.getAttrs().get(j).getAttrUnitName());
            EditText et_value = item2.findViewById(R.id.et_value);
            et_value.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999)});
            int finalJ = j;
            // Each field reports its text 500 ms after typing stops, so the slots of list_param
            // can fill in any order.
            RxTextView.textChanges(et_value)
                    .debounce(500, TimeUnit.MILLISECONDS)    //防抖操作
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(string -> {
                        // set fails until the slot exists, then add fills it after padding any
                        // lower slots not filled yet with "", so the fields may emit in any order.
                        try {
                            // For example, if field 1 reports "3" while list_param is empty, set
                            // fails, one "" is padded in and "3" is added, giving ["","3"]. A
                            // later "2" from field 0 then sets slot 0, giving ["2","3"].
                            list_param.set(finalJ, string);
                        } catch (IndexOutOfBoundsException e) {
                            while (list_param.size() < finalJ) {
                                list_param.add("");
                            }
                            list_param.add(finalJ, string);
                        }
                        // Only the first two attributes feed the computed value. It is cleared
                        // whenever either of the two is empty.
                        if (list_param.size() > 1) {
                            String num1 = list_param.get(0);
                            String num2 = list_param.get(1);
                            if (!TextUtils.isEmpty(num1) && !TextUtils.isEmpty(num2)) {
                                etv_purchase_value.setText(AppUtil.doubleMult2(num1, num2));
                            } else {
                                etv_purchase_value.setText("");
                            }
                        }
                    }, throwable -> TShow.showShort(throwable.getMessage()));
            ll_purchase_selected_param.addView(item2);
        }
        // The computed-value row appears only when there are at least two attributes and the unit
        // has a non-empty formula.
        if (chargeUnit.getAttrs().size() > 1 && !chargeUnit.getFormula().isEmpty()) {
            etv_purchase_title.setText(chargeUnit.getChargeWayName());
            etv_purchase_unit.setText(chargeUnit.getChargeUnitName());
            ll_purchase_selected_param.addView(item3);
        }
        tv_add_shopcar.setOnClickListener(view -> {
            //标签
            String id = checkId(list_id, datas);
            if (id == null) {
                TShow.showShort("标签属性不能为空");
                return;
            }
            //计价单位
            chargeBean.setChargeUnitId(datas.getData().getProductInfo().getChargeUnit().getChargeUnitId());
            //计量参数
            if (datas.getData().getProductInfo().getChargeUnit().getAttrs().size() == 0 || list_param == null) {
                if (chargeBean.getAttrs() != null)
                    chargeBean.getAttrs().clear();
            } else {
                this.attrsBean.clear();
                for (int i = 0; i < list_param.size(); i++) {
                    if (!StringUtil.isBlank(list_param.get(i))) {
                        // A value passes only if it is non-blank and lies in [0.01, 99999]. For
                        // example, "0.005" is rejected and names the attribute at the same index.
                        if (Double.valueOf(list_param.get(i)) < 0.01 || Double.valueOf(list_param.get(i)) > 99999) {
                            TShow.showShort(datas.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName() + "要大于0.01少于99999");
                            return;
                        }
                        String param = list_param.get(i);
                        ChargeBean.AttrsBean attrsBean = new ChargeBean.AttrsBean();
                        attrsBean.setAttrVal(list_param.get(i));
                        this.attrsBean.add(attrsBean);
                    } else {
                        TShow.showShort("请输入正确的" + datas.getData().getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName());
                        return;
                    }
                }
                chargeBean.setAttrs(this.attrsBean);
            }
            //购买数量
            if (et_buyNum2.length() == 0 || et_buyNum2.getText().toString().equals("0")) {
                TShow.showShort("数量不能为空或者0");
                return;
            }
            // Extracts the number of the minimum-sale text; e.g. "5件起售" gives "5" and
            // "2.5件起售" gives "2.5".
            String string = tv_purchase_rule.getText().toString();
            String number = getNumString(string);
            // The minimum-sale check applies only when the charge way is 1, which is the case
            // where checkData writes the minimum followed by the unit. For example, a rule text of
            // "5件起售" with a count of 3 is rejected, because 3 < 5.0.
            if (chargeUnit.getChargeWay() == 1 && (!TextUtils.isEmpty(string)) && (!TextUtils.isEmpty(number))) {
                if (Integer.parseInt(et_buyNum2.getText().toString()) < Double.parseDouble(number)) {
                    TShow.showShort("最小起售量是" + number + chargeUnit.getChargeUnitName());
                    return;
                }
            }
            //请求添加购物车接口
            addShopCard(id, et_buyNum2.getText().toString().trim(), edtRemark.getText().toString().trim(), chargeBean);
        });

        // Shows the popup across the full width, anchored to the bottom of the window's decor
        // view.
        mPopup = T.showPopuWindow(getView_purchase_selected,
                getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Returns the id of the variant to add. With no sale-property keys it returns the first
     * product's id. Otherwise it returns the first product whose value ids AppUtil.isList matches
     * to the selection, or null if none matches.
     */
    private String checkId(List<String> list, ShopDetailBean datas) {
        if (datas.getData().getSalePropKeyNames().size() == 0) {
            return datas.getData().getProducts().get(0).getId();
        } else {
            for (int i = 0; i < datas.getData().getProducts().size(); i++) {
                List list2 = datas.getData().getProducts().get(i).getSalePropValIds();
                boolean is = AppUtil.isList(list, list2);
                if (is) {
                    return datas.getData().getProducts().get(i).getId();
                }
            }
            return null;
        }
    }

    /**
     * Uses every product that AppUtil.isList matches to the selection, so with several matches the
     * last one decides what is shown. The header uses the variant's own image, or the product
     * image when the variant's image is blank.
     */
    private void checkData(List<String> list_id, ImageView iv_header, TextView tv_price, TextView tv_purchase_rule, ShopDetailBean datas) {
        for (int i = 0; i < datas.getData().getProducts().size(); i++) {
            List list2 = datas.getData().getProducts().get(i).getSalePropValIds();
            boolean is = AppUtil.isList(list_id, list2);
            if (is) {
                if (StringUtil.isBlank(datas.getData().getProducts().get(i).getImage())) {
                    GlideApp.with(this)
                            .load(datas.getData().getProductInfo().getImage())
                            .apply(new RequestOptions().bitmapTransform(new RoundedCorners(8)))
                            .into(iv_header);
                } else {
                    GlideApp.with(this)
                            .load(datas.getData().getProducts().get(i).getImage())
                            .apply(new RequestOptions().bitmapTransform(new RoundedCorners(8)))
                            .into(iv_header);
                }
                if (SPUtils.getString("HAS_VIP").equals("0")) {
                    tv_price.setText(datas.getData().getProducts().get(i).getVipPurchasePrice() + "/" + datas.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                } else {
                    tv_price.setText(datas.getData().getProducts().get(i).getPurchasePrice() + "/" + datas.getData().getProductInfo().getChargeUnit().getChargeUnitName());
                }
                ShopDetailBean.ProductInfoBean.ChargeUnitBean chargeUnit = datas.getData().getProductInfo().getChargeUnit();
                if (chargeUnit.getChargeWay() == 1) {
                    String purse = datas.getData().getProducts().get(i).getMinimumSale();
                    // The minimum is shown only when it parses to a value above 0. Otherwise the
                    // rule line is emptied and hidden.
                    if (!TextUtils.isEmpty(purse) && !purse.equals("0") && Double.parseDouble(purse) > 0) {
                        tv_purchase_rule.setText(purse + chargeUnit.getChargeUnitName() + "起售");
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setText("");
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                } else {
                    // For other charge ways, a minimum other than "0" is shown as a message naming
                    // that minimum, the unit and the charge way name.
                    if (!datas.getData().getProducts().get(i).getMinimumSale().equals("0")) {
                        tv_purchase_rule.setText("不足" + datas.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + ",按" + datas.getData().getProducts().get(i).getMinimumSale() + chargeUnit.getChargeUnitName() + chargeUnit.getChargeWayName());
                        tv_purchase_rule.setVisibility(View.VISIBLE);
                    } else {
                        tv_purchase_rule.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void addShopCard(String productId, String buyNum, String remark, ChargeBean chargeBean) {
        // Counts above 99999 are refused before any request is sent. Integer.valueOf needs buyNum
        // to be an integer string.
        if (Integer.valueOf(buyNum) > 99999) {
            TShow.showShort("商品数量不能超过99999");
            return;
        }
        RxHttp.postJson("/zwx-product/shoppingcart/submit")
                .add("productId", productId)
                .add("buyNum", buyNum)
                .add("charge", chargeBean)
                .add("remark", remark)
                .asObject(BaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // On success the cart is told to refresh through RxBus and the popup is
                    // closed. On failure the popup stays open.
                    if (response.getCode() == 200 && response.isSuccess()) {
                        TShow.showShort("成功加入");
                        RxBus.getDefault().post(new RefreshShopcar());
                        mPopup.dismiss();
                    } else {
                        TShow.showShort("加入失败");
                    }
                }, throwable -> TShow.showShort(throwable.getMessage()));
    }

    @Override
    public void initDisable() {
        // Registers all of this screen's view subscriptions through addDisposable.
        addDisposable(
                RxView.clicks(iv_back)
                        .subscribe(o -> finish()),
                RxView.clicks(et_coupont_search)
                        .subscribe(o -> {
                            et_coupont_search.requestFocus();
                        }),
                RxTextView.textChanges(et_coupont_search)
                        .debounce(500, TimeUnit.MILLISECONDS)    //防抖操作
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(CharSequence::toString)
                        .subscribe(string -> {
                            // Non-blank text starts a new search from page 1, 500 ms after typing
                            // stops. Clearing the text only hides the delete button and keeps the
                            // current results.
                            if (!StringUtil.isBlank(string)) {
                                tv_delete.setVisibility(View.VISIBLE);
                                current = 1;
                                getData(string);
                            } else {
                                tv_delete.setVisibility(View.GONE);
                            }
                        }, throwable -> {
                            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }),
                RxTextView.editorActions(et_coupont_search)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .as(RxLife.asOnMain(this))
                        .subscribe(integer -> {
                            current = 1;
                            getData(et_coupont_search.getText().toString().trim());
                            AppUtil.hideSoftInput(this);
                        }),
                RxView.clicks(tv_delete)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> et_coupont_search.setText("")),
                RxView.clicks(tv_goto_shopcard)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Closes every open activity and reopens the main screen with the
                            // argument 2.
                            ActivityManagerUtils.getInstance().finishAllActivity();
                            MainActivity.start(this, 2);

                        })
        );
    }

    private void getData(String s) {
        // Loads the owner settings first and then requests one page of 10 on-sale products for the
        // current page number, the search text and the coupon id. The product page is still
        // requested when the settings call returns an error code.
        RxHttp
                .get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(ownerSettingBean -> {
                    if (ownerSettingBean.getCode() == 200 && ownerSettingBean.isSuccess()) {
                        adapterSearchDetail.setOwnerSetting(ownerSettingBean.getData());
                        own = ownerSettingBean.getData();
                    }
                    return RxHttp
                            .get("/zwx-product/productinfo/purchase/page")
                            .tag(this)
                            .add("productState", "1")
                            .add("current", current)
                            .add("size", 10)
                            .add("name", s)
                            .add("couponId", coupon.getId())
                            .asObject(HomePageSearchBean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(dataBean -> {
                    // When the owner settings turn off the navigation shopping cart, the cart link
                    // is hidden and its clicks do nothing.
                    if (own != null && own.getIsShowNavigationShoppingCart() == 0) {
                        ll_shopcart.setVisibility(View.GONE);
                        ll_shopcart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                return;
                            }
                        });
                    } else {
                        ll_shopcart.setVisibility(View.VISIBLE);
                    }
                    // The refresh spinner stops on every response and on every error, so a
                    // pull-to-refresh never keeps spinning.
                    srl_search_coupont.setRefreshing(false);
                    if (dataBean.getCode() == 200) {
                        pages = dataBean.getData().getPages();
                        // Any page that comes back with zero records shows the empty view in place
                        // of the grid.
                        if (dataBean.getData().getRecords().size() == 0) {
                            rl_search_empty.setVisibility(View.VISIBLE);
                            rv_coupont_search.setVisibility(View.GONE);
                        } else {
                            rl_search_empty.setVisibility(View.GONE);
                            rv_coupont_search.setVisibility(View.VISIBLE);
                            // Page 1 replaces the adapter data and later pages are appended to it.
                            if (current == 1) {
                                adapterSearchDetail.setNewData(processData(dataBean));
                            } else {
                                adapterSearchDetail.addData(processData(dataBean));
                            }
                        }
                    }
                }, throwable -> {
                    srl_search_coupont.setRefreshing(false);
                    TShow.showShort(throwable.getMessage());
                });


    }

    /**
     * Wraps each record of a HomePageSearchBean in a BaseEntity of type 1, which is the form the
     * item click handler casts back.
     */
    private List<BaseEntity> processData(Object object) {
        List<HomePageSearchBean.DataBean.RecordsBean> data = ((HomePageSearchBean) object).getData().getRecords();
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new BaseEntity(1, data.get(i)));
        }
        return list;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the coupon from the "data" extra. It must be set before getData runs, because
        // every query sends its id.
        this.coupon = (CouponModel) getIntent().getSerializableExtra("data");
        StringBuffer buffer = new StringBuffer();
        // A WithAmount of "0" gives the no-threshold label. Otherwise the label starts with the
        // threshold amount.
        if (coupon.getWithAmount().equals("0")) {
            buffer.append("无门槛");
        } else {
            buffer.append("满" + coupon.getWithAmount());
        }
        // The discount form is used only when the used amount is blank and a discount is present.
        // Its figure is AppUtil.doubleMult2 applied to the discount and "10". Otherwise the label
        // shows the used amount.
        if (StringUtil.isBlank(coupon.getUsedAmount()) && !StringUtil.isBlank(coupon.getUsedDiscount())) {
            buffer.append("享" + AppUtil.doubleMult2(coupon.getUsedDiscount(), "10") + "折");
        } else {
            buffer.append("减" + coupon.getUsedAmount() + "元");
        }
        tv_coupont_value.setText(buffer.toString());
        // Runs the first query with empty search text for page 1, which is current's starting
        // value.
        getData("");
    }

    /**
     * Returns only the ASCII digits '0'..'9' and '.' of str, in order; null or empty input gives "".
     */
    private String getNumString(String str) {
        String temp = "";
        if (str != null && !"".equals(str)) {
            // 48 and 57 are the char codes of '0' and '9'. Every other character, letters and unit
            // text included, is skipped.
            for (int i = 0; i < str.length(); i++)

                if ((str.charAt(i) >= 48 && str.charAt(i) <= 57) || str.charAt(i) == '.') {
                    temp += str.charAt(i);
                }
        }

        return temp;
    }
}
