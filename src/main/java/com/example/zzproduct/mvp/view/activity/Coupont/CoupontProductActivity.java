/*
 * Lets the user choose up to 20 products for a coupon from a paged, searchable product list,
 * keeping the chosen ids in list_id and the matching beans in list_info at the same indexes. The
 * presenter fetches pages and answers through getDataSuccess or msg, which track the current page
 * and total page count. A bottom dialog lists the chosen products newest first and lets them be
 * removed; updateProduct then resyncs the checkboxes in the main list. Leaving through tv_finish,
 * or confirming the save prompt shown on back press or the back icon, posts both lists as a
 * CoupontProductEvent on RxBus.
 */
package com.example.zzproduct.mvp.view.activity.Coupont;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.coupon.AdapterCoupontProduct;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.CoupontModel;
import com.example.zzproduct.mvp.model.bean.SelfGoodsBaseBean;
import com.example.zzproduct.mvp.model.bean.SelfGoodsListBean;
import com.example.zzproduct.mvp.model.event.CoupontProductEvent;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontProductPresenter;
import com.example.zzproduct.mvp.presenter.Coupont.CoupontProductView;
import com.example.zzproduct.mvp.view.activity.selfgoods.SelfGoodsActivity;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.RxBus;
import com.example.zzproduct.utils.TShow;
import com.example.zzproduct.views.MaxHeightRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.evrolix.libmvp.presenter.InjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

public class CoupontProductActivity extends MBaseActivity implements CoupontProductView {

    @InjectPresenter
    CoupontProductPresenter presenter;

    ImageView iv_back;

    RecyclerView rv_coupont_product;

    SwipeRefreshLayout srl_coupont;

    RelativeLayout rl_empty_coupont;

    EditText et_homepage_search;

    TextView tv_empty_coupont;

    TextView title;

    TextView tv_goto_update_goods;

    TextView tv_check_num;

    LinearLayout ll_select_product;

    TextView tv_finish;

    /**
     * Coupon passed in the "data" extra; initVariables reads it without a null check, so the extra
     * is required.
     */
    private CoupontModel coupontModel = null;
    /**
     * Page last requested from the presenter, starting at 1; search and refresh reset it,
     * load-more raises it and msg steps it back on failure.
     */
    private int current = 1;
    /**
     * Total page count from the last response, used as the upper bound for load-more.
     */
    private int page = 1;
    private AdapterCoupontProduct adapterCoupontProduct = null;

    /**
     * Selected product ids; entries are removed together with list_info by the same index, so the
     * two lists must stay aligned.
     */
    List<String> list_id = new ArrayList<>();
    /**
     * Compared with list_id in checkDiffrent to decide whether leaving should ask about saving.
     */
    private List<String> old_id = new ArrayList<>();  //原先的商品列表

    List<SelfGoodsListBean> list_info = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupont_product;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // list_id is assigned the list returned by getProductInfoIds, so later adds and removes
        // act on that object.
        coupontModel = (CoupontModel) getIntent().getSerializableExtra("data");
        if(coupontModel.getProductInfoIds()!=null&&coupontModel.getProductInfoIds().size()!=0){   //列表不为空，列表有商品
            list_id = coupontModel.getProductInfoIds();

            // old_id is read from the "ids" extra only when the coupon already has products;
            // otherwise it stays empty, and any selection then counts as a change.
            old_id = (List<String>)getIntent().getSerializableExtra("ids");
            tv_check_num.setText(String.valueOf(old_id.size()));

        }

