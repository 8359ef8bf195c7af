/*
 * Shows a paged list of sales-team records for one status, chosen from the page id given to get.
 * initVariables turns that id into a status and requests page 1 through getSalerWork.
 * getSalerWorkerSuccess records the total page count and replaces the adapter data on page 1 or
 * appends it on later pages. Refresh restarts at page 1, and load-more steps current up until it
 * equals page. Each response posts the status with its total on RxBus.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.MySalerBean;
import com.example.zzproduct.mvp.model.bean.MyTeamWorkerBean;
import com.example.zzproduct.mvp.model.event.MyTeamWork;
import com.example.zzproduct.mvp.presenter.WorkerCenter.MyTeamWorkerPresenter;
import com.example.zzproduct.mvp.presenter.WorkerCenter.MyTeamWorkerView;
import com.example.zzproduct.mvp.view.adapter.AdapterFragmentWorker;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.views.NestRecycleview;
import com.evrolix.appbase.view.fragment.MBaseFragment;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class SalerWorkerFragment extends MBaseFragment implements MyTeamWorkerView {

    public static final int FRAGMENT_WORKER_VALID = 0;
    public static final int FRAGMENT_WORKER_ING = 1;
    public static final int FRAGMENT_WORKER_ERR = 2;
    /**
     * Remains FRAGMENT_WORKER_VALID if the page id hits none of the switch cases below.
     */
    private int status = FRAGMENT_WORKER_VALID;
    private int fragment_order_page_id = 0;
    /**
     * Package-visible so the generated binder can set them; they are null before bind.
     */
    SwipeRefreshLayout srl_orders;
    NestRecycleview rv_orders;
    RelativeLayout rl_orders_empty;
    /**
     * current tracks the 1-based page last requested, and page holds the page count from the last
     * response.
     */
    private int current = 1;
    private int page = 1;
    @InjectPresenter
    MyTeamWorkerPresenter presenter;
    private AdapterFragmentWorker adapter = null;

    /**
     * The page id goes into the arguments, which the system keeps when it recreates the fragment,
     * so initVariables can still read it.
     */
    public static SalerWorkerFragment get(int page_id) {
        SalerWorkerFragment instance = new SalerWorkerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_order_page_id", page_id);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saler;
    }

    @Override
    public void initView() {
        super.initView();
        initRecycleView();
    }

    /**初始化列表*/
    private void initRecycleView() {
        rv_orders.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AdapterFragmentWorker(new ArrayList());
        // The guard keeps repeated setup on the same list from adding a second 12dp gap.
        if (rv_orders.getItemDecorationCount() == 0) {
            rv_orders.addItemDecoration(new SpacingItemDecoration(0, AppUtil.dp2Px(getActivity(), 12)));
        }
        rv_orders.setAdapter(adapter);
        srl_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success callback call setNewData instead of
                // addData. The spinner is cleared at once rather than on response.
                current = 1;
                srl_orders.setRefreshing(false);
                presenter.getSalerWork(status, current);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 4 and current 3, page 4 is requested; on the next call
                // current equals page, so loadMoreEnd is called.
                if (current < page) {
                    current = current + 1;
                    presenter.getSalerWork(status, current);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv_orders);
    }


    /**选择不同的状态查询团队信息*/
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        fragment_order_page_id = getArguments().getInt("fragment_order_page_id");
        // Id 0 selects FRAGMENT_WORKER_ING and id 1 selects FRAGMENT_WORKER_VALID, so the tab
        // index is not the status value.
        switch (fragment_order_page_id) {
            case 0:
                status = FRAGMENT_WORKER_ING;
                break;
            case 1:
                status = FRAGMENT_WORKER_VALID;
                break;
            case 2:
                status = FRAGMENT_WORKER_ERR;
                break;
        }
        presenter.getSalerWork(status, current);
    }

    /**
     * Each record becomes a type-2 BaseEntity that also carries the current status, in the
     * original order.
     */
    public List<BaseEntity> processData(Object records) {
        List recordsBeans = (List) records;
        List<BaseEntity> beanList = new ArrayList<>();
        for(int i = 0;i<recordsBeans.size();i++){
            BaseEntity entity = new BaseEntity(2, status, recordsBeans.get(i));
            beanList.add(entity);
        }
        return beanList;
    }

    /**
     * Left empty; this fragment's list is filled only by getSalerWorkerSuccess.
     */
    @Override
    public void getWorkerSuccess(MyTeamWorkerBean.DataBean statisticsVo) {

    }

    /**从服务端拉取到数据后展示*/
    @Override
    public void getSalerWorkerSuccess(MySalerBean.DataBean statisticsVo) {
        page = statisticsVo.getPages();
        // When pages is 0 and current is 1, this branch still runs and stops further load-more.
        if (current >= page) {
            adapter.loadMoreEnd();
        }
        //发送当前状态的总数
        RxBus.getDefault().post(new MyTeamWork(status, statisticsVo.getTotal()));
        if (current == 1) {
            // A first page with no records shows the empty view; the adapter keeps whatever data
            // it held.
            if (statisticsVo.getRecords().size() == 0) {
                rl_orders_empty.setVisibility(View.VISIBLE);
                rv_orders.setVisibility(View.GONE);
            } else {
                rl_orders_empty.setVisibility(View.GONE);
                rv_orders.setVisibility(View.VISIBLE);
                adapter.setNewData(processData(statisticsVo.getRecords()));
            }
        } else {
            // Appends later pages. loadMoreComplete runs only when pages remain, since the end
            // case was handled above.
            adapter.addData(processData(statisticsVo.getRecords()));
            if (current < page) {
                adapter.loadMoreComplete();
            }
        }
    }
}
