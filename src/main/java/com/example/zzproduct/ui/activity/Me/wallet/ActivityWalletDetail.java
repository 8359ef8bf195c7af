/*
 * Shows a paged list of wallet records fetched from a payment endpoint, ten per page. initView
 * wires the list, pull-to-refresh and load-more; each of these sets the page counter current and
 * calls initData. initData requests that page and either replaces the adapter's data (page 1) or
 * appends to it. page keeps the total page count from the last successful response and decides
 * when load-more ends. A failure on a later page steps current back, so the next load-more asks
 * for the same page again.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdaperWalletDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.WalletDetailBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 钱包明细页面
 */
public class ActivityWalletDetail extends BaseActivity  {
    RelativeLayout rl_wallet_detail; //数据为空时
    RecyclerView rv_wallet_detail;
    SwipeRefreshLayout srl_wallet_detail; //下拉刷新
    ImageView iv_left; //返回键
    TextView tv_title; //标题
    private AdaperWalletDetail adaperWalletDetail;//列表适配器
    /**
     * The 1-based page that initData requests; refresh resets it to 1 and load-more advances it by
     * one.
     */
    private int current = 1; //当前页数
    /**
     * Total pages reported by the server. It starts at 1, so before any response load-more ends at
     * once (current 1 is not below 1).
     */
    private int page = 1; //总页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }
    @Override
    public void initView() {
        tv_title.setText("余额明细");
        // Vertical, non-reversed list.
        rv_wallet_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; initData fills it after the first response.
        adaperWalletDetail = new AdaperWalletDetail(new ArrayList<>());
        rv_wallet_detail.setAdapter(adaperWalletDetail);
        //下拉刷新
        srl_wallet_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and progress is shown by the loading
                // dialog that initData opens instead.
                srl_wallet_detail.setRefreshing(false);
                // Refresh always restarts from page 1, so the reply replaces the list instead of
                // appending to it.
                current = 1;
                initData();
            }
        });
        //列表加载更多
        adaperWalletDetail.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with current 2 and page 3, this requests page 3; on the next request
                // current 3 is not below 3, so loadMoreEnd shows the list is complete.
                if (current < page){
                    current++;
                    initData();
                }else {
                    adaperWalletDetail.loadMoreEnd();
                }
            }
        }, rv_wallet_detail);
    }
    @Override
    public void initData() {
        super.initData();
        // Requests page current with size 10. doOnSubscribe opens the shared loading dialog, or
        // shows it again if one already exists, and both result callbacks dismiss it.
        RxHttp.get("/zwx-payment/bizuserwalletdrawcash/list")
                .add("current",current)
                .add("size",10) //默认给10条
                .asObject(WalletDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //添加默认的LoadingDialog
                        if (!AppUtil.isLoadingDialogOf(ActivityWalletDetail.this)) AppUtil.showLoadingDialog(ActivityWalletDetail.this);
                        else AppUtil.alertDialog.show();
                    }
                })
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调 页面销毁则不会回调
                .subscribe(sus -> {
                    AppUtil.dismissLoadingDialog();
                    //请求成功
                    if (sus.getCode()==200&&sus.isSuccess()) {
                        //数据总页数
                        page = sus.getData().getPages();
                        // Only an empty first page shows the empty layout, so rows already loaded
                        // stay visible.
                        if (sus.getData().getRecords().size()==0&&current==1){ //空页面
                            rl_wallet_detail.setVisibility(View.VISIBLE);
                            rv_wallet_detail.setVisibility(View.GONE);
                        }else {
                            rl_wallet_detail.setVisibility(View.GONE);
                            rv_wallet_detail.setVisibility(View.VISIBLE);
                            //刷新
                            if (current==1)adaperWalletDetail.setNewData(processData(sus.getData().getRecords()));
                            else adaperWalletDetail.addData(processData(sus.getData().getRecords()));
                        }
                        // Called after every successful reply, refresh included, so the load-more
                        // footer leaves its loading state.
                        adaperWalletDetail.loadMoreComplete();
                    }else {
                        // A rejected later page undoes the increment made in onLoadMoreRequested
                        // and marks load-more as failed. For page 1 only the toast appears.
                        if (current > 1) {
                            current--;
                            adaperWalletDetail.loadMoreFail();
                        }
                        TShow.showShort("加载失败，请稍后再试");
                    }
                }, (OnError) error -> {
                    AppUtil.dismissLoadingDialog();
                    //请求失败
                    TShow.showShort(error.getErrorMsg());
                    // The same rollback as for a rejected reply, here for request errors; the
                    // toast shows the message taken from ErrorInfo.
                    if (current > 1) {
                        current--;
                        adaperWalletDetail.loadMoreFail();
                    }
                });
    }
    /**
     * 添加到同一个列表的不同布局类型
     */
    public List<BaseEntity> processData(List<WalletDetailBean.DataBean.RecordsBean> allrecords) {
        // Wraps each record, in order, in a BaseEntity tagged 1 for the adapter; an empty input
        // gives an empty list.
        List<BaseEntity> baseEntityList = new ArrayList();
        for (int i = 0; i < allrecords.size(); i++) {
            //数据
            baseEntityList.add(new BaseEntity(1, allrecords.get(i)));
        }
        return baseEntityList;
    }

    /**
     * Each click on iv_left closes the page, and the subscription is registered through
     * addDisposable.
     */
    @Override
    public void initDisable() {
        //返回键
        addDisposable(RxView.clicks(iv_left).subscribe(click->  finish()));
    }

    /**
     * 激活Activity
     */
    public static void start(Context context) {
        // Needs only a Context; no extras are passed.
        Intent starter = new Intent(context, ActivityWalletDetail.class);
        context.startActivity(starter);
    }
}
