/*
 * Lets the user pick which not-yet-delivered items of one sales order to ship. The order id
 * arrives as the "data" extra, initVariables asks the presenter for the order detail, and showData
 * turns the returned bean into a flat list of BaseEntity rows, all of them preselected. The row
 * checkboxes and the header checkbox are kept in step through the adapter's check flags. Tapping
 * the ship button copies the checked rows into ProductsModel objects and opens
 * SentGoodsMessageActivity. When that screen later posts SentGoodsSuccess on RxBus, this screen
 * finishes too.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.orders.AdapterSentGoods;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.data.bean.OdersDetailBean;
import com.example.zzproduct.data.sent.SentGoodsSuccess;
import com.example.zzproduct.mvp.model.bean.ProductsModel;
import com.example.zzproduct.mvp.presenter.SalesOrdersDetaiView;
import com.example.zzproduct.mvp.presenter.SalesOrdersDetailPresenter;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description:
 * 发货商品
 **/
public class SentGoodsActivity extends MBaseActivity implements SalesOrdersDetaiView {
    /**
     * View fields are assigned directly by SentGoodsActivity$$ViewBinder, so they must stay
     * non-private and keep these names.
     */
    ImageView iv_back;
    TextView tv_title;
    RecyclerView rv_sent_goods;
    CheckBox cb_allcheck;
    TextView tv_sent_goods;