        // Read unconditionally, because every later removal deletes the same index here as in
        // list_id.
        list_info = (List<SelfGoodsListBean>) getIntent().getSerializableExtra("info");

    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("选择商品");
        initRecycleView();
    }

    private void initRecycleView() {
        // Vertical list with 12 dp spacing between rows.
        rv_coupont_product.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_coupont_product.addItemDecoration(new SpacingItemDecoration(0, AppUtil.dp2Px(this, 12)));
        adapterCoupontProduct = new AdapterCoupontProduct(new ArrayList<>());
        rv_coupont_product.setAdapter(adapterCoupontProduct);
        srl_coupont.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately; the reload then requests page 1 for the
                // current search text.
                srl_coupont.setRefreshing(false);
                current = 1;
                presenter.getData(et_homepage_search.getText().toString(), current);
            }
        });

        // Requests another page only while pages remain; for example, with page 3 and current 3
        // the adapter is told there is nothing more to load.
        adapterCoupontProduct.setOnLoadMoreListener(() -> {
            if (current < page) {
                current++;
                presenter.getData(et_homepage_search.getText().toString(), current);
            } else {
                adapterCoupontProduct.loadMoreEnd();
            }
        }, rv_coupont_product);

        adapterCoupontProduct.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BaseEntity> data = adapterCoupontProduct.getData();
                switch (view.getId()) {
                    case R.id.cb_coupont:
                        // The checkbox toggles the row; the bean behind it supplies the id added
                        // to or removed from the selection.
                        SelfGoodsListBean selfGoodsListBean = (SelfGoodsListBean) data.get(position).getData();

                        // Unchecking removes the matching id and the bean at the same index in
                        // list_info.
                        if (data.get(position).isCheck()) {
                            data.get(position).setCheck(false);
                            if(list_id.size()!= 0){
                                for(int i = 0;i<list_id.size();i++){
                                    if(list_id.get(i).equals(selfGoodsListBean.getId())){
                                        list_id.remove(i);
                                        list_info.remove(i);
                                    }
                                }
                            }

                        }
                        else{
                            // At 20 selected ids a new check is refused with a toast and the row
                            // stays unchecked.
                            if (list_id.size() == 20){
                                TShow.showShort("最多选择20个");
                            }else{
                                data.get(position).setCheck(true);
                                list_id.add(selfGoodsListBean.getId());
                                list_info.add(selfGoodsListBean);
                            }

                        }
                        adapterCoupontProduct.notifyDataSetChanged();

                        // Counter shows the number of selected ids after the toggle.
                        tv_check_num.setText(list_id.size() + "");

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // checkDiffrent returns true when the selection is unchanged, so the prompt appears only
        // after a change. Saving posts the event; the other button leaves without posting.
        if(!checkDiffrent(list_id,old_id)){
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否保存选中的商品？")
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RxBus.getDefault().post(new CoupontProductEvent(list_id,list_info));
                    finish();
                }
            }).show();
        }else{
            finish();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Same save-or-discard flow as the system back button, with clicks throttled to one per
        // second.
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if(!checkDiffrent(list_id,old_id)){
                        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否保存选中的商品？")
                                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RxBus.getDefault().post(new CoupontProductEvent(list_id,list_info));
                            finish();
                        }
                    }).show();
                    }else{
                        finish();
                    }
                }));

        // Every search text change restarts at page 1. RxBinding emits the current text on
        // subscribe, so the first page of the full list is loaded here with an empty query.
        addDisposable(RxTextView.textChanges(et_homepage_search)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    current = 1;
                    presenter.getData(s, current);
                }));

        addDisposable(RxView.clicks(ll_select_product)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    showProduct();
                }));

        addDisposable(RxView.clicks(tv_goto_update_goods)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    SelfGoodsActivity.start(this);
                }));
        // Posts the selection and closes without asking.
        addDisposable(RxView.clicks(tv_finish)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    RxBus.getDefault().post(new CoupontProductEvent(list_id,list_info));
                    finish();
                }));


    }

    /**
     * Builds the full-width bottom dialog that reviews the selection; it is rebuilt from list_info
     * each time it opens.
     */
    private void showProduct() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_product)
                .setScreenWidthAspect(this, 1)
                .setDimAmount(0.3f)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_empty = viewHolder.getView(R.id.rl_empty_select);
                        MaxHeightRecyclerView rv_select = viewHolder.getView(R.id.rv_select);
                        // processData type 1 returns null for an empty list_info; in that case the
                        // list stays hidden because list_id is also empty.
                        AdapterCoupontProduct dialogAdapter = new AdapterCoupontProduct(processData(list_info, 1));
                        if(list_id.size()== 0){
                            rl_empty.setVisibility(View.VISIBLE);
                            rv_select.setVisibility(View.GONE);
                        }else{
                            rl_empty.setVisibility(View.GONE);
                            rv_select.setVisibility(View.VISIBLE);
                            rv_select.setLayoutManager(new LinearLayoutManager(CoupontProductActivity.this, LinearLayoutManager.VERTICAL, false));
                            rv_select.setAdapter(dialogAdapter);
                            dialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    List<BaseEntity> data = dialogAdapter.getData();
                                    switch (view.getId()) {
                                        // Deleting a row drops it from both lists, rebuilds the
                                        // dialog list, re-marks the main list and refreshes both
                                        // counters.
                                        case R.id.fl_delete:
                                            SelfGoodsListBean selfGoodsListBean = (SelfGoodsListBean) data.get(position).getData();
                                            if(list_id.size()!= 0){
                                                for(int i = 0;i<list_id.size();i++){
                                                    if(list_id.get(i).equals(selfGoodsListBean.getId())){
                                                        list_id.remove(i);
                                                        list_info.remove(i);
                                                    }
                                                }
                                            }
                                            dialogAdapter.setNewData(processData(list_info,1));
                                            updateProduct();
                                            viewHolder.setText(R.id.tv_check_num, String.valueOf(list_id.size()));
                                            tv_check_num.setText(String.valueOf(list_id.size()));
                                    }
                                }
                            });
                        }
                        viewHolder.setText(R.id.tv_check_num, String.valueOf(list_id.size()));

                    }
                })
                .addOnClickListener(R.id.tv_dimiss, R.id.tv_finish)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_dimiss:
                                tDialog.dismiss();
                                break;
                            case R.id.tv_finish:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @SuppressWarnings("unchecked")
    private void updateProduct(){
        List<BaseEntity> data = adapterCoupontProduct.getData();
        for (int i = 0;i<data.size();i++){
            data.get(i).setCheck(false);
            if(list_id.size()!= 0){
                for(int j = 0;j<list_id.size();j++){
                    SelfGoodsListBean selfGoodsListBean = (SelfGoodsListBean) data.get(i).getData();
                    if(list_id.get(j).equals(selfGoodsListBean.getId())){
                        data.get(i).setCheck(true);
                    }
                }
            }
        }
        adapterCoupontProduct.setNewData(data);
    }



    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void getDataSuccess(SelfGoodsBaseBean data) {

        // The total page count is stored before anything else, so load-more knows when to stop.
        page = data.getData().getPages();
        adapterCoupontProduct.loadMoreComplete();
        // A blank search with no records means the user has no products at all, so the empty view
        // suggests uploading and shows the upload link.
        if (StringUtil.isBlank(et_homepage_search.getText().toString()) && data.getData().getRecords().size() == 0) {
            rl_empty_coupont.setVisibility(View.VISIBLE);
            rv_coupont_product.setVisibility(View.GONE);
            tv_empty_coupont.setText("暂无商品，建议先上传商品");
            tv_goto_update_goods.setVisibility(View.VISIBLE);
        } else {
            // Page 1 replaces the list; for a non-blank search with no hits, the empty view
            // appears without the upload link. Later pages are appended.
            if (current == 1) {
                if (data.getData().getRecords().size() == 0) {
                    rl_empty_coupont.setVisibility(View.VISIBLE);
                    rv_coupont_product.setVisibility(View.GONE);
                    tv_empty_coupont.setText("暂无相关商品");
                    tv_goto_update_goods.setVisibility(View.GONE);
                } else {
                    rl_empty_coupont.setVisibility(View.GONE);
                    rv_coupont_product.setVisibility(View.VISIBLE);
                    adapterCoupontProduct.setNewData(processData(data.getData().getRecords(), 0));
                }
            } else {
                rl_empty_coupont.setVisibility(View.GONE);
                rv_coupont_product.setVisibility(View.VISIBLE);
                adapterCoupontProduct.addData(processData(data.getData().getRecords(), 0));
            }
        }
    }

    @Override
    public void msg(String msg) {
        TShow.showShort(msg);
        if (current > 1) {
            current--;
            adapterCoupontProduct.loadMoreFail();
        }
    }

    @SuppressWarnings("unchecked")
    public List<BaseEntity> processData(Object o, int type) {
        List<BaseEntity> list = new ArrayList<>();
        if (type == 0) {    //0 商品列表，按已选id标记选中；1 已选商品列表，倒序排列
            List<SelfGoodsListBean> list0 = (List<SelfGoodsListBean>) o;
            for (int i = 0; i < list0.size(); i++) {
                BaseEntity baseEntity = new BaseEntity(1, list0.get(i));
                if(list_id.size()!= 0){
                    for(int j = 0;j<list_id.size();j++){
                        if(list_id.get(j).equals(list0.get(i).getId())){
                            baseEntity.setCheck(true);
                        }
                    }
                }
                list.add(baseEntity);
            }
        } else if (type == 1) {
            List<SelfGoodsListBean> list0 = (List<SelfGoodsListBean>) o;
            if(list0.size() == 0){
                return null;
            }else{
                for (int i = list0.size() - 1; i >= 0; i--) {
                    BaseEntity baseEntity = new BaseEntity(2, list0.get(i));
                    list.add(baseEntity);
                }
            }
        }

        return list;
    }

    /**
     * Returns true when both lists are empty, or when they have equal size and every new id occurs
     * in the old list, so order is ignored. For example, new [b, a] against old [a, b] returns
     * true, and leaving then needs no prompt.
     */
    private boolean checkDiffrent(List<String> list_id, List<String> list_old){
        if((list_id == null || list_id.size() == 0) && (list_old == null || list_old.size() == 0)){  //都列表为空，就相同
            return true;
        }else if((list_old == null || list_old.size() == 0) && list_id.size() != 0){  //老的为空，新的不为空，肯定不同
            return false;
        }else if(list_id.size() != list_old.size()){    //老的和新的不为空，数量不同肯定不同
            return false;
        }
        //老的和新的不为空，数量相同，继续逐个比较
        for(String id : list_id){
            if(!list_old.contains(id)){
                return false;
            }
        }
        return true;
    }
}
