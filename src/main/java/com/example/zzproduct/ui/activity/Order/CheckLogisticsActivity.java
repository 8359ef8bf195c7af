/*
 * Shows the tracking entries for one order: start puts an id in the "data" extra, initData reads
 * it, requests the express detail for that id and, on success, wraps each returned item as a
 * type-1 BaseEntity for AdapterExpress. initData uses the adapter built in initView, so initView
 * must run first. While registered with EventBus, an EventCalltoOrders event asks for the
 * CALL_PHONE permission and then dials the value the event carries.
 */
package com.example.zzproduct.ui.activity.Order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.example.zzproduct.Adapter.orders.AdapterExpress;
import com.example.zzproduct.BaseActivity;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.data.sent.EventCalltoOrders;
import com.example.zzproduct.mvp.model.bean.ExpressBean;
import com.example.zzproduct.utils.AppUtil;
import com.example.zzproduct.utils.TShow;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

//查看物流
public class CheckLogisticsActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    RecyclerView rv_logistics;
    /**
     * Filled from the "data" extra in initData and appended as the last path segment of the detail
     * request.
     */
    private String id = null;
    private AdapterExpress adapterLogistics;
    /**
     * Built in initView and used by onMessageEvent to ask for the call permission.
     */
    RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // during this span.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tv_title.setText("查看物流");
        rv_logistics.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_logistics.addItemDecoration(new SpacingItemDecoration(0, 22));
        adapterLogistics = new AdapterExpress(new ArrayList<>());
        rv_logistics.setAdapter(adapterLogistics);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void initDisable() {
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内只允许点击一次
                .subscribe(o -> finish()));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        id = intent.getStringExtra("data");

        // doOnSubscribe shows the loading dialog when the request starts, and RxLife.asOnMain
        // delivers the result on the main thread tied to this activity; both the success and error
        // paths close the dialog.
        RxHttp.get("/zwx-order/bizsalesorderexpress/new/detail" + "/"+id)
                .asObject(ExpressBean.class)
                .doOnSubscribe(disposable -> AppUtil.showLoadingDialog(CheckLogisticsActivity.this))
                .as(RxLife.asOnMain(this))
                .subscribe(expressBean -> {
                            AppUtil.dismissLoadingDialog();
                            // A response counts as loaded only if the code is 200 and the success
                            // flag is true; anything else gets a generic failure toast.
                            if (expressBean.getCode() == 200 && expressBean.isSuccess()) {
                                Log.e("loopList", expressBean.toString());
                                adapterLogistics.setNewData(processData(expressBean.getData()));
                            } else {
                                TShow.showShort("加载失败");
                            }
                        },
                        (OnError) (ErrorInfo error) -> {
                            AppUtil.dismissLoadingDialog();
                            TShow.showShort(error.getErrorMsg());
                        });

    }
    /**
     * 适配数据
     */

    public List<BaseEntity> processData(Object ob) {
        // Expects ob to be a List; items keep their order and each gets item type 1, so three
        // returned records become three type-1 entities.
        List<BaseEntity> temList = new ArrayList<>();
        List<Object> list = (List<Object>) ob;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            temList.add(new BaseEntity(1, object));
        }
        return temList;
    }

    /**
     * The caller passes the order id as data; initData reads it back under the same "data" key.
     */
    public static void start(Context mContext, String data) {
        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCalltoOrders eventCalltoOrders) {
            // The value from getPos is dialled as a "tel:" URI; ACTION_CALL places the call
            // directly, so it only runs once the permission request emits true.
            addDisposable(rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(r -> {
                        if (r) {
                            Intent intent=new Intent(Intent.ACTION_CALL);
                            Uri data=Uri.parse("tel:"+eventCalltoOrders.getPos());
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            // If the permission is refused, a toast asks the user to turn it on
                            // first.
                            TShow.showShort("请先开启权限");
                        }
                    }));
    }

    @Override
    public int getLayoutId() {
        // This layout must contain iv_left, tv_title and rv_logistics, or the required-view
        // lookups in the binder fail.
        return R.layout.activity_check_logistics;
    }
}
