/*
 * Lists every product of one home-page column in a two-column grid, 10 per page, with
 * pull-to-refresh and load-more. Each load first fetches owner settings with configType 2 and
 * hands them to the adapter. It then chains through flatMap into the column's product-page
 * request, so the settings reach the adapter before that page's records do. current tracks the
 * requested page and pages the total; refresh resets current to 1, load-more increments it while
 * it is below pages, and failures roll it back.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.GoodHasMoreBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.rxjava.rxlife.RxLife;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 首页商品组件的"更多"：该组件的全部商品，分页加载
 */
public class HomepageGoodHasMoreActivity extends BaseActivity {

    ImageView iv_left;
    TextView tv_title;
    SwipeRefreshLayout srl_has_more;
    RecyclerView rv_has_more;
    RelativeLayout rl_has_more_empty;

    AdapterSortDetail adapterSortDetail;
    /**
     * Taken from the "id" extra and sent as columnId on every page request.
     */
    private String columnId;
    private int current = 1;
    private int pages = 1;

    /**
     * title is shown in the bar; id is the column whose products are listed.
     */
    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, HomepageGoodHasMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_good_has_more;
    }

    @Override
    public void initView() {
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        srl_has_more = findViewById(R.id.srl_has_more);
        rv_has_more = findViewById(R.id.rv_has_more);
        rl_has_more_empty = findViewById(R.id.rl_has_more_empty);

        columnId = getIntent().getStringExtra("id");
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_left.setOnClickListener(v -> finish());
        adapterSortDetail = new AdapterSortDetail(new ArrayList<>());
        rv_has_more.setLayoutManager(new GridLayoutManager(this, 2));
        rv_has_more.addItemDecoration(new RecyclerViewGridDecoration(16));
        rv_has_more.setAdapter(adapterSortDetail);
        // For example, with pages=2 and current=1, page 2 is loaded; once current=2, loading ends.
        adapterSortDetail.setOnLoadMoreListener(() -> {
            if (pages > current) {
                current++;
                getData();
            } else {
                adapterSortDetail.loadMoreEnd();
            }
        }, rv_has_more);
        // Refresh returns to page 1, and its result replaces the list.
        srl_has_more.setOnRefreshListener(() -> {
            current = 1;
            getData();
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void initDisable() {

    }

    private void getData() {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<GoodHasMoreBean>>() {
                    @Override
                    public ObservableSource<GoodHasMoreBean> apply(OwnerSettingBean s) throws Exception {
                        // Settings are applied only on success, but the product request proceeds
                        // either way.
                        if (s.getCode() == 200 && s.isSuccess()) {
                            adapterSortDetail.setOwnerSetting(s.getData());
                        }
                        // current is read when flatMap runs, which is after the settings response,
                        // not when getData was called.
                        return RxHttp.get("/zwx-marketing/column/product/page")
                                .add("columnId", columnId)
                                .add("current", current)
                                .add("size", 10)
                                .tag(HomepageGoodHasMoreActivity.this)
                                .asObject(GoodHasMoreBean.class);
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The refresh indicator is stopped on every outcome, success or failure.
                    srl_has_more.setRefreshing(false);
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        pages = bean.getData().getPages();
                        List<BaseEntity> list = new ArrayList<>();
                        for (GoodHasMoreBean.DataBean.RecordsBean record : bean.getData().getRecords()) {
                            // Items use type 2 for the adapter.
                            list.add(new BaseEntity(2, record));
                        }
                        // The empty view is decided only on page 1; an empty later page leaves it
                        // unchanged.
                        if (current == 1) {
                            rl_has_more_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            adapterSortDetail.setNewData(list);
                        } else {
                            adapterSortDetail.loadMoreComplete();
                            adapterSortDetail.addData(list);
                        }
                    } else {
                        // current is rolled back so the next load-more retries the same page. For
                        // example, a failed page 3 sets current back to 2.
                        if (current > 1) {
                            current--;
                            adapterSortDetail.loadMoreComplete();
                        }
                        TShow.showShort(bean.getMsg());
                    }
                }, throwable -> {
                    // This one handler covers failures of either chained request and shows a
                    // generic message.
                    srl_has_more.setRefreshing(false);
                    if (current > 1) {
                        current--;
                        adapterSortDetail.loadMoreComplete();
                    }
                    TShow.showShort("加载失败");
                });
    }
}
