/*
 * Shows a paged list of stored-value records with pull-to-refresh and load-more. initView starts a
 * separate title request and then sets up the list. initData requests page current with 10 rows
 * and shows a shared loading dialog while the request runs. current (the page being requested) and
 * page (the total page count from the latest response) are the shared state. Refresh resets
 * current to 1 and replaces the rows, load-more advances current only while it is below page and
 * appends the new rows, and a failed later page rolls current back so the same page is requested
 * again.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Context;
import android.content.Intent;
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
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.WalletDetailBean;
import com.example.zzproduct.data.bean.bizuserRuleBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityZaDouDetail extends BaseActivity {
    TextView tv_title;
    ImageView iv_left;
    SwipeRefreshLayout srl_wallet_detail;
    RelativeLayout rl_wallet_detail;
    RecyclerView rv_wallet_detail;
    /**
     * Page number sent with the next request, starting at 1. It changes only in the refresh and
     * load-more listeners and in the two failure rollbacks.
     */
    private int current = 1;
    /**
     * Total page count from the last successful response. Because it starts at 1, load-more ends
     * at once until a response reports more pages.
     */
    private int page = 1;
    private AdaperWalletDetail adaperWalletDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_za_dou_detail;
    }


    @Override
    public void initView() {
        // The title request is independent of the list request and only sets tv_title.
        initTitle();
        rv_wallet_detail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adaperWalletDetail = new AdaperWalletDetail(new ArrayList<>());
        rv_wallet_detail.setAdapter(adaperWalletDetail);

        srl_wallet_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared right away while the loading dialog from initData
                // covers the wait. current is reset before initData so the response goes through
                // setNewData and replaces the old rows.
                srl_wallet_detail.setRefreshing(false);
                current = 1;
                initData();

            }
        });

        adaperWalletDetail.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after a response reporting 3 pages with current at 1, two load-more
                // calls request pages 2 and 3. The third call finds current equal to page and ends
                // load-more.
                if (current < page) {
                    current += 1;
                    initData();
                } else {
                    adaperWalletDetail.loadMoreEnd();
                }
            }
        },rv_wallet_detail);
    }

    private void initTitle() {
        String url = "/zwx-payment/stored/value/rule/detail";
        RxHttp.get(url)
                .asObject(bizuserRuleBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<bizuserRuleBean>() {
                    @Override
                    public void accept(bizuserRuleBean bean) throws Exception {
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // Appends 明细 to the rule content from the server, so content X is
                            // shown as X明细.
                            tv_title.setText(bean.getData().getContent()+"明细");
                        } else {
                            TShow.showShort(bean.getMsg());
                        }
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo info) throws Exception {
                        TShow.showShort(info.getErrorMsg());
                    }
                });
    }


    @Override
    public void initData() {
        super.initData();
        String url = "/zwx-payment/bizstoredvaluerecord/list";

        RxHttp.get(url)
                .add("current", current)
                .add("size", 10)
                .asObject(WalletDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // One shared dialog from AppUtil is reused across requests. It is created
                        // on this screen's first use and shown again afterwards.
                        if (!AppUtil.isLoadingDialogOf(ActivityZaDouDetail.this)) {
                            AppUtil.showLoadingDialog(ActivityZaDouDetail.this);
                        } else {
                            AppUtil.alertDialog.show();
                        }
                    }
                })
                .doFinally(()->{
                    AppUtil.dismissLoadingDialog();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<WalletDetailBean>() {
                    @Override
                    public void accept(WalletDetailBean bean) throws Exception {
                        if (bean.getCode() == 200 && bean.isSuccess()) {
                            // page is updated by every successful response, so a total that
                            // changes between requests also changes the point where load-more
                            // ends.
                            page = bean.getData().getPages();
                            // Only an empty first page shows the empty-state layout instead of
                            // the list, so rows already loaded stay visible.
                            if (bean.getData().getRecords().size() != 0) {
                                rl_wallet_detail.setVisibility(View.GONE);
                                rv_wallet_detail.setVisibility(View.VISIBLE);
                                if (current == 1) {
                                    adaperWalletDetail.setNewData(processData(bean.getData().getRecords()));
                                } else {
                                    adaperWalletDetail.addData(processData(bean.getData().getRecords()));
                                }
                            } else if (current == 1) {
                                rl_wallet_detail.setVisibility(View.VISIBLE);
                                rv_wallet_detail.setVisibility(View.GONE);
                            }
                            // Also reached after an empty later page, which leaves the list as it
                            // was and ends this load-more round.
                            adaperWalletDetail.loadMoreComplete();
                        } else {
                            // A rejected later page undoes the increment made by the load-more
                            // listener, so a retry asks for the same page. For example, current 3
                            // falls back to 2 and the next load-more requests 3 again. A rejected
                            // first page keeps current at 1 and only shows the toast.
                            if (current > 1) {
                                current -= 1;
                                adaperWalletDetail.loadMoreFail();
                            }
                            TShow.showShort("加载失败，请稍后再试");
                        }
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo info) throws Exception {
                        // Applies the same rollback for a request error, but shows the ErrorInfo
                        // text instead of the fixed message.
                        if (current > 1) {
                            current -= 1;
                            adaperWalletDetail.loadMoreFail();
                        }
                        TShow.showShort(info.getErrorMsg());
                    }
                });
    }

    /**
     * Wraps each record as a BaseEntity of type 1 in server order. An empty list gives an empty
     * list, and a null list cannot be passed because size() is called on it.
     */
    public List<BaseEntity> processData(List<WalletDetailBean.DataBean.RecordsBean> recordsBeanList) {
        List<BaseEntity> baseEntityList = new ArrayList<>();
        for (int i = 0; i < recordsBeanList.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(1, recordsBeanList.get(i));
            baseEntityList.add(baseEntity);
        }
        return baseEntityList;
    }
    /**
     * The back icon closes the screen, and throttleFirst drops repeat taps within one second.
     */
    @Override
    public void initDisable() {
        addDisposable(
                RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ActivityZaDouDetail.this.finish();
                            }
                        })
        );
    }

    /**
     * Opens the screen with an explicit intent and no extras; paging starts from current's initial
     * value of 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityZaDouDetail.class);
        context.startActivity(intent);
    }
}
