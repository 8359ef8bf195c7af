/*
 * Binds a cart grouped by room. Head rows (type 1) carry a room name and its list of product
 * lines. Item rows (type 2) carry one product line with its quantity, attribute inputs, price and
 * selection box. Every bind and every edit re-applies a per-line stock rule: whole-unit lines
 * compare quantity and minimum sale with stock, other lines compare quantity times the attribute
 * values with stock, and a line that fails is deselected and its box disabled. Edits write into
 * the line beans, fire the getTotalMoney callback and refresh the whole list, so the next bind
 * derives head state from the children. The fromyijiclick flag, the skuhash map and the dialog
 * selection fields are adapter-wide state shared by every row.
 */
package com.example.zzproduct.Adapter.threeD;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zzproduct.Adapter.shopcart.OnAllCheckListenListener;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.AppApplication;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.ShopDetailBean;
import com.example.zzproduct.mvp.model.bean.ChargeUnitBean;
import com.example.zzproduct.mvp.model.bean.TransferPurchaseBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DecimalDigitsInputFilter;
import com.example.zzproduct.utils.EditNumberInputFilter;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.SoftKeyBoardListener;
import com.example.zzproduct.utils.TShow;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * Each row is a BaseEntity whose getData holds either a TransferPurchaseBean group or one of its
 * lines. The entity's spanSize serves as the group key that setItemCheck matches on. The entity's
 * own check flag is kept beside the line bean's check2 flag, and the head logic reads check2.
 */
