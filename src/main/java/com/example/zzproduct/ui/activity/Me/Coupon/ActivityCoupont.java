/*
 * Shows the user's coupon list page by page, fetched from /zwx-marketing/couponrecord/my with
 * status 1 and ten records per request. initView wires the list, pull-to-refresh and load-more.
 * Both of those reset or advance current and call initData, whose response replaces or extends
 * coupon and rebuilds the adapter through processData. current and pages are the shared paging
 * state: pages comes from the last response, and load-more fetches only while pages is greater
 * than the last page shown. Tapping a row either opens a follow-up screen or toggles the coupon's open flag,
 * and initDisable wires the header buttons.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterMyCoupont;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.CoupontBean;
import com.example.zzproduct.mvp.model.bean.CouponModel;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.ActivityManagerUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityCoupont extends BaseActivity {


    ImageView iv_left;


    TextView tv_title;

    TextView tv_lose_coupont;

    SwipeRefreshLayout srl_coupont;


    RecyclerView rv_coupont;


    private AdapterMyCoupont adapterMyCoupont;

    /**
     * Every record fetched so far, in page order. It is replaced on page 1 and appended to on
     * later pages, and it is the list processData rebuilds the adapter from.
     */
    private List<CoupontBean.DataBean.Records> coupon = null;
    private int current = 1;//当前页
    private int pages = 1;//一共多少页
    private int loaded = 0;//已显示到第几页

    RelativeLayout rl_empty_coupont;

    TextView tv_to_roll_center;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupont;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {
        tv_title.setText("优惠券");
        //设置顶部右边优惠券
        tv_lose_coupont.setText("失效的券");
        tv_lose_coupont.setVisibility(View.VISIBLE);
        tv_lose_coupont.setTextColor(getResources().getColor(R.color.gray_99));

        //设置顶部右边优惠券的属性
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a fixed 32 px right margin that is not scaled for
        // screen density. These new LinearLayout params replace whatever the layout gave this
        // view.
        layoutParams.setMargins(0, 0, (int) 32, 0);
        tv_lose_coupont.setLayoutParams(layoutParams);


        rv_coupont.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_coupont.addItemDecoration(new RecyclerViewGridDecoration(0));
        // The adapter starts empty; initData fills it once the first response arrives.
        adapterMyCoupont = new AdapterMyCoupont(new ArrayList<>());
        rv_coupont.setAdapter(adapterMyCoupont);
        adapterMyCoupont.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are the BaseEntity wrappers made by processData, so the record is unwrapped
                // with getData and cast back. position indexes the adapter's list, which matches
                // coupon one to one.
                CoupontBean.DataBean.Records records = (CoupontBean.DataBean.Records) ((BaseEntity) adapterMyCoupont.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.tv_coupont_use:
                        //used 为 10 时直接回到首页
                        if (records.getCoupon().getUsed() == 10) {
                            // When used equals 10, ActivityManagerUtils is asked to finish all
                            // activities before MainActivity is started with 0.
                            ActivityManagerUtils.getInstance().finishAllActivity();
                            MainActivity.start(ActivityCoupont.this, 0);
                        } else {
                            // In any other case, the coupon's id and amount fields are copied into
                            // a CouponModel and handed to ActivityCouponSearch.
                            CouponModel couponModel = new CouponModel();
                            couponModel.setId(records.getCoupon().getId());
                            couponModel.setWithAmount(records.getCoupon().getWithAmount());
                            couponModel.setUsedAmount(records.getCoupon().getUsedAmount());
                            couponModel.setUsedDiscount(records.getCoupon().getUsedDiscount());
                            start(ActivityCoupont.this, ActivityCouponSearch.class,couponModel);
                        }
                        break;
                    case R.id.tv_use_rule:
                        // Flips the open flag stored on the coupon object itself. The adapter
                        // holds these same objects, so notifyDataSetChanged is enough to redraw
                        // the row.
                        if (records.getCoupon().isOpen()) {
                            records.getCoupon().setOpen(false);
                        } else records.getCoupon().setOpen(true);
                        adapterMyCoupont.notifyDataSetChanged();
                        break;
                }
            }
        });

        srl_coupont.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so initData replaces coupon instead of
                // appending to it. The spinner is cleared at once, not when the request ends.
                current = 1;
                initData();
                srl_coupont.setRefreshing(false);
            }
        });

        adapterMyCoupont.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 3, successive requests fetch pages 2 and 3. Once page 3 is
                // shown the test 3 > 3 fails, and loadMoreEnd tells the adapter there is nothing more.
                if (pages > loaded) {
                    // The load-more footer is released when the page arrives (setNewData) or is
                    // marked failed.
                    current = loaded + 1;
                    initData();
                } else adapterMyCoupont.loadMoreEnd();
            }
        }, rv_coupont);


    }

    @Override
    public void initDisable() {
        // Each header click stream takes only the first click per second, so a fast double tap
        // does one finish or one start.
        addDisposable(RxView.clicks(iv_left).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            finish();
        }));
        addDisposable(RxView.clicks(tv_lose_coupont).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            start(ActivityCoupont.this, ActivityCoupontLose.class);
        }));

        addDisposable(RxView.clicks(tv_to_roll_center).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            CoupontCenterActivity.start(this);
        }));


    }

    @Override
    public void initData() {
        super.initData();
        final int page = current;
        // Requests page current with status 1 and ten records per page. RxLife.asOnMain delivers
        // the result on the main thread, so the views below can be updated directly.
        RxHttp.get("/zwx-marketing/couponrecord/my")
                .add("status", "1")
                .add("current", page)
                .add("size", 10)
                .asObject(CoupontBean.class).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).as(RxLife.asOnMain(this)).subscribe(bean -> {
            // pages is updated from every response, before the code and success check, and it is
            // what load-more compares against current.
            pages = bean.getData().getPages();

            if (bean.getCode() == 200 && bean.isSuccess()) {
                // Page 1 replaces the list; only the page after the last one shown is appended.
                if (page == 1) {
                    //先给所有的优惠券设置伸缩布局false
                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                        // Every fetched coupon starts collapsed, whatever the server sent.
                        bean.getData().getRecords().get(i).getCoupon().setOpen(false);
                    }
                    // When total is 0, coupon and the adapter are emptied and the empty panel is
                    // shown.
                    if (bean.getData().getTotal() == 0) {
                        //说明当前没有可用的优惠券
                        rl_empty_coupont.setVisibility(View.VISIBLE);
                        coupon = new ArrayList<>();
                        adapterMyCoupont.setNewData(processData(coupon));
                    } else {
                        //如果请求到数据，则退出空界面
                        rl_empty_coupont.setVisibility(View.GONE);
                        coupon = bean.getData().getRecords();
                        adapterMyCoupont.setNewData(processData(coupon));
                    }
                    loaded = 1;

                } else if (page == loaded + 1) {
                    for (int i = 0; i < bean.getData().getRecords().size(); i++) {
                        // Later pages get the same collapse reset before they are appended.
                        bean.getData().getRecords().get(i).getCoupon().setOpen(false);
                    }
                    coupon.addAll(bean.getData().getRecords());
                    // The whole wrapper list is rebuilt from coupon rather than adding only the
                    // new page, so the adapter always mirrors coupon in order.
                    adapterMyCoupont.setNewData(processData(coupon));
                    loaded = page;
                }
            } else {
                adapterMyCoupont.loadMoreFail();
            }
        }, throwable -> {
            // Network or parse failures show their message as a short toast. A response that fails
            // the code or success check is dropped with no message.
            TShow.showShort(throwable.getMessage());
            adapterMyCoupont.loadMoreFail();
        });
    }

    /**
     * Wraps each record in a BaseEntity with item type 1, keeping order, so adapter position n
     * holds coupon element n. An empty list gives an empty result.
     */
    public List<BaseEntity> processData(Object object) {
        List<CoupontBean.DataBean.Records> entities = (List<CoupontBean.DataBean.Records>) object;
        List<BaseEntity> temp = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {


            temp.add(new BaseEntity(1, entities.get(i)));
        }
        return temp;
    }

    /**
     * Opens this screen from any Context, passing no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ActivityCoupont.class);
        mContext.startActivity(intent);
    }

}
