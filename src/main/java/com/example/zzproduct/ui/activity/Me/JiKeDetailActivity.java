/*
 * Shows the paged records that belong to the page id passed in the "id" extra. initView reads that
 * id. Refresh and load-more both send the base class's mPageIndex together with it to
 * JiKeDetailListPresenter.getData. The presenter answers through showData, which hands the list to
 * listLoadSuccess. On page 1 with no records, showData also swaps the refreshing list for
 * konglayout. JiKeDetailListAdapter, created in bindAdapter, renders the rows.
 */
package com.example.zzproduct.ui.activity.Me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zzproduct.MBaseListActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.JiKeDetailListModel;
import com.example.zzproduct.mvp.presenter.JiKeDetailListPresenter;
import com.example.zzproduct.mvp.presenter.JiKeDetailListView;
import com.example.zzproduct.mvp.view.adapter.JiKeDetailListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evrolix.appbase.view.adapter.URecyclerAdapter;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.List;

public class JiKeDetailActivity extends MBaseListActivity<JiKeDetailListModel.DataBean.RecordsBean> implements JiKeDetailListView {


    ImageView ivLeft;
    TextView tvTitle;
    LinearLayout konglayout;
    SmartRefreshLayout baseSlyRefresh2;
    @InjectPresenter
    private JiKeDetailListPresenter jiKeDetailListPresenter;
    private JiKeDetailListAdapter jiKeDetailListAdapter;
    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields through JiKeDetailActivity$$ViewBinder once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        // getStringExtra gives null when the extra is absent, and the value is passed unchanged to
        // every presenter request.
        pageId = getIntent().getStringExtra("id");
        tvTitle.setText("获客情况");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request sends mPageIndex as it stands after the base handler returns, and load-more
        // does the same.
        super.onRefresh(refreshlayout);
        jiKeDetailListPresenter.getData(mPageIndex, pageId);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        jiKeDetailListPresenter.getData(mPageIndex, pageId);
    }


    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
    }

    @Override
    public URecyclerAdapter<JiKeDetailListModel.DataBean.RecordsBean> bindAdapter() {
        jiKeDetailListAdapter = new JiKeDetailListAdapter(this);
        return jiKeDetailListAdapter;
    }

    @Override
    public void itemClick(int position, JiKeDetailListModel.DataBean.RecordsBean item) {

    }

    @Override
    public void failData(int status, String msg) {

    }

    @Override
    public void showData(List<JiKeDetailListModel.DataBean.RecordsBean> list) {
        super.listLoadSuccess(list);
        // Only the first page can switch to the empty state. An empty later page goes to the base
        // class without any change in visibility.
        if (mPageIndex == 1) {
            if (list.size() == 0) {
                konglayout.setVisibility(View.VISIBLE);
                baseSlyRefresh2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_ke_detail;
    }

    /**
     * The binder calls this when iv_left is tapped.
     */
    public void onViewClicked() {
        finish();
    }
}
