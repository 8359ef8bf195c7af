/*
 * Shows one sales order in detail and offers the actions its status allows. The order id arrives
 * in the intent extra "data", written by start. initVariables, swipe-to-refresh, onRestart and a
 * successful cancel all ask the presenter to load it, and the presenter replies through showData,
 * failData, SalesOrdersCancelSuccess or ShowDialogPrinter. showData keeps the numeric order status
 * in order_status, and the click handlers, the bottom menu built by createDialog and the buttons
 * under the order all branch on that value. One shared PopupWindow serves both the cancel
 * confirmation and the missing-printer prompt; the tag on tv_contine tells its confirm button
 * which action to run.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.orders.ItemAdapterOrders;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.mvp.presenter.SalesOrdersDetaiView;
import com.example.zzproduct.mvp.presenter.SalesOrdersDetailPresenter;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.DateUtil;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.BottomMenuDialog;
import com.example.zzproduct.views.MaxRecyclerView;
import com.example.zzproduct.views.Popup;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.helper.StringUtil;

public class SalesOrdersDetailActivity extends MBaseActivity implements SalesOrdersDetaiView {
    /**
     * View fields have no access modifier so the generated binder in this package can assign them.
     * They are null until binding and again after unbind.
     */
    SwipeRefreshLayout srl_sales_orders_detail;
    ImageView iv_back;
    TextView tv_title;

    ImageView iv_more;


    RelativeLayout rl_status;
    LinearLayout ll_pay_time;
    TextView tv_orders_time;


    TextView tv_ems_name;
    TextView tv_ems_phone;
    TextView tv_ems_address;


    TextView tv_shop_price; //商品售价

    TextView tv_coupont_price;//商品优惠
    TextView tv_orders_price;//订单金额
    TextView tv_orders_sub;
    TextView tv_orders_est;


    LinearLayout ll_remark; //留言
    TextView tv_remark;

    TextView tv_order_sn;
    TextView tv_orders_status;
    TextView tv_orders_create_time;
    LinearLayout rl_orders_under;
    TextView tv_orders_right;
    TextView tv_orders_left;

    TextView tv_orders_hours;
    TextView tv_orders_min;
    TextView tv_orders_second;

    MaxRecyclerView rv_order_detail;
    private ItemAdapterOrders itemAdapterOrders;

    ImageView iv_copy;

    RelativeLayout rl_pay_way;
    TextView tv_pay_way;
    RelativeLayout rl_pay_time;
    TextView tv_pay_time;


    @InjectPresenter
    SalesOrdersDetailPresenter mPresenter;
    /**
     * Filled from the intent in initVariables and passed unchanged to every presenter call and to
     * the shipping and tracking screens.
     */
    private String id = null;
    /**
     * Set in showData and passed to AppUtil.copyString by iv_copy's handler.
     */
    private String sn = null;
    private String orders_money = null;
    private String OrderCommission = null;
    private String canRefundMoney = null;
    /**
     * Holds the last loaded status code and is 0 until the first showData. With 0, no branch in
     * the click handlers or in createDialog matches.
     */
    private int order_status;
    /**
     * The shared confirm popup, built once in initPopup; its text and button tag are rewritten
     * before each showing.
     */
    private PopupWindow popup_shop_name;
    TextView tv_dimiss;
    TextView tv_contine;
    TextView tv_popu_content;
    BottomMenuDialog dialog;

    TextView tv_label_tis;
    /**
     * mPopup and view_purchase_param back the product-detail popup. The view is inflated on the
     * first showViewByParam call and reused afterwards.
     */
    private Popup mPopup;
    private View view_purchase_param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons and resizes the window when the soft keyboard
        // opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();


    }


    @Override
    public void initView() {
        super.initView();
        tv_title.setText("销售单详情");

        GlideApp.with(this).load(R.mipmap.icon_purchase_more).fitCenter().into(iv_more);
        // The adapter starts empty and showData fills it with setNewData. Nested scrolling is off
        // so the list does not scroll on its own inside the page.
        rv_order_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemAdapterOrders = new ItemAdapterOrders(new ArrayList<>());
        rv_order_detail.setAdapter(itemAdapterOrders);
        rv_order_detail.setNestedScrollingEnabled(false);
        itemAdapterOrders.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's rl_goods_detail child open the product-detail popup.
                if (view.getId() == R.id.rl_goods_detail) {
                    // Adapter items wrap product beans in BaseEntity, which is how processData
                    // builds them: span size 1 marks a parent order's child-order product bean.
                    BaseEntity entity = (BaseEntity) adapter.getData().get(position);
                    // The else branch treats every non-zero span size as a child-order product
                    // bean, so the cast there throws for any other data type.
                    if (entity.getSpanSize() == 0) {
                        OdersDetailBean.DataBean.ProductListBean info = (OdersDetailBean.DataBean.ProductListBean) entity.getData();
                        showViewByParam(view_purchase_param, info.getProductName(), info.getProductPropVal());
                    } else {
                        OdersDetailBean.DataBean.ChildListBean.ProductListBean child = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) entity.getData();
                        showViewByParam(view_purchase_param, child.getProductName(), child.getProductPropVal());
                    }
                }
            }
        });
        initPopup();
        srl_sales_orders_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once; the reload's result reaches the screen later
                // through showData or failData.
                srl_sales_orders_detail.setRefreshing(false);
                mPresenter.getSalesOrdersDetailData(id);
            }
        });

    }

    private void initPopup() {
        // Inflated with no parent, so the root's layout params are not applied; the popup's size
        // is set explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_pay_order, null);
        tv_dimiss = view.findViewById(R.id.tv_dimiss);
        tv_contine = view.findViewById(R.id.tv_contine);
        tv_popu_content = view.findViewById(R.id.tv_popu_content);
        popup_shop_name = new PopupWindow(view);
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside do not close it, so it is closed through its own buttons or through
        // onBackPressed.
        popup_shop_name.setOutsideTouchable(false);

        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复window的背景透明度
                AppUtil.backgroundAlpha(1.0f, SalesOrdersDetailActivity.this);

            }
        });
        ButterKnife.bind(view);

    }

    @Override
    public void onBackPressed() {    //重写返回方法
        // An open confirm popup takes the back press, so the first press closes it and only a
        // second one leaves the screen.
        if (popup_shop_name.isShowing()) {
            popup_shop_name.dismiss();
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_orders_detail;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as shipping or printer setup, reloads the order. The
        // EventRefreshOrders post lets any EventBus subscriber refresh its own order data.
        mPresenter.getSalesOrdersDetailData(id);
        EventBus.getDefault().post(new EventRefreshOrders());

    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxView.clicks(iv_back).subscribe(v -> {
                    finish();
                }),
                RxView.clicks(iv_more).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                    createDialog(order_status);

                }),
                RxView.clicks(tv_orders_left).subscribe(v -> {//1-待支付；2-已取消；3-待发货；
                    // 4-已发货；5-待收货；6-完成 7-退货中
                    if (order_status == 5 || order_status == 4 || order_status == 6) {//查看运送信息
                        CheckExpressActivity.start(this, id);
                    }

                }),
                RxView.clicks(tv_orders_right).subscribe(v -> {

                    if (order_status == 3 || order_status == 4) {//商品发货
                        SentGoodsActivity.start(this, id);
                    }

                }),
                RxView.clicks(tv_dimiss).subscribe(v -> {
                    popup_shop_name.dismiss();
                }),
                RxView.clicks(tv_contine).subscribe(v -> {
                    // The tag is 0 when the cancel menu item opened the popup and 1 when
                    // ShowDialogPrinter did; the int cast relies on one of those paths having set
                    // it. Either way the popup then closes, and onDismiss restores the background.
                    if ((int) tv_contine.getTag() == 0) {
                        mPresenter.cancelOrders(id);
                    } else if ((int) tv_contine.getTag() == 1) {//跳转热敏打印设备绑定
                        startActivity(new Intent(this, MyPrinterActivity.class));
                    }
                    popup_shop_name.dismiss();

                }),

                RxView.clicks(iv_copy).subscribe(v -> {
                    AppUtil.copyString(this, sn);
                })

        );


    }

    /**
     * Builds the bottom menu for the given status: 1 offers cancel, 3 offers cancel and print, 4
     * offers print only. Any other status leaves dialog as it was. These are the same statuses for
     * which showData can make iv_more visible.
     */
    private void createDialog(int status) {
        if (status == 1) {
            dialog = new BottomMenuDialog.Builder(this)
                    .setTitle("")
                    .addMenu("取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the menu, fills the shared popup for a cancel, tags the
                            // confirm button 0 so its handler calls cancelOrders, then dims the
                            // window to 0.3.
                            SalesOrdersDetailActivity.this.dialog.dismiss();
                            tv_popu_content.setText("确认取消订单？请与客户双方协商一致后进行此操作");
                            tv_dimiss.setText("我再想想");
                            tv_contine.setText("确认");
                            tv_contine.setTag(0);
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, SalesOrdersDetailActivity.this);
                        }
                    })
                    .create();
        } else if (status == 3) {
            //待发货状态下的取消订单

            dialog = new BottomMenuDialog.Builder(this)
                    .setTitle("")
                    .addMenu("取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SalesOrdersDetailActivity.this.dialog.dismiss();
                            tv_popu_content.setText("确认取消订单？请与客户双方协商一致后进行此操作");
                            tv_dimiss.setText("我再想想");
                            tv_contine.setText("确认");
                            tv_contine.setTag(0);
                            popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            AppUtil.backgroundAlpha(0.3f, SalesOrdersDetailActivity.this);
                        }
                    }).addMenu("打印", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SalesOrdersDetailActivity.this.dialog.dismiss();
                            // Printing goes through the presenter, which can answer through
                            // ShowDialogPrinter.
                            checkPrinter();

                        }
                    }).create();
        } else if (status == 4) {//已发货
            dialog = new BottomMenuDialog.Builder(this)
                    .setTitle("")
                    .addMenu("打印", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SalesOrdersDetailActivity.this.dialog.dismiss();
                            checkPrinter();

                        }
                    }).create();
        }
    }

    private void checkPrinter() {
        mPresenter.printData(id);
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // The key "data" matches the extra written by start; without it, id stays null and that
        // null goes to the presenter.
        id = getIntent().getStringExtra("data");
        mPresenter.getSalesOrdersDetailData(id);


    }


    @Override
    public void showData(OdersDetailBean.DataBean dataBean) {
        // Stored before any branching so the click handlers and createDialog see the latest
        // status.
        order_status = dataBean.getOrderStatus();
        if (order_status == 1) {
            iv_more.setVisibility(View.VISIBLE);
            tv_label_tis.setVisibility(View.GONE);
        } else if (order_status == 3 || order_status == 4) {
            // The menu is offered only when no product has isDelivery equal to 2. Example:
            // isDelivery values {1, 2, 1} make canPrinter false, so iv_more is GONE for status 3
            // or 4.
            boolean canPrinter = true;
            for (int i = 0; i < dataBean.getProductList().size(); i++) {
                if (dataBean.getProductList().get(i).getIsDelivery() == 2) {
                    canPrinter = false;
                }
            }
            if (canPrinter) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
            tv_label_tis.setVisibility(View.VISIBLE);

        } else {
            // Statuses other than 1, 3 and 4 have no menu entries in createDialog, so the icon is
            // hidden.
            iv_more.setVisibility(View.GONE);

        }

        if (!dataBean.isPay()) {//未支付
            rl_pay_way.setVisibility(View.GONE);
            rl_pay_time.setVisibility(View.GONE);
        } else {
            rl_pay_way.setVisibility(View.VISIBLE);
            rl_pay_time.setVisibility(View.VISIBLE);
            // The payment time comes from the order bill, which is read only for paid orders.
            tv_pay_time.setText(dataBean.getOrderBill().getCreateTime());

            int payWay = dataBean.getPayWay();
            // Pay way codes 1 to 4 map to their labels. Any other code leaves tv_pay_way showing
            // whatever text it had before.
            switch (payWay) {
                case 1:
                    tv_pay_way.setText("咋豆");
                    break;
                case 2:
                    tv_pay_way.setText("钱包");
                    break;
                case 3:
                    tv_pay_way.setText("支付宝");
                    break;
                case 4:
                    tv_pay_way.setText("微信");
                    break;
            }


        }


        tv_orders_time.setText(dataBean.getUpdateTime());

        if (dataBean.getOrderStatus() == 1) {//待支付
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_orders_time.setText(dataBean.getUpdateTime());

            // For an unpaid order, starts a once-per-second countdown on the main thread, with the
            // first tick after one second. Each tick recomputes the time left from updateTime, and
            // the subscription goes to addDisposable.
            addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                        // updateTime is parsed with the pattern yyyy-MM-dd HH:mm:ss on every tick,
                        // so it must have that format. It is passed through DateUtil.addDay before
                        // being compared with the current clock.
                        Date date1 = DateUtil.getDate(dataBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
                        Date date2 = new Date(System.currentTimeMillis());
                        Long[] diffs = DateUtil.getDateDiff(DateUtil.addDay(date1), date2);
                        // The order counts as overdue only when every element of diffs is zero;
                        // otherwise elements 1, 2 and 3 fill hours, minutes and seconds. Example:
                        // diffs {0, 5, 3, 9} shows 5, 3 and 9.
                        boolean overTime = true;
                        for (Long diff : diffs) {
                            if (diff != 0) {
                                overTime = false;
                            }
                        }
                        if (!overTime) {
                            tv_orders_hours.setText(String.valueOf(diffs[1]));
                            tv_orders_min.setText(String.valueOf(diffs[2]));
                            tv_orders_second.setText(String.valueOf(diffs[3]));
                        } else {//过期
                            tv_orders_hours.setText("0");
                            tv_orders_min.setText("0");
                            tv_orders_second.setText("0");
                        }
                    })
            );
        } else {
            ll_pay_time.setVisibility(View.GONE);
        }
        tv_ems_name.setText(dataBean.getCustomerName());
        tv_ems_phone.setText(dataBean.getCustomerPhone());
        // The address is the plain concatenation of province, city, area, street and address, with
        // no separator.
        tv_ems_address.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getStreet() + dataBean.getAddress());
        tv_shop_price.setText(dataBean.getOriginalMoney());
        tv_coupont_price.setText(dataBean.getCouponMoney());
        orders_money = dataBean.getTotalMoney();   //订单金额
        // A blank commission or refundable amount becomes "0", so doubleSub always receives
        // non-blank strings. Example: a refundable amount of "100" with a blank commission gives
        // doubleSub("100", "0").
        OrderCommission = StringUtil.isBlank(dataBean.getOrderCommission()) ? "0" : dataBean.getOrderCommission();
        canRefundMoney = StringUtil.isBlank(dataBean.getCanRefundMoney()) ? "0" : dataBean.getCanRefundMoney();
        tv_orders_price.setText(orders_money);
        tv_orders_sub.setText(OrderCommission);
        tv_orders_est.setText(AppUtil.doubleSub(canRefundMoney, OrderCommission));

        //留言
        if (StringUtil.isBlank(dataBean.getRemark())) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(dataBean.getRemark());
        }


        // Kept in a field because iv_copy's handler reads it after this method returns.
        sn = dataBean.getSn();
        tv_order_sn.setText(sn);
        switch (dataBean.getOrderStatus()) {//1-待支付；2-已取消；3-待发货；4-已发货；5-待收货；6-完成 7-退货中
            case 1:
                tv_orders_status.setText("订单待买家付款");
                break;
            case 2:
                tv_orders_status.setText("订单已取消");
                break;
            case 3:
                tv_orders_status.setText("订单待发货");
                break;
            case 4:
                tv_orders_status.setText("订单已发货");
                break;
            case 5:
                tv_orders_status.setText("订单待收货");
                break;
            case 6:
                tv_orders_status.setText("订单已完成");
                break;
            case 7:
                tv_orders_status.setText("订单退款中");
                break;
        }
        tv_orders_create_time.setText(dataBean.getCreateTime());
        // Statuses 1, 2, 6 and 7 hide the action row. Status 3 shows only the ship button, 4 shows
        // both tracking and ship, and 5 shows only tracking. Any other code shows the row and
        // leaves both buttons as they were.
        if (dataBean.getOrderStatus() == 1 || dataBean.getOrderStatus() == 2 || dataBean.getOrderStatus() == 6 || dataBean.getOrderStatus() == 7) {
            rl_orders_under.setVisibility(View.GONE);
        } else {
            rl_orders_under.setVisibility(View.VISIBLE);
            if (dataBean.getOrderStatus() == 3) {//货品待发货
                tv_orders_left.setVisibility(View.GONE);
                tv_orders_right.setVisibility(View.VISIBLE);
                tv_orders_right.setText("商品发货");
            } else if (dataBean.getOrderStatus() == 4) {//已发货
                tv_orders_left.setVisibility(View.VISIBLE);
                tv_orders_right.setVisibility(View.VISIBLE);
                tv_orders_left.setText("查看配送信息");
                tv_orders_right.setText("商品发货");
            } else if (dataBean.getOrderStatus() == 5) {//待收货
                tv_orders_left.setVisibility(View.VISIBLE);
                tv_orders_right.setVisibility(View.GONE);
                tv_orders_left.setText("查看配送信息");
            }
        }

        // Parent orders list the products of all their child orders; other orders list their own
        // products.
        if (dataBean.isParentOrder()) {//是父订单类型
            itemAdapterOrders.setNewData(processData(dataBean, 1));
        } else {
            itemAdapterOrders.setNewData(processData(dataBean, 0));
        }


    }


    @Override
    public void failData(int code, String message) {
        // Only the message is shown; code is not used here.
        TShow.showShort(message);
    }

    @Override
    public void SalesOrdersCancelSuccess() {
        TShow.showShort("取消成功");
        // Reloads the order after a cancel so the status, buttons and menu reflect the new state.
        mPresenter.getSalesOrdersDetailData(id);

    }

    @Override
    public void ShowDialogPrinter() {
        tv_popu_content.setText("未添加打印设备，是否前往添加？");
        tv_dimiss.setText("我再想想");
        tv_contine.setText("确认");
        // Tag 1 makes the confirm button open MyPrinterActivity instead of cancelling.
        tv_contine.setTag(1);
        popup_shop_name.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        AppUtil.backgroundAlpha(0.3f, SalesOrdersDetailActivity.this);

    }

    /**
     * isParent 0 普通订单 isParent 1 父订单
     */
    private List<BaseEntity> processData(OdersDetailBean.DataBean data, int isParent) {
        // Each entity's check flag is true exactly when data.getStatus() is 2, a different field
        // from getOrderStatus. Any isParent other than 0 or 1 returns null.
        if (isParent == 0) {
            List<OdersDetailBean.DataBean.ProductListBean> productList = data.getProductList();
            List<BaseEntity> list = new ArrayList<>();
            //普通单 只需要关注当前这层的数据获取即可
            for (int i = 0; i < productList.size(); i++) {
                BaseEntity info = new BaseEntity(5, 0, productList.get(i));
                if (data.getStatus() == 2) {
                    info.setCheck(true);
                } else {
                    info.setCheck(false);
                }
                list.add(info);
            }
            return list;
        } else if (isParent == 1) {
            List<BaseEntity> list = new ArrayList<>();
            // Child orders are flattened in order. Example: children holding 2 and 3 products
            // yield 5 entities, the first 2 from the first child.
            for (int i = 0; i < data.getChildList().size(); i++) {
                List<OdersDetailBean.DataBean.ChildListBean.ProductListBean> productList = data.getChildList().get(i).getProductList();
                for (int j = 0; j < productList.size(); j++) {
                    BaseEntity info = new BaseEntity(5, 1, productList.get(j));
                    if (data.getStatus() == 2) {
                        info.setCheck(true);
                    } else {
                        info.setCheck(false);
                    }
                    list.add(info);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Callers pass the sales order id, stored under the same "data" key that initVariables reads.
     */
    public static void start(Context mContext, String salesOrdersId) {
        Intent intent = new Intent(mContext, SalesOrdersDetailActivity.class);
        intent.putExtra("data", salesOrdersId);
        mContext.startActivity(intent);

    }

    private void showViewByParam(View view, String productName, String productPropVal) {
        // Callers pass view_purchase_param itself, so the popup view is inflated once and later
        // calls rebuild its rows on that same view.
        if (view == null) {
            view_purchase_param = getLayoutInflater().inflate(R.layout.popup_purchase_param2, null);
        }
        TextView tv_commit = view_purchase_param.findViewById(R.id.tv_commit);
        // The listener is set again on each call. It reads mPopup at click time, by which point
        // mPopup holds the popup created at the end of this method.
        tv_commit.setOnClickListener(v -> mPopup.dismiss());
        LinearLayout ll_item_param = view_purchase_param.findViewById(R.id.ll_item_param);
        // Old rows are removed so each showing lists only this product's name and specification. A
        // blank value adds no row, and if both are blank the list is empty.
        ll_item_param.removeAllViews();
        if (!StringUtil.isBlank(productName)) {//商品名称
            View view3 = LayoutInflater.from(SalesOrdersDetailActivity.this).inflate(R.layout.popup_purchase_param_item, ll_item_param, false);
            TextView tv_left_purchase_popu = view3.findViewById(R.id.tv_left_purchase_popu);
            tv_left_purchase_popu.setText("商品名称");
            TextView tv_right_purchase_popu = view3.findViewById(R.id.tv_right_purchase_popu);
            tv_right_purchase_popu.setSingleLine(false);
            tv_right_purchase_popu.setText(productName);
            ll_item_param.addView(view3);
        }
        if (!StringUtil.isBlank(productPropVal)) {//规格
            View view3 = LayoutInflater.from(SalesOrdersDetailActivity.this).inflate(R.layout.popup_purchase_param_item, ll_item_param, false);
            TextView tv_left_purchase_popu = view3.findViewById(R.id.tv_left_purchase_popu);
            tv_left_purchase_popu.setText("规格");
            TextView tv_right_purchase_popu = view3.findViewById(R.id.tv_right_purchase_popu);
            tv_right_purchase_popu.setSingleLine(false);
            tv_right_purchase_popu.setText(productPropVal);
            ll_item_param.addView(view3);
        }

        // Full width, and a height that fits the content.
        mPopup = com.example.zzproduct.utils.T.showPopuWindow(view_purchase_param, getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);


    }
}
