/*
 * Shows a paged list of entry records for one status and id passed in the launching intent, with a
 * title chosen by status. initVariables reads the extras and asks the presenter for page 1. The
 * presenter answers through getEntrySuccess, which stores the page count, shows the empty layout
 * when the total is zero, and otherwise replaces or appends list items. Pull-to-refresh resets to
 * page 1, and load-more moves forward one page while pages remain. The fields current and page are
 * shared by both listeners and the callback, and they decide whether a response replaces or
 * extends the list.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.EntryWorkerBean;
import com.example.zzproduct.mvp.presenter.WorkerCenter.EntryWorkerPresenter;
import com.example.zzproduct.mvp.presenter.WorkerCenter.EntryWorkerView;
import com.example.zzproduct.mvp.view.adapter.AdapterWorkerEntry;
import com.example.zzproduct.utils.AppUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EntryWorkerActivity extends MBaseActivity implements EntryWorkerView {

    @InjectPresenter
    EntryWorkerPresenter presenter;

    TextView title;
    ImageView iv_back;
    RecyclerView rv_entry;
    SwipeRefreshLayout srl_entry;
    RelativeLayout rl_empty_entry;

    private AdapterWorkerEntry adapter = null;

    /**
     * Only 0, 1 and 4 set a title; any other value leaves the layout's own title text.
     */
    private int status = 0;
    private String id = null;
    /**
     * current is the page number most recently requested, and page is the page count from the last
     * response. Both start at 1, so load-more does nothing until a response arrives.
     */
    private int current = 1;
    private int page = 1;
    /**
     * The value sent to the presenter is one above the intent status, set in initVariables.
     */
    private int recordedAmountOfStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_worker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        initRecycleView();
    }

    private void initRecycleView() {

        //设置布局方式
        rv_entry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //设置适配器
        adapter = new AdapterWorkerEntry(new ArrayList<>());

        // 添加间距
        if (rv_entry.getItemDecorationCount() == 0) {
            // The count check stops a second 12dp spacing decoration being stacked onto the same
            // list if this setup runs again.
            int space = AppUtil.dp2Px(this, 12.0F);
            rv_entry.addItemDecoration(new SpacingItemDecoration(0, space));
        }

        rv_entry.setAdapter(adapter);

        //刷新
        srl_entry.setOnRefreshListener(() -> {
            // The spinner is hidden at once rather than when data returns. Resetting current to 1
            // makes getEntrySuccess replace the list instead of appending to it.
            srl_entry.setRefreshing(false);
            current = 1;
            presenter.getEntryDetail(recordedAmountOfStatus, 0, null, null, current, id);
        });

        // 加载
        adapter.setOnLoadMoreListener(() -> {

            // For example, with page 3 and current 3, loadMoreEnd is called and no further pages
            // are requested.
            if (current < page) {
                // The load-more state stays active until getEntrySuccess calls loadMoreComplete,
                // and the result is appended because current is no longer 1.
                current += 1;
                presenter.getEntryDetail(recordedAmountOfStatus, 0, null, null, current, id);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_entry);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        status = getIntent().getIntExtra("status", 0);
        id = getIntent().getStringExtra("id");

        if (status == 0) {
            title.setText("入账中");
        } else if (status == 1) {
            title.setText("已入账");
        } else if (status == 4) {
            title.setText("推广订单");
        }

        // For example, status 4 sends 5 to the presenter, and the same value is reused by refresh
        // and load-more.
        recordedAmountOfStatus = status + 1;
        presenter.getEntryDetail(recordedAmountOfStatus, 0, null, null, current, id);
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst ignores repeat taps within one second. The subscription is handed to
        // addDisposable rather than kept here.
        addDisposable(RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        }));
    }

    /**
     * 获取明细成功
     *
     * @param data 明细数据
     */
    @Override
    public void getEntrySuccess(EntryWorkerBean.DataBean data) {

        // page is refreshed on every response, so a new total from a refresh also changes how far
        // load-more can go.
        page = data.getPages();
        adapter.loadMoreComplete();

        if(data.getTotal() == 0) {
            rl_empty_entry.setVisibility(View.VISIBLE);
            rv_entry.setVisibility(View.GONE);
        } else {
            rl_empty_entry.setVisibility(View.GONE);
            rv_entry.setVisibility(View.VISIBLE);

            // current decides the mode: 1 replaces the list, and any higher page appends to it.
            if (current == 1) {
                adapter.setNewData(processData(data.getRecords()));
            } else {
                adapter.addData(processData(data.getRecords()));
            }
        }
    }

    /**
     * Wraps each record in a BaseEntity with item type 1, keeping the records in order. The
     * argument must be a List, or the cast throws ClassCastException.
     */
    public List<BaseEntity> processData(Object data) {

        List<BaseEntity> mDataList = new ArrayList<>();

        List mList = (List) data;

        for (int i = 0; i < mList.size(); i++) {

            mDataList.add(new BaseEntity(1, mList.get(i)));
        }

        return mDataList;
    }
}
