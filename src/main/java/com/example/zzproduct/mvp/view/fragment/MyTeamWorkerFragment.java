/*
 * Shows a paged list of team members for one status, chosen from the page id passed to get.
 * initVariables maps the id to a status and asks the presenter for page 1. getWorkerSuccess stores
 * the page count from each response and either replaces or appends the adapter data.
 * Pull-to-refresh resets current to 1 and reloads, while load-more raises current until it reaches
 * page. Every response also posts the status and its total on RxBus.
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

public class MyTeamWorkerFragment extends MBaseFragment implements MyTeamWorkerView {
    public static final int FRAGMENT_WORKER_VALID = 0;
    public static final int FRAGMENT_WORKER_ING = 1;
    public static final int FRAGMENT_WORKER_ERR = 2;
    /**
     * Stays FRAGMENT_WORKER_VALID when the page id matches no switch case in initVariables.
     */
    private int status = FRAGMENT_WORKER_VALID;
    private int fragment_order_page_id = 0;
    /**
     * These are package-visible so the generated binder can assign them, and they stay null until
     * bind runs.
     */
    SwipeRefreshLayout srl_orders;
    NestRecycleview rv_orders;
    RelativeLayout rl_orders_empty;
    /**
     * current is the 1-based page last requested, and page is the total page count from the latest
     * response; load-more compares the two.
     */
    private int current = 1;
    private int page = 1;
    @InjectPresenter
    MyTeamWorkerPresenter presenter;
    private AdapterFragmentWorker adapter = null;

    /**
     * The page id is stored in the arguments so initVariables can read it, because arguments
     * survive the system recreating the fragment.
     */
    public static MyTeamWorkerFragment get(int page_id) {
        MyTeamWorkerFragment instance = new MyTeamWorkerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_order_page_id", page_id);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_team;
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
        // The spacing is added only when none exists, so running this again on the same list does
        // not stack gaps.
        if (rv_orders.getItemDecorationCount() == 0) {
            rv_orders.addItemDecoration(new SpacingItemDecoration(0, AppUtil.dp2Px(getActivity(), 12)));
        }
        rv_orders.setAdapter(adapter);
        srl_orders.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops right away instead of after the response. Resetting current to
                // 1 makes getWorkerSuccess replace the list rather than append to it.
                srl_orders.setRefreshing(false);
                current = 1;
                presenter.getTeamWork(status, current);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With page 3 and current 2, current becomes 3 and page 3 is fetched; at current 3
                // the adapter is told there is nothing more.
                if (current < page) {
                    current = current + 1;
                    presenter.getTeamWork(status, current);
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
        // Page id 0 maps to FRAGMENT_WORKER_ING and page id 1 to FRAGMENT_WORKER_VALID, so tab
        // order differs from the constant values.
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
        presenter.getTeamWork(status, current);
    }

    /**
     * Wraps each raw record in a BaseEntity of type 1 and keeps list order; records must be a
     * List.
     */
    public List<BaseEntity> processData(Object records) {
        List recordsBeans = (List) records;
        List<BaseEntity> beanList = new ArrayList<>();
        for(int i = 0;i<recordsBeans.size();i++){
            BaseEntity entity = new BaseEntity(1, recordsBeans.get(i));
            beanList.add(entity);
        }
        return beanList;
    }

    /**从服务端拉取到数据后展示*/
    @Override
    public void getWorkerSuccess(MyTeamWorkerBean.DataBean statisticsVo) {
        page = statisticsVo.getPages();
        // This also covers a response with 0 pages: current 1 is at least 0, so load-more ends at
        // once.
        if (current >= page) {
            adapter.loadMoreEnd();
        }
        //发送当前状态的总数
        RxBus.getDefault().post(new MyTeamWork(status, statisticsVo.getTotal()));
        if (current == 1) {
            // An empty first page hides the list but leaves any earlier adapter data in place.
            if (statisticsVo.getRecords().size() == 0) {
                rl_orders_empty.setVisibility(View.VISIBLE);
                rv_orders.setVisibility(View.GONE);
            } else {
                rl_orders_empty.setVisibility(View.GONE);
                rv_orders.setVisibility(View.VISIBLE);
                adapter.setNewData(processData(statisticsVo.getRecords()));
            }
        } else {
            // Later pages are appended. loadMoreComplete is called only while more pages remain,
            // because otherwise loadMoreEnd already ran above.
            adapter.addData(processData(statisticsVo.getRecords()));
            if (current < page) {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Left empty; only getWorkerSuccess updates this list.
     */
    @Override
    public void getSalerWorkerSuccess(MySalerBean.DataBean statisticsVo) {

    }
}
