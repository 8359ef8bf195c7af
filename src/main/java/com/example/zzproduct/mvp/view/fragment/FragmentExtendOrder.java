/*
 * Shows one tab of a paged list of entry records, filtered by a tab status plus a type and a time
 * range. The tab id given to get() becomes a numeric status in initVariables, which also sends the
 * first request. Pull-to-refresh, load-more and RxBus filter events all call
 * presenter.getEntryDetail with the same shared paging and filter fields. Results come back
 * through getEntrySuccess, which stores the page count, replaces the list on page 1, appends on
 * later pages, and shows the empty view when the total is zero.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.example.zzproduct.mvp.model.event.ExtendOrdersBean;
import com.example.zzproduct.mvp.presenter.WorkerCenter.EntryWorkerPresenter;
import com.example.zzproduct.mvp.presenter.WorkerCenter.EntryWorkerView;
import com.example.zzproduct.mvp.view.adapter.AdapterWorkerEntry;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.views.NestRecycleview;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class FragmentExtendOrder extends MBaseFragment implements EntryWorkerView {

    /**
     * Tab ids passed to get(). initVariables maps them one-to-one onto status values 0 to 3, and
     * any other id leaves status at 0.
     */
    public static final int FRAGMENT_ORDER_ALL = 0;
    public static final int FRAGMENT_ORDER_ING = 1;
    public static final int FRAGMENT_ORDER_FINISH = 2;
    public static final int FRAGMENT_ORDER_CANCEL = 3;

    SwipeRefreshLayout srl_orders;
    NestRecycleview rv_orders;
    RelativeLayout rl_orders_empty;

    @InjectPresenter
    EntryWorkerPresenter presenter;

    private int fragment_order_page_id = FRAGMENT_ORDER_ALL;

    /**
     * Page number of the last request, starting at 1. Refresh and filter events reset it, and
     * load-more advances it.
     */
    private int current = 1;

    /**
     * Total page count from the last response. Load-more stops once current reaches it.
     */
    private int page = 1;

    private AdapterWorkerEntry adaperOrders = null;

    private int status;
    /**
     * Filter type and time range sent with every request. They stay 0 and empty strings until a
     * filter event replaces them.
     */
    private int extendTypeNum = 0;

    private String startTime = "";
    private String endTime = "";

    /**
     * Stores the tab id in the arguments bundle, where initVariables reads it back, so instances
     * need to be created through this method.
     */
    public static FragmentExtendOrder get(int page_id) {
        FragmentExtendOrder fragmentOrders = new FragmentExtendOrder();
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

        initRecycleView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRecycleView() {
        rv_orders.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adaperOrders = new AdapterWorkerEntry(new ArrayList<>());

        // Adds the 12dp vertical spacing only when the list has no decoration yet, so running this
        // setup again does not stack the gaps.
        if (rv_orders.getItemDecorationCount() == 0) {
            rv_orders.addItemDecoration(new SpacingItemDecoration(0, AppUtil.dp2Px(getActivity(), 12f)));
        }
        rv_orders.setAdapter(adaperOrders);

        /**
         * 下拉刷新
         */
        srl_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once instead of waiting for the response, then reloads page
                // 1 with the current filter.
                srl_orders.setRefreshing(false);
                current = 1;
                presenter.getEntryDetail(status,extendTypeNum,startTime,endTime, current, null);
            }
        });

        /**
         * 上拉加载
         */
        adaperOrders.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 3, load-more requests pages 2 and then 3. Once current equals
                // 3, loadMoreEnd marks the list as finished.
                if (current < page) {
                    // The load-more state stays active until getEntrySuccess calls
                    // loadMoreComplete, so no further page is requested meanwhile.
                    current++;
                    presenter.getEntryDetail(status,extendTypeNum,startTime,endTime, current, null);
                } else {
                    adaperOrders.loadMoreEnd();
                }
            }
        }, rv_orders);
    }

    @Override
    public void initVariables(Bundle savedInstance) {
        super.initVariables(savedInstance);
        fragment_order_page_id = getArguments().getInt("fragment_order_page_id");

        switch (fragment_order_page_id) {
            case FRAGMENT_ORDER_ALL:
                status = 0;
                break;
            case FRAGMENT_ORDER_ING:
                status = 1;
                break;
            case FRAGMENT_ORDER_FINISH:
                status = 2;
                break;
            case FRAGMENT_ORDER_CANCEL:
                status = 3;
                break;
        }
        // First load for the tab: page 1, no type filter and empty times.
        presenter.getEntryDetail(status,extendTypeNum,startTime,endTime, current, null);
    }

    /**
     * Wraps each raw record in a BaseEntity with first argument 1 so it fits the adapter's
     * BaseEntity list. datas must be a List or the cast throws.
     */
    public List<BaseEntity> processData(Object datas){
        List<?> records = (List<?>) datas;
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            baseEntities.add(new BaseEntity(1,records.get(i)));
        }
        return baseEntities;
    }

    @Override
    public void getEntrySuccess(EntryWorkerBean.DataBean dataBean) {
        // The page count is stored first so the next load-more check uses this response.
        page = dataBean.getPages();
        // Ends the pending load-more state on every success, even an empty one, so later load-more
        // requests can fire.
        adaperOrders.loadMoreComplete();
        // With a zero total the list is only hidden. Its old items stay in the adapter until a
        // later page-1 result replaces them.
        if (dataBean.getTotal() == 0) {
            rl_orders_empty.setVisibility(View.VISIBLE);
            rv_orders.setVisibility(View.GONE);
        } else {
            rl_orders_empty.setVisibility(View.GONE);
            rv_orders.setVisibility(View.VISIBLE);

            // current is still the page just requested, so 1 means a fresh load that replaces the
            // items, and any higher page appends.
            if (current == 1) {
                adaperOrders.setNewData(processData(dataBean.getRecords()));
            } else {
                adaperOrders.addData(processData(dataBean.getRecords()));
            }
        }
    }
    @Override
    public void initListener() {
        super.initListener();
        // A filter event resets to page 1. Its type and times are stored in extendTypeNum,
        // startTime and endTime, so later refresh and load-more calls keep the filter.
        addDisposable(RxBus.getDefault().toObservable(ExtendOrdersBean.class).subscribe(extendOrdersBean -> {
            current = 1;
            extendTypeNum = extendOrdersBean.getSelectStatus();
            startTime = extendOrdersBean.getStartTime();
            endTime = extendOrdersBean.getEndTime();
            presenter.getEntryDetail(status,extendTypeNum,startTime,endTime, current, null);
        }));
    }

}
