/*
 * Shows the user's bank cards as a paged list, lets a card be removed, and opens the add-card
 * screen. initData fetches page current with 10 records per page, then replaces or appends adapter
 * rows and stores the server's page count in page. Each load-more request raises current until it
 * reaches page. A successful removal posts EventSuccessBankcard, and this activity receives that
 * event through EventBus and reloads from page 1. It registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.example.zzproduct.ui.activity.Me.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdapterBancardList;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.BankcardList;
import com.example.zzproduct.data.bean.BaseBean;
import com.example.zzproduct.data.sent.EventSuccessBankcard;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我的银行卡：分页列表，删除银行卡，添加银行卡
 */
public class ActivityWalletBanCard extends BaseActivity {
    ImageView iv_left;
    TextView tv_title;
    RecyclerView rv_bankcard;
    TextView tv_add_bancard;
    View rl_empty_bankcard;
    private AdapterBancardList adapterBancardList;
    /**
     * current is the 1-based page to request next, and page is the total page count from the
     * latest good reply. Both start at 1, so a load-more before any reply ends loading instead of
     * asking for page 2.
     */
    private int current = 1;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets any posted EventSuccessBankcard reach onMessageEvent, including the
        // one remove sends.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_ban_card;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        rv_bankcard = findViewById(R.id.rv_bankcard);
        tv_add_bancard = findViewById(R.id.tv_add_bancard);
        rl_empty_bankcard = findViewById(R.id.rl_empty_bankcard);
        tv_title.setText("我的银行卡");
        rv_bankcard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterBancardList = new AdapterBancardList(new ArrayList<>());
        adapterBancardList.setRemovable(true);
        rv_bankcard.setAdapter(adapterBancardList);
        adapterBancardList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_bancard_item_remove) {
                    // Each row is a BaseEntity wrapper whose payload is the card record; remove
                    // sends that record's id.
                    BaseEntity entity = (BaseEntity) adapter.getData().get(position);
                    remove(((BankcardList.DataBean.RecordsBean) entity.getData()).getId());
                }
            }
        });
        adapterBancardList.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, two load-more calls move current from 1 to 2 and then
                // to 3. A third call finds 3 < 3 false and ends loading.
                if (current < page) {
                    current++;
                    initData();
                } else {
                    adapterBancardList.loadMoreEnd();
                }
            }
        }, rv_bankcard);
    }

    @Override
    public void initDisable() {
        // throttleFirst passes the first click and drops the rest for one second. A quick double
        // tap therefore neither finishes twice nor opens two add-card screens.
        addDisposable(RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxView.clicks(tv_add_bancard).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> start(this, ActivityAddBanCard.class)));
    }

    @Override
    public void initData() {
        super.initData();
        // RxLife delivers the reply on the main thread and ends the subscription along with this
        // activity, so the callbacks below can touch views directly.
        RxHttp.get("/zwx-payment/bizuserbankcard/list")
                .add("current", current)
                .add("size", 10)
                .asObject(BankcardList.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (s.getCode() == 200 && s.isSuccess()) {
                        // Refreshed on every good reply, so onLoadMoreRequested compares against
                        // the latest page count.
                        page = s.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (BankcardList.DataBean.RecordsBean record : s.getData().getRecords()) {
                            list.add(new BaseEntity<>(2, record));
                        }
                        // Page 1 replaces the rows, which is how a reload after a removal drops
                        // the deleted card. Any other page appends.
                        if (current == 1) {
                            adapterBancardList.setNewData(list);
                        } else {
                            adapterBancardList.addData(list);
                        }
                        // Checks the whole adapter list rather than this page, so an empty later
                        // page leaves the list visible.
                        boolean empty = adapterBancardList.getData().isEmpty();
                        rl_empty_bankcard.setVisibility(empty ? View.VISIBLE : View.GONE);
                        rv_bankcard.setVisibility(empty ? View.GONE : View.VISIBLE);
                    } else {
                        TShow.showShort(s.getMsg());
                    }
                    // Runs after both good and rejected replies, so the load-more footer stops
                    // spinning either way.
                    adapterBancardList.loadMoreComplete();
                }, (OnError) info -> {
                    TShow.showShort(info.getErrorMsg());
                    adapterBancardList.loadMoreComplete();
                });
    }

    /**
     * Sends the card id as ids while a loading dialog is shown, and doFinally closes the dialog
     * after success, error or disposal. Success only posts the event; onMessageEvent does the list
     * refresh.
     */
    private void remove(String id) {
        RxHttp.postForm("/zwx-payment/bizuserbankcard/remove")
                .add("ids", id)
                .asObject(BaseBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(ActivityWalletBanCard.this))
                .doFinally(AppUtil::dismissLoadingDialog)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    if (s.getCode() == 200 && s.isSuccess()) {
                        TShow.showShort("删除成功");
                        EventBus.getDefault().post(new EventSuccessBankcard());
                    } else {
                        TShow.showShort(s.getMsg());
                    }
                }, (OnError) info -> TShow.showShort(info.getErrorMsg()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSuccessBankcard event) {
        // Resets to page 1 so that initData replaces the list rather than appending to it.
        current = 1;
        initData();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityWalletBanCard.class));
    }
}
