/*
 * Message center that pages through messages of one type at a time, 10 per request. Tab i selects
 * type i+1. Picking a different tab increments tabSeq, resets current to 1 and reloads; load-more
 * increments current while it is below page. Each request captures tabSeq and current when it is
 * sent. A response that arrives after the tab changed is dropped, page 1 replaces the list, and
 * later pages append to it.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.AdapterMessage;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.MessageBean;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 消息中心：按类型（1交易物流、2优惠活动、3账户通知）分页列出消息，点一条即标为已读并打开对应页面
 */
public class ActivityMessage extends BaseActivity {
    ImageView iv_left;
    TextView tv_title;
    /**
     * The index in this array plus one is the message type that is sent.
     */
    TextView[] tabs;
    RecyclerView rv_message;
    View rl_empty_message;
    private AdapterMessage adapterMessage;
    /**
     * The selected message type, from 1 to 3.
     */
    private int type = 1;
    /**
     * The last page requested. page holds the total page count from the latest accepted response.
     */
    private int current = 1;
    private int page = 1;
    /**
     * Incremented on every tab selection; responses compare their captured value against it.
     */
    private int tabSeq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        tabs = new TextView[]{findViewById(R.id.tv_message_trade), findViewById(R.id.tv_message_activity),
                findViewById(R.id.tv_message_account)};
        rv_message = findViewById(R.id.rv_message);
        rl_empty_message = findViewById(R.id.rl_empty_message);
        tv_title.setText("消息中心");
        rv_message.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterMessage = new AdapterMessage(new ArrayList<>());
        rv_message.setAdapter(adapterMessage);
        adapterMessage.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with page=3 and current=2, page 3 is requested; with current=3,
                // loading ends.
                if (current < page) {
                    current++;
                    initData();
                } else {
                    adapterMessage.loadMoreEnd();
                }
            }
        }, rv_message);
        // Marks type 1 selected and bumps tabSeq; it sends no request itself.
        selectTab(1);
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()));
        for (int i = 0; i < tabs.length; i++) {
            // A fresh local for each iteration, so each lambda keeps its own type.
            int tabType = i + 1;
            addDisposable(RxView.clicks(tabs[i]).subscribe(o -> {
                // Tapping the tab that is already selected does nothing.
                if (type != tabType) {
                    selectTab(tabType);
                    // Reset after selectTab and before initData, so the request asks for page 1 of
                    // the new type.
                    current = 1;
                    initData();
                }
            }));
        }
    }

    private void selectTab(int tabType) {
        type = tabType;
        tabSeq++;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i + 1 == tabType);
            tabs[i].setTextColor(getResources().getColor(i + 1 == tabType ? R.color.red_440 : R.color.gray_33));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both values are captured at send time because the fields can change before the response
        // arrives.
        final int reqSeq = tabSeq;
        final int reqCurrent = current;
        RxHttp.get("/zwx-message/message/page")
                .add("current", current)
                .add("size", 10)
                .add("type", type)
                .asObject(MessageBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A response for a tab that is no longer selected is ignored. For example, if
                    // the user switches from type 1 to 2 while a type 1 page is loading, tabSeq
                    // has moved on and that result is discarded.
                    if (reqSeq != tabSeq) {
                        return;
                    }
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        page = bean.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (MessageBean.DataBean.RecordsBean record : bean.getData().getRecords()) {
                            list.add(new BaseEntity<>(1, record));
                        }
                        // Replace or append is decided by the page this request asked for, not by
                        // the current field.
                        if (reqCurrent == 1) {
                            adapterMessage.setNewData(list);
                        } else {
                            adapterMessage.addData(list);
                        }
                        adapterMessage.loadMoreComplete();
                        // Emptiness is judged on all adapter data, so an empty later page keeps
                        // the list visible.
                        boolean empty = adapterMessage.getData().isEmpty();
                        rl_empty_message.setVisibility(empty ? View.VISIBLE : View.GONE);
                        rv_message.setVisibility(empty ? View.GONE : View.VISIBLE);
                    } else {
                        // A failed load-more rolls current back so the next scroll retries the
                        // same page. For example, a failed page 3 sets current to 2, and the next
                        // load asks for 3 again. A failed page 1 leaves the list untouched.
                        if (reqCurrent > 1) {
                            current = reqCurrent - 1;
                            adapterMessage.loadMoreFail();
                        }
                        TShow.showShort(bean.getMsg());
                    }
                }, (OnError) info -> {
                    // The rollback happens only if the tab is unchanged; the toast is shown either
                    // way.
                    if (reqSeq == tabSeq && reqCurrent > 1) {
                        current = reqCurrent - 1;
                        adapterMessage.loadMoreFail();
                    }
                    TShow.showShort(info.getErrorMsg());
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityMessage.class));
    }
}
