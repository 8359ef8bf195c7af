/*
 * Shows the delivery records of one order in a vertical list. start puts the id under the "data"
 * extra, and initVariables reads it back and asks the injected presenter for the data. The
 * presenter replies through the CheckExpressView callbacks showData or failData. showData converts
 * the records into BaseEntity items for AdapterExpress, and failData shows the error text as a
 * toast.
 */
package com.example.zzproduct.mvp.view.activity.SalesOrders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.example.zzproduct.Adapter.orders.AdapterExpress;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.mvp.model.bean.ExpressBean;
import com.example.zzproduct.mvp.presenter.CheckExpressPresenter;
import com.example.zzproduct.mvp.presenter.CheckExpressView;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrolix.libmvp.presenter.InjectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CheckExpressActivity extends MBaseActivity implements CheckExpressView  {
    ImageView iv_back;
    TextView tv_title;
    RecyclerView rv_express;
    @InjectPresenter
    CheckExpressPresenter presenter;
    private AdapterExpress adapterExpress;
    /**
     * Stays null when the activity was started without a "data" extra, since getStringExtra then
     * returns null, and that null is passed on to the presenter.
     */
    private String id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                statusBarColor(R.color.white).
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


    public static void start(Context context,String id){
        Intent intent = new Intent(context, CheckExpressActivity.class);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("查看配送信息");
        rv_express.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Zero horizontal and 22 vertical spacing between list items.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, 22);
        rv_express.addItemDecoration(itemDecoration);
        // Starts empty and is only assigned here, while showData dereferences it to swap in the
        // converted list.
        adapterExpress = new AdapterExpress(new ArrayList<>());
        rv_express.setAdapter(adapterExpress);
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish()));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        id = getIntent().getStringExtra("data");
        presenter.getData(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_express;
    }

    @Override
    public void showData(ExpressBean bean) {
        // A null list is ignored and an empty one leaves the adapter's current items in place, so
        // only a non-empty result replaces what is shown.
        if(bean.getData()==null)return;
        if(bean.getData().size()!=0) {
            adapterExpress.setNewData(processData(bean.getData()));
        }
    }

    @Override
    public void failData(int code, String errorMsg) {
        TShow.showShort(errorMsg);
    }

    /**
     * Wraps each record in a BaseEntity with the constant 1, keeping their order; three records
     * give three entities, all carrying 1.
     */
    private List<BaseEntity> processData(List<ExpressBean.DataBean> dataBeans){
        List<BaseEntity> baseEntities = new ArrayList<>();
        for(int i = 0;i<dataBeans.size();i++){
            baseEntities.add(new BaseEntity(1, dataBeans.get(i)));
        }
        return baseEntities;
    }
}
