/*
 * Lists the user's saved addresses page by page and returns the tapped one to the caller. initData
 * fetches page current: page 1 replaces the adapter's items and records, and later pages are
 * appended to both. page keeps the page total from the latest successful reply. Load-more,
 * pull-to-refresh and the EventUpdateAddredss event posted after ActivityAddAddress saves all
 * drive initData through current. Leaving by back or by the title's back icon also sets RESULT_OK,
 * but with no data.
 */
package com.example.zzproduct.ui.activity.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.meAdapter.AdapterAddress;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.BizuseraddressListBean;
import com.example.zzproduct.data.sent.EventUpdateAddredss;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class ActivityAddress extends BaseActivity {

    /**
     * Filled by ActivityAddress$$ViewBinder, which writes these package-private fields directly.
     */
    ImageView iv_back;
    TextView tv_title;
    SwipeRefreshLayout srl_address;
    RecyclerView rv_address;
    TextView tv_add_address;

    private AdapterAddress adapter;
    private BizuseraddressListBean bizuseraddressListBean = null;
    /**
     * Read from the extra named data and handed to the adapter; it stays null when the extra is
     * absent.
     */
    private String id = null;
    /**
     * current is the page to request. page starts at 1, so load-more ends until a reply gives the
     * real total.
     */
    private int current = 1;
    private int page = 1;
    /**
     * All records loaded so far, in the same order as the adapter's items.
     */
    private List records = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        tv_title.setText("收货地址");
        try {
            id = getIntent().getStringExtra("data");
        } catch (NullPointerException e) {
            id = null;
        }

        rv_address.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_address.setAdapter(adapter = new AdapterAddress(id, new ArrayList()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the checkbox child returns a result; the record goes back as a Serializable
                // extra named result.
                if (view.getId() == R.id.cb_address) {
                    Intent intent = new Intent();
                    // This indexes all records loaded so far, matching the adapter's positions.
                    intent.putExtra("result", (Serializable) records.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // More pages are fetched only while the page total exceeds current. The load is
                // marked complete only when the reply arrives, so one page is requested at a time.
                if (current < page) {
                    ++current;
                    initData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv_address);
    }

    @Override
    public void initData() {
        super.initData();
        // The page number goes as the current query parameter. The reply is handled on the main
        // thread, and the subscription follows the activity's lifecycle through RxLife.
        RxHttp.get("/zwx-order/bizuseraddress/list")
                .tag(this)
                .add("current", current)
                .setAssemblyEnabled(true).
                subscribeOn(Schedulers.io()).asObject(BizuseraddressListBean.class)
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).
                subscribe(bizuseraddressListBean1 -> {
                    if (bizuseraddressListBean1.getCode() == 200 && bizuseraddressListBean1.isSuccess()) {
                        bizuseraddressListBean = bizuseraddressListBean1;
                        page = bizuseraddressListBean1.getData().getPages();
                        // Clearing records only for page 1 keeps it aligned with the adapter,
                        // which is replaced here and appended to otherwise.
                        if (current == 1) {
                            records.clear();
                            adapter.setNewData(processData(bizuseraddressListBean1.getData()));
                        } else {
                            adapter.addData(processData(bizuseraddressListBean1.getData()));
                        }
                        records.addAll(bizuseraddressListBean1.getData().getRecords());
                        adapter.loadMoreComplete();
                    } else if (current > 1) {
                        --current;
                        adapter.loadMoreFail();
                    }
                }, throwable -> {
                    if (current > 1) {
                        --current;
                        adapter.loadMoreFail();
                    }
                    TShow.showShort(throwable.getMessage());
                });

    }

    /**
     * Wraps each record of the page in a BaseEntity of type 1, in the order of getRecords, which
     * is the order records receives them.
     */
    public List<BaseEntity> processData(Object object) {
        BizuseraddressListBean.DataBean dataBean = (BizuseraddressListBean.DataBean) object;
        List iList = dataBean.getRecords();

        List<BaseEntity> mDatas = new ArrayList<>();
        for (int i = 0; i < iList.size(); i++) {
            mDatas.add(new BaseEntity(1, iList.get(i)));
        }
        return mDatas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initDisable() {
        // Both clicks are throttled to the first in each second. The back icon finishes with
        // RESULT_OK and no intent, so a caller sees no result extra.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            setResult(RESULT_OK, null);
            finish();
        }), RxView.clicks(tv_add_address).
                throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> ActivityAddAddress.start(getSupportActivity())),
                RxSwipeRefreshLayout.refreshes(srl_address).subscribe(iu->{
                    // Refresh restarts at page 1 and hides the spinner straight away, before the
                    // reply arrives.
                    current=1;
                    initData();
                    srl_address.setRefreshing(false);

                }));
    }

    /**
     * 添加地址成功后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateAddredss messageEvent) {
        // This reloads from page one after an address is saved.
        current = 1;
        initData();
    }

    @Override
    public void onBackPressed() {
        // Sets the same empty RESULT_OK as the back icon before the default back handling.
        setResult(RESULT_OK, null);
        finish();
        super.onBackPressed();
    }
}
