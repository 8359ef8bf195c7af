/*
 * Shows an order's products in a list that does not scroll on its own and collects a name and
 * phone number. getInstance puts the product list into the arguments as a Serializable.
 * initVariables reads it back, and initView wraps each product in a BaseEntity for the adapter, so
 * initVariables must run before initView. CityExpressFragment$$ViewBinder fills the view fields,
 * which is why they are package-visible.
 */
package com.example.zzproduct.mvp.view.fragment;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.zzproduct.Adapter.orders.AdapterOrderSentMessage;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.ProductsModel;
import com.example.zzproduct.views.MaxRecyclerView;
import com.evrolix.appbase.view.fragment.MBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityExpressFragment extends MBaseFragment {
    EditText et_express_name;
    EditText et_express_phone;
    MaxRecyclerView rv_order_goods;
    private AdapterOrderSentMessage adapterOrderGoods;
    List<ProductsModel> productsModels = null;

    public static CityExpressFragment getInstance(List<ProductsModel> productsModels) {
        CityExpressFragment takeOutFragment = new CityExpressFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list that is Serializable at runtime, such as an ArrayList, or it
        // throws ClassCastException.
        bundle.putSerializable("data", (Serializable) productsModels);
        takeOutFragment.setArguments(bundle);
        return takeOutFragment;
    }

    @Override
    public void initVariables(Bundle zzBundle) {
        super.initVariables(zzBundle);
        // Unchecked cast that relies on getInstance having stored a List of ProductsModel under
        // the "data" key.
        productsModels = (List<ProductsModel>) getArguments().getSerializable("data");
    }

    @Override
    public void initView() {
        super.initView();
        rv_order_goods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapterOrderGoods = new AdapterOrderSentMessage(processData(productsModels));
        rv_order_goods.setAdapter(adapterOrderGoods);
        // Turning off nested scrolling lets the enclosing scroll container move the list.
        rv_order_goods.setNestedScrollingEnabled(false);
    }

    private List<BaseEntity> processData(List<ProductsModel> productsModels) {
        List<BaseEntity> itemEntities = new ArrayList<>();
        for (int i = 0; i < productsModels.size(); i++) {
            // Every product is wrapped with the same first argument, 2, in input order.
            itemEntities.add(new BaseEntity(2, productsModels.get(i)));
        }
        return itemEntities;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_express;
    }

    /**
     * Trimmed text, so input made only of spaces returns an empty string; getPhone does the same.
     */
    public String getName() {
        return et_express_name.getText().toString().trim();
    }

    public String getPhone() {
        return et_express_phone.getText().toString().trim();
    }
}
