/*
 * Shows the cart for one design and lets the user pick products to submit. getData fetches the
 * cart by the design id taken from the intent. processData flattens each group into a type 1
 * header row followed by type 2 product rows, fills in default quantities and marks a product
 * selectable in check2 only when stock covers the amount. Adapter callbacks, the select-all box
 * and pull-to-refresh each recompute the select-all state and the total text from the adapter's
 * rows. Submit sends only rows that are both checked and selectable, together with the displayed
 * total, to Commit3dOrderListActivity.
 */
package com.example.zzproduct.mvp.view.activity.threeDdesign;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.zzproduct.Adapter.threeD.AdapterThreeDShopcard;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.mvp.model.bean.TransferPurchaseBean;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

/**
 * 三维设计>方案购物车
 */
public class ThreeDDesignShopActivity extends MBaseActivity {

    /**
     * The view fields are package-private so the view binder can assign them; this one is bound
     * from the iv_left id.
     */
    ImageView iv_back;

    TextView title;

    SwipeRefreshLayout srl_3d_shopcard;//刷新有布局

    RelativeLayout rl_empty_3d_shopcard;//空数据展示布局

    RecyclerView rv_3d_shopcard;// 购物车列表

    TextView tv_total_money;//总额

    CheckBox cb_3d_allcheck;//全选

    TextView tv_3d_commit;//提交

