/*
 * Shows one tab of paged sales orders along with the actions for each order. get() stores a tab id
 * that initVariables turns into a status string for the first request. Refresh, load-more, resume,
 * EventBus refresh events, RxBus goods-shipped events and a successful cancel all go through
 * mPresenter.requestData with the shared current and status fields. getSalesOrdersSuccess fills
 * the list, replacing it on page 1 and appending on later pages. One popup serves both the cancel
 * prompt and the printer prompt: whichever opens it sets the confirm button's text and tag, and
 * the confirm handler picks its action from them.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.orders.AdaperOrders;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.data.sent.SentGoodsSuccess;
import com.example.zzproduct.mvp.presenter.SalesOrdersPresenter;
import com.example.zzproduct.mvp.presenter.SalesOrdersView;
import com.example.zzproduct.mvp.view.activity.SalesOrders.CheckExpressActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SalesOrdersDetailActivity;
import com.example.zzproduct.mvp.view.activity.SalesOrders.SentGoodsActivity;
import com.example.zzproduct.mvp.view.activity.print.MyPrinterActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.NestRecycleview;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class FragmentSalesOrder extends MBaseFragment implements SalesOrdersView {

    /**
     * Tab ids. initVariables maps each one to the status string with the same digits, except the
     * all tab, which gets an empty status.
     */
    public static final int FRAGMENT_ORDER_ALL = 0;
    public static final int FRAGMENT_ORDER_WAIT_PAY = 1;
    public static final int FRAGMENT_ORDER_WAIT_DELIVER = 3;
    public static final int FRAGMENT_ORDER_WAIT_TAKE = 5;
    public static final int FRAGMENT_ORDER_OK = 6;

    SwipeRefreshLayout srl_orders;
    NestRecycleview rv_orders;
    RelativeLayout rl_orders_empty;
    /**
     * Popup views found in initPopup, not bound from the fragment layout. initPopup must run
     * before initClick subscribes to their clicks, which is the order initView follows.
     */
    TextView tv_dimiss;
    TextView tv_contine;
    TextView tv_popu_content;

    @InjectPresenter
    SalesOrdersPresenter mPresenter;

    /**
     * Shared confirmation popup. Its texts and the confirm button's tag are rewritten each time it
     * is shown.
     */
    private PopupWindow popup_shop_name;

    private int fragment_order_page_id = FRAGMENT_ORDER_ALL;

    private int current = 1;

    private int page = 1;

    private AdaperOrders adaperOrders = null;
    private OrdersBean ordersBean = null;

    /**
     * Id of the order the cancel prompt was opened for. The confirm click reads it when sending
     * cancelOrders.
     */
    private String orders_id = null;

    private int item_position;

    private String status;

    public static FragmentSalesOrder get(int page_id) {
        FragmentSalesOrder fragmentOrders = new FragmentSalesOrder();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_order_page_id", page_id);
        fragmentOrders.setArguments(bundle);
        return fragmentOrders;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        super.initView();
        initPopup();
        initRecycleView();
        initClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so onMessageEvent only
        // receives events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on resume for tabs with a status filter. The all tab has a
        // blank status and is skipped here.
        if (!StringUtil.isBlank(status)){
            current = 1;
            mPresenter.requestData(current,status);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecycleView() {
        rv_orders.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adaperOrders = new AdaperOrders(new ArrayList<>());
        rv_orders.setAdapter(adaperOrders);
        /**
         * 下拉刷新
         */
        srl_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner right away, then reloads the tab from page 1.
                srl_orders.setRefreshing(false);
                current = 1;
                mPresenter.requestData(current,status);
            }
        });
        /**
         * 上拉加载
         */
        adaperOrders.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 2, one load-more asks for page 2. The next one finds current
                // equal to page and calls loadMoreEnd.
                if (current < page) {
                    current++;
                    mPresenter.requestData(current,status);
                } else {
                    adaperOrders.loadMoreEnd();
                }
            }
        }, rv_orders);

        adaperOrders.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is a BaseEntity built by processData, so its data is cast back
                // to the order record at the tapped position.
                OrdersBean.DataBean.RecordsBean recordsBean = (OrdersBean.DataBean.RecordsBean) ((BaseEntity)adapter.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.tv_orders_left:
                        // The left button acts by order status: 1 or 3 opens the cancel prompt for
                        // this order, 4 or 5 opens express tracking, and any other status does
                        // nothing.
                        if (recordsBean.getOrderStatus() == 1|| recordsBean.getOrderStatus() == 3) {
                            tv_dimiss.setText("我再想想");
                            tv_popu_content.setText("确认取消订单？请与客户双方协商一致后进行此操作");
                            tv_contine.setText("确认取消");
                            // Tag "1" marks the prompt as a cancel. The confirm handler checks it
                            // before calling cancelOrders.
                            tv_contine.setTag("1");
                            item_position = position;
                            orders_id = recordsBean.getId();
                            popup_shop_name.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            // Dims the window behind the popup. The dismiss listener restores full
                            // opacity.
                            AppUtil.backgroundAlpha(0.3f, getActivity());
                        } else if (recordsBean.getOrderStatus() == 5 || recordsBean.getOrderStatus() == 4) {
                            CheckExpressActivity.start(getContext(),recordsBean.getId());
                        }
                        break;
                    case R.id.ll_orders_parent:
                        SalesOrdersDetailActivity.start(getContext(),recordsBean.getId());
                        break;
                    case R.id.tv_orders_pay:
                        // Only statuses 3 and 4 open the ship-goods screen. Taps on other orders
                        // are ignored.
                        if (recordsBean.getOrderStatus() == 3||recordsBean.getOrderStatus() == 4) {
                            SentGoodsActivity.start(getActivity(), recordsBean.getId());
                        }
                        break;
                    case R.id.tv_orders_print:
                        // Printing goes through the presenter. ShowDialogPrinter, reached through
                        // the view interface, reuses the popup to offer the printer screen.
                        mPresenter.printData(recordsBean.getId());
                        break;
                }
            }
        });
    }

    private void initPopup() {
        View view = LayoutInflater.from(getActivity()).
                inflate(R.layout.popup_pay_order, null);
        tv_dimiss = view.findViewById(R.id.tv_dimiss);
        tv_popu_content = view.findViewById(R.id.tv_popu_content);
        tv_contine = view.findViewById(R.id.tv_contine);
        popup_shop_name = new PopupWindow(view);
        //设置PopupWindow显示大小
        popup_shop_name.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup_shop_name.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the popup. It closes through its buttons or the back-key
        // handler below.
        popup_shop_name.setOutsideTouchable(false);
        //popueWindow消失屏幕变为不透明
        popup_shop_name.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(1f, getActivity());
            }
        });
        //键盘监听
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup_shop_name.dismiss();
                }
                // Returns false, so the back key event is not consumed after the popup is
                // dismissed.
                return false;
            }
        });

        ButterKnife.bind(view);
    }

    private void initClick() {
        ((MBaseActivity) getActivity()).addDisposable(RxBus.getDefault().toObservable(SentGoodsSuccess.class)
                        .subscribe(sentGoodsSuccess -> {
                            // A goods-shipped event reloads this tab from page 1.
                            current = 1;
                            mPresenter.requestData(current,status);
                        })
                , RxView.clicks(tv_dimiss).subscribe(o -> popup_shop_name.dismiss())
                , RxView.clicks(tv_contine).subscribe(o -> {
                    // The confirm action follows the button text. The cancel text sends
                    // cancelOrders when the tag is "1", the "确认" text opens MyPrinterActivity, and
                    // "知道了" only dismisses. Every branch closes the popup.
                    if (tv_contine.getText().toString().equals("确认取消")) {
                        if (tv_contine.getTag().equals("1")) {
                            mPresenter.cancelOrders(orders_id);
                        }
                        popup_shop_name.dismiss();
                    } else if (tv_contine.getText().toString().equals("知道了")) {
                        popup_shop_name.dismiss();
                    } else if (tv_contine.getText().toString().equals("确认")) {
                        startActivity(new Intent(getActivity(), MyPrinterActivity.class));
                        popup_shop_name.dismiss();
                    }
                }));
    }

    @Override
    public void initVariables(Bundle savedInstance) {
        super.initVariables(savedInstance);
        fragment_order_page_id = getArguments().getInt("fragment_order_page_id");

        switch (fragment_order_page_id){
            case FRAGMENT_ORDER_ALL:
                // The all tab sends an empty status, which also makes onResume skip its reload.
                status = "";
                break;
            case FRAGMENT_ORDER_WAIT_PAY:
                status = "1";
                break;
            case FRAGMENT_ORDER_WAIT_DELIVER:
                status = "3";
                break;
            case FRAGMENT_ORDER_WAIT_TAKE:
                status = "5";
                break;
            case FRAGMENT_ORDER_OK:
                status = "6";
                break;
        }

        // The first request uses current while it is still 1.
        mPresenter.requestData(current,status);
    }

    /**
     * Wraps each order in a BaseEntity with first argument 2. The unchecked cast assumes datas is
     * the records list from the response.
     */
    public List<BaseEntity> processData(Object datas){
        List<OrdersBean.DataBean.RecordsBean> records = (List<OrdersBean.DataBean.RecordsBean>) datas;
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            baseEntities.add(new BaseEntity(2,records.get(i)));
        }
        return baseEntities;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshOrders eventRefreshOrders){
        // An EventRefreshOrders from any poster reloads page 1 on the main thread.
        current = 1;
        mPresenter.requestData(current,status);
    }

    @Override
    public void getSalesOrdersSuccess(OrdersBean ordersBean) {
        // Clears the load-more state before updating, so the next scroll to the end can request
        // again.
        adaperOrders.loadMoreComplete();
        page = ordersBean.getData().getPages();
        this.ordersBean = ordersBean;

        // The empty view is chosen from this response's record count alone. When there are
        // records, page 1 replaces the list and later pages append.
        if (ordersBean.getData().getRecords().size() != 0) {
            rv_orders.setVisibility(View.VISIBLE);
            rl_orders_empty.setVisibility(View.GONE);
            if (current == 1) {
                adaperOrders.setNewData(processData(ordersBean.getData().getRecords()));
            } else {
                adaperOrders.addData(processData(ordersBean.getData().getRecords()));
            }
        } else {
            rv_orders.setVisibility(View.GONE);
            rl_orders_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSalesOrdersFail(int code, String msg) {
        // Only shows the presenter's message as a short toast. The list is left unchanged.
        TShow.showShort(msg);
    }

    /**
     * 取消订单成功处理
     */
    @Override
    public void SalesOrdersCancelSuccess() {
        TShow.showShort("取消成功");
        // Reloads from the first page, so the list is replaced instead of a later page being
        // appended again.
        current = 1;
        mPresenter.requestData(current,status);
    }

    @Override
    public void ShowDialogPrinter() {
        tv_popu_content.setText("未添加打印设备，是否前往添加？");
        tv_dimiss.setText("我再想想");
        tv_contine.setText("确认");
        // Tag "0" with the "确认" text sends the confirm click to MyPrinterActivity without
        // cancelling anything.
        tv_contine.setTag("0");
        popup_shop_name.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        AppUtil.backgroundAlpha(0.3f, getActivity());
    }
}
