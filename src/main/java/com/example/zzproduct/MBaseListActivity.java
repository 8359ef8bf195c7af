/*
 * Generic list screen that shows items of type T in a RecyclerView inside a SmartRefreshLayout and
 * tracks a 1-based page number. onRefresh and onLoadMore only set mPageIndex, so the request for
 * that page and the report back through listLoadSuccess or listLoadFail must come from elsewhere,
 * such as a subclass override that calls super first. The result callbacks replace or append the
 * adapter data, keep load-more only when a page has at least 10 items, and end both refresh
 * animations. The failure views become toasts once items are listed.
 */
package com.example.zzproduct;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.zzproduct.views.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evrolix.appbase.presenter.BaseListView;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libutil.NetworkUtil;
import com.evrolix.libutil.ToastUtil;

import java.util.List;

public abstract class MBaseListActivity<T> extends MBaseActivity implements OnRefreshLoadMoreListener, BaseListView<T> {
    /**
     * Values above 1 mean the last load was a load-more, which decides between appending and
     * replacing.
     */
    public int mPageIndex;//分页
    public URecyclerAdapter<T> mRecyclerAdapter;// 刷新适配器
    XRecyclerView mDataRv;//数据列表
    public SmartRefreshLayout mRefreshLayout;//可刷新布局

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    /**
     * When nothing is listed yet, pausing starts an automatic refresh, which runs onRefresh and
     * resets mPageIndex to 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mRecyclerAdapter == null || mRecyclerAdapter.isEmpty())
            mRefreshLayout.autoRefresh();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        initRecycleViewAdapter();
    }

    /**
     * The click listener dereferences the adapter, so bindAdapter must not return null; the item
     * is looked up again by position.
     */
    private void initRecycleViewAdapter() {
        mRecyclerAdapter = bindAdapter();
        mRecyclerAdapter.addItemClickListener((position, data) -> {
            itemClick(position, mRecyclerAdapter.getItem(position));
        });
    }

    public abstract URecyclerAdapter<T> bindAdapter();

    public abstract void itemClick(int position, T data);

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = findViewById(R.id.base_sly_refresh2);
        mDataRv = findViewById(R.id.base_rv_list);
        mDataRv.setLayoutManager(new LinearLayoutManager(this));
        mDataRv.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        mRefreshLayout.autoRefresh();//自动刷新
    }


    @Override
    public void reLoadDataTry() {
        super.reLoadDataTry();
        mRefreshLayout.autoRefresh();//自动刷新
    }

    /**
     * 指定用于{@link com.evrolix.appbase.view.widget.statusview.StatusView} 填充视图
     * 1.在Activity/Fragment内容反回该视图,Impl会自动完成视图的填充.
     * 2.如果没有指定将不初始化该功能.
     */
    @Override
    public View getFillStatsView() {
        return mDataRv;
    }

    /**
     * Always replaces the contents, whatever mPageIndex is; load-more depends on nextData: 9 next
     * items turn it off, 10 keep it on.
     */
    @Override
    public void listLoadSuccess2( List<T> data, List<T> nextData,String... obj) {
        mRecyclerAdapter.update(data);
        mRefreshLayout.setEnableLoadMore(nextData.size() < 10?false:true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mRecyclerAdapter.isEmpty())
            showNoDataFail();
        else
            showLoadingSuccess();
    }


    @Override
    public void listLoadSuccess(List<T> data, String... obj) {
        // Page 1 replaces the contents and later pages append. With 25 items in pages of 10, 10
        // and 5, load-more turns off after page 3.
        if (mPageIndex > 1) {
            mRecyclerAdapter.add(data);
        } else {
            mRecyclerAdapter.update(data);
        }
        mRefreshLayout.setEnableLoadMore(data.size()<10?false:true);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mRecyclerAdapter.isEmpty())
            showNoDataFail();
        else
            showLoadingSuccess();
    }

    @Override
    public void listLoadFail(String errorMsg) {
        // A failed load-more steps back, so the next one asks for the same page again: a failure
        // on page 3 leaves 2, and onLoadMore raises it back to 3. A failed first load with nothing
        // listed shows the error view when connected and the no-network view otherwise.
        if (mPageIndex > 1) {
            mPageIndex--;
        } else if (mRecyclerAdapter.isEmpty()) {
            if (NetworkUtil.isConnected())//网络可用 但是错误链接，代表地址或者访问资源不存在
                showErrorFail();
            else
                showNetWordFail();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageIndex = 1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPageIndex++;
    }

    @Override
    public void showNoDataFail() {
        showNoDataFail(null);
    }

    /**
     * Once items are listed, a toast is shown instead of replacing the list with the empty view.
     */
    @Override
    public void showNoDataFail(String failMsg) {
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty()) {
            ToastUtil.showShort(R.string.toast_data_fail);
        } else {
            super.showNoDataFail(failMsg);
        }
    }

    /**
     * Same split as showNoDataFail, and it also ends both refresh animations.
     */
    @Override
    public void showNetWordFail() {
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty()) {
            ToastUtil.showShort(R.string.toast_net_fail);
        } else {
            super.showNetWordFail();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorFail() {
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty()) {
            ToastUtil.showShort(R.string.toast_error_fail);
        } else {
            super.showErrorFail();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
