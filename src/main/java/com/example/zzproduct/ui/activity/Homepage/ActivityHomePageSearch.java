/*
 * Runs a product search screen with two result modes that share one text field. Typing fills a
 * one-column suggestion list, while an editor action switches to a two-column detail grid. Both
 * modes first fetch the owner setting and then page through the same product endpoint ten records
 * at a time, each mode keeping its own page counter and page total. The click flag is set by the
 * editor action and is never cleared; it decides which mode later text changes feed.
 */
package com.example.zzproduct.ui.activity.Homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.homepageAdapter.AdapterSearchDetail;
import com.example.zzproduct.Adapter.homepageAdapter.AdapterVague;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class ActivityHomePageSearch extends BaseActivity {
    EditText et_homepage_search;
    ImageView iv_message;
    RelativeLayout rl_search_empty;
    RecyclerView rv_detail;
    RecyclerView rv_vague;

    private AdapterVague adapterVague;
    private AdapterSearchDetail adapterSearchDetail;

    /**
     * page and current hold the total page count and the page being requested for the suggestion
     * list; page2 and current2 do the same for the detail grid. Requests start at page 1.
     */
    private int page = 1;
    private int current = 1;
    private int page2 = 1;
    private int current2 = 1;

    /**
     * Becomes true on the first editor action and stays true, so from then on text changes refresh
     * the detail grid instead of the suggestions.
     */
    private boolean click = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        iv_message.setImageResource(R.mipmap.icon_back);
        rv_vague.setLayoutManager(new LinearLayoutManager(getSupportActivity(), LinearLayoutManager.VERTICAL, false));
        adapterVague = new AdapterVague(new ArrayList<>());
        rv_vague.setAdapter(adapterVague);

        rv_detail.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2));
        adapterSearchDetail = new AdapterSearchDetail(new ArrayList<>());
        // The spacing decoration of 16 is added only once, so running initView again does not
        // stack extra spacing between grid cells.
        if (rv_detail.getItemDecorationCount() == 0) {
            rv_detail.addItemDecoration(new RecyclerViewGridDecoration(16));
        }
        rv_detail.setAdapter(adapterSearchDetail);

        adapterVague.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page only while pages remain. For example, with page 3 and
                // current 3, loadMoreEnd is shown instead of a fourth request. current is
                // increased before getData because the request reads it.
                if (current < page) {
                    current++;
                    getData(et_homepage_search.getText().toString().trim());
                } else {
                    adapterVague.loadMoreEnd();
                }
            }
        }, rv_vague);

        adapterSearchDetail.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Works the same way for the grid, using current2 and page2, which getData2 reads
                // when it builds the request.
                if (current2 < page2) {
                    current2++;
                    getData2(et_homepage_search.getText().toString().trim());
                } else {
                    adapterSearchDetail.loadMoreEnd();
                }
            }
        }, rv_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_search;
    }

    @Override
    public void initDisable() {
        // Back clicks are limited to one per second. Text changes search only after 500 ms with no
        // further typing. Editor actions are limited to one every two seconds.
        addDisposable(
                RxView.clicks(iv_message).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish()),
                RxTextView.textChanges(et_homepage_search)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(CharSequence::toString)
                        .subscribe(s -> {
                            // In detail mode every text change restarts the grid at page 1, even
                            // when the text is blank, and the text is not trimmed.
                            if (click) {
                                current2 = 1;
                                getData2(s);
                            } else {
                                // The suggestion mode skips blank text, so clearing the field
                                // leaves the earlier suggestions in place.
                                if (!StringUtil.isBlank(s)) {
                                    current = 1;
                                    getData(s);
                                }
                            }
                        }, throwable -> Toast.makeText(ActivityHomePageSearch.this, throwable.getMessage(), Toast.LENGTH_SHORT).show()),
                RxTextView.editorActions(et_homepage_search)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .as(RxLife.asOnMain(this))
                        .subscribe(integer -> {
                            // Switches permanently to detail mode and reloads the grid from page 1
                            // with the trimmed text, then hides the keyboard.
                            click = true;
                            current2 = 1;
                            getData2(et_homepage_search.getText().toString().trim());
                            AppUtil.hideSoftInput(ActivityHomePageSearch.this);
                        })
        );
    }

    /**
     * Chains two requests. It first gets the owner setting with configType 2 and gives it to the
     * suggestion adapter only when code is 200 and success is set. Page current of products
     * matching name is then requested whatever that setting's code was.
     */
    private void getData(String name) {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        adapterVague.setOwnerSetting(bean.getData());
                    }
                    return RxHttp.get("/zwx-product/productinfo/purchase/page")
                            .tag(ActivityHomePageSearch.this)
                            .add("productState", "1")
                            .add("name", name)
                            .add("current", current)
                            .add("size", 10)
                            .asObject(HomePageSearchBean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(homePageSearchBean -> {
                    // Only code 200 changes the UI. An empty page shows the empty view but leaves
                    // page and the list visibility untouched. A non-empty page stores the page
                    // total, shows the suggestion list and hides the grid.
                    if (homePageSearchBean.getCode() == 200) {
                        if (homePageSearchBean.getData().getRecords().size() == 0) {
                            rl_search_empty.setVisibility(View.VISIBLE);
                        } else {
                            page = homePageSearchBean.getData().getPages();
                            rl_search_empty.setVisibility(View.GONE);
                            rv_vague.setVisibility(View.VISIBLE);
                            rv_detail.setVisibility(View.GONE);
                            // The adapter gets this page's record count before the new items
                            // arrive.
                            adapterVague.setSize(homePageSearchBean.getData().getRecords().size());
                            // Page 1 replaces the suggestions, and later pages append to them, so
                            // a new search must reset current to 1 first.
                            if (current == 1) {
                                adapterVague.setNewData(processData(homePageSearchBean));
                            } else {
                                adapterVague.addData(processData(homePageSearchBean));
                            }
                        }
                        adapterVague.loadMoreComplete();
                    } else if (current > 1) {
                        current--;
                        adapterVague.loadMoreFail();
                    }
                }, throwable -> {
                    Toast.makeText(ActivityHomePageSearch.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    if (current > 1) {
                        current--;
                        adapterVague.loadMoreFail();
                    }
                });
    }

    /**
     * Makes the same two requests as getData but feeds the grid adapter and uses current2 and
     * page2. It does not call setSize.
     */
    private void getData2(String name) {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(bean -> {
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        adapterSearchDetail.setOwnerSetting(bean.getData());
                    }
                    return RxHttp.get("/zwx-product/productinfo/purchase/page")
                            .tag(ActivityHomePageSearch.this)
                            .add("productState", "1")
                            .add("name", name)
                            .add("current", current2)
                            .add("size", 10)
                            .asObject(HomePageSearchBean.class);
                })
                .as(RxLife.asOnMain(this))
                .subscribe(homePageSearchBean -> {
                    if (homePageSearchBean.getCode() == 200) {
                        if (homePageSearchBean.getData().getRecords().size() == 0) {
                            rl_search_empty.setVisibility(View.VISIBLE);
                        } else {
                            // A non-empty result stores the page total and shows the grid in place
                            // of the suggestion list. Page 1 replaces the grid items, and later
                            // pages append to them.
                            page2 = homePageSearchBean.getData().getPages();
                            rl_search_empty.setVisibility(View.GONE);
                            rv_vague.setVisibility(View.GONE);
                            rv_detail.setVisibility(View.VISIBLE);
                            if (current2 == 1) {
                                adapterSearchDetail.setNewData(processData(homePageSearchBean));
                            } else {
                                adapterSearchDetail.addData(processData(homePageSearchBean));
                            }
                        }
                        adapterSearchDetail.loadMoreComplete();
                    } else if (current2 > 1) {
                        current2--;
                        adapterSearchDetail.loadMoreFail();
                    }
                }, throwable -> {
                    Toast.makeText(ActivityHomePageSearch.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    if (current2 > 1) {
                        current2--;
                        adapterSearchDetail.loadMoreFail();
                    }
                });
    }

    /**
     * Wraps each product record in a BaseEntity of type 1 so both adapters receive the same item
     * list. bean must be a HomePageSearchBean or the cast throws a ClassCastException. No records
     * gives an empty list.
     */
    private List<BaseEntity> processData(Object bean) {
        List<?> records = ((HomePageSearchBean) bean).getData().getRecords();
        List<BaseEntity> list = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            list.add(new BaseEntity(1, records.get(i)));
        }
        return list;
    }

    /**
     * Opens this screen from any Context without passing extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityHomePageSearch.class));
    }
}