public class AdapterThreeDShopcard extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * Host callback fired after selection, quantity, attribute and variant changes. The listeners
     * call it with no null check, so setGetShopcarMoney must run before the user touches any row.
     */
    private getTotalMoney getTotalMoney;
    /**
     * Receives head and item checkbox clicks. It is also called with no null check, so
     * setIsHeadCheck must run first.
     */
    private isHeadCheck isHeadCheck;
    private HashMap<String, String> totalmoney = new HashMap<>();
    /**
     * Decimal string holding the line total from the last item checkbox click or variant confirm;
     * it starts at 0. getMoney exposes it, and the item click compares it with 0.
     */
    private String money = "0";
    /**
     * True after a head click or setAllCheck, and false after any item edit. While it is true,
     * convert keeps each head's stored check flag instead of deriving it from the head's lines.
     */
    private boolean fromyijiclick;
    /**
     * Fragment manager that the variant bottom dialog is shown through.
     */
    private FragmentManager manager;
    /**
     * Maps adapter position to the product of the row's attribute values, used as the per-piece
     * quantity for non-whole-unit stock checks; filled in addParam, so it must run before any
     * lookup for that position. A position with no entry (no attributes, or charge way 3 with a
     * single attribute) counts as 1.
     */
    private HashMap<Integer, Float> skuhash = new HashMap<>();
    /**
     * Selection state of the variant dialog, copied into the line on confirm. getAtterMoney writes
     * AtterMoney, dialog binding and each pick write minsale, and only a pick writes the other
     * fields. They live on the adapter, so all dialogs and rows share them.
     */
    private String AtterId = null, AtterMoney = null, AtterImg = null, AtterSKU = null, stock = null, minsale = null;
    private OnAllCheckListenListener onAllCheckListenListener;


    /**
     * Registers type 1 for the room head layout and type 2 for the product line layout.
     * fromyijiclick starts false, so the first bind derives head checks from the lines.
     */
    public AdapterThreeDShopcard(List<BaseEntity> data, FragmentManager manager) {
        super(data);
        this.fromyijiclick = false;
        this.manager = manager;
        addItemType(1, R.layout.three_d_shopcard_head);
        addItemType(2, R.layout.adapter_shopcart_mylist);
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void clearMoney() {
        this.totalmoney.clear();
    }


    public void setGetShopcarMoney(getTotalMoney l) {
        getTotalMoney = l;
    }

    public void setIsHeadCheck(isHeadCheck iscallback) {
        isHeadCheck = iscallback;
    }


    /**
     * Carries no value, so a listener must pull figures itself, for example through
     * setItemCheckMoney or getMoney.
     */
    public interface getTotalMoney {
        void getMoney();
    }


    public interface isHeadCheck {
        /**
         * isHead is true for head clicks and false for item clicks. isIcon is the row's new check
         * state. position is the row's spanSize, not its adapter position, which is the form
         * setItemCheck expects.
         */
        void getHeadPosition(boolean isHead, boolean isIcon, int position);

    }


    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // The holder is marked non-recyclable, so views that get listeners here are not handed to
        // another position through the view pool.
        helper.setIsRecyclable(false);
        switch (item.getItemType()) {
            case 1:
                // A head row's data is the whole group bean, and its line list is read fresh on
                // every bind.
                TransferPurchaseBean.DataBean validDatasBean = (TransferPurchaseBean.DataBean) item.getData();
                List<TransferPurchaseBean.DataBean.listBean> goodsBeans = validDatasBean.getList();
                // Starts true and flips to false as soon as one line passes its stock rule. If it
                // stays true, nothing in the room can be bought.
                Boolean allstock = true;
                //判断是否需要取消头部勾选
                for (int i = 0; i < goodsBeans.size(); i++) {
                    // Whole-unit lines (charge way 1) need both the quantity and the minimum sale
                    // at or below stock. For example, stock 10 with minimum 12 fails even when the
                    // quantity is 3.
                    if (goodsBeans.get(i).getProductInfo().getChargeUnit().getChargeWay() == 1) {
                        //按整取  库存大于购买量（整件）
                        if (Float.valueOf(goodsBeans.get(i).getBuyNum()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock())
                                && Float.valueOf(goodsBeans.get(i).getProduct().getMinimumSale()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                            allstock = false; // 有库存
                        }
                    } else {
                        // A line without attributes compares its raw quantity with stock.
                        if (goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                            // 无属性：购买量与库存比较
                            if (Float.valueOf(goodsBeans.get(i).getBuyNum()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                allstock = false; // 有库存
                            }
                        } else if (goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                            // 有一个属性
                            if (Float.valueOf(goodsBeans.get(i).getBuyNum()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                allstock = false; // 有库存
                            }
                        } else {
                            // From two attributes on, only the first two values are multiplied in.
                            // For example, quantity 3 with values 2 and 1.5 gives 9, which fits a
                            // stock of 10.
                            if (Float.valueOf(goodsBeans.get(i).getBuyNum()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                allstock = false; // 有库存
                            }
                        }
                    }
                }
                // sun counts lines that fail the same rules as above. isunckeckcount counts lines
                // whose check2 flag is set.
                int sun = 0;
                int isunckeckcount = 0;
                for (int m = 0; m < goodsBeans.size(); m++) {
                    if (goodsBeans.get(m).getProductInfo().getChargeUnit().getChargeWay() == 1) {
                        //按整取
                        if (Float.valueOf(goodsBeans.get(m).getProduct().getMinimumSale()) > Float.valueOf(goodsBeans.get(m).getProduct().getStock())) {
                            sun++;
                        } else if (Float.valueOf(goodsBeans.get(m).getBuyNum()) > Float.valueOf(goodsBeans.get(m).getProduct().getStock())) {
                            sun++;
                        }
                    } else {
                        if (goodsBeans.get(m).getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                            // 无属性：购买量与库存比较
                            if (Float.valueOf(goodsBeans.get(m).getBuyNum()) > Float.valueOf(goodsBeans.get(m).getProduct().getStock())) {
                                sun++;
                            }
                        } else if (goodsBeans.get(m).getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                            // 有一个属性
                            if (Float.valueOf(goodsBeans.get(m).getBuyNum()) * Float.valueOf(goodsBeans.get(m).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) > Float.valueOf(goodsBeans.get(m).getProduct().getStock())) {
                                sun++;
                            }
                        } else {
                            if (Float.valueOf(goodsBeans.get(m).getBuyNum()) * Float.valueOf(goodsBeans.get(m).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) * Float.valueOf(goodsBeans.get(m).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()) > Float.valueOf(goodsBeans.get(m).getProduct().getStock())) {
                                sun++;
                            }
                        }
                    }
                    // This count is taken regardless of the line's stock result.
                    if (goodsBeans.get(m).isCheck2()){
                        isunckeckcount++;
                    }
                }
                helper.setText(R.id.tv_3d_shopcard_title, validDatasBean.getRoomName());
                CheckBox headcheck = helper.getView(R.id.cb_3d_head);
                // When every line is out of stock, the head is forced off and disabled, whatever
                // fromyijiclick says.
                if (allstock) {
                    item.setCheck(false);
                    // Disabling stops a click from selecting a room that has nothing in stock.
                    headcheck.setEnabled(false);
                } else {
                    headcheck.setEnabled(true);
                    // Left empty: after a head click or setAllCheck, the head flag is kept as
                    // those set it.
                    if (fromyijiclick) {

                    } else {
                        // Example: four lines, one out of stock and three checked, give 1 + 3 = 4,
                        // so the head shows checked. With only two checked it shows unchecked.
                        if (sun + isunckeckcount == goodsBeans.size()) {
                            // 无库存商品加上已经选中的数量=总数量才设置为true
                            item.setCheck(true);
                        } else {
                            item.setCheck(false);
                        }
                    }

                }
                // Applied after the enabled state, so a disabled head also shows unchecked.
                headcheck.setChecked(item.isCheck());
                // On a head click, the head flag flips. Turning it on sets each line's check2 to
                // that line's stock result, and turning it off clears them all. It then reports
                // through isHeadCheck with isHead true and the head's spanSize. This listener
                // neither changes the line entities' check flags nor refreshes the list.
                headcheck.setOnClickListener(v -> {
                    // Set first so that the next bind of this head keeps the toggled flag.
                    fromyijiclick = true;
                    item.setCheck(item.isCheck() ? false : true);
                    //设置子Check
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        // Turning the head on selects only lines that pass the stock rule, so
                        // out-of-stock lines stay unselected.
                        if (item.isCheck()) {
                            if (goodsBeans.get(i).getProductInfo().getChargeUnit().getChargeWay() == 1) {
                                //按整取
                                if (Float.valueOf(goodsBeans.get(i).getProduct().getMinimumSale()) > Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                    goodsBeans.get(i).setCheck2(false);
                                } else if (Float.valueOf(goodsBeans.get(i).getBuyNum()) > Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                    goodsBeans.get(i).setCheck2(false);
                                } else {
                                    goodsBeans.get(i).setCheck2(true);
                                }
                            } else {
                                if (goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                                    // 无属性：购买量与库存比较
                                    goodsBeans.get(i).setCheck2(Float.valueOf(goodsBeans.get(i).getBuyNum()) <= Float.valueOf(goodsBeans.get(i).getProduct().getStock()));
                                } else if (goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                                    // 有一个属性
                                    if (Float.valueOf(goodsBeans.get(i).getBuyNum()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) > Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                        goodsBeans.get(i).setCheck2(false);
                                    } else {
                                        goodsBeans.get(i).setCheck2(true);
                                    }
                                } else {
                                    if (Float.valueOf(goodsBeans.get(i).getBuyNum()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) * Float.valueOf(goodsBeans.get(i).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()) > Float.valueOf(goodsBeans.get(i).getProduct().getStock())) {
                                        goodsBeans.get(i).setCheck2(false);
                                    } else {
                                        goodsBeans.get(i).setCheck2(true);
                                    }
                                }
                            }
                        } else {
                            // 全选为false情况 如果为false 取消所有商品
                            goodsBeans.get(i).setCheck2(false);
                        }

                    }
                    //通知头部勾选变化
                    isHeadCheck.getHeadPosition(true, item.isCheck(), item.getSpanSize());
                });
                break;
            case 2:
                //二级
                TransferPurchaseBean.DataBean.listBean validDatasBean2 = (TransferPurchaseBean.DataBean.listBean) item.getData();


                // productInfo holds catalogue data: name, charge unit, attributes and a fallback
                // image. The product bean holds the chosen variant: id, sku, stock, prices,
                // minimum sale and its own image.
                TransferPurchaseBean.DataBean.listBean.ProductInfo productInfo = validDatasBean2.getProductInfo();
                TransferPurchaseBean.DataBean.listBean.ProductBean productBean2 = validDatasBean2.getProduct();
                TextView qishou = helper.getView(R.id.qishou);
                // Stock below 10 shows the low-stock badge. Stock is parsed from a string, so a
                // non-numeric value throws here.
                if (Float.valueOf(productBean2.getStock()) < 10) {
                    helper.getView(R.id.stocklittle).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.stocklittle).setVisibility(View.GONE);
                }
                CheckBox cbGoods = helper.getView(R.id.cb_shopcart);    //商品多选框
                ImageView imageView = helper.getView(R.id.iv_goods); //商品图片
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(5));

                // The variant's image is used when present; a blank one falls back to the
                // catalogue image.
                if (StringUtil.isBlank(productBean2.getImage())) {
                    GlideApp.with(AppApplication.applictionContext).load(productInfo.getImage()).apply(options).into(imageView);
                } else {
                    GlideApp.with(AppApplication.applictionContext).load(productBean2.getImage()).apply(options).into(imageView);
                }

                helper.setText(R.id.tv_title, productInfo.getName());   //商品标题
                LinearLayout llGoodsParam = helper.getView(R.id.ll_goods_param);  //属性view容器
                LinearLayout llGoodsNum = helper.getView(R.id.ll_goods_num);      //数量view容器
                LinearLayout ll_price_parent = helper.getView(R.id.ll_price_parent); //价格部分

                TextView tv_add_shopcat_specs = helper.getView(R.id.tv_add_shopcat_specs);  //规格
                TextView tv_status_lose = helper.getView(R.id.tv_status_lose);  //失效标签
                TextView tv_status_lose2 = helper.getView(R.id.tv_reset);  //恢复标签
                TextView tv_mini_sale = helper.getView(R.id.tv_mini_sale);  //最小购买量

                // Every bind resets the status labels, the price, quantity and attribute areas and
                // the checkbox to their normal state. The stock rules below then decide whether
                // the checkbox is usable.
                tv_status_lose.setVisibility(View.GONE);
                tv_status_lose2.setVisibility(View.GONE);
                ll_price_parent.setVisibility(View.VISIBLE);

                llGoodsNum.setVisibility(View.VISIBLE);
                llGoodsParam.setVisibility(View.VISIBLE);
                cbGoods.setVisibility(View.VISIBLE);
                // Shows the entity's stored flag; the rules further down may still disable a
                // checked box.
                cbGoods.setChecked(item.isCheck());
                item.setInvalid(false);
                cbGoods.setButtonDrawable(R.drawable.address_checkboxblack);
                cbGoods.setEnabled(true);
                item.setName("0");
                tv_mini_sale.setVisibility(View.GONE);
                //点击选中
                TextView tvStockLack = helper.getView(R.id.stock);
                //选中事件
                cbGoods.setOnClickListener(v -> {
                    // On an item click, fromyijiclick is cleared so the head re-derives its state.
                    // The toggled entity flag is copied into the bean's check2, a line total is
                    // stored in money, and both callbacks fire with isHead false.
                    fromyijiclick = false;
                    item.setCheck(item.isCheck() ? false : true);
                    validDatasBean2.setCheck2(item.isCheck());
                    // Checking stores this line's total. Unchecking also stores it when money is
                    // not 0, and stores 0 only when money already was 0.
                    if (item.isCheck()) {
                        setMoney(getTotalMoney(validDatasBean2));
                    } else if (!getMoney().equals("0")) {
                        setMoney(getTotalMoney(validDatasBean2));
                    } else {
                        setMoney("0");
                    }
                    getTotalMoney.getMoney();
                    isHeadCheck.getHeadPosition(false, item.isCheck(), item.getSpanSize());
                });

//             规格  attrs  attrName
                if (StringUtil.isBlank(productBean2.getSku())) {         //默认自带规格属性
                    // A blank sku hides the spec label, which is also the tap target that opens
                    // the variant dialog.
                    tv_add_shopcat_specs.setVisibility(View.GONE);
                } else {
                    tv_add_shopcat_specs.setVisibility(View.VISIBLE);
                }
                // The text is set even when the label is hidden.
                helper.setText(R.id.tv_add_shopcat_specs, productBean2.getSku()
                );
                //数量   buyNum
                EditText buyNUmEdittext = helper.getView(R.id.tv_buyNum);
                FrameLayout add = helper.getView(R.id.rl_add);   //数量 加号
                FrameLayout del = helper.getView(R.id.rl_reduce);//数量 减号
                // 起售
                if (Float.valueOf(productBean2.getMinimumSale()) > 1) {
                    // A minimum sale above 1 shows a label with that number, the charge unit name
                    // and the sale suffix; 1 or less hides it.
                    qishou.setVisibility(View.VISIBLE);
                    qishou.setText(productBean2.getMinimumSale() + productInfo.getChargeUnit().getChargeUnitName() + "起售");
                } else {
                    qishou.setVisibility(View.GONE);
                }
                // Shows the bean's quantity. The handlers in addParam write edits back to the
                // bean, and the next refresh rewrites this text.
                buyNUmEdittext.setText(validDatasBean2.getBuyNum());
                // 参数 attrs  attrVal  attrUnitName
                addParam(llGoodsParam, add, validDatasBean2, productBean2, helper.getAdapterPosition(), buyNUmEdittext, cbGoods, tvStockLack, del, item);
                // Decides whether the line can be selected. For whole units the checks run in
                // order: minimum above stock disables and shows the shortage label, quantity below
                // minimum disables and hides it, quantity above stock disables and shows it,
                // otherwise the box is enabled.
                if (validDatasBean2.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                    //按整取
                    //购买量小于起租量的情况下无论什么情况都让选中框显示不可用
                    if (Float.valueOf(productBean2.getMinimumSale()) > Float.valueOf(productBean2.getStock())) {
                        cbGoods.setButtonDrawable(R.drawable.shopcart_checkbox);
                        cbGoods.setEnabled(false);
                        tvStockLack.setVisibility(View.VISIBLE);
                    } else if (Float.valueOf(validDatasBean2.getBuyNum()) < Float.valueOf(validDatasBean2.getProduct().getMinimumSale())) {
                        cbGoods.setButtonDrawable(R.drawable.shopcart_checkbox);
                        cbGoods.setEnabled(false);
                        tvStockLack.setVisibility(View.GONE);
                    } else if (Float.valueOf(validDatasBean2.getBuyNum()) > Float.valueOf(validDatasBean2.getProduct().getStock())) {
                        cbGoods.setButtonDrawable(R.drawable.shopcart_checkbox);
                        cbGoods.setEnabled(false);
                        tvStockLack.setVisibility(View.VISIBLE);
                    } else {
                        cbGoods.setButtonDrawable(R.drawable.address_checkboxblack);
                        cbGoods.setEnabled(true);
                        tvStockLack.setVisibility(View.GONE);

                    }

                } else {
                    //判断购买量*sku>商品库存，库存不足，选框置灰
                    if ((Float.valueOf(validDatasBean2.getBuyNum()) * (skuhash.get(helper.getAdapterPosition()) == null ? 1f : skuhash.get(helper.getAdapterPosition()))) > Float.valueOf(validDatasBean2.getProduct().getStock())) {
                        // Example: quantity 4 with a per-piece value of 2.5 against stock 9 gives
                        // 10 > 9, so the box is disabled and the shortage label shown.
                        cbGoods.setButtonDrawable(R.drawable.shopcart_checkbox);   //判断库存 是否恢复Item
                        cbGoods.setEnabled(false);
                        tvStockLack.setVisibility(View.VISIBLE);                                    //库存不足
                    } else {
                        cbGoods.setButtonDrawable(R.drawable.address_checkboxblack);   //判断库存 是否恢复Item
                        cbGoods.setEnabled(true);
                        tvStockLack.setVisibility(View.GONE);                                    //库存不足
                    }
                }
                // 按会员身份展示价格
                if (SPUtils.getString("HAS_VIP").equals("1")) {
                    // HAS_VIP 1 shows the purchase price and 0 shows the VIP purchase price. Any
                    // other stored value leaves the price text unchanged.
                    helper.setText(R.id.tv_shopcart_price, productBean2.getPurchasePrice()
                    );
                } else {
                    if (SPUtils.getString("HAS_VIP").equals("0")) {
                        helper.setText(R.id.tv_shopcart_price, productBean2.getVipPurchasePrice()
                        );
                    }
                }
                // 计价单位
                helper.setText(R.id.tv_shopcart_unit, "/" + productInfo.getChargeUnit().getChargeUnitName());

                // Passes the current adapter position, which the dialog's confirm uses as the
                // skuhash key.
                tv_add_shopcat_specs.setOnClickListener(v -> {
                    getAtter(validDatasBean2, item, helper.getAdapterPosition());
                });
                break;
        }
    }

    /**
     *  3d规格弹窗
     * @param validDatasBean 要规格修改数据
     * @param item  购物车数据bean
     * @param position item 在adapter的索引
     */
    private void getAtter(TransferPurchaseBean.DataBean.listBean validDatasBean, BaseEntity item, int position) {
        //获取对应商品的名称 sku 售价
        RxHttp.get("/zwx-product/productinfo/purchase/appDetail/" + validDatasBean.getProductInfo().getId())
                .asObject(ShopDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopDetailBean -> {
                    // Only a 200 code together with the success flag continues. Any other reply is
                    // dropped without a message.
                    if (shopDetailBean.getCode() == 200 && shopDetailBean.isSuccess()) {
                        // Product state 1 opens the variant dialog; any other state shows the
                        // off-shelf toast.
                        if (shopDetailBean.getData().getProductInfo().getProductState() == 1) {
                            showViewBySelected(validDatasBean, shopDetailBean, item, position);
                        } else {
                            TShow.showShort("商品已下架");
                        }

                    }

                }, (OnError) error -> {
                    // Request and parse failures show OnError's message as a toast.
                    TShow.showShort(error.getErrorMsg());
                });
    }

    /**
     * Shows a full-width bottom dialog that lists the product's variants with the current one
     * highlighted. Binding fills the image, purchase rule, stock, name and split price for the
     * current variant, and seeds minsale and AtterMoney. Tapping a variant that has stock updates
     * those views and the Atter fields. Confirm copies the picked variant into the line,
     * re-applies the stock rule to its check flags, recomputes money and refreshes the list.
     */
    private void showViewBySelected(TransferPurchaseBean.DataBean.listBean validDatasBean, ShopDetailBean shopDetailBean, BaseEntity item, int position) {
        new TDialog.Builder(manager)
                .setScreenWidthAspect(mContext, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setLayoutRes(R.layout.dialog_3d_atter)
                .setDimAmount(0.53f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Looks up the line's current variant among the fetched products by id to
                        // choose the dialog image. If no id matches, no image is loaded.
                        for (int i = 0; i < shopDetailBean.getData().getProducts().size(); i++) {
                            if (validDatasBean.getProduct().getId().equals(shopDetailBean.getData().getProducts().get(i).getId())) {
                                if (StringUtil.isBlank(shopDetailBean.getData().getProducts().get(i).getImage())) {
                                    GlideApp.with(mContext)
                                            .load(shopDetailBean.getData().getProductInfo().getImage())
                                            .placeholder(R.mipmap.bg_empty_img)
                                            .error(R.mipmap.bg_empty_img)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into((ImageView) viewHolder.getView(R.id.iv_3d_atter));
                                } else {
                                    // 有图片
                                    GlideApp.with(mContext)
                                            .load(shopDetailBean.getData().getProducts().get(i).getImage())
                                            .placeholder(R.mipmap.bg_empty_img)
                                            .error(R.mipmap.bg_empty_img)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into((ImageView) viewHolder.getView(R.id.iv_3d_atter));

                                }
                            }
                        }
                        // The initial rule text uses the line's stored minimum sale, not the
                        // fetched one.
                        String minimumSale = validDatasBean.getProduct().getMinimumSale();
                        // For whole units, an empty, 0 or non-positive minimum hides the rule;
                        // otherwise it reads as minimum, unit and the sale suffix. Other units
                        // show a shortfall rule built from the minimum, the unit and the charge
                        // way name.
                        if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                            //按整取
                            if (TextUtils.isEmpty(minimumSale) || minimumSale.equals("0") || Double.parseDouble(minimumSale) <= 0) {
                                viewHolder.setText(R.id.tv_purchase_rule, "");
                                viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.GONE);
                            } else {
                                viewHolder.setText(R.id.tv_purchase_rule, minimumSale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + "起售");
                                viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // This is a raw string comparison, so only exactly 0 hides the rule;
                            // 0.0 still shows it.
                            if (!minimumSale.equals("0")) {
                                viewHolder.setText(R.id.tv_purchase_rule, "不足" + minimumSale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + "," +
                                        "按" + minimumSale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + validDatasBean.getProductInfo().getChargeUnit().getChargeWayName());
                                viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.GONE);
                            }
                        }
                        // The stock label shows the line's stored stock followed by the unit name.
                        viewHolder.setText(R.id.stock3d, "库存"+validDatasBean.getProduct().getStock()+validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName());
                        viewHolder.setText(R.id.tv_3d_atter_name, validDatasBean.getProductInfo().getName());
                        // 若金额显不同
                        String[] split = new String[2];
                        // Fills split with the integer and fraction parts of the price for the
                        // current membership. It also sets AtterMoney to that price.
                        getAtterMoney(validDatasBean.getProduct().getVipPurchasePrice(), validDatasBean.getProduct().getPurchasePrice(), split);
                        viewHolder.setText(R.id.tv_3d_atter_price, split[0]);
                        // A price without a dot leaves the second slot null, which is shown as 0.
                        // For example, a price of 12 shows 12 and 0.
                        viewHolder.setText(R.id.tv_3d_atter_price2, split[1] != null ? split[1] : "0");
                        //规格数据处理
                        //加载规格数据
                        RecyclerView rv = viewHolder.getView(R.id.rv_3d_atter);
                        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        // processData keeps the product order, so position i in the variant
                        // adapter is index i in the fetched products; the stock label set on a tap
                        // relies on this.
                        AdapterThreeDAtter adapterThreeDAtter = new AdapterThreeDAtter(processData(shopDetailBean.getData().getProducts()), validDatasBean.getProduct().getId());
                        rv.setAdapter(adapterThreeDAtter);
                        // Seeds minsale with the fetched minimum of the current variant. If no id
                        // matches, minsale keeps whatever an earlier dialog or pick left in it.
                        for (ShopDetailBean.ProductsBean productsBean : shopDetailBean.getData().getProducts()) {
                            if (productsBean.getId().equals(validDatasBean.getProduct().getId())) {
                                minsale = productsBean.getMinimumSale();
                            }
                        }
                        // Taps are handled on the variant label child view; any other child id
                        // falls through the switch with no effect.
                        adapterThreeDAtter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Each variant entity wraps a ShopDetailBean.ProductsBean, as
                                // built by processData.
                                ShopDetailBean.ProductsBean productsBean = (ShopDetailBean.ProductsBean) ((BaseEntity) adapterThreeDAtter.getData().get(position)).getData();
                                switch (view.getId()) {
                                    case R.id.tv_3d_atter_item:
                                        // A tap only acts when the stock string is not exactly 0,
                                        // so a variant with stock 0 ignores taps.
                                        if (!productsBean.getStock().equals("0")) {
                                            //可以点击
                                            minsale = productsBean.getMinimumSale();
                                            // Same rule text as at bind time, now built from the
                                            // tapped variant's minimum.
                                            if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                                                //按整取
                                                if (TextUtils.isEmpty(minsale) || minsale.equals("0") || Double.parseDouble(minsale) <= 0) {
                                                    viewHolder.setText(R.id.tv_purchase_rule, "");
                                                    viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.GONE);
                                                } else {
                                                    viewHolder.setText(R.id.tv_purchase_rule, minsale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + "起售");
                                                    viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                if (!minsale.equals("0")) {
                                                    viewHolder.setText(R.id.tv_purchase_rule, "不足" + minsale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + "," +
                                                            "按" + minsale + validDatasBean.getProductInfo().getChargeUnit().getChargeUnitName() + validDatasBean.getProductInfo().getChargeUnit().getChargeWayName());
                                                    viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.VISIBLE);
                                                } else {
                                                    viewHolder.getView(R.id.tv_purchase_rule).setVisibility(View.GONE);
                                                }
                                            }
                                            // Same image fallback as at bind time: the variant
                                            // image, or the catalogue image when it is blank.
                                            if (StringUtil.isBlank(productsBean.getImage())) {
                                                GlideApp.with(mContext)
                                                        .load(shopDetailBean.getData().getProductInfo().getImage())
                                                        .placeholder(R.mipmap.bg_empty_img)
                                                        .error(R.mipmap.bg_empty_img)
                                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into((ImageView) viewHolder.getView(R.id.iv_3d_atter));
                                            } else {
                                                // 有图片
                                                GlideApp.with(mContext)
                                                        .load(productsBean.getImage())
                                                        .placeholder(R.mipmap.bg_empty_img)
                                                        .error(R.mipmap.bg_empty_img)
                                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into((ImageView) viewHolder.getView(R.id.iv_3d_atter));

                                            }
                                            // 若金额显不同
                                            getAtterMoney(productsBean.getVipPurchasePrice(), productsBean.getPurchasePrice(), split);
                                            // getAtterMoney refreshes split and AtterMoney from
                                            // the tapped variant's prices.
                                            viewHolder.setText(R.id.tv_3d_atter_price, split[0]);
                                            viewHolder.setText(R.id.tv_3d_atter_price2, split[1] != null ? split[1] : "0");
                                            //库存显示
                                            viewHolder.setText(R.id.stock3d,"库存"+ shopDetailBean.getData().getProducts().get(position).getStock()+
                                            shopDetailBean.getData().getProductInfo().getChargeUnit().getChargeUnitName());

                                            // Stores the pick for confirm. The stock label above
                                            // reads the fetched products at the tapped position,
                                            // relying on the list order matching.
                                            AtterId = productsBean.getId();
                                            AtterImg = productsBean.getImage();
                                            AtterSKU = adapterThreeDAtter.getSku(position);
                                            stock = productsBean.getStock();
                                            // Moves the highlight to the tapped variant and
                                            // redraws the list.
                                            adapterThreeDAtter.setId(productsBean.getId());
                                            adapterThreeDAtter.notifyDataSetChanged();
                                        }
                                        break;
                                }


                            }
                        });
                    }
                })
                .addOnClickListener(R.id.tv_3d_commit)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_3d_commit:
                                // A blank AtterId means no variant has been tapped yet, so confirm
                                // only closes the dialog.
                                if (!StringUtil.isBlank(AtterId)) {
                                    // Overwrites the line's variant fields in place with the
                                    // picked id, image, sku, minimum and stock.
                                    validDatasBean.getProduct().setId(AtterId);
                                    validDatasBean.getProduct().setImage(AtterImg);
                                    validDatasBean.getProduct().setSku(AtterSKU);
                                    validDatasBean.getProduct().setMinimumSale(minsale);
                                    validDatasBean.getProduct().setStock(stock);
                                    // Cleared so the head re-derives its check after the refresh
                                    // below.
                                    fromyijiclick = false;
                                    //判断商品库存
                                    if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                                        //按整取
                                        //购买量小于起租量的情况下无论什么情况都让选中框显示不可用
                                        if (Float.valueOf(validDatasBean.getProduct().getMinimumSale()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                            // Re-applies the same rules as convert. A line that
                                            // now passes is selected and one that fails is
                                            // deselected; the entity flag and check2 always change
                                            // together.
                                            item.setCheck(false);
                                            validDatasBean.setCheck2(false);
                                        } else if (Float.valueOf(validDatasBean.getBuyNum()) < Float.valueOf(validDatasBean.getProduct().getMinimumSale())) {
                                            item.setCheck(false);
                                            validDatasBean.setCheck2(false);
                                        } else if (Float.valueOf(validDatasBean.getBuyNum()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                            item.setCheck(false);
                                            validDatasBean.setCheck2(false);
                                        } else {
                                            item.setCheck(true);
                                            validDatasBean.setCheck2(true);
                                        }
                                    } else {
                                        //判断购买量*skuhash>商品库存，库存不足，设置check false
                                        if ((Float.valueOf(validDatasBean.getBuyNum()) * (skuhash.get(position) == null ? 1f : skuhash.get(position))) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                            // Non-whole units use the per-piece value stored under
                                            // the position passed to the dialog. For example,
                                            // quantity 3 and per-piece 2 against a new stock of 5
                                            // gives 6 > 5, so the line is deselected.
                                            item.setCheck(false);
                                            validDatasBean.setCheck2(false);
                                        } else {
                                            item.setCheck(true);
                                            validDatasBean.setCheck2(true);
                                        }
                                    }
                                    // Writes AtterMoney into the price field that the current
                                    // membership reads: the VIP price for HAS_VIP 0, the purchase
                                    // price otherwise. This matches the choice made in
                                    // getAtterMoney.
                                    if (SPUtils.getString("HAS_VIP").equals("0")) {
                                        validDatasBean.getProduct().setVipPurchasePrice(AtterMoney);
                                    } else {
                                        validDatasBean.getProduct().setPurchasePrice(AtterMoney);
                                    }
                                    item.setData(validDatasBean);
                                    //重新计算
                                    setMoney(getTotalMoney(validDatasBean));
                                    // money already holds the new line total when the host is
                                    // told.
                                    getTotalMoney.getMoney();
                                    // Rebinds every row, so checkbox state, price and sku reflect
                                    // the committed variant.
                                    notifyDataSetChanged();
                                }
                                // The dialog closes on every confirm, whether or not a variant was
                                // picked.
                                tDialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Splits the membership price on dots into strs, in order, and records that price in
     * AtterMoney. HAS_VIP 0 picks vip; any other value picks public1. strs needs one slot per
     * dot-separated part, and the dialog passes two, so prices must contain at most one dot.
     * Example: 12.50 fills 12 and 50, while .5 fills only the first slot, with 5.
     */
    public String[] getAtterMoney(String vip, String public1, String[] strs) {
        int init = 0;
        if (SPUtils.getString("HAS_VIP").equals("0")) {
            StringTokenizer stringTokenizer = null;
            stringTokenizer = new StringTokenizer(vip, ".");
            while (stringTokenizer.hasMoreTokens()) {
                String tokenizer = stringTokenizer.nextToken();
                strs[init] = tokenizer;
                init++;
            }
            AtterMoney = vip;
        } else {
            StringTokenizer stringTokenizer = null;
            stringTokenizer = new StringTokenizer(public1, ".");
            while (stringTokenizer.hasMoreTokens()) {
                String tokenizer = stringTokenizer.nextToken();
                strs[init] = tokenizer;
                init++;
            }
            AtterMoney = public1;
        }
        return strs;
    }

    /**
     * Wires one line's quantity controls and builds its attribute inputs. Each handler writes the
     * new value into the line bean, clears fromyijiclick, re-applies the stock rule to the entity
     * flag and check2, fires getTotalMoney and refreshes the whole list. The handlers are plus,
     * minus, and keyboard-hide on the quantity box and on each attribute box. While building
     * attribute rows it also records the per-piece quantity in skuhash under position and, for
     * several attributes, adds a formula row showing their product.
     */
    private void addParam(LinearLayout llGoodsParam, FrameLayout rl_add,
                          TransferPurchaseBean.DataBean.listBean validDatasBean,
                          TransferPurchaseBean.DataBean.listBean.ProductBean productBean2,
                          int position, EditText buyNumEdittext, CheckBox headcheck,
                          TextView tvStockLack, FrameLayout finalDel, BaseEntity item) {
        //属性
        ChargeUnitBean chargeUnitBean = validDatasBean.getProductInfo().getChargeUnit();
        // 添加前需要先删除已存在的值
        llGoodsParam.removeAllViews();

        // 公式 k值
        final String[] allCm = {"1"};

        // 购买数量的EditText
        buyNumEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Next action hides the keyboard. Returning false lets the editor's default
                // handling still run.
                int finalActionId = actionId;
                switch (finalActionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        AppUtil.hideSoftInput(mContext);
                        break;
                }
                return false;
            }
        });

        // 操作数量的+号
        rl_add.setOnClickListener(v -> {
            // The increment starts from the text currently in the box, not from the bean.
            String editStr = buyNumEdittext.getText().toString();    //输入值
            if (!editStr.equals("")) {
                // The quantity must be whole; Integer.valueOf throws on a decimal such as 2.5.
                int sum = Integer.valueOf(editStr) + 1;
                // Caps at 99999: adding 1 to 99999 resets the box to 99999 and shows the range
                // toast.
                if (sum > 99999) {
                    buyNumEdittext.setText("99999");
                    TShow.showShort("商品数量不能少于1，大于99999");
                    sum = 99999;
                } else {

                }
                // Saved before the stock check, so both the check and the next bind see the new
                // quantity.
                validDatasBean.setBuyNum(String.valueOf(sum));
                fromyijiclick = false;
                // Here whole units only check minimum against stock and quantity against stock; a
                // quantity below the minimum does not deselect.
                if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                    //按整取
                    if (Float.valueOf(productBean2.getMinimumSale()) > Float.valueOf(productBean2.getStock())) {
                        item.setCheck(false);
                        validDatasBean.setCheck2(false);
                    } else if (Float.valueOf(validDatasBean.getBuyNum()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                        item.setCheck(false);
                        validDatasBean.setCheck2(false);
                    } else {
                        item.setCheck(true);
                        validDatasBean.setCheck2(true);
                    }
                } else {
                    //判断购买量*sku>商品库存，库存不足，设置check false
                    if ((Float.valueOf(validDatasBean.getBuyNum()) * (skuhash.get(position) == null ? 1f : skuhash.get(position))) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                        item.setCheck(false);
                        validDatasBean.setCheck2(false);
                    } else {
                        item.setCheck(true);
                        validDatasBean.setCheck2(true);
                    }
                }

                // The refresh rebinds every row, which rewrites the box from the bean and
                // re-derives head states.
                getTotalMoney.getMoney();
                notifyDataSetChanged();
            } else {
                // An empty box only shows a toast; nothing changes.
                TShow.showShort("商品数量不能为空");
            }
        });
        // 操作数量的-号
        finalDel.setOnClickListener(v -> {
            // Whole units never go below their minimum: with minimum 5, quantity 5 stays (5 < 6)
            // while 6 becomes 5. Other units can go down to 1.
            if (Integer.valueOf(buyNumEdittext.getText().toString()) > 1) {
                if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                    //按整取
                    if (Integer.valueOf(buyNumEdittext.getText().toString()) < Float.valueOf(validDatasBean.getProduct().getMinimumSale()) + 1) {
                        //不进行减操作

                    } else {
                        // Decrements the box text, not the bean's value.
                        validDatasBean.setBuyNum(String.valueOf(Integer.valueOf(buyNumEdittext.getText().toString()) - 1));
                    }
                } else {
                    validDatasBean.setBuyNum(String.valueOf(Integer.valueOf(buyNumEdittext.getText().toString()) - 1));
                }

            } else {
                // At 1 or below, the quantity is forced to 1 and the range toast is shown.
                TShow.showShort("商品数量不能少于1，大于99999");
                validDatasBean.setBuyNum("1");
            }
            // Unlike plus, minus always re-checks and refreshes, even when nothing was
            // decremented.
            fromyijiclick = false;
            if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                //按整取
                if (Float.valueOf(productBean2.getMinimumSale()) > Float.valueOf(productBean2.getStock())) {
                    item.setCheck(false);
                    validDatasBean.setCheck2(false);
                } else if (Float.valueOf(validDatasBean.getBuyNum()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                    item.setCheck(false);
                    validDatasBean.setCheck2(false);
                } else {
                    item.setCheck(true);
                    validDatasBean.setCheck2(true);
                }
            } else {
                //判断购买量*sku>商品库存，库存不足，设置check false
                if ((Float.valueOf(validDatasBean.getBuyNum()) * (skuhash.get(position) == null ? 1f : skuhash.get(position))) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                    item.setCheck(false);
                    validDatasBean.setCheck2(false);
                } else {
                    item.setCheck(true);
                    validDatasBean.setCheck2(true);
                }
            }
            getTotalMoney.getMoney();
            notifyDataSetChanged();
        });

        // Keyboard hide commits the typed quantity. Values outside 1 to 99999 only show a toast
        // and leave the bean as it is, and an unchanged value does nothing.
        SoftKeyBoardListener.setListener(buyNumEdittext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Blank text after trimming counts as 1, so clearing the box and closing the
                // keyboard sets the quantity to 1 if it was different.
                String et = StringUtil.isBlank(buyNumEdittext.getText().toString().trim()) ? "1" : buyNumEdittext.getText().toString().trim();
                // Double.valueOf throws on non-numeric text such as a lone dot.
                if (Double.valueOf(et) < 1 || Double.valueOf(et) > 99999) {
                    TShow.showShort("商品数量不能少于1，大于99999");
                } else {
                    // This is a string comparison, so typing 5.0 over a stored 5 counts as a
                    // change.
                    if (!validDatasBean.getBuyNum().equals(et)) {
                        fromyijiclick = false;
                        // Whole units also deselect when the typed quantity is below the minimum,
                        // for example minimum 5 and typed 3.
                        if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                            //按整取
                            if (Float.valueOf(productBean2.getMinimumSale()) > Float.valueOf(productBean2.getStock())) {
                                item.setCheck(false);
                                validDatasBean.setCheck2(false);
                            } else if (Float.valueOf(et) < Float.valueOf(validDatasBean.getProduct().getMinimumSale())) {
                                validDatasBean.setCheck2(false);
                                item.setCheck(false);
                            } else if (Float.valueOf(et) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                item.setCheck(false);
                                validDatasBean.setCheck2(false);
                            } else {
                                item.setCheck(true);
                                validDatasBean.setCheck2(true);
                            }
                            // The quantity is saved after the check, which reads the typed value
                            // directly.
                            validDatasBean.setBuyNum(et);
                            getTotalMoney.getMoney();
                            notifyDataSetChanged();
                        } else {
                            //判断购买量*sku>商品库存，库存不足，设置check false
                            if ((Float.valueOf(et) * (skuhash.get(position) == null ? 1f : skuhash.get(position))) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                item.setCheck(false);
                                validDatasBean.setCheck2(false);
                            } else {
                                item.setCheck(true);
                                validDatasBean.setCheck2(true);
                            }
                            validDatasBean.setBuyNum(et);
                            getTotalMoney.getMoney();
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // 封装属性、动态添加属性
        if (chargeUnitBean.getAttrs() != null && chargeUnitBean.getAttrs().size() > 0) {
            // Inflates one row per attribute. The container is emptied first, so rebinding does
            // not stack rows.
            for (int i = 0; i < chargeUnitBean.getAttrs().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_shopcart_params, llGoodsParam, false);

                TextView tvParamName = view.findViewById(R.id.tv_shopcat_param_left);
                EditText etParamValue = view.findViewById(R.id.et_shopcat_param_value);
                TextView tvParamUnit = view.findViewById(R.id.tv_shopcat_param_right);
                etParamValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new EditNumberInputFilter(99999)});
                // 封装属性、动态添加属性（关于属性，因为不可预知有几个，那也是动态去生成View）
                tvParamName.setText(chargeUnitBean.getAttrs().get(i).getAttrName() + "：");
                // Blank stored values display as 1.
                etParamValue.setText(StringUtil.isBlank(chargeUnitBean.getAttrs().get(i).getAttrVal()) ? "1" : chargeUnitBean.getAttrs().get(i).getAttrVal());
                tvParamUnit.setText(chargeUnitBean.getAttrs().get(i).getAttrUnitName());
                // Writes the displayed text back, so a blank value is stored as 1 before any
                // product is taken.
                chargeUnitBean.getAttrs().get(i).setAttrVal(etParamValue.getText().toString());
                // With several attributes, allCm becomes the running product through doubleMult2,
                // and skuhash is overwritten at each step so it ends with the full product. For
                // example, values 2 and 1.5 give 2, then 3.
                if (chargeUnitBean.getAttrs().size() > 1) {
                    String sku = StringUtil.isBlank(chargeUnitBean.getAttrs().get(i).getAttrVal()) ? "1" : chargeUnitBean.getAttrs().get(i).getAttrVal();
                    allCm[0] = AppUtil.doubleMult2(allCm[0], sku);
                    skuhash.put(position, Float.valueOf(allCm[0]));
                } else {
                    // A single attribute is itself the per-piece value, except for charge way 3.
                    // That way leaves skuhash untouched, so lookups fall back to 1 or to a value
                    // left by an earlier bind of that position.
                    if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() != 3) {
                        skuhash.put(position, Float.valueOf(chargeUnitBean.getAttrs().get(i).getAttrVal()));
                    }
                }
                // Same Next-action handling as the quantity box.
                etParamValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        int finalActionId = actionId;
                        switch (finalActionId) {
                            case EditorInfo.IME_ACTION_NEXT:
                                AppUtil.hideSoftInput(mContext);
                                break;
                        }
                        return false;
                    }
                });
                llGoodsParam.addView(view);
                // finalI pins this attribute's index for the keyboard listener.
                int finalI = i;
                // Keyboard hide is the point where an edited attribute is committed.
                SoftKeyBoardListener.setListener(etParamValue, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Blank text counts as 1. The listener only acts when the value differs
                        // from the stored string.
                        String et = StringUtil.isBlank(etParamValue.getText().toString()) ? "1" : etParamValue.getText().toString();
                        String et2 = buyNumEdittext.getText().toString().trim();
                        // Stored values are rewritten below in Double form, for example typed 2 is
                        // stored as 2.0, so this comparison is against that form.
                        if (!chargeUnitBean.getAttrs().get(finalI).getAttrVal().equals(et)) {
                            if (chargeUnitBean.getAttrs().size() > 1) {
                                // With several attributes, the new entry is multiplied into allCm,
                                // the running value shared by this row's listeners, and the result
                                // is stored in skuhash.
                                allCm[0] = AppUtil.doubleMult2(allCm[0], et);
                                skuhash.put(position, Float.valueOf(allCm[0]));
                            } else {
                                // With a single attribute, the typed value becomes the per-piece
                                // value, except for charge way 3.
                                if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() != 3) {
                                    skuhash.put(position, Float.valueOf(et));
                                }
                            }
                            // Replaces the attribute with a fresh bean that copies the name and
                            // unit, instead of editing the existing one.
                            ChargeUnitBean.AttrsBean attrsBean = new ChargeUnitBean.AttrsBean();
                            attrsBean.setAttrUnitName(chargeUnitBean.getAttrs().get(finalI).getAttrUnitName());
                            attrsBean.setAttrName(chargeUnitBean.getAttrs().get(finalI).getAttrName());
                            // Blank or zero becomes 1 in both the box and the bean. Otherwise the
                            // box keeps the typed text and the bean gets its Double form.
                            if (StringUtil.isBlank(etParamValue.getText().toString()) || Double.valueOf(etParamValue.getText().toString()) == 0) {
                                etParamValue.setText("1");
                                attrsBean.setAttrVal("1");
                            } else {
                                etParamValue.setText(et);
                                attrsBean.setAttrVal((Double.valueOf(et)).toString());
                            }
                            // Replaced in place in this line's attribute list, which getTotalMoney
                            // reads.
                            chargeUnitBean.getAttrs().set(finalI, attrsBean);

                            // 还得重新计算金额（因为不是添加商品，需要重新从这里进行计算）
                            if (!validDatasBean.getBuyNum().equals(et2)) {
                                // Also commits a pending edit in the quantity box. Out-of-range
                                // text is reverted to the bean's quantity with a toast, and
                                // unparsable text is reverted without one.
                                try {
                                    if (Double.valueOf(et2) < 1 || Double.valueOf(et2) > 99999) {
                                        TShow.showShort("商品数量不能少于1，大于99999");
                                        // Setting the quantity to itself changes nothing; only the
                                        // box text is reverted.
                                        validDatasBean.setBuyNum(validDatasBean.getBuyNum());
                                        buyNumEdittext.setText(validDatasBean.getBuyNum());
                                    } else {
                                        validDatasBean.setBuyNum(et2);
                                    }
                                } catch (Exception e) {
                                    validDatasBean.setBuyNum(validDatasBean.getBuyNum());
                                    buyNumEdittext.setText(validDatasBean.getBuyNum());
                                }

                            }
                            // The same stock rule as in the quantity handlers then decides the
                            // line's check flags, using the updated skuhash.
                            fromyijiclick = false;
                            if (validDatasBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                                //按整取
                                if (Float.valueOf(productBean2.getMinimumSale()) > Float.valueOf(productBean2.getStock())) {
                                    item.setCheck(false);
                                    validDatasBean.setCheck2(false);
                                } else if (Float.valueOf(validDatasBean.getBuyNum()) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                    item.setCheck(false);
                                    validDatasBean.setCheck2(false);
                                } else {
                                    item.setCheck(true);
                                    validDatasBean.setCheck2(true);
                                }
                            } else {
                                //判断购买量*sku>商品库存，库存不足，设置check false
                                if ((Float.valueOf(validDatasBean.getBuyNum()) * (skuhash.get(position) == null ? 1f : skuhash.get(position))) > Float.valueOf(validDatasBean.getProduct().getStock())) {
                                    item.setCheck(false);
                                    validDatasBean.setCheck2(false);
                                } else {
                                    item.setCheck(true);
                                    validDatasBean.setCheck2(true);
                                }
                            }

                            getTotalMoney.getMoney();
                            notifyDataSetChanged();

                        }


                    }
                });
            }
            // 不会为1不会为’‘不为空串
            if (!"1".equals(allCm[0]) && !chargeUnitBean.getFormula().isEmpty()) {
                // 不为空串不为1的时候 展示出来
                View cm = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_cm, llGoodsParam, false);
                // Shown only when allCm has moved off its initial 1 and a formula exists. Building
                // never changes allCm for a single attribute, so only multi-attribute lines get
                // this row. Its text is the charge way name, the product and the charge unit name.
                TextView tvCM = cm.findViewById(R.id.item_shop_tv_cm);
                tvCM.setText(chargeUnitBean.getChargeWayName() + ": " + allCm[0] + chargeUnitBean.getChargeUnitName());
                llGoodsParam.addView(cm);
            }
        }
    }

    /**
     * Computes a line's amount. The attribute values go through the charge unit formula via
     * AppUtil.formula. The minimum sale then floors either the formula result or the quantity.
     * Finally the doubleMult helpers multiply quantity, price and formula result.
     */
    public String getTotalMoney(TransferPurchaseBean.DataBean.listBean mytotalmoney) {
        TransferPurchaseBean.DataBean.listBean.ProductBean product = mytotalmoney.getProduct();
        TransferPurchaseBean.DataBean.listBean.ProductInfo productInfo = mytotalmoney.getProductInfo();

        List<String> moneyList = new ArrayList<>();
        // Each attribute value, in order and with blanks as 1, becomes one formula argument.
        for (int i = 0; i < productInfo.getChargeUnit().getAttrs().size(); i++) {
            String s = StringUtil.isBlank(productInfo.getChargeUnit().getAttrs().get(i).getAttrVal()) ? "1" : productInfo.getChargeUnit().getAttrs().get(i).getAttrVal();
            moneyList.add(s);
        }
        String count = mytotalmoney.getBuyNum();
        // HAS_VIP 1 selects the purchase price; any other value selects the VIP purchase price.
        String vipprice = SPUtils.getString("HAS_VIP").equals("1") ? product.getPurchasePrice() : product.getVipPurchasePrice();
        String result = "1";
        // Without attributes, the formula factor is 1.
        if (productInfo.getChargeUnit().getAttrs().size() == 0) {
            result = "1";
        } else {
            String formula = productInfo.getChargeUnit().getFormula();
            result = AppUtil.formula(formula, moneyList);
        }

        // With attributes, the minimum sale floors the formula result, compared on its
        // FiltrationNumber form; for example, a result of 0.8 with minimum 1 becomes 1. Without
        // attributes, the minimum floors the quantity instead; for example, quantity 2 with
        // minimum 5 becomes 5.
        if (productInfo.getChargeUnit().getAttrs().size() != 0) {
            if (!product.getMinimumSale().equals("0")) {
                // 有属性时按公式结果与起售量取大
                if (new BigDecimal(AppUtil.FiltrationNumber(result)).doubleValue() < Double.valueOf(product.getMinimumSale())) {
                    result = product.getMinimumSale();
                }
            }
        } else {
            // count must be a whole number here, since Integer.valueOf throws on a value such as
            // 2.5.
            if (Double.valueOf(product.getMinimumSale()) > Integer.valueOf(count)) {
                count = product.getMinimumSale();
            }
        }
        // Example: quantity 3, price 10 and factor 1 give 30, as computed by the helpers.
        result = AppUtil.doubleMult4(count, AppUtil.doubleMult3(vipprice, result));
        return result;
    }


    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the last stored line total, initially 0.
     */
    public String getMoney() {
        return money;
    }

    /**
     * Wraps each fetched variant in a type 1 BaseEntity, keeping the list order. data must be a
     * List, or the cast throws.
     */
    public List<BaseEntity> processData(Object data) {
        List<ShopDetailBean.ProductsBean> productslist = (List<ShopDetailBean.ProductsBean>) data;
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < productslist.size(); i++) {
            BaseEntity entity = new BaseEntity(1, productslist.get(i));
            list.add(entity);
        }
        return list;
    }

    /**
     * 全选
     */
    public void setAllCheck(List<BaseEntity> data, boolean flag) {
        // Sets the flag on every entity, heads included, and sets fromyijiclick so the refresh
        // keeps these head flags. The beans' check2 flags are left unchanged.
        fromyijiclick = true;
        for (BaseEntity itemBean : data) {
            itemBean.setCheck(flag);
        }
        notifyDataSetChanged();
    }


    /**
     * 单选
     *
     * @param init 要修改的条目的 spanSize
     */
    public void setItemCheck(List<BaseEntity> data, int init, boolean flag, boolean ison) {

        // With flag true, as for a head click, every entity whose spanSize equals init gets ison.
        for (BaseEntity itemBean : data) {
            if (flag) {
                if (itemBean.getSpanSize() == init) {
                    itemBean.setCheck(ison);
                }
            } else {
                // With flag false, only the first match in list order changes; the list then
                // refreshes and the method returns early.
                if (itemBean.getSpanSize() == init) {
                    itemBean.setCheck(ison);
                    notifyDataSetChanged();
                    return;
                }
            }
        }// 记得刷新
        // Reached when flag is true, or when no entity matched.
        notifyDataSetChanged();
    }


    /**
     * Sums line totals of checked rows that pass the same stock rules as convert; whole units need
     * the minimum at most the stock.
     */
    public String setItemCheckMoney(List<BaseEntity> data) {
        // Starts at 0 and uses doubleAdd to add getTotalMoney for each qualifying line. Heads and
        // unchecked lines add nothing, and an empty list returns 0.
        String mymoney = "0";
        for (BaseEntity itemBean : data) {
            if (itemBean.getItemType() == 2) {
                // Selection is read from the entity flag, not the bean's check2.
                if (itemBean.isCheck()) {
                    TransferPurchaseBean.DataBean.listBean productBean = (TransferPurchaseBean.DataBean.listBean) itemBean.getData();

                    if (productBean.getProductInfo().getChargeUnit().getChargeWay() == 1) {
                        //按整取
                        if (Float.valueOf(productBean.getProduct().getMinimumSale()) <= Float.valueOf(productBean.getProduct().getStock()) && Float.valueOf(productBean.getBuyNum()) <= Float.valueOf(productBean.getProduct().getStock())) {
                            // Whole units also need the quantity to be at least the minimum. For
                            // example, stock 20, minimum 5 and quantity 3 fails.
                            if (Float.valueOf(productBean.getBuyNum()) >= Float.valueOf(productBean.getProduct().getMinimumSale())) {
                                mymoney = AppUtil.doubleAdd(mymoney, getTotalMoney(productBean));
                            }
                        }

                    } else {
                        // Non-whole units follow the head rules: raw quantity, quantity times the
                        // first attribute, or quantity times the first two attributes, against
                        // stock.
                        if (productBean.getProductInfo().getChargeUnit().getAttrs().isEmpty()) {
                            // 无属性：购买量与库存比较
                            if (Float.valueOf(productBean.getBuyNum()) <= Float.valueOf(productBean.getProduct().getStock())) {
                                mymoney = AppUtil.doubleAdd(mymoney, getTotalMoney(productBean));
                            }
                        } else if (productBean.getProductInfo().getChargeUnit().getAttrs().size() == 1) {
                            // 有一个属性
                            if (Float.valueOf(productBean.getBuyNum()) * Float.valueOf(productBean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) <= Float.valueOf(productBean.getProduct().getStock())) {
                                mymoney = AppUtil.doubleAdd(mymoney, getTotalMoney(productBean));
                            }
                        } else {
                            if (Float.valueOf(productBean.getBuyNum()) * Float.valueOf(productBean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()) * Float.valueOf(productBean.getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()) <= Float.valueOf(productBean.getProduct().getStock())) {
                                mymoney = AppUtil.doubleAdd(mymoney, getTotalMoney(productBean));
                            }
                        }
                    }
                }
            }
        }
        return mymoney;
    }

    /**
     * 判断是不是全选
     */
    public boolean isAllCheck() {
        // Heads count too: any unchecked row, head or item, returns false, and an empty list
        // returns true.
        for (BaseEntity itemBean : getData()) {
            if (!itemBean.isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first checked row of any type; an empty list returns false.
     */
    public boolean isOneCheck() {
        for (BaseEntity itemBean : getData()) {
            if (itemBean.isCheck()) {
                return true;

            }
        }
        return false;
    }
}
