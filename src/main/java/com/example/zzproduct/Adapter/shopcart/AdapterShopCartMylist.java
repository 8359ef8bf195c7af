/*
 * Binds cart entries of item type 1 into rows that show price, stock hints, editable charge
 * attributes and quantity, and keeps a running total and count of checked rows. convert fills each
 * row and marks the entry selectable through its name: "0" means selectable and "1" means blocked
 * by minimum sale. It then calls addParam, which builds attribute editors and decides the
 * checkbox's final enabled state from stock. When the soft keyboard hides, edited values are
 * written back into the bean and passed to the fragment's changeData. The checkbox listener and
 * updateGoodsMoneyNum price rows with getTotalMoney, update the shared money and num fields, and
 * report them through the getTotalMoney callback. That callback must be set with
 * setGetShopcarMoney before either of them runs.
 */
package com.example.zzproduct.Adapter.shopcart;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.bean.ShopCartMyListBean;
import com.example.zzproduct.data.module.ChargeModule;
import com.example.zzproduct.ui.fragment.FragmentShopCart;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.TShow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class AdapterShopCartMylist extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    private HashMap<String, String> totalmoney=new HashMap<>();
    /**
     * Running total of checked rows, kept as a decimal string and updated through AppUtil string
     * arithmetic. updateGoodsMoneyNum resets it to "0".
     */
    private String money = "0";
    /**
     * Count of checked rows paired with money. getCheckNum also overwrites it with a fresh count.
     */
    private int num = 0;
    private OnAllCheckListenListener onAllCheckListenListener;
    /**
     * Keyed by adapter position. addParam writes an attribute value or running product of values
     * here, and its non-per-piece stock check reads it. Entries are never removed here, so a
     * position keeps its last value across rebinds.
     */
    private HashMap<Integer,Float> skuhash=new HashMap<>();
    /**
     * Fragment that receives quantity and attribute edits through its changeData.
     */
    private FragmentShopCart context;

    private getTotalMoney getTotalMoney;

    private boolean isAllCheckbaxVisibility = false;

    public AdapterShopCartMylist(FragmentShopCart context, List<BaseEntity> data) {
        super(data);
        this.context = context;
        // Only type 1 is registered with a layout, and convert does nothing for other types.
        addItemType(1, R.layout.adapter_shopcart_mylist);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void clearMoney() {
        totalmoney.clear();
    }

    public void setGetShopcarMoney(getTotalMoney getTotalMoney) {
        this.getTotalMoney = getTotalMoney;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        if (item.getItemType() == 1) {
            ShopCartMyListBean.DataBean.ValidDatasBean data = (ShopCartMyListBean.DataBean.ValidDatasBean) item.getData();
            ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = data.getProductInfo();
            ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = data.getProduct();

            // Stock below 10 shows the low-stock hint. The stock string must parse as a float, or
            // Float.valueOf throws.
            if (Float.valueOf(product.getStock()) < 10) {
                helper.getView(R.id.stocklittle).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.stocklittle).setVisibility(View.GONE);
            }
            CheckBox cb_shopcart = helper.getView(R.id.cb_shopcart);
            ImageView iv_goods = helper.getView(R.id.iv_goods);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
            // A blank product image falls back to the product-info image.
            if (StringUtil.isBlank(product.getImage())) {
                GlideApp.with(AppApplication.applictionContext).load(productInfo.getImage()).apply(options)
                        .into(iv_goods);
            } else {
                GlideApp.with(AppApplication.applictionContext).load(product.getImage()).apply(options)
                        .into(iv_goods);
            }
            helper.setText(R.id.tv_title, productInfo.getName());
            LinearLayout ll_goods_param = helper.getView(R.id.ll_goods_param);
            LinearLayout ll_price_parent = helper.getView(R.id.ll_price_parent);
            LinearLayout ll_goods_num = helper.getView(R.id.ll_goods_num);
            TextView tv_add_shopcat_specs = helper.getView(R.id.tv_add_shopcat_specs);
            TextView tv_status_lose = helper.getView(R.id.tv_status_lose);
            TextView tv_reset = helper.getView(R.id.tv_reset);
            TextView qishou = helper.getView(R.id.qishou);
            // The label shows the minimum sale with its unit only when the minimum exceeds 1. A
            // minimum of exactly 1 hides it.
            if (Float.valueOf(product.getMinimumSale()) > 1) {
                qishou.setVisibility(View.VISIBLE);
                qishou.setText(product.getMinimumSale() + productInfo.getChargeUnit().getChargeUnitName() + "起售");
            } else {
                qishou.setVisibility(View.GONE);
            }
            // Status 2 rows hide price, quantity, attributes and checkbox, leaving only the reset
            // action clickable. They are flagged checked and invalid, so the selection helpers
            // that test isInvalid skip them.
            if (data.getStatus() == 2) { //无效商品标识
                tv_status_lose.setVisibility(View.VISIBLE);
                tv_reset.setVisibility(View.VISIBLE);
                tv_add_shopcat_specs.setVisibility(View.GONE);
                ll_price_parent.setVisibility(View.GONE);
                ll_goods_num.setVisibility(View.GONE);
                ll_goods_param.setVisibility(View.GONE);
                cb_shopcart.setVisibility(View.GONE);
                item.setCheck(true);
                item.setInvalid(true);
                helper.addOnClickListener(R.id.tv_reset);
            } else {
                tv_status_lose.setVisibility(View.GONE);
                tv_reset.setVisibility(View.GONE);
                ll_price_parent.setVisibility(View.VISIBLE);
                ll_goods_num.setVisibility(View.VISIBLE);
                ll_goods_param.setVisibility(View.VISIBLE);
                cb_shopcart.setVisibility(View.VISIBLE);
                // The checkbox is set from the stored state on every bind because row views are
                // recycled.
                cb_shopcart.setChecked(item.isCheck());
                item.setInvalid(false);
                // The name acts as a selectability flag. For charge way 1 with a nonzero minimum
                // sale, a true result from AppUtil.doubleCompareTo(minimumSale, buyNum) disables
                // the checkbox and sets "1". Every other case enables it and sets "0". addParam
                // later re-checks enabled state against stock but leaves the name alone.
                if (productInfo.getChargeUnit().getChargeWay() == 1) {
                    String minimumSale = product.getMinimumSale();
                    if (minimumSale.equals("0")) {
                        cb_shopcart.setButtonDrawable(R.drawable.address_checkbox);
                        cb_shopcart.setEnabled(true);
                        item.setName("0");//判断是否是无效商品
                    } else {
                        if (AppUtil.doubleCompareTo(minimumSale, data.getBuyNum())) {
                            cb_shopcart.setButtonDrawable(R.drawable.shopcart_checkbox);
                            cb_shopcart.setEnabled(false);
                            item.setName("1");
                        } else {
                            cb_shopcart.setButtonDrawable(R.drawable.address_checkbox);
                            cb_shopcart.setEnabled(true);
                            item.setName("0");
                        }
                    }
                } else {
                    cb_shopcart.setButtonDrawable(R.drawable.address_checkbox);
                    cb_shopcart.setEnabled(true);
                    item.setName("0");
                }
                // Flips the stored check, then adds or subtracts this row's getTotalMoney and
                // adjusts num, never taking num below zero. A money of exactly "0" stays "0" on
                // uncheck. The callback is invoked unconditionally, so it must already be set.
                cb_shopcart.setOnClickListener(view -> {
                    item.setCheck(!item.isCheck());
                    if (item.isCheck()) {
                        setMoney(AppUtil.doubleAdd(getMoney(), getTotalMoney(data)));
                        setNum(num + 1);
                    } else {
                        if (!getMoney().equals("0")) {
                            setMoney(AppUtil.doubleSub(getMoney(), getTotalMoney(data)));
                        } else {
                            setMoney("0");
                        }
                        if (getNum() == 0) {
                            setNum(0);
                        } else {
                            setNum(getNum() - 1);
                        }
                    }
                    getTotalMoney.getMoney(getMoney(), getNum());
                });

                // A blank SKU hides the spec label. The text is still assigned.
                if (StringUtil.isBlank(product.getSku())) {
                    tv_add_shopcat_specs.setVisibility(View.GONE);
                } else {
                    tv_add_shopcat_specs.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_add_shopcat_specs, product.getSku());

                EditText tv_buyNum = helper.getView(R.id.tv_buyNum);

                // The bound quantity is written before addParam so its keyboard listener compares
                // against the current value. addParam runs after the checkbox setup above, so its
                // stock checks override it.
                tv_buyNum.setText(data.getBuyNum());
                addParam(ll_goods_param, data,helper.getAdapterPosition(), tv_buyNum, helper.getView(R.id.stock),helper.getView(R.id.cb_shopcart),item);
                // HAS_VIP "1" shows the purchase price and "0" shows the VIP purchase price. Any
                // other value leaves whatever text the recycled view held. getTotalMoney instead
                // uses the VIP price for every value except "1".
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    helper.setText(R.id.tv_shopcart_price,product.getPurchasePrice());
                } else if (SPUtils.getString("HAS_VIP").equals("0")) {
                    helper.setText(R.id.tv_shopcart_price,product.getVipPurchasePrice());
                }
                helper.setText(R.id.tv_shopcart_unit,"/"+productInfo.getChargeUnit().getChargeUnitName());
                // These child views are reported through the adapter's child-click listener.
                helper.addOnClickListener(R.id.tv_add_shopcat_specs);
                helper.addOnClickListener(R.id.rl_reduce);
                helper.addOnClickListener(R.id.rl_add);
            }

        }
    }

    /**
     * Rebuilds the attribute rows for the entry at pos, clearing old rows first because the layout
     * is recycled. cm is a one-element array so the listeners created here can keep updating the
     * running product after the loop ends. The method finishes by setting the checkbox and stock
     * label from the stock rules and attaching the quantity commit listener.
     */
    private void addParam(LinearLayout ll_goods_param, ShopCartMyListBean.DataBean.ValidDatasBean data,int pos, EditText tv_buyNum, TextView stock,CheckBox cb_shopcart,BaseEntity item) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean chargeUnitBean = data.getProductInfo().getChargeUnit();
        ll_goods_param.removeAllViews();
        String[] cm={"1"};
        tv_buyNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default focus move still happen.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtil.hideSoftInput(mContext);
                }
                return false;
            }
        });
        if (chargeUnitBean.getAttrs() != null && chargeUnitBean.getAttrs().size() > 0) {
            for (int i = 0; i < chargeUnitBean.getAttrs().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_shopcart_params, ll_goods_param, false);
                TextView tv_shopcat_param_left = view.findViewById(R.id.tv_shopcat_param_left);
                EditText et_shopcat_param_value = view.findViewById(R.id.et_shopcat_param_value);
                TextView tv_shopcat_param_right = view.findViewById(R.id.tv_shopcat_param_right);
                tv_shopcat_param_left.setText(chargeUnitBean.getAttrs().get(i).getAttrName() + "：");
                et_shopcat_param_value.setText(chargeUnitBean.getAttrs().get(i).getAttrVal());
                tv_shopcat_param_right.setText(chargeUnitBean.getAttrs().get(i).getAttrUnitName());
                // With more than one attribute, each value is folded into cm[0] through
                // AppUtil.doubleMult2 and skuhash gets the running result. With one attribute the
                // raw value is stored, except for charge way 3, where nothing is stored and the
                // stock check treats the missing value as 1.
                if (chargeUnitBean.getAttrs().size()>1) {
                    cm[0] = AppUtil.doubleMult2(cm[0],chargeUnitBean.getAttrs().get(i).getAttrVal());
                    skuhash.put(pos, Float.valueOf(cm[0]));
                }else {
                    if (data.getProductInfo().getChargeUnit().getChargeWay() != 3) {
                        skuhash.put(pos, Float.valueOf(chargeUnitBean.getAttrs().get(i).getAttrVal()));
                    }
                }
                et_shopcat_param_value.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        AppUtil.hideSoftInput(mContext);
                    }
                    return false;
                });
                ll_goods_param.addView(view);
                // Copies the loop index so the listener below can capture it.
                int finalI = i;
                // Commits an attribute edit when the keyboard hides. An empty or "0" value becomes
                // "0.01", and a blank quantity reads as "1". Nothing is sent unless the attribute
                // or the quantity differs from the bean.
                SoftKeyBoardListener.setListener(et_shopcat_param_value, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        if(et_shopcat_param_value.getText().toString().equals("")){
                            et_shopcat_param_value.setText("0.01");
                        }
                        if(et_shopcat_param_value.getText().toString().equals("0")){
                            et_shopcat_param_value.setText("0.01");
                        }
                        String attrValue = et_shopcat_param_value.getText().toString();
                        String buyNum;
                        if (StringUtil.isBlank(tv_buyNum.getText().toString().trim())){
                            buyNum="1";
                        }else {
                            buyNum = tv_buyNum.getText().toString().trim();
                        }
                        if (!(chargeUnitBean.getAttrs().get(finalI).getAttrVal().equals(attrValue))||!(data.getBuyNum().equals(buyNum))) {
                            if (!(chargeUnitBean.getAttrs().get(finalI).getAttrVal().equals(attrValue))) {
                                if (chargeUnitBean.getAttrs().size()>1) {
                                    cm[0] = AppUtil.doubleMult2(cm[0], attrValue);
                                    skuhash.put(pos, Float.valueOf(cm[0]));
                                }else {
                                    if (data.getProductInfo().getChargeUnit().getChargeWay() != 3) {
                                        skuhash.put(pos, Float.valueOf(attrValue));
                                    }
                                }
                                // The edited attribute replaces the list entry with a new bean
                                // instead of being mutated. Its value is re-serialised through
                                // Double.toString, so "2" is stored as "2.0", and later
                                // comparisons see that form.
                                ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean bean = new ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean.ChargeUnitBean.AttrsBean();
                                bean.setAttrUnitName(chargeUnitBean.getAttrs().get(finalI).getAttrUnitName());
                                bean.setAttrName(chargeUnitBean.getAttrs().get(finalI).getAttrName());
                                // Catches zero values that are not the literal "0", such as "0.0",
                                // which parses to 0 and is forced to "0.01".
                                if (StringUtil.isBlank(et_shopcat_param_value.getText().toString())||Double.valueOf(et_shopcat_param_value.getText().toString())==0) {
                                    et_shopcat_param_value.setText("0.01");
                                    bean.setAttrVal("0.01");
                                }
                                bean.setAttrVal(Double.valueOf(et_shopcat_param_value.getText().toString()).toString());
                                chargeUnitBean.getAttrs().set(finalI, bean);
                            }
                            if (!(data.getBuyNum().equals(buyNum))) {
                                // A quantity outside 1 to 99999 shows a toast and returns before
                                // changeData. Any attribute replacement made above stays in the
                                // bean.
                                if (Double.valueOf(buyNum) < 1 || Double.valueOf(buyNum) > 99999) {
                                    TShow.showShort("商品数量不能少于1，大于99999");
                                    return;
                                }
                                data.setBuyNum(buyNum);
                            }
                            // The fragment receives the position, product id, cart entry id,
                            // committed quantity and the edited bean.
                            context.changeData(pos, data.getProduct().getId(), data.getId(), data.getBuyNum(),data);
                        }
                    }
                });
            }
            // The summary row appears only when cm moved off "1", which happens only with several
            // attributes, and a formula is present. It shows the charge way name, cm[0] and the
            // unit name. getFormula must not return null here.
            if (!"1".equals(cm[0])&&!chargeUnitBean.getFormula().isEmpty()) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_shop_cart_cm, ll_goods_param, false);
                ((TextView)view.findViewById(R.id.item_shop_tv_cm)).setText(chargeUnitBean.getChargeWayName()+": "+(cm[0])+chargeUnitBean.getChargeUnitName());
                ll_goods_param.addView(view);
            }
        }
        // Per-piece pricing (charge way 1): a quantity above stock disables the checkbox and shows
        // the stock label, and one below minimum sale disables it without the label. For example,
        // with stock 5 and minimum 2, quantity 6 shows the label and quantity 1 only disables.
        if(data.getProductInfo().getChargeUnit().getChargeWay()==1) {
            if (Float.valueOf(data.getBuyNum())>Float.valueOf(data.getProduct().getStock())) {
                cb_shopcart.setButtonDrawable(R.drawable.shopcart_checkbox);
                cb_shopcart.setEnabled(false);
                stock.setVisibility(View.VISIBLE);
            }else if(Float.valueOf(data.getBuyNum())<Float.valueOf(data.getProduct().getMinimumSale())){
                cb_shopcart.setButtonDrawable(R.drawable.shopcart_checkbox);
                cb_shopcart.setEnabled(false);
                stock.setVisibility(View.GONE);
            }else {
                cb_shopcart.setButtonDrawable(R.drawable.address_checkbox);
                cb_shopcart.setEnabled(true);
                stock.setVisibility(View.GONE);
            }
        }else {
            // Non-per-piece items compare buyNum × the attribute product stored in skuhash against
            // stock. skuhash.get(pos) is null if no attribute loop stored a value for this
            // position, for example with no attributes or charge way 3 with a single attribute.
            // A missing value counts as 1.
            if (Float.valueOf(data.getBuyNum())*(skuhash.get(pos) == null ? 1f : skuhash.get(pos))>Float.valueOf(data.getProduct().getStock())) {
                cb_shopcart.setButtonDrawable(R.drawable.shopcart_checkbox);
                cb_shopcart.setEnabled(false);
                stock.setVisibility(View.VISIBLE);
            }else {
                cb_shopcart.setButtonDrawable(R.drawable.address_checkbox);
                cb_shopcart.setEnabled(true);
                stock.setVisibility(View.GONE);
            }
        }

        // Commits a quantity edit when the keyboard hides. Blank reads as "1", and out-of-range
        // values show a toast without changing anything. Otherwise a changed quantity is written
        // to the bean and passed to the fragment. Both charge-way branches do the same thing.
        SoftKeyBoardListener.setListener(tv_buyNum, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String buyNum;
                if (StringUtil.isBlank(tv_buyNum.getText().toString().trim())){
                    buyNum="1";
                }else {
                    buyNum = tv_buyNum.getText().toString().trim();
                }
                if (Double.valueOf(buyNum) < 1 || Double.valueOf(buyNum) > 99999) {
                    TShow.showShort("商品数量不能少于1，大于99999");
                    return;
                } else {
                    if (!data.getBuyNum().equals(buyNum)) {
                        if (data.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                            data.setBuyNum(buyNum);
                            context.changeData(pos, data.getProduct().getId(), data.getId(), data.getBuyNum(),data);
                        } else {
                            data.setBuyNum(buyNum);
                            context.changeData(pos, data.getProduct().getId(), data.getId(), data.getBuyNum(),data);
                        }
                    }
                }
            }
        });
    }



    /**
     * Prices one line. The unit price comes from HAS_VIP ("1" gives the purchase price, anything
     * else the VIP price). cmsb is AppUtil.formula over the attribute values, or 1 with no
     * attributes. The result is doubleMult4(buyNum, doubleMult3(money, cmsb)).
     */
    public String getTotalMoney(ShopCartMyListBean.DataBean.ValidDatasBean data) {
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductBean product = data.getProduct();
        ShopCartMyListBean.DataBean.ValidDatasBean.ProductInfoBean productInfo = data.getProductInfo();
        List<String> val=new ArrayList<>();
        for (int i=0;i<productInfo.getChargeUnit().getAttrs().size();i++){
            val.add(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal());
        }
        String buyNum=data.getBuyNum();
        String aDouble;
        String money;
        String cmsb = "1";
        if (SPUtils.getString("HAS_VIP").equals("1")) {
            money= product.getPurchasePrice();
        } else {
            money=product.getVipPurchasePrice();
        }
        if(productInfo.getChargeUnit().getAttrs().size()==0)
        {
            aDouble= "1";
        }else {
            aDouble= AppUtil.formula(productInfo.getChargeUnit().getFormula(), val);
        }
        if (productInfo.getChargeUnit().getAttrs().size()==0)
        {
            // Minimum sale acts as a floor on quantity when there are no attributes. For example,
            // minimum 5 and buyNum 3 price the line as 5. buyNum must be an integer string for
            // Integer.valueOf.
            if(Double.valueOf(product.getMinimumSale())>Integer.valueOf(buyNum)){
                buyNum=product.getMinimumSale();
            }
            cmsb = "1";
        } else {
            // With attributes and a nonzero minimum, a formula result below the minimum is raised
            // to it before it becomes cmsb.
            if (!product.getMinimumSale().equals("0")) {
                if (new BigDecimal(AppUtil.FiltrationNumber(aDouble)).doubleValue() < Double.valueOf(product.getMinimumSale()).doubleValue()) {
                    aDouble = product.getMinimumSale();
                }
            }
            cmsb = aDouble;
        }
        return AppUtil.doubleMult4(buyNum, AppUtil.doubleMult3(money, cmsb));
    }

    /**
     * 全选按钮是否勾选
     *
     * @return 是否全选
     */
    public boolean isAllCheck() {
        // True only when every item has name "0" and all are checked. Any item without name "0"
        // makes it return false. An empty list returns true.
        boolean b = true;
        List<BaseEntity> data = getData();
        for (BaseEntity shopGoods : data) {
           if (shopGoods.getName()!=null && shopGoods.getName().equals("0")) {
               if (!shopGoods.isCheck()) {
                   return false;
               }
               b = true;
           }else {
               return false;
           }
        }
        return b;
    }

    /**
     * Returns true as soon as one selectable ("0"), valid, checked entry is found. An empty list
     * gives false.
     */
    public boolean isOneCheck() {
        boolean b = false;
        List<BaseEntity> data = getData();
        for (BaseEntity shopGoods : data) {
            if (shopGoods.getName()!=null){
                if (shopGoods.getName().equals("0")) {
                    if (!shopGoods.isInvalid()) {
                        if (shopGoods.isCheck()) {
                            b = true;
                            break;
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * Counts the same set as isOneCheck and stores the count in num, so the next checkbox click
     * increments from this value.
     */
    public int getCheckNum() {
        num = 0;
        List<BaseEntity> data = getData();
        for (BaseEntity shopGoods : data) {
            if (shopGoods.getName()!=null){
                if (shopGoods.getName().equals("0")) {
                    if (!shopGoods.isInvalid()) {
                        if (shopGoods.isCheck()) {
                            num++;
                        }
                    }
                }
            }
        }
        return num;
    }

    /**
     * 点击全选按钮，控制所有的按钮都随着全选按钮变化
     *
     * @param isChecked 是否选中
     */
    public void setAllChecked(boolean isChecked) {
        List<BaseEntity> data = getData();
        for (BaseEntity shopGoods : data) {
            if (shopGoods.getName()!=null){
                if (shopGoods.getName().equals("0")) {
                    if (!shopGoods.isInvalid()) {
                        if (!isChecked) shopGoods.setCheck(isChecked);
                        else {
                            ShopCartMyListBean.DataBean.ValidDatasBean item = (ShopCartMyListBean.DataBean.ValidDatasBean) shopGoods.getData();
                            if (item.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                                if (Float.valueOf(item.getBuyNum()) > Float.valueOf(item.getProduct().getStock()) || Float.valueOf(item.getBuyNum()) < Float.valueOf(item.getProduct().getMinimumSale())) {
                                    shopGoods.setCheck(!isChecked);
                                } else {
                                    shopGoods.setCheck(isChecked);
                                }
                            } else {
                                // Non-per-piece entries compare stock with the quantity, the
                                // quantity times the single attribute, or the quantity times the
                                // first two attributes. For example, quantity 2 with attributes
                                // 1.5 and 2 gives 6, which exceeds a stock of 5, so that entry
                                // stays unchecked.
                                if (item.getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                                    shopGoods.setCheck(Float.valueOf(item.getBuyNum()) > Float.valueOf(item.getProduct().getStock()) ? !isChecked : isChecked);
                                } else if (item.getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                                    if (Float.valueOf(item.getBuyNum()) * Float.valueOf(item.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) > Float.valueOf(item.getProduct().getStock())) {
                                        shopGoods.setCheck(!isChecked);
                                    } else {
                                        shopGoods.setCheck(isChecked);
                                    }
                                } else {
                                    if (Float.valueOf(item.getBuyNum()) * Float.valueOf(item.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) * Float.valueOf(item.getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()) > Float.valueOf(item.getProduct().getStock())) {
                                        shopGoods.setCheck(!isChecked);
                                    } else {
                                        shopGoods.setCheck(isChecked);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Rebinds every row to show the new states. money and num are not recomputed here;
        // updateGoodsMoneyNum does that.
        notifyDataSetChanged();
    }

    public void setAllCheckListener(OnAllCheckListenListener listener) {
        this.onAllCheckListenListener = listener;
    }
    /**
     * Checks that every attribute value lies between 0.01 and 99999, and the first failure shows a
     * toast and sends nothing. Otherwise it posts the cart entry id, product id, quantity and a
     * charge made of the unit id and attribute values to the settle endpoint. A non-200 code or
     * false success flag shows a failure toast, and a request error shows its message.
     */
    private void changeData(EditText kg, ShopCartMyListBean.DataBean.ValidDatasBean validDatasBean, int pos) {
        ChargeModule chargeModule = new ChargeModule();
        ChargeModule.Charge charge = new ChargeModule.Charge();
        charge.setChargeUnitId(validDatasBean.getProductInfo().getChargeUnit().getChargeUnitId());
        List<ChargeModule.Charge.Attrs> list = new ArrayList<>();
        for (int i = 0; i < validDatasBean.getProductInfo().getChargeUnit().getAttrs().size(); i++) {
            if (Double.valueOf(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal())<0.01||Double.valueOf(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal())>99999) {
                TShow.showShort(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrName()+"要大于0.01少于99999");
                return;
            }else {
                ChargeModule.Charge.Attrs attrs = new ChargeModule.Charge.Attrs();
                attrs.setAttrVal(validDatasBean.getProductInfo().getChargeUnit().getAttrs().get(i).getAttrVal());
                list.add(attrs);
            }
        }
        charge.setAttrs(list);
        chargeModule.setCharge(charge);
        RxHttp.postJson("/zwx-product/shoppingcart/settle")
                .add("id", validDatasBean.getId()) //购物车商品id
                .add("productId", validDatasBean.getProduct().getId()) //商品id
                .add("buyNum", validDatasBean.getBuyNum())
                .add("charge", charge)
                .subscribeOnCurrent()
                .asObject(BaseBean.class)
                .subscribe(data -> {
                    if (data.getCode() != 200 || !data.isSuccess()) {
                        TShow.showShort("修改失败");
                    }
                    }, (OnError) errorInfo -> TShow.showShort(errorInfo.getErrorMsg()));
        // Refreshes the row at pos once the request has been subscribed, whatever its outcome.
        refreshNotifyItemChanged(pos);
    }
    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    /**
     * Recomputes money and num from scratch by pricing every checked entry named "0" with
     * getTotalMoney. A null or empty list reports "0" and 0. The callback is always invoked and
     * must be set.
     */
    public void updateGoodsMoneyNum(List<BaseEntity> datas) {
        setMoney("0");
        setNum(0);
        if (datas != null && !datas.isEmpty()) {
            for (BaseEntity shopGoods : datas) {
                if (shopGoods.getName()!=null){
                    if (shopGoods.getName().equals("0")) {
                        if (shopGoods.isCheck()) {
                            ShopCartMyListBean.DataBean.ValidDatasBean data = (ShopCartMyListBean.DataBean.ValidDatasBean) shopGoods.getData();
                            setMoney(AppUtil.doubleAdd(getMoney(), getTotalMoney(data)));
                            setNum(num + 1);
                        }
                    }
                }
            }
        }
        getTotalMoney.getMoney(getMoney(), getNum());
    }

    /**
     * Callback that receives the selected total as a decimal string and the selected row count.
     */
    public interface getTotalMoney {
        void getMoney(String money, int num);
    }

}
