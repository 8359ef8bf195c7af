/*
 * Searches the purchase list as the user types and shows matches in one vertical list. Text from
 * the search box is debounced and sent to mPresenter.getData, and the presenter answers through
 * getOwnSetting, getPurchaseListData or failData. getOwnSetting stores a setting that
 * getPurchaseListData hands to the adapter before each new result. Each result is flattened into
 * typed rows, valid items first. Tapping a row's add button opens that product's detail screen by
 * id.
 */
package com.example.zzproduct.mvp.view.activity.purchaselist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.purchaseList.AdapterPurchaseList;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OwnerSettingBean;
import com.example.zzproduct.mvp.model.bean.PurchaseListBean;
import com.example.zzproduct.mvp.presenter.SearchPurchaseListPresenter;
import com.example.zzproduct.mvp.presenter.SearchPurchaseListView;
import com.example.zzproduct.ui.activity.ShopDetail.PurchaseDetailActivity;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.RecyclerViewGridDecoration;
import com.evrolix.libmvp.presenter.InjectPresenter;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索常购清单：按商品名称筛选，点商品或加购按钮进入商品详情
 */
public class SearchPurchaseListActivity extends MBaseActivity implements SearchPurchaseListView {

    ImageView iv_back;
    EditText et_search_purchase;
    RecyclerView rv_search_purchase;
    RelativeLayout rl_search_purchase_empty;

    AdapterPurchaseList adapterPurchaseList;
    private OwnerSettingBean.DataBean own = null;

    @InjectPresenter
    SearchPurchaseListPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_purchase_list;
    }

    @Override
    public void initView() {
        // initListener uses these views and the adapter, so it relies on initView having run
        // first.
        iv_back = findViewById(R.id.iv_back);
        et_search_purchase = findViewById(R.id.et_search_purchase);
        rv_search_purchase = findViewById(R.id.rv_search_purchase);
        rl_search_purchase_empty = findViewById(R.id.rl_search_purchase_empty);
        super.initView();
        rv_search_purchase.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_search_purchase.addItemDecoration(new RecyclerViewGridDecoration(1));
        // The adapter starts empty, and each search result replaces its whole data set.
        adapterPurchaseList = new AdapterPurchaseList(new ArrayList<>());
        rv_search_purchase.setAdapter(adapterPurchaseList);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(v -> finish());
        // skipInitialValue stops a search for the box's starting text. debounce waits until typing
        // has paused for 500 ms, so only the last text is queried. debounce emits on RxJava's
        // computation scheduler, so observeOn moves the result back to the main thread before any
        // view is touched.
        addDisposable(RxTextView.textChanges(et_search_purchase)
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // Whitespace-only text counts as empty: the list is cleared and the
                    // empty-state view is hidden instead of querying, so a blank box shows neither
                    // results nor the no-result message.
                    if (text.toString().trim().length() == 0) {
                        adapterPurchaseList.setNewData(new ArrayList<>());
                        rl_search_purchase_empty.setVisibility(View.GONE);
                    } else {
                        mPresenter.getData(text.toString().trim());
                    }
                }));
        adapterPurchaseList.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_add_shopcard) {
                    // Both valid and invalid rows wrap a DatasBean, so this cast holds for any row
                    // that has the button.
                    PurchaseListBean.DataBean.DatasBean bean = (PurchaseListBean.DataBean.DatasBean) ((BaseEntity) adapter.getData().get(position)).getData();
                    PurchaseDetailActivity.start(SearchPurchaseListActivity.this, bean.getId());
                }
            }
        });
    }

    @Override
    public void getOwnSetting(OwnerSettingBean.DataBean data) {
        // Kept until the next search result arrives; until then own is null, and null is what the
        // adapter receives.
        this.own = data;
    }

    @Override
    public void getPurchaseListData(PurchaseListBean.DataBean data) {
        adapterPurchaseList.setOwnerSetting(own);
        List<BaseEntity> list = new ArrayList<>();
        // Valid items get row type 1 and come first, and invalid items get type 2 after them; e.g.
        // 2 valid and 1 invalid give types [1, 1, 2].
        for (PurchaseListBean.DataBean.DatasBean bean : data.getValidDatas()) {
            list.add(new BaseEntity<>(1, bean));
        }
        for (PurchaseListBean.DataBean.DatasBean bean : data.getInvalidDatas()) {
            list.add(new BaseEntity<>(2, bean));
        }
        adapterPurchaseList.setNewData(list);
        // The empty-state view shows only when both lists were empty.
        rl_search_purchase_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failData(int code, String msg) {
        // An error only shows a toast, and the list keeps its previous rows.
        TShow.showShort(msg);
    }
}
