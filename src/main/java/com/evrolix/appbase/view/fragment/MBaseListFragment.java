/*
 * Base list fragment that combines a pull-to-refresh layout, a RecyclerView fed by the adapter
 * from bindAdapter, drag and swipe through ItemTouchHelper, and page-based loading. Refresh and
 * load-more here only move mPageIndex; results come back through listLoadSuccess or listLoadFail.
 * Those two fill or extend the adapter, decide whether more pages exist and stop both indicators.
 * The failure methods show a toast while the list has items, and a full-page state view inside
 * mStatsLly only when it is empty.
 */
package com.evrolix.appbase.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evrolix.appbase.R;
import com.evrolix.appbase.presenter.BaseListView;
import com.evrolix.appbase.presenter.callback.ItemTouchHelperCallback;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.appbase.view.adapter.UViewHolder;
import com.evrolix.libutil.NetworkUtil;
import com.evrolix.libutil.ToastUtil;

import java.util.List;

public abstract class MBaseListFragment<T> extends MBaseFragment implements OnRefreshLoadMoreListener, BaseListView<T> {
    // 页面
    public int mPageIndex = 1;
    // 列表
    public RecyclerView mDataRv;
    // 刷新
    public SmartRefreshLayout mRefreshLayout;
    LinearLayout mStatsLly;
    // 适配器
    public URecyclerAdapter<T> mRecyclerAdapter;
    // 拖曳
    private ItemTouchHelperCallback mHelperCallback;
    // 拖曳
    private ItemTouchHelper mItemTouchHelper;
    // 是否有自定义暂无数据
    private boolean isCustomView;

    // 列表点击事件
    public abstract void itemClick(int position, T data);

    // 绑定适配器
    public abstract URecyclerAdapter<T> bindAdapter();