    /**
     * Assigned through the InjectPresenter annotation rather than in this class; the order detail
     * it loads comes back through showData.
     */
    @InjectPresenter
    SalesOrdersDetailPresenter present;
    /**
     * Sales order id read from the intent; null until initVariables runs.
     */
    private String id = null;
    /**
     * Created in initView; every listener and showData use it, so initView must run before any of
     * them.
     */
    private AdapterSentGoods adapterSentGoods = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sent_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * The "data" extra written here is the key initVariables reads back as the order id, so both
     * must change together.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, SentGoodsActivity.class);
        starter.putExtra("data", id);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("选择发货商品");
        rv_sent_goods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts empty; rows arrive later from showData via setNewData.
        adapterSentGoods = new AdapterSentGoods(new ArrayList());
        rv_sent_goods.setAdapter(adapterSentGoods);

        // A row checkbox tap flips that row's BaseEntity check flag and then sets the header box
        // from isAllCheck. For example, unchecking one of five preselected rows clears the header
        // box, and checking it again sets the header box again.
        adapterSentGoods.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.cb_sent_goods:
                        List list = adapter.getData();
                        ((BaseEntity)list.get(position))
                                .setCheck(!
                                        ((BaseEntity)list.get(position)).isCheck());
                        boolean allCheck = adapterSentGoods.isAllCheck();
                        if (allCheck) {
                            cb_allcheck.setChecked(true);
                        } else {
                            cb_allcheck.setChecked(false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // All subscriptions are handed to addDisposable together.
        addDisposable(
                RxBus.getDefault().toObservable(SentGoodsSuccess.class)
                        .subscribe(SentGoodsSuccess->{
                            finish();
                        }),
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    finish();
                }),
                RxView.clicks(cb_allcheck)
                        .subscribe(o -> {
                            if (adapterSentGoods.getData() == null) {
                                TShow.showShort("发货商品为空");
                                return;
                            }
                            if (adapterSentGoods.isAllCheck()) {
                                cb_allcheck.setChecked(false);
                                adapterSentGoods.setAllChecked(false);
                            } else {
                                cb_allcheck.setChecked(true);
                                adapterSentGoods.setAllChecked(true);
                            }
                        }),
                RxView.clicks(tv_sent_goods).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    if (adapterSentGoods.getData() == null) {
                        TShow.showShort("发货商品为空");
                        return;
                    }
                    if (adapterSentGoods.getId().size() == 0) {
                        TShow.showShort("请选择发货商品");
                        return;
                    }
                    statToMessage();

                })
        );
    }

    /**
     * Walks every adapter row in order and, for each checked one, copies its display fields into a
     * new ProductsModel. The bean type to cast to is chosen by getSpanSize(): 0 means a top-level
     * order product and anything else a child-order product, matching the two modes processData
     * builds rows with. Charge attributes become a list of their attrVal strings, e.g. two attrs
     * give a two-element list; with no attrs, attrVal is left unset. The resulting list is passed
     * to SentGoodsMessageActivity.start.
     */
    private void statToMessage() {
        List<ProductsModel> models = new ArrayList<>();
        // One counter serves the attribute loops of both branches; each loop resets it to 0.
        int index;
        for (int i = 0; i < adapterSentGoods.getData().size(); i++) {
            if (((BaseEntity)adapterSentGoods.getData().get(i)).isCheck()) {
                List<BaseEntity> data = adapterSentGoods.getData();
                //订单主商品
                if (data.get(i).getSpanSize() == 0) {
                    OdersDetailBean.DataBean.ProductListBean productListBean = (OdersDetailBean.DataBean.ProductListBean) data.get(i).getData();
                    ProductsModel productsModel = new ProductsModel();
                    productsModel.setId(productListBean.getId());
                    productsModel.setProductChargeUnitName(productListBean.getProductChargeUnitName());
                    productsModel.setProductName(productListBean.getProductName());
                    productsModel.setProductImg(productListBean.getProductImg());
                    productsModel.setProductNum(productListBean.getProductNum());
                    productsModel.setProductPrice(productListBean.getProductPrice());
                    productsModel.setProductPropVal(productListBean.getProductPropVal());
                    if (productListBean.getChargeVO().getAttrs().size() != 0) {
                        List<String> attr = new ArrayList<>();
                        for (index = 0; index < productListBean.getChargeVO().getAttrs().size(); index++) {
                            attr.add(productListBean.getChargeVO().getAttrs().get(index).getAttrVal());
                        }
                        productsModel.setAttrVal(attr);
                    }
                    models.add(productsModel);
                    //子集商品
                } else {
                    OdersDetailBean.DataBean.ChildListBean.ProductListBean productListBean = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) data.get(i).getData();
                    ProductsModel productsModel = new ProductsModel();
                    productsModel.setId(productListBean.getId());
                    productsModel.setProductChargeUnitName(productListBean.getProductChargeUnitName());
                    productsModel.setProductName(productListBean.getProductName());
                    productsModel.setProductImg(productListBean.getProductImg());
                    productsModel.setProductNum(productListBean.getProductNum());
                    productsModel.setProductPrice(productListBean.getProductPrice());
                    productsModel.setProductPropVal(productListBean.getProductPropVal());
                    if (productListBean.getChargeVO().getAttrs().size() != 0) {
                        List<String> attr = new ArrayList<>();
                        for (index = 0; index < productListBean.getChargeVO().getAttrs().size(); index++) {
                            attr.add(productListBean.getChargeVO().getAttrs().get(index).getAttrVal());
                        }
                        productsModel.setAttrVal(attr);
                    }
                    models.add(productsModel);
                }
            }
        }
        SentGoodsMessageActivity.start(this, models);
    }

    /**
     * Parent orders keep their products under child orders, so they are flattened with mode 1;
     * otherwise the order's own product list is used with mode 0. All rows are then selected and
     * the header box checked, so by default everything still undelivered is shipped.
     */
    @Override
    public void showData(OdersDetailBean.DataBean data) {
            if (data.isParentOrder()) {
                adapterSentGoods.setNewData(processData(data, 1));
            } else {
                adapterSentGoods.setNewData(processData(data, 0));
            }
            adapterSentGoods.setAllChecked(true);
            cb_allcheck.setChecked(true);
    }

    /**
     * Does nothing, so after a failed load the list keeps its empty initial data.
     */
    @Override
    public void failData(int code, String msg) {

    }

    /**
     * Reads the order id and immediately requests the order detail; the reply is expected in
     * showData or failData.
     */
    @Override
    public void initVariables(Bundle extras) {
        super.initVariables(extras);
        id = getIntent().getStringExtra("data");
        present.getSalesOrdersDetailData(id);
    }

    /**
     * 处理数据
     */
    private List<BaseEntity> processData(OdersDetailBean.DataBean dataBean, int spanSize) {
        if (spanSize == 0) {
            List<OdersDetailBean.DataBean.ProductListBean> productList = dataBean.getProductList();
            List<BaseEntity> list = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getIsDelivery() == 0) {
                    BaseEntity entity = new BaseEntity<>(1,
                            0, productList.get(i));
                    entity.setCheck(false);
                    list.add(entity);
                }
            }
            return list;
        } else if (spanSize == 1) {
            List<OdersDetailBean.DataBean.ChildListBean> childList = dataBean.getChildList();
            List productList;
            List<BaseEntity> list = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                productList = childList.get(i).getProductList();
                for (int j = 0; j < productList.size(); j++) {
                    OdersDetailBean.DataBean.ChildListBean.ProductListBean productListBean = (OdersDetailBean.DataBean.ChildListBean.ProductListBean) productList.get(j);
                    if (productListBean.getIsDelivery() == 0) {
                        BaseEntity entity = new BaseEntity<>(1,
                                1, productList.get(j));
                        entity.setCheck(false);
                        list.add(entity);
                    }
                }

            }
            return list;
        }
        return null;
    }
    /**
     * Required by SalesOrdersDetaiView; this screen takes no action for it.
     */
    @Override
    public void ShowDialogPrinter() {

    }


    @Override
    public void SalesOrdersCancelSuccess() {

    }
}
