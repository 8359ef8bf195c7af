/*
 * Shows a paged two-column product grid for one category or group, with an end-side drawer of
 * filter options grouped under headers. initView sets up both lists and their click handling.
 * initData loads the filter groups into sectionAdapter through processData2 and starts the first
 * product load. chooseSelected turns the selected options into a propValIds string, fetches a
 * settings record and then one product page. The fields current and pages are shared between
 * pull-to-refresh, load-more, commit and the response handler, and searchKeyValByCategoryBean
 * keeps the last filter response so reset and row clicks can read it.
 */
package com.example.zzproduct.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zzproduct.Adapter.SectionAdapter;
import com.example.zzproduct.Adapter.sortAdapterr.AdapterSortDetail;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.bean.HomePageSearchBean;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.data.bean.SearchKeyValByCategoryBean;
import com.example.zzproduct.data.bean.ShopDeatailFirstBean;
import com.example.zzproduct.utils.ActivityCollector;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ActivityShopDetail extends BaseActivity {

    /**
     * These view fields are written by ActivityShopDetail$$ViewBinder.bind and cleared in its
     * unbind, so they cannot be private.
     */
    ImageView iv_left;
    TextView tv_title;
    TextView tv_right_2;
    DrawerLayout dl_shop_detail;
    TextView tv_recet;
    TextView tv_commit;
    SwipeRefreshLayout srl_sort_detail;
    RecyclerView rv_sort_detail;
    RelativeLayout rl_empty_shopdetail;
    RecyclerView rv_right_shop_detail;
    RelativeLayout rl_right_shop_detail_empty;
    LinearLayout llPurchaseIntoTop;
      /**
       * Holds the product grid rows as BaseEntity items built by processData.
       */
      AdapterSortDetail adapterSortDetail;
/**
 * Taken from the intent and sent to the product request as either categoryId or groupId, depending
 * on the type extra.
 */
private String categoryId=null;
/**
 * 1-based page number of the next product request; refresh and commit reset it to 1, and load-more
 * increments it.
 */
private int current=1;
/**
 * Total page count from the last product response; load-more fetches only while pages is greater
 * than current.
 */
private int pages=1;
    /**
     * sectionAdapter holds one flat list of group headers and option rows;
     * searchKeyValByCategoryBean is indexed by a row's numHead to read that group's optionType.
     */
    SectionAdapter sectionAdapter;  private  SearchKeyValByCategoryBean searchKeyValByCategoryBean=null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail    ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    @Override
    public void initView() {
        ActivityCollector.addActivity(this);
        tv_right_2.setText("筛选");
        srl_sort_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and page 1 is reloaded with the options
                // currently selected in the drawer.
                srl_sort_detail.setRefreshing(false);
                current = 1;
                chooseSelected(sectionAdapter.getData());
            }
        });
        // The type extra must be present, because equals is called on it; "1" hides the filter
        // button and keeps the drawer locked closed.
        if (getIntent().getStringExtra("type").equals("1")){
            tv_right_2.setVisibility(View.GONE);
            dl_shop_detail.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }else{
            dl_shop_detail.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        adapterSortDetail =new AdapterSortDetail(new ArrayList<>());
        rv_sort_detail.setLayoutManager(new GridLayoutManager(this,2));
        // Prevents a second spacing decoration from being stacked on the same RecyclerView.
        if (rv_sort_detail.getItemDecorationCount() == 0) {
            rv_sort_detail.addItemDecoration(new RecyclerViewGridDecoration(16));
        }
        rv_sort_detail.setAdapter(adapterSortDetail);
        adapterSortDetail.setOnLoadMoreListener(() -> {
            // With pages=3, current=1 becomes 2 and that page is fetched; once current reaches 3,
            // loadMoreEnd stops further requests.
            if (pages > current) {
                current++;
                chooseSelected(sectionAdapter.getData());
            } else {
                adapterSortDetail. loadMoreEnd();
            }
        }, rv_sort_detail);
        llPurchaseIntoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_sort_detail.scrollToPosition(0);
            }
        });
         rv_right_shop_detail.setLayoutManager(new GridLayoutManager(this,3));
         sectionAdapter=new SectionAdapter(R.layout.adapter_selected_attr2,R.layout.adapter_selected_attr,new ArrayList<ShopDeatailFirstBean>());

        // The back-to-top button is hidden only while the list cannot scroll further up, that is,
        // when it is at the top.
        rv_sort_detail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!rv_sort_detail.canScrollVertically(-1)) {
                    llPurchaseIntoTop.setVisibility(View.GONE);
                } else {
                    llPurchaseIntoTop.setVisibility(View.VISIBLE);

                }
            }
        });
        rv_right_shop_detail.setAdapter(sectionAdapter);
        // A header click on iv_open_close toggles its group's expanded flag, and a row click on
        // tv_category_name toggles that option's selection.
        sectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopDeatailFirstBean s = (ShopDeatailFirstBean)sectionAdapter.getData().get(position);
            if (s.isHeader){
                if(view.getId()==R.id.iv_open_close){
                    // On headers isSelected serves as the expanded flag; rows from position+7 up
                    // to the next header copy it. For a header at 0 with 10 rows, rows 7 to 10 are
                    // changed and the loop stops at the header at 11.
                    if (s.isSelected()) {
                        s.setIsSelected(false);
                        for (int i=position+7;i<sectionAdapter.getData().size();i++){
                            if (sectionAdapter.getData().get(i).isHeader){
                                sectionAdapter.notifyDataSetChanged();
                                return;
                            }else{
                                sectionAdapter.getData().get(i).setIsSelected(false);
                            }
                        }
                        sectionAdapter.notifyDataSetChanged();
                    } else {
                        s.setIsSelected(true);
                        for (int i=position+7;i<sectionAdapter.getData().size();i++){
                            if (sectionAdapter.getData().get(i).isHeader){
                                sectionAdapter.notifyDataSetChanged();
                                return;
                            }else{
                                sectionAdapter.getData().get(i).setIsSelected(true);
                            }
                        }

                        sectionAdapter.notifyDataSetChanged();

                    }

                }
            }else {
                if (view.getId()==R.id.tv_category_name){
                    // When the group's optionType is 2, every row with the same numHead is cleared
                    // before this one is set, so at most one option per group stays selected;
                    // otherwise each row toggles on its own.
                    if (searchKeyValByCategoryBean.getData().get(s.getNumHead()).getOptionType() == 2) {
                        if (s.t.isSelected()) {
                            s.t.setSelected(false);
                        } else {
                            for (int i = 0; i < sectionAdapter.getData().size(); i++) {
                                if (!sectionAdapter.getData().get(i).isHeader) {
                                    if (sectionAdapter.getData().get(i).getNumHead() == s.getNumHead()) {
                                        sectionAdapter.getData().get(i).t.setSelected(false);
                                    }
                                }
                                s.t.setSelected(true);
                            }
                        }
                    }else{
                        if (s.t.isSelected()){
                            s.t.setSelected(false);
                        }else{
                            s.t.setSelected(true);
                        }
                    }
                    sectionAdapter.notifyDataSetChanged();
                }

            }
        });
    }
    @Override
    public void initData() {
        super.initData();

        categoryId=getIntent().getStringExtra("categoryId");
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // Long titles are cut with an ellipsis at 11 ems.
        tv_title.setMaxEms(11);
        tv_title.setText(getIntent().getStringExtra("title"));
         // This first load runs while sectionAdapter is still empty, so no options are selected
         // and propValIds is sent as "".
         chooseSelected(sectionAdapter.getData());

        RxHttp.get("/zwx-product/productpropkeytemplate/selectSearchKeyValByCategoryId")
                .add("categoryId",categoryId)
                .tag(this)
                .asString()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调
                .subscribe(s -> {
                    Log.e("TAG",s);
                    try {
                        // A body that is not valid JSON falls to the catch below, which shows the
                        // empty filter view.
                        searchKeyValByCategoryBean = new Gson().fromJson(s, SearchKeyValByCategoryBean.class);
                        if (searchKeyValByCategoryBean.getCode()==200&&searchKeyValByCategoryBean.isSuccess()){
                            // A successful response with no groups shows the empty panel in place
                            // of the option list.
                            if (searchKeyValByCategoryBean.getData().size()==0){
                                rl_right_shop_detail_empty.setVisibility(View.VISIBLE);
                                rv_right_shop_detail.setVisibility(View.GONE);
                            }else{
                                sectionAdapter.setNewData(processData2(searchKeyValByCategoryBean));
                                rl_right_shop_detail_empty.setVisibility(View.GONE);
                                rv_right_shop_detail.setVisibility(View.VISIBLE);
                            }
                        }else{
                            TShow.showShort(searchKeyValByCategoryBean.getMsg());
                        }
                    }catch (JsonSyntaxException e){
                        try{
                            rl_right_shop_detail_empty.setVisibility(View.VISIBLE);
                            rv_right_shop_detail.setVisibility(View.GONE);
                        }catch (Exception ee){
                            TShow.showShort(ee.getMessage());
                        }
                    }

                }, (OnError) t -> {
                    TShow.showShort(t.getErrorMsg());
                });

    }

    @Override
    public void initDisable() {
        // Each click stream is throttled to one event per second, so a double tap cannot finish
        // twice or submit the filter twice.
        addDisposable(
                  RxView.clicks(iv_left).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                      finish();
                    }),
                RxView.clicks(tv_right_2).throttleFirst(1L,TimeUnit.SECONDS).subscribe(o -> {
                    dl_shop_detail.openDrawer(Gravity.END);
                }),
                RxView.clicks(tv_recet).throttleFirst(1,TimeUnit.SECONDS).subscribe(o -> {
                    // processData2 clears the selected flag on every option in the stored
                    // response, so this clears all choices; products are not reloaded until
                    // commit.
                    if (searchKeyValByCategoryBean != null) {
                        sectionAdapter.setNewData(processData2(searchKeyValByCategoryBean));
                    }
                }),
                RxView.clicks(tv_commit).throttleFirst(1,TimeUnit.SECONDS).subscribe(o -> {
                    // Commit restarts from page 1, shows the spinner, reloads with the chosen
                    // options and closes the drawer.
                    current=1;
                    srl_sort_detail.setRefreshing(true);
                    chooseSelected(sectionAdapter.getData());
                    dl_shop_detail.closeDrawer(Gravity.END);
                })
        );
    }
    /**
     * Builds propValIds from selected rows in list order: ids in the same group are joined with
     * "," and a group change adds "|". Selected A and B in group 0 and C in group 1 give "A,B|C";
     * one selection gives its id alone, and none gives "".
     */
    private void  chooseSelected(  List<ShopDeatailFirstBean> data){
     List<SearchKeyValByCategoryBean.DataBean.PropValsBean> selected=new ArrayList<>();
        String str ;
        if (data!=null) {
          StringBuffer sb=  new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isHeader) {
                    if (data.get(i).t.isSelected()) {
                      selected.add( data.get(i).t);
                    }
                }
            }


        }
        if (data!=null){
            StringBuffer sb=new StringBuffer();

            // A single selection is sent as its bare id, without any separator.
            if (selected.size()==1){
                str=selected.get(0).getId();
            }else{
                for (int j = 0; j < selected.size(); j++) {
                    if (j == 0) {
                        sb.append(selected.get(j).getId());
                    } else if (selected.get(j).getNumHead() == selected.get(j-1).getNumHead()) {
                        sb.append(",");
                        sb.append(selected.get(j).getId());
                    } else {//与前一条不属于同一分组时用|分隔
                        sb.append("|");
                        sb.append(selected.get(j).getId());
                    }
                }
                str=sb.toString();
            }
        }else{
            str="";
        }
        // The settings call runs first and the product page request is chained on it, so the grid
        // always gets setOwnerSetting before the rows from this load arrive.
        final int page=current;
        RxHttp.get("/zwx-user/info/getOwnerSetting")
                .add("configType",2)
                .asObject(OwnerSettingBean.class)
                .flatMap(new Function<OwnerSettingBean, ObservableSource<HomePageSearchBean>>() {
                    @Override
                    public ObservableSource<HomePageSearchBean> apply(OwnerSettingBean s) throws Exception {
                       // The product request is still made when this settings response is not a
                       // success; only setOwnerSetting is skipped.
                       if (s.getCode()==200&&s.isSuccess()){
                           adapterSortDetail.setOwnerSetting(s.getData());
                       }

                     // Requests page current with 10 items; a type of "0" sends the id as
                     // categoryId, and any other type sends it as groupId.
                     return  RxHttp.get("/zwx-product/productinfo/purchase/page")
                                                    .add("productState", "1")
                               .add(getIntent().getStringExtra("type").equals("0")?"categoryId":"groupId",categoryId)
                            .add("propValIds", str)
                                                    .add("current",page)
                                                    .add("size",10)
                                                    .tag(ActivityShopDetail.this)
                                                    .asObject(HomePageSearchBean.class);
                    }
                }).as(RxLife.asOnMain(this))
                .subscribe(homePageSearchBean -> {
        if (page!=current) return;
        // pages is read before the code check, so getData must be non-null even on a failed
        // response.
        pages=homePageSearchBean.getData().getPages();
        if (homePageSearchBean.getCode()==200&&homePageSearchBean.isSuccess()){
            // Page 1 replaces the list and shows the empty view when total is 0; later pages are
            // appended after load-more completes.
            if (current==1){
                srl_sort_detail.setRefreshing(false);
                if (homePageSearchBean.getData().getTotal()==0){
                    rv_sort_detail.setVisibility(View.GONE);
                    rl_empty_shopdetail.setVisibility(View.VISIBLE);
                }else{
                    rv_sort_detail.setVisibility(View.VISIBLE);
                    rl_empty_shopdetail.setVisibility(View.GONE);
                }
                adapterSortDetail.setNewData(processData(homePageSearchBean));
            }else{
                adapterSortDetail. loadMoreComplete();
                adapterSortDetail.addData(processData(homePageSearchBean));
            }
         }else{
            if (current==1){
                srl_sort_detail.setRefreshing(false);
            }else{
                current--;
                adapterSortDetail. loadMoreComplete();
            }
            TShow.showShort(homePageSearchBean.getMsg());
        }
    },(OnError) t -> {
        if (page!=current) return;
        // On error, page 1 shows the empty view; for later pages the load-more footer is
        // finished, and current is stepped back so that page is requested again.
        if (current==1){
            srl_sort_detail.setRefreshing(false);
            rv_sort_detail.setVisibility(View.GONE);
            rl_empty_shopdetail.setVisibility(View.VISIBLE);
        }else{
            current--;
            adapterSortDetail. loadMoreComplete();
        }
        TShow.showShort(t.getErrorMsg());
    });
    }
    /*
    给adapter设置数据
     */
    public   List<BaseEntity>  processData(Object object){
        // Each product record is wrapped as a BaseEntity of type 1 for AdapterSortDetail.
        HomePageSearchBean s=(HomePageSearchBean)object;
        List<HomePageSearchBean.DataBean.RecordsBean> lat=s.getData().getRecords();
        List<BaseEntity> baseEntities=new ArrayList<>();
        for (int i = 0; i <lat.size() ; i++) {
            baseEntities.add(new  BaseEntity(1,lat.get(i)));
        }
        return baseEntities;
    }
    public   List<BaseEntity>  processData1(Object object){
        // Each filter group is wrapped as a BaseEntity of type 1.
        SearchKeyValByCategoryBean s=(SearchKeyValByCategoryBean)object;
        List<SearchKeyValByCategoryBean.DataBean> lat=s.getData();
        List<BaseEntity> baseEntities=new ArrayList<>();
        for (int i = 0; i <lat.size() ; i++) {
            baseEntities.add(new  BaseEntity(1,lat.get(i)));
        }

        return baseEntities;
    }
    public   List<ShopDeatailFirstBean>  processData2(Object object){
        // Flattens the groups into header and row items: groups of 8 and 2 values give header, 8
        // rows, header, 2 rows, 12 items in all. Every item starts with isSelected true, and the
        // response's own option beans have selected reset to false.
        List<ShopDeatailFirstBean>listPropBeans=new ArrayList<>();
        List<SearchKeyValByCategoryBean.DataBean> srr=((SearchKeyValByCategoryBean)object).getData();
        for(int i=0;i<srr.size();i++){
            boolean isToggle=srr.get(i).getPropVals().size()>6;//超过6个时可展开收起
            ShopDeatailFirstBean shopDeatailFirstBean=new ShopDeatailFirstBean(true,srr.get(i).getName(),isToggle,i);
            shopDeatailFirstBean.setNumHead(i);
            shopDeatailFirstBean.setIsSelected(true);
            listPropBeans.add(shopDeatailFirstBean);
            for (int j=0;j<srr.get(i).getPropVals().size();j++){
                srr.get(i). getPropVals().get(j).setSelected(false);
                srr.get(i). getPropVals().get(j).setNumHead(i);//这个始终控制是那个小部分的索引标题
                ShopDeatailFirstBean shopDeatailFirstBean1=new  ShopDeatailFirstBean(srr.get(i). getPropVals().get(j));
                shopDeatailFirstBean1.setNumHead(i);//设置为i 代表最外部的索引下标
                shopDeatailFirstBean1.setIsSelected(true);
                listPropBeans.add(shopDeatailFirstBean1);
            }
        }

        return listPropBeans;
    }

    /*
       传递页面的跳转
     */
    public static void start(Context context, String title,String categoryId,String typeFlag) {
        // The type flag decides whether filtering is available ("1" locks the drawer) and how
        // categoryId is sent ("0" sends it as categoryId, any other value as groupId).
        Intent intent = new Intent(context, ActivityShopDetail.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("type",typeFlag);
        context.startActivity(intent);

    }
}
