/*
 * Lists purchase orders filtered by status, with one tab per status and paged loading. The tab
 * row's children are paired by index with TAB_STATUS, so tapping a tab sets mStatus, recolors the
 * tabs and reloads. getData(n) fetches page n with 10 rows per page, then replaces or appends
 * rows. Pull-to-refresh, tab taps and any posted EventRefreshOrders all go through initData, which
 * always starts from page 1. Row taps open logistics, payment or the order detail, depending on
 * the tapped view and the order's status.
 */
package com.example.zzproduct.ui.activity.Order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zzproduct.Adapter.orders.AdaperOrders;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OrdersBean;
import com.example.zzproduct.data.sent.EventRefreshOrders;
import com.example.zzproduct.utils.SPUtils;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 采购单列表，按订单状态分页签（全部、待付款、待发货、待收货、已完成）
 */
public class OrdersActivity extends BaseActivity {

    private static final String STATUS = "status";
    /**
     * Index-aligned with the children of ll_orders_tabs: child i selects TAB_STATUS[i], and 0
     * means no status filter. The layout must have no more children than this array has entries,
     * or the loop in initView indexes past its end.
     */
    private static final int[] TAB_STATUS = {0, 1, 3, 5, 6};

    private final List<TextView> mTabs = new ArrayList<>();
    private SwipeRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private AdaperOrders mAdapter;
    private int mStatus;
    /**
     * The last page loaded successfully; load-more asks for mCurrent + 1.
     */
    private int mCurrent = 1;

    /**
     * @param status 0 全部，1 待付款，3 待发货，5 待收货，6 已完成
     */
    public static void start(Context context, int status) {
        Intent starter = new Intent(context, OrdersActivity.class);
        starter.putExtra(STATUS, status);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("采购单");
        // Starts on the tab passed to start, and an absent extra means 0, the unfiltered tab. A
        // value not in TAB_STATUS highlights no tab but is still sent as the filter.
        mStatus = getIntent().getIntExtra(STATUS, 0);
        LinearLayout tabs = findViewById(R.id.ll_orders_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            int status = TAB_STATUS[i];
            tab.setOnClickListener(v -> {
                mStatus = status;
                showTabs();
                initData();
            });
            mTabs.add(tab);
        }
        showTabs();
        mEmptyView = findViewById(R.id.rl_orders_empty);
        mRefreshLayout = findViewById(R.id.srl_orders);
        mRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once rather than when the reply arrives.
            mRefreshLayout.setRefreshing(false);
            initData();
        });
        RecyclerView recyclerView = findViewById(R.id.rv_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdaperOrders(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Example: with mCurrent = 2, reaching the end of the list requests page 3. mCurrent
        // becomes 3 only if that reply succeeds, so a failed page is requested again on the next
        // load-more.
        mAdapter.setOnLoadMoreListener(() -> getData(mCurrent + 1), recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrdersBean.DataBean.RecordsBean record =
                    (OrdersBean.DataBean.RecordsBean) mAdapter.getData().get(position).getData();
            int id = view.getId();
            int status = record.getOrderStatus();
            // Logistics opens only for status 4 or 5 on tv_orders_left, and payment only for
            // status 1 on tv_orders_pay. The payment title is built from APP_NAME and the order
            // sn. Any other tap opens the order detail, including those two buttons in other
            // statuses; the exception is tv_orders_print, which does nothing here.
            if (id == R.id.tv_orders_left && (status == 4 || status == 5)) {
                CheckLogisticsActivity.start(this, record.getId());
            } else if (id == R.id.tv_orders_pay && status == 1) {
                Intent intent = new Intent(this, PayOrdersActivity.class);
                intent.putExtra("price", record.getTotalMoney());
                intent.putExtra("type", "PurchaseOrder");
                intent.putExtra("orderId", record.getId());
                intent.putExtra("title", SPUtils.getString("APP_NAME") + "-" + "订单号" + record.getSn());
                startActivity(intent);
            } else if (id != R.id.tv_orders_print) {
                OrdersDetailActivity.start(this, record.getId());
            }
        });
    }

    private void showTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            // Highlighting is decided by value, so the selected look follows mStatus whether a tab
            // or the starting extra set it.
            boolean selected = TAB_STATUS[i] == mStatus;
            mTabs.get(i).setTextColor(getResources().getColor(selected ? R.color.red_440 : R.color.gray_33));
            mTabs.get(i).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void initDisable() {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        getData(1);
    }

    private void getData(int current) {
        // An mStatus of 0 is sent as an empty orderStatus string rather than "0".
        RxHttp.get("/zwx-order/bizsalesorder/app/page")
                .add("orderStatus", mStatus == 0 ? "" : String.valueOf(mStatus))
                .add("current", current)
                .add("size", 10)
                .asObject(OrdersBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getCode() != 200 || !bean.isSuccess()) {
                        mAdapter.loadMoreComplete();
                        TShow.showShort(bean.getMsg());
                        return;
                    }
                    mCurrent = current;
                    List<BaseEntity> rows = new ArrayList<>();
                    for (OrdersBean.DataBean.RecordsBean record : bean.getData().getRecords()) {
                        rows.add(new BaseEntity(1, record));
                    }
                    if (current == 1) {
                        mAdapter.setNewData(rows);
                        // Only page 1 changes the empty view; appended pages never show or hide
                        // it.
                        mEmptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        mAdapter.addData(rows);
                    }
                    // Example: pages = 4 with current = 4 ends load-more, while current = 2 just
                    // completes it so that another page can be requested. A reply with pages = 0
                    // also ends it.
                    if (current >= bean.getData().getPages()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }, throwable -> {
                    // Network or parse errors show a fixed message and leave the existing rows in
                    // place.
                    mAdapter.loadMoreComplete();
                    TShow.showShort("加载失败，请稍后再试");
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshOrders event) {
        // Reloads page 1 for the currently selected status.
        initData();
    }
}
