/*
 * Shows a second coupon list, fetched from the same endpoint as ActivityCoupont but with status 0
 * and ten records per page. It keeps the same paging state. Pull-to-refresh resets current to 1,
 * and load-more advances it while pages is greater than current. initData then either replaces
 * coupon or appends to it before rebuilding the adapter with processData. Tapping a row's
 * tv_use_rule toggles its open flag, and the back button closes the screen.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterMyCoupontLose;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ActivityCoupontLose extends BaseActivity {

    ImageView iv_back;//返回按钮

    TextView tv_title;//标题

    SwipeRefreshLayout srl_coupont_lose;//下拉刷新布局

    RecyclerView rv_coupont_lose;//优惠券列表

    /**
     * Panel shown instead of the list when page 1 reports a total of 0.
     */
    RelativeLayout rl_empty_coupont;


    private AdapterMyCoupontLose adapterMyCoupontLose;//优惠券适配器
    /**
     * Replaced on page 1 and appended to on later pages; the click handler indexes it directly by
     * adapter position.
     */
    private List<CoupontBean.DataBean.Records> coupon = null;//优惠券数据
    private int current = 1;//当前页
    private int pages = 1;//一共多少页


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupont_lose;
    }

    @Override
    public void initView() {

        tv_title.setText("失效的卷");
        rv_coupont_lose.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_coupont_lose.addItemDecoration(new RecyclerViewGridDecoration(0));
        adapterMyCoupontLose = new AdapterMyCoupontLose(new ArrayList<>());
        rv_coupont_lose.setAdapter(adapterMyCoupontLose);

        adapterMyCoupontLose.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use_rule:
                        // The record is read straight from coupon by position. This works because
                        // processData keeps coupon and the adapter list the same size and order.
                        if (coupon.get(position).getCoupon().isOpen()) {
                            coupon.get(position).getCoupon().setOpen(false);
                        } else coupon.get(position).getCoupon().setOpen(true);
                        // Unlike in ActivityCoupont, the toggle is shown by handing the adapter a
                        // freshly wrapped copy of the whole list instead of calling
                        // notifyDataSetChanged.
                        adapter.setNewData(processData(coupon));
                        break;

                }
            }
        });

        srl_coupont_lose.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initData replace coupon. The spinner is hidden
                // immediately, before the response arrives.
                current = 1;
                initData();
                srl_coupont_lose.setRefreshing(false);
            }
        });

        adapterMyCoupontLose.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 2 and current 1, current becomes 2 and page 2 is fetched.
                // The next time, 2 > 2 fails and loadMoreEnd stops further requests.
                if (pages > current) {
                    // The load-more footer is released when the page arrives (setNewData) or is
                    // marked failed.
                    current++;
                    initData();
                } else {
                    adapterMyCoupontLose.loadMoreEnd();
                }
            }
        }, rv_coupont_lose);

    }

    @Override
    public void initData() {
        super.initData();
        // Status 0 is the only query difference from ActivityCoupont's request. Results come back
        // on the main thread through RxLife.asOnMain.
        RxHttp.get("/zwx-marketing/couponrecord/my")
                .add("status", "0")
                .add("current", current)
                .add("size", 10)
                .asObject(CoupontBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).as(RxLife.asOnMain(this)).subscribe(bean -> {
                    // pages is read before the success check, so it follows every response that
                    // arrives.
                    pages = bean.getData().getPages();
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        if (current == 1) {
                            // When total is 0, the empty panel shows and coupon and the list are
                            // emptied.
                            if (bean.getData().getTotal() == 0) {
                                rl_empty_coupont.setVisibility(View.VISIBLE);
                                coupon = new ArrayList<>();
                                adapterMyCoupontLose.setNewData(processData(coupon));
                            } else {
                                rl_empty_coupont.setVisibility(View.GONE);
                                for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                    // Fetched coupons always start collapsed.
                                    bean.getData().getRecords().get(i).getCoupon().setOpen(false);
                                }
                                coupon = bean.getData().getRecords();
                                adapterMyCoupontLose.setNewData(processData(coupon));
                            }
                        } else {
                            for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                                bean.getData().getRecords().get(i).getCoupon().setOpen(false);
                            }
                            coupon.addAll(bean.getData().getRecords());
                            //coupon 已含全部页，整体替换避免重复
                            adapterMyCoupontLose.setNewData(processData(coupon));
                        }
                    } else {
                        // A response that fails the code or success check shows the server's
                        // message; a failed later page can be requested again.
                        TShow.showShort(bean.getMsg());
                        if (current > 1) {
                            current--;
                            adapterMyCoupontLose.loadMoreFail();
                        }
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    // Request failures arrive through the app's OnError type as an ErrorInfo,
                    // whose error message is shown as a short toast.
                    TShow.showShort(errorInfo.getErrorMsg());
                    if (current > 1) {
                        current--;
                        adapterMyCoupontLose.loadMoreFail();
                    }
                });


    }

    /**
     * Wraps each record in a BaseEntity of item type 1, in the same order; an empty list yields an
     * empty list.
     */
    public List<BaseEntity> processData(Object object) {
        List<CoupontBean.DataBean.Records> entities = (List<CoupontBean.DataBean.Records>) object;
        List<BaseEntity> temp = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            temp.add(new BaseEntity(1, entities.get(i)));
        }
        return temp;
    }

    @Override
    public void initDisable() {
        // This back click is not throttled, unlike the header buttons on ActivityCoupont.
        addDisposable(RxView.clicks(iv_back).subscribe(v -> {
            finish();
        }));
    }
}
