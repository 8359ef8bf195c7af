/*
 * Builds the home page as a vertical list of components configured on the server. getData first
 * fetches the owner settings with configType 2 and hands them to the adapter, then chains into the
 * column request. processData turns the returned components into one list row each and drops those
 * with no items; an empty result shows the empty view. Pull-to-refresh reruns getData, and the
 * search field opens the search page instead of taking input.
 */
package com.example.zzproduct.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zzproduct.Adapter.homepageAdapter.NewHomePageAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.BaseFragment;
import com.example.zzproduct.BaseFragmentActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.HomepageColumnBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.ui.activity.Homepage.ActivityHomePageSearch;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 首页：由后台配置的组件（广告、导航、商品、类目、促销）依次排列
 */
public class FragmentHomePage extends BaseFragment {

    EditText et_homepage_search;
    SwipeRefreshLayout srl_homepage;
    RecyclerView rv_homepage;
    RelativeLayout rl_homepage_empty;

    NewHomePageAdapter newHomePageAdapter;

    @Override
    public void initView() {
        super.initView();
        // Body and header layouts are set before getFragmentView, so the lookups below find their
        // views.
        setBodyView(R.layout.fragment_home_page);
        setHeaderView(R.layout.item_home_page_head);
        View view = getFragmentView();
        et_homepage_search = view.findViewById(R.id.et_homepage_search);
        srl_homepage = view.findViewById(R.id.srl_homepage);
        rv_homepage = view.findViewById(R.id.rv_homepage);
        rl_homepage_empty = view.findViewById(R.id.rl_homepage_empty);

        // With focus disabled, a tap never raises the keyboard here; it only fires the click that
        // opens the search page.
        et_homepage_search.setFocusableInTouchMode(false);
        et_homepage_search.setFocusable(false);
        et_homepage_search.setOnClickListener(this);

        // The adapter starts empty and is filled by setNewData in getData.
        newHomePageAdapter = new NewHomePageAdapter((BaseFragmentActivity) getActivity(), new ArrayList<>());
        rv_homepage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_homepage.setAdapter(newHomePageAdapter);
        srl_homepage.setOnRefreshListener(() -> getData());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_homepage_search:
                ActivityHomePageSearch.start(getActivity());
                break;
        }
    }

    @Override
    public void getData() {
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType", 2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<HomepageColumnBean>>() {
                    @Override
                    public ObservableSource<HomepageColumnBean> apply(OwnerSettingBean s) throws Exception {
                        // Owner settings are stored only on success, but the column request is
                        // made either way, so a failed settings reply still lets the home page
                        // load.
                        if (s.getCode() == 200 && s.isSuccess()) {
                            newHomePageAdapter.setOwnerSetting(s.getData());
                        }
                        return RxHttp.get("/zwx-marketing/column/app/advert")
                                .tag(FragmentHomePage.this)
                                .asObject(HomepageColumnBean.class);
                    }
                })
                .doOnSubscribe(disposable -> show())
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The loading dialog shown on subscribe is dismissed on both the success and
                    // the error path, and the refresh indicator is stopped on both.
                    dismiss();
                    srl_homepage.setRefreshing(false);
                    // A reply without code 200 and success keeps the current rows and shows the
                    // server message.
                    if (bean.getCode() == 200 && bean.isSuccess()) {
                        List<BaseEntity> list = processData(bean.getData().getContent());
                        newHomePageAdapter.setNewData(list);
                        rl_homepage_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        TShow.showShort(bean.getMsg());
                    }
                }, throwable -> {
                    // A thrown error from either request lands here; a failed settings request
                    // stops the chain before the columns are requested.
                    dismiss();
                    srl_homepage.setRefreshing(false);
                    TShow.showShort("加载失败");
                });
    }

    /**
     * 每个组件按其模板成为一行；没有内容的组件不显示
     */
    private List<BaseEntity> processData(List<HomepageColumnBean.DataBean.Content> contents) {
        // Rows keep the server's order. A null content list yields no rows, which shows the empty
        // view.
        List<BaseEntity> list = new ArrayList<>();
        if (contents == null) {
            return list;
        }
        for (HomepageColumnBean.DataBean.Content content : contents) {
            int template = content.getTemplate();
            // Templates 1 to 8 need adverts, 9 navigation entries, 10 to 12 products, 13
            // categories and 14 promotions; a component whose matching list is null or empty is
            // skipped. Example: template 11 with an empty product list is dropped.
            if (template >= 1 && template <= 8 && (content.getAdvertInfos() == null || content.getAdvertInfos().isEmpty())) {
                continue;
            }
            if (template == 9 && (content.getNavigationInfos() == null || content.getNavigationInfos().isEmpty())) {
                continue;
            }
            if (template >= 10 && template <= 12 && (content.getProductInfos() == null || content.getProductInfos().isEmpty())) {
                continue;
            }
            if (template == 13 && (content.getCategoryInfos() == null || content.getCategoryInfos().isEmpty())) {
                continue;
            }
            if (template == 14 && (content.getPromotionInfos() == null || content.getPromotionInfos().isEmpty())) {
                continue;
            }
            // Templates outside 1 to 14 have no row type and are dropped.
            if (template < 1 || template > 14) {
                continue;
            }
            // The template number becomes the row's item type and the whole component its data.
            list.add(new BaseEntity(template, content));
        }
        return list;
    }
}