    /**
     * Design id read from the "data" intent extra and sent as designId on every cart request.
     */
    private String id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // This must be set before getData runs, since the request sends it as designId.
        id=getIntent().getStringExtra("data");
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("方案购物车");
        initRecycleView();//显示列表
        getData();//获取购物车数据
    }

    /**
     * Created in initRecycleView and shared by every listener and by getData; it holds the live
     * row list that all selection logic reads and mutates.
     */
    private AdapterThreeDShopcard adapterThreeDShopcard=null;
    private void initRecycleView() {

        rv_3d_shopcard.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));//recycleview 的展示方式
        // The list starts empty; getData fills it later through setNewData.
        adapterThreeDShopcard = new AdapterThreeDShopcard(new  ArrayList<BaseEntity>(),getSupportFragmentManager());
        adapterThreeDShopcard.setHasStableIds(true); //避免闪烁
        rv_3d_shopcard.setAdapter(adapterThreeDShopcard);

        // 下拉刷新
        srl_3d_shopcard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the request ends, so the reload shows no
                // indicator while it runs.
                srl_3d_shopcard.setRefreshing(false);
                getData();
            }
        });


        // When the adapter reports a money change, this re-derives both the select-all box and the
        // total from the adapter's current rows.
        adapterThreeDShopcard.setGetShopcarMoney(new AdapterThreeDShopcard.getTotalMoney() {
            @Override
            public void getMoney() {

                cb_3d_allcheck.setChecked(adapterThreeDShopcard.isAllCheck());
                tv_total_money.setText(adapterThreeDShopcard.setItemCheckMoney( adapterThreeDShopcard.getData()));

            }
        });

        // 监听 headcheck的   点击事件
        adapterThreeDShopcard.setIsHeadCheck(new AdapterThreeDShopcard.isHeadCheck() {
            @Override
            public void getHeadPosition(boolean ischeck,boolean isCheck2,int pos) {

                adapterThreeDShopcard.setItemCheck(adapterThreeDShopcard.getData(),pos,ischeck,isCheck2);
                cb_3d_allcheck.setChecked(adapterThreeDShopcard.isAllCheck());
                tv_total_money.setText(adapterThreeDShopcard.setItemCheckMoney( adapterThreeDShopcard.getData()));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_d_design_shop;
    }



    @Override
    public void initListener() {
        super.initListener();
        // Back and submit take only the first click per second, so a double tap can't finish twice
        // or open the order screen twice. Select-all is not throttled, so every toggle is handled.
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> {
                    finish();
                }), //返回

                RxView.clicks(cb_3d_allcheck).subscribe((v) -> {  //全选

                    // This is the adapter's own list, so setCheck2 below changes the beans in
                    // place.
                    List<BaseEntity> list = adapterThreeDShopcard.getData();

                    // isChecked is read after the click has toggled it, so it is the new state.
                    if(cb_3d_allcheck.isChecked()){// 全选中
                        for(BaseEntity entity:list){
                            if(entity.getItemType()==2){
                                TransferPurchaseBean.DataBean.listBean bean = (TransferPurchaseBean.DataBean.listBean) entity.getData();
                                // With chargeWay 1 the check uses the quantity itself. Every value
                                // is a string parsed with Float.valueOf, so a non-numeric string
                                // throws.
                                if(bean.getProductInfo().getChargeUnit().getChargeWay()==1){// 按量计价
                                    // These comparisons allow a value equal to stock, matching
                                    // processData, which only unchecks when a value is greater
                                    // than stock.
                                    if(Float.valueOf(bean.getProduct().getMinimumSale())<=Float.valueOf(bean.getProduct().getStock())){
                                        if(Float.valueOf(bean.getBuyNum())<=Float.valueOf(bean.getProduct().getStock())){
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(true);
                                        }else{
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(false);
                                        }
                                    }else{
                                        ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(false);
                                    }

                                }else{// 按面计价
                                    // 判断是单位属性还是 长宽属性
                                    if( bean.getProductInfo().getChargeUnit().getAttrs().size()==1){
                                        // Example: buyNum 3 and attrVal 2.5 give 7.5, so it stays
                                        // selectable only if stock is at least 7.5.
                                        if( Float.valueOf(bean.getBuyNum())*Float.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())<=Float.valueOf(bean.getProduct().getStock())){
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(true);
                                        }else{
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(false);
                                        }
                                    }else{
                                        // With two attributes the amount is buyNum × attr0 ×
                                        // attr1; for example 2 × 1.5 × 2 = 6, which passes only if
                                        // stock is at least 6.
                                        if((Float.valueOf(bean.getBuyNum())*Float.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())*Float.valueOf(bean.getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()))<=Float.valueOf(bean.getProduct().getStock())){
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(true);
                                        }else{
                                            ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(false);
                                        }
                                    }
                                }
                            }
                        }

                        // Rows that failed the stock check keep check2 false, even though every
                        // row is then marked checked here.
                        adapterThreeDShopcard.setAllCheck(adapterThreeDShopcard.getData(),true);
                        tv_total_money.setText(adapterThreeDShopcard.setItemCheckMoney( adapterThreeDShopcard.getData()));

                    }else{// 全不选
                        // 将商品类型的条目全变成false
                        for(BaseEntity entity:list){
                            if(entity.getItemType()==2){
                                ((TransferPurchaseBean.DataBean.listBean) entity.getData()).setCheck2(false);
                            }
                        }
                        adapterThreeDShopcard.setAllCheck(adapterThreeDShopcard.getData(),false);

                        // Nothing is selected, so the total is set straight to "0" instead of
                        // being recomputed.
                        tv_total_money.setText("0");
                    }

                }),

                RxView.clicks(tv_3d_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe((v) -> {//提交
                    checkData();
                })


        );
    }

    private void checkData() {

        // If the adapter reports no selection, a toast is shown and no screen opens.
        if(!adapterThreeDShopcard.isOneCheck()){
            TShow.showShort("请选择商品");
            return;
        }


        // The total is passed as the text currently shown, not recomputed at submit time.
        Commit3dOrderListActivity.start(this,joinValidDatas(),tv_total_money.getText().toString());
    }

    /**
     * Collects only type 2 product rows whose entity is checked and whose bean has check2 true;
     * header rows are skipped. A checked row that is over stock (check2 false) is left out, and
     * the result is an empty list when nothing qualifies.
     */
    public List<TransferPurchaseBean.DataBean.listBean> joinValidDatas(){

        List<TransferPurchaseBean.DataBean.listBean> list = new ArrayList<>();

        List<BaseEntity> list1 = adapterThreeDShopcard.getData();

        for(BaseEntity entity:list1){   //遍历

            if(entity.getItemType()== 2){ //如果是商品类型,判断是选中
                if(entity.isCheck()){// 如果选中了
                    TransferPurchaseBean.DataBean.listBean date = (TransferPurchaseBean.DataBean.listBean) entity.getData();
                    if(date.isCheck2()){
                        list.add(date);
                    }

                }
            }
        }

        return list;
    }

    /**
     * 获取购物车列表数据
     */
    private void getData(){
        // GET request carrying designId. RxLife.asOnMain delivers results on the main thread and
        // ties the subscription to this activity, so the callbacks can touch views.
        RxHttp.get("/zwx-product/designTransfer/transferPurchaseNew")
                .add("designId",id)
                .asObject(TransferPurchaseBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe((Consumer<TransferPurchaseBean>) data->{
                    // Rows are shown only when both code is 200 and success is true; otherwise the
                    // server's msg is toasted. Network or parse failures reach the OnError toast
                    // below.
                    if(data.getCode()==200&&data.isSuccess()){
                        // An empty result shows the empty layout and clears the adapter's old
                        // rows and the total.
                        if(data.getData().size()==0){
                            rl_empty_3d_shopcard.setVisibility(View.VISIBLE);
                            rv_3d_shopcard.setVisibility(View.GONE);
                            adapterThreeDShopcard.setNewData(new ArrayList<BaseEntity>());
                            cb_3d_allcheck.setChecked(false);
                            tv_total_money.setText("0");
                        }else{
                            rl_empty_3d_shopcard.setVisibility(View.GONE);
                            rv_3d_shopcard.setVisibility(View.VISIBLE);
                            // processData also writes the total text as a side effect; after that
                            // the select-all box is synced to the new rows.
                            adapterThreeDShopcard.setNewData(processData(data.getData()));
                            cb_3d_allcheck.setChecked(adapterThreeDShopcard.isAllCheck());//同步全选状态
                        }
                    }else{
                        TShow.showShort(data.getMsg());
                    }
                }, (OnError) error->{
                    TShow.showShort(error.getErrorMsg());
                });
    }


    /*
    处理数据
     */
    public List<BaseEntity> processData(Object obj){
        List<TransferPurchaseBean.DataBean> list= (List<TransferPurchaseBean.DataBean>) obj;
        List<BaseEntity> list2=new ArrayList<>();

        for(int i=0;i<list.size();i++){

            BaseEntity entity = new BaseEntity(1,list.get(i));
            entity.setSpanSize(i);// 根据位置

            entity.setCheck(true);
            list2.add(entity);


            // A group with a null or empty product list adds only its header row.
            if(list.get(i).getList()==null ||  list.get(i).getList().size()==0 ){

            }else{
                for(int j=0;j<list.get(i).getList().size();j++){// 遍历list.get(i).getList())

                    // For a per-quantity product whose minimum sale is above 1, buyNum is replaced
                    // by the minimum sale; for example, a minimumSale of "5" sets buyNum to "5"
                    // whatever it was.
                    if(Float.valueOf(list.get(i).getList().get(j).getProduct().getMinimumSale())>1
                            && list.get(i).getList().get(j).getProductInfo().getChargeUnit().getChargeWay()==1){// 如果起销量》1   另行计算最小购买量

                        if(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getChargeWay()==1){// 单位计价  缓存数量直接使用    起销量
                            list.get(i).getList().get(j).setBuyNum(list.get(i).getList().get(j).getProduct().getMinimumSale());

                        }else{ // 尺寸计价  需要具体算面积

                            if(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().size()==1){
                                //数量
                                list.get(i).getList().get(j).setBuyNum(String.valueOf((int)Math.ceil(Float.valueOf(list.get(i).getList().get(j).getProduct().getMinimumSale())/Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal()))));

                            }else if(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().size()>1){//长宽

                                list.get(i).getList().get(j).setBuyNum(String.valueOf((int)Math.ceil((Float.valueOf(list.get(i).getList().get(j).getProduct().getMinimumSale())/(Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())
                                        *Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal()))))));
                            }
                        }

                    }

                    BaseEntity entity2 = new BaseEntity(2,list.get(i).getList().get(j));

                    // jsoup's isBlank is true for null or whitespace-only text. A blank buyNum
                    // becomes "1" so the Float parsing below gets a number.
                    if(StringUtil.isBlank(list.get(i).getList().get(j).getBuyNum()))
                        list.get(i).getList().get(j).setBuyNum("1");

                    // A blank attribute value becomes "1", so it multiplies the amount by 1
                    // instead of failing to parse.
                    for(int k=0;k<list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().size();k++){
                        if(StringUtil.isBlank(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(k).getAttrVal()))
                            list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(k).setAttrVal("1");
                    }
                    // Using the same index as its header ties this product row to its group.
                    entity2.setSpanSize(i);// 根据位置

                    // Every product starts both checked and selectable; check2 is then cleared
                    // only when stock is short.
                    entity2.setCheck(true);// 单品也要选中
                    list.get(i).getList().get(j).setCheck2(true);

                    //如果是按量计价
                    if(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getChargeWay()==1){
                        // The comparison is strict, so a minimum sale equal to stock stays
                        // selectable; for example, minimumSale 5 with stock 4 clears check2.
                        if(Float.valueOf(list.get(i).getList().get(j).getProduct().getMinimumSale()) >Float.valueOf(list.get(i).getList().get(j).getProduct().getStock())){//起销量>库存
                            list.get(i).getList().get(j).setCheck2(false);// 库存不足,不选中

                        }else if(Float.valueOf(list.get(i).getList().get(j).getBuyNum())>Float.valueOf(list.get(i).getList().get(j).getProduct().getStock())){//购买数量>库存
                            list.get(i).getList().get(j).setCheck2(false);// 库存不足,不选中
                        }
                    }else{ //如果是尺寸计价
                        //单位属性
                        if(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().size()==1){
                            // Example: buyNum 4 × attrVal 2 = 8, which is over a stock of 6, so
                            // check2 is cleared.
                            if(Float.valueOf(list.get(i).getList().get(j).getBuyNum())*Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())>Float.valueOf(list.get(i).getList().get(j).getProduct().getStock())){
                                list.get(i).getList().get(j).setCheck2(false);// 库存不足,不选中
                            }

                        }else{

                            //长宽属性
                            if(Float.valueOf(list.get(i).getList().get(j).getBuyNum())*Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(0).getAttrVal())*Float.valueOf(list.get(i).getList().get(j).getProductInfo().getChargeUnit().getAttrs().get(1).getAttrVal())>Float.valueOf(list.get(i).getList().get(j).getProduct().getStock())){
                                list.get(i).getList().get(j).setCheck2(false);// 库存不足,不选中
                            }


                        }
                    }



                    list2.add(entity2);
                }
            }
        }
        // The total is computed from the new rows before the adapter receives them, so it reflects
        // the check2 values set above.
        tv_total_money.setText(adapterThreeDShopcard.setItemCheckMoney(list2));
        return list2;
    }
}
