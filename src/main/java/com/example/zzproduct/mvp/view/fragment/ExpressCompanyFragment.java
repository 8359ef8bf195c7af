/*
 * Collects shipping input: an express company name typed into a text field and up to five tracking
 * numbers, shown above a read-only list of the products being shipped. Tracking-number rows come
 * from the static empty_list, which processData() turns into adapter entries of type 1. Rows are
 * added by addList(), removed by each row's delete button, and overwritten by index through
 * setEmpty_list(). A host reads the input with getCompany() and getOrdersId(); getOrdersId()
 * returns null unless checkData() finds every number non-blank and distinct.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.orders.AdapterOrderSentMessage;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.ProductsModel;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxRecyclerView;
import com.evrolix.appbase.view.fragment.MBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ExpressCompanyFragment extends MBaseFragment {
    RecyclerView rv_orders_list;
    MaxRecyclerView rv_order_goods;
    EditText et_express_company;

    private AdapterOrderSentMessage adapterOrderSentMessage;
    private AdapterOrderSentMessage adapterOrderGoods;

    /**
     * Static, so every instance of this fragment shares one list. onDestroy clears it, and each
     * initHeader call appends one blank entry, so a cleared list starts with one row.
     */
    private static List<String> empty_list = new ArrayList<>();
    List<ProductsModel> productsModels = null;

    /**
     * The cast to Serializable requires the concrete list to be serializable, for example an
     * ArrayList, or it throws ClassCastException.
     */
    public static ExpressCompanyFragment getInstance(List<ProductsModel> productsModels) {
        ExpressCompanyFragment expressCompanyFragment = new ExpressCompanyFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) productsModels);
        expressCompanyFragment.setArguments(args);
        return expressCompanyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_company;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        empty_list.clear();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        productsModels = (List<ProductsModel>) getArguments().getSerializable("data");
    }

    @Override
    public void initView() {
        super.initView();
        initHeader();
        initGoods();
    }

    private void initGoods() {
        rv_order_goods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Products are tagged with item type 2, distinct from the type 1 used for tracking-number
        // rows.
        adapterOrderGoods = new AdapterOrderSentMessage(processData(productsModels));
        rv_order_goods.setAdapter(adapterOrderGoods);
        rv_order_goods.setNestedScrollingEnabled(false);
    }

    private void initHeader() {
        rv_orders_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapterOrderSentMessage = new AdapterOrderSentMessage(new ArrayList<BaseEntity>());
        rv_orders_list.setAdapter(adapterOrderSentMessage);
        empty_list.add("");
        adapterOrderSentMessage.setNewData(processData());
        rv_orders_list.setNestedScrollingEnabled(false);
        adapterOrderSentMessage.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    // Removes the tapped entry from the shared list and rebuilds every row from
                    // it, so adapter positions stay aligned with list indices.
                    empty_list.remove(position);
                    adapterOrderSentMessage.setNewData(processData());
                }
            }
        });
    }

    //添加一个item
    public void addList() {
        adapterOrderSentMessage.notifyDataSetChanged();
        // The limit counts current rows: with 4 rows a fifth blank row is appended, and with 5 the
        // toast is shown instead.
        if (adapterOrderSentMessage.getData().size() < 5) {
            empty_list.add("");
            adapterOrderSentMessage.setNewData(processData());
        } else {
            TShow.showShort("快递单号最多5个");
        }
    }

    //处理物流商品
     private List<BaseEntity> processData(List<ProductsModel> productsModels){
            List<BaseEntity> baseEntities = new ArrayList<>();
            for (int i = 0; i < productsModels.size(); i++) {
                baseEntities.add(new BaseEntity(2, productsModels.get(i)));
            }
            return baseEntities;
     }
     //快递公司
    public String getCompany(){
       return et_express_company.getText().toString();
    }
    //快递单号
    public List<String> getOrdersId() {

        adapterOrderSentMessage.notifyDataSetChanged();
        List<BaseEntity> expresses = adapterOrderSentMessage.getData();
        List<String> ordersId = new ArrayList<>();
        if (adapterOrderSentMessage.getData() == null) {
            return null;
        } else {
            // Copies only non-blank numbers, in row order. When checkData() fails it has already
            // shown a toast, and this method returns null.
            if (checkData()) {
                for (int i = 0; i < expresses.size(); i++) {
                    if (!StringUtil.isBlank((String) expresses.get(i).getData())) {
                        ordersId.add((String) expresses.get(i).getData());
                    }
                }
                return ordersId;
            } else {
                return null;
            }
        }
    }
    //快递单号检查是否合格
    public boolean checkData(){
        List<BaseEntity> expresses = adapterOrderSentMessage.getData();
        List<String> ordersId = new ArrayList<>();
        for (int i = 0; i < expresses.size(); i++) {
            if (StringUtil.isBlank((String) expresses.get(i).getData())) {
                TShow.showShort("单号不能为空");
                return false;
            } else {
                ordersId.add((String)expresses.get(i).getData());
            }
        }
        // Duplicates are detected by size: ["A1","A1"] collapses to one set element, 1 is not 2,
        // so the repeat toast is shown. An empty row list passes both checks and returns true.
        HashSet<String> h = new HashSet<>(ordersId);
        ordersId.clear();
        ordersId.addAll(h);
        if (ordersId.size() == expresses.size()) {
            return true;
        }
        TShow.showShort("单号不能重复");
        return false;
    }

    /**
     * Builds new type-1 entries from empty_list in order, so the adapter picks up the list's
     * current strings only when this runs.
     */
    private List<BaseEntity> processData() {
        List<BaseEntity> baseEntities = new ArrayList<>();
        for (int i = 0; i < empty_list.size(); i++) {
            baseEntities.add(new BaseEntity(1, empty_list.get(i)));
        }
        return baseEntities;
    }

    /**
     * Overwrites entry i of the shared list without rebuilding the adapter's rows; i must be below
     * the list size, or List.set throws IndexOutOfBoundsException.
     */
    public static void setEmpty_list(int i, String s) {
        empty_list.set(i, s);
    }
}