    /**
     * 长按事件
     *
     * @param holder   UViewHolder
     * @param position 位置
     * @param data     数据
     */
    public void itemLongClick(UViewHolder holder, int position, T data) {
        // A 50 ms vibration marks the long press only when long-press dragging is enabled.
        if (mActivity != null && mHelperCallback != null && mHelperCallback.isLongPressDragEnabled()) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50L);
        }
    }

    /**
     * 自定义视图
     */
    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    /**
     * 可见时列表为空则刷新
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // Refreshes each time the fragment becomes visible while the list is empty, for example
        // after a failed first load.
        if (mRecyclerAdapter == null || mRecyclerAdapter.isEmpty()) {
            mRefreshLayout.autoRefresh();
        }
    }

    // --------------------------------------------- 配置Adapter -------------------------------------------------

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // 初始化Adapter
        initRecycleViewAdapter();
    }

    private void initRecycleViewAdapter() {
        // A null adapter gets no listeners, but initView still sets it on the list. Both listeners
        // look the item up by position in the adapter instead of using the data argument they
        // receive.
        mRecyclerAdapter = bindAdapter();
        if (mRecyclerAdapter == null) return;
        // 数据列表点击
        mRecyclerAdapter.addItemClickListener((position, data) -> itemClick(position, mRecyclerAdapter.getItem(position)));
        // 区域长按点击
        mRecyclerAdapter.addItemLongClickListener((holder, position, data) -> itemLongClick(holder, position, mRecyclerAdapter.getItem(position)));
    }

    // --------------------------------------------- 配置SmartRefreshLayout刷新 -------------------------------------------------

    @Override
    public void initView() {
        super.initView();
        mStatsLly = mView.findViewById(R.id.base_lly_list);
        mRefreshLayout = mView.findViewById(R.id.base_sly_refresh2);
        mDataRv = mView.findViewById(R.id.base_rv_list);
        mDataRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataRv.setAdapter(mRecyclerAdapter);
        // The drag helper wraps the adapter, so mHelperCallback exists only after initView;
        // setDragEnable and startDrag rely on it.
        mHelperCallback = new ItemTouchHelperCallback(mRecyclerAdapter);
        mItemTouchHelper = new ItemTouchHelper(mHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mDataRv);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Non-lazy lists refresh as soon as data loading starts; lazy ones wait for loadDataLazy
        // on first visibility.
        if (!loadLazy()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void reLoadDataTry() {
        super.reLoadDataTry();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadDataLazy() {
        super.loadDataLazy();
        mRefreshLayout.autoRefresh();
    }

    /**
     * 状态填充
     */
    @Override
    public View getFillStatsView() {
        // Returning mStatsLly makes MBaseFragment build the status helper. It is null until
        // initView finds it.
        return mStatsLly;
    }

    // --------------------------------------------- 接口回调 -------------------------------------------------

    /**
     * 列表获取成功
     *
     * @param data 数据
     * @param msg  保留字段
     */
    @Override
    public void listLoadSuccess(List<T> data, String... msg) {
        // Page 1 replaces the list and later pages append to it.
        if (mPageIndex > 1) {
            mRecyclerAdapter.add(data);
        } else {
            mRecyclerAdapter.update(data);
        }
        // Fewer than 10 items means the last page: 10 items keeps load-more on, while 7 items or a
        // null list turns it off.
        mRefreshLayout.setEnableLoadMore(!(data == null || data.size() < 10));
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty check runs on the adapter after the update, so an empty first page shows the
        // empty or custom view.
        if (mRecyclerAdapter.isEmpty()) {
            showNoDataFail();
        } else {
            showLoadingSuccess();
        }
    }

    /**
     * 列表请求失败
     */
    @Override
    public void listLoadFail(String msg) {
        // A failed load-more steps the page back, for example from 3 to 2, so the next onLoadMore
        // asks for page 3 again. A failed first page shows a state view only when nothing is
        // listed.
        if (mPageIndex > 1) {
            mPageIndex--;
        } else if (mRecyclerAdapter.isEmpty()) {
            if (!NetworkUtil.isConnected()) {
                showNetWordFail();
            } else {
                showErrorFail();
            }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    // --------------------------------------------- 下拉加载事件 -------------------------------------------------

    /**
     * 下拉刷新
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only resets the page; listLoadSuccess then replaces the list because mPageIndex is 1.
        mPageIndex = 1;
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageIndex++;
    }

    /**
     * 是否可以拖动
     */
    public void setDragEnable(boolean enable) {
        // Pull-to-refresh is turned off while dragging is on and back on when it is off; initView
        // must have run first.
        mRefreshLayout.setEnabled(!enable);
        mHelperCallback.setDragEnable(enable);
    }

    /**
     * 指定是否有自定义空视图
     *
     * @param isCustomView 是否有自定义空视图
     * @return this
     */
    public MBaseListFragment isCustomNoDataView(boolean isCustomView) {
        // Chooses whether showNoDataFail uses the custom view or the empty view when the list is
        // empty.
        this.isCustomView = isCustomView;
        return this;
    }


    /**
     * 开启拖动功能
     */
    public void startDrag(UViewHolder holder) {
        // Both start methods act only when the helper exists and the matching callback flag is on.
        if (mItemTouchHelper != null && mHelperCallback.isLongPressDragEnabled()) {
            mItemTouchHelper.startDrag(holder);
        }
    }

    /**
     * 开启滑动删除
     */
    public void startSwipe(UViewHolder holder) {
        if (mItemTouchHelper != null && mHelperCallback.isItemViewSwipeEnabled()) {
            mItemTouchHelper.startSwipe(holder);
        }
    }


    @Override
    public void showNoDataFail() {
        showNoDataFail(null);
    }

    @Override
    public void showNoDataFail(String msg) {
        // With items listed, only a toast is shown, unless the message contains the quoted phrase,
        // which forces the full-page view.
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty() && (msg == null || !msg.contains("最多可加入"))) {
            // 有数据再次出现失败
            ToastUtil.showShort(R.string.toast_data_fail);
        } else {
            if (isCustomView) {
                super.showCustomFail(msg);
            } else {
                super.showNoDataFail(msg);
            }
        }
    }

    @Override
    public void showNetWordFail() {
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty()) {
            // 有数据再次出现失败
            ToastUtil.showShort(R.string.toast_net_fail);
        } else {
            super.showNetWordFail();
        }
        // Both indicators are stopped here too, since these failure methods can also be called
        // outside listLoadFail.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorFail() {
        if (mRecyclerAdapter != null && !mRecyclerAdapter.isEmpty()) {
            // 有数据再次出现失败
            ToastUtil.showShort(R.string.toast_error_fail);
        } else {
            super.showErrorFail();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
