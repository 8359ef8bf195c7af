/*
 * Shows a paged list of coupons loaded through the injected presenter and handles the action
 * button and rule toggle on each row. presenter.getData(page) leads to showData for one page: page
 * 1 replaces the adapter contents and picks between the list and the empty layout, and later pages
 * are appended. current and pages are the page cursor shared by swipe refresh, load more and
 * showData. The action button branches on the row's span size, and one branch hands the row
 * position to presenter.getCoupont so that updateCoupon can later redraw that same row.
 */
package com.example.zzproduct.ui.activity.Me.Coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterMyCoupont;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.MainActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CouponModel;
import com.example.zzproduct.mvp.model.bean.CoupontCenterModel;
import com.example.zzproduct.mvp.presenter.CoupontCenterPresenter;
import com.example.zzproduct.mvp.presenter.CoupontCenterView;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.evrolix.libutil.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoupontCenterActivity extends MBaseActivity implements CoupontCenterView {
    @InjectPresenter
    CoupontCenterPresenter presenter;
    ImageView iv_back;
    TextView tv_title;
    SwipeRefreshLayout srl_coupont_center;
    RecyclerView rv_coupont_center;
    RelativeLayout rl_empty_coupont;
    private AdapterMyCoupont adapterMyCoupont = null;
    /**
     * One-based number of the page last requested; refresh resets it to 1 and load more increments
     * it before each getData call.
     */
    private int current = 1;
    /**
     * Total page count from the latest response; starting at 1 makes load more end at once until a
     * response says otherwise.
     */
    private int pages = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupont_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏字体黑色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("领券中心");
        rv_coupont_center.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts empty and showData fills it.
        adapterMyCoupont = new AdapterMyCoupont(new ArrayList<>());
        rv_coupont_center.setAdapter(adapterMyCoupont);
        srl_coupont_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when data arrives, and resetting
                // current to 1 makes showData replace the list instead of appending to it.
                srl_coupont_center.setRefreshing(false);
                current = 1;
                presenter.getData(current);
            }
        });
        adapterMyCoupont.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row holds a BaseEntity whose payload is a Records object, as built by
                // processData; any other payload would fail this cast.
                CoupontCenterModel.DataBean.Records record = (CoupontCenterModel.DataBean.Records) ((BaseEntity) adapterMyCoupont.getData().get(position)).getData();
                switch (view.getId()) {
                    case R.id.tv_coupont_use:
                        // Span size 0 passes the row position and record id to
                        // presenter.getCoupont, 1 leaves for MainActivity, and 2 copies the id and
                        // amount fields into a CouponModel for ActivityCouponSearch; any other
                        // value does nothing.
                        if (((BaseEntity) adapterMyCoupont.getData().get(position)).getSpanSize() == 0) {
                            presenter.getCoupont(position, record.getId());
                        } else if (((BaseEntity) adapterMyCoupont.getData().get(position)).getSpanSize() == 1) {
                            // Every activity tracked by ActivityManagerUtils is finished before
                            // MainActivity is started with 0.
                            ActivityManagerUtils.getInstance().finishAllActivity();
                            MainActivity.start(CoupontCenterActivity.this, 0);
                        } else if (((BaseEntity) adapterMyCoupont.getData().get(position)).getSpanSize() == 2) {
                            CouponModel model = new CouponModel();
                            model.setId(record.getId());
                            model.setWithAmount(record.getWithAmount());
                            model.setUsedAmount(record.getUsedAmount());
                            model.setUsedDiscount(record.getUsedDiscount());
                            ActivityCouponSearch.start(CoupontCenterActivity.this, ActivityCouponSearch.class, model);
                        }
                        break;
                    case R.id.tv_use_rule:
                        // Flips the record's open flag; notifyDataSetChanged rebinds every row so
                        // the adapter draws the new state.
                        if (record.isOpen()) {
                            record.setOpen(false);
                        } else {
                            record.setOpen(true);
                        }
                        adapterMyCoupont.notifyDataSetChanged();
                        break;
                }
            }
        });
        adapterMyCoupont.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages 3 and current 1, current becomes 2 and page 2 is requested;
                // showData completes the load, and once current reaches 3, the next request calls
                // loadMoreEnd and no more pages are fetched.
                if (pages > current) {
                    current++;
                    presenter.getData(current);
                } else {
                    adapterMyCoupont.loadMoreEnd();
                }
            }
        }, rv_coupont_center);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Initial load of page 1, since current starts at 1.
        presenter.getData(current);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst ignores further clicks for one second after an accepted one, and
        // addDisposable keeps the subscription.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object -> {
            finish();
        }));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CoupontCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showData(CoupontCenterModel coupontCenterModel) {
        // pages is refreshed from every response so that load more compares against the latest
        // count.
        pages = coupontCenterModel.getData().getPages();
        adapterMyCoupont.loadMoreComplete();
        if (current == 1) {

            // A total of 0 shows the empty layout and hides the list; any other total does the
            // reverse.
            if (coupontCenterModel.getData().getTotal() == 0) {
                rl_empty_coupont.setVisibility(View.VISIBLE);
                rv_coupont_center.setVisibility(View.GONE);
            } else {
                rl_empty_coupont.setVisibility(View.GONE);
                rv_coupont_center.setVisibility(View.VISIBLE);
            }
            adapterMyCoupont.setNewData(processData(coupontCenterModel.getData().getRecords()));
        } else {
            // Pages after the first are appended below the rows already shown.
            adapterMyCoupont.addData(processData(coupontCenterModel.getData().getRecords()));
        }
    }

    @Override
    public void failData(int code, String msg) {
        // Only the message is shown; current and pages stay as they were.
        TShow.showShort(msg);
    }

    @Override
    public void updateCoupon(int position) {
        ((BaseEntity) adapterMyCoupont.getData().get(position)).setItemType(3);
        adapterMyCoupont.notifyItemChanged(position);
    }

    /**
     * 将数据封装为BaseEntity
     */
    public List<BaseEntity> processData(Object data) {
        // The Object argument is cast without a check to a list of Records, and each record
        // becomes a BaseEntity of type 2 in the same order; an empty list gives an empty result,
        // and null throws on size().
        List<CoupontCenterModel.DataBean.Records> records = (List<CoupontCenterModel.DataBean.Records>) data;
        List<BaseEntity> baseEntityList = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            BaseEntity baseEntity = new BaseEntity(2, records.get(i));
            baseEntityList.add(baseEntity);
        }
        return baseEntityList;
    }
}
