/*
 * Shows a paged list of appointment-design records fetched by POST from a server endpoint, with
 * pull-to-refresh and load-more paging. The fields current and pages hold the paging state shared
 * by the refresh listener, the load-more listener and getData. Refresh resets current to 1,
 * load-more raises it while it is below pages, and getData either replaces the adapter's list for
 * page 1 or appends to it. Each record is wrapped in a BaseEntity of type 1 before it reaches
 * DesignAdapter. Item child clicks open a detail screen, or open the dialer once the CALL_PHONE
 * permission is granted.
 */
package com.example.zzproduct.ui.activity.Me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zzproduct.Adapter.DesignAdapter;
import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.mvp.model.bean.DesignModel;
import com.example.zzproduct.mvp.view.activity.extensionPlan.ExtensionDetailActivity;
import com.example.zzproduct.mvp.view.activity.threeDdesign.ThreeDDesignActivity;
import com.example.zzproduct.utils.TShow;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class DesignActivity extends MBaseActivity {

    ImageView ivLeft;
    TextView tvTitle;
    TextView shareTv;
    RecyclerView recyclerViewdesign;
    SwipeRefreshLayout srl3d;
    private DesignAdapter designAdapter;
    /**
     * The 1-based page number sent as the "current" request parameter. Refresh resets it to 1, and
     * each accepted load-more raises it by one.
     */
    private int current = 1;
    /**
     * The page count from the last successful response. It starts at 1, so a load-more before the
     * first reply ends paging at once because current < pages is false.
     */
    private int pages=1;
    /**
     * Assigned by the binder. It is shown in place of the list when the first page reports a total
     * of 0.
     */
    RelativeLayout konglayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("预约设计");
        initRecycleView();
        // The adapter and listeners must exist before the first request, because the response
        // callback writes into designAdapter and toggles srl3d.
        getData();
    }

    private void initRecycleView() {
        recyclerViewdesign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        designAdapter = new DesignAdapter(new ArrayList<BaseEntity>());
        recyclerViewdesign.setAdapter(designAdapter);
        designAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, load-more at current 1 and at current 2 fetches pages 2
                // and 3. At current 3 the adapter is told that no more data exists.
                if (current < pages) {
                    current++;
                    getData();
                } else {
                    designAdapter.loadMoreEnd();
                }
            }
        }, recyclerViewdesign);
        designAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's BaseEntity list. The cast relies on every
                // entity built by processData carrying a RecordsBean payload.
                final DesignModel.DataBean.RecordsBean recordsBean = (DesignModel.DataBean.RecordsBean) designAdapter.getData().get(position).getData();
                switch (view.getId()) {
                    case R.id.content:
                        Intent intent=new Intent(DesignActivity.this,ExtensionDetailActivity.class);
                        // The detail screen receives the design id under the key "data".
                        intent.putExtra("data",recordsBean.getDesignId());
                        startActivity(intent);
                        break;
                    case R.id.phone:
                        RxPermissions permissions = new RxPermissions(DesignActivity.this);
                        // ACTION_DIAL with a tel: URI opens the dialer with the record's phone
                        // number filled in; this code places no call itself.
                        permissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + recordsBean.getLinkPhone()));
                                    startActivity(intent);
                                } else {
                                    TShow.showShort("请先开启权限");
                                }
                            }
                        });
                        break;
                }
            }
        });
        srl3d.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the spinner right away. Resetting current to 1 makes getData's reply
                // replace the list instead of appending to it.
                srl3d.setRefreshing(false);
                current = 1;
                getData();
            }
        });
    }

    /**
     * Requests page current with size 10 and dataType 1. RxLife.asOnMain delivers the reply on the
     * main thread and ties the subscription to this activity's lifecycle.
     */
    private void getData() {
        RxHttp.postJson("/zwx-kujiale/kjlAppointmentDesign/getAppointmentDesignPage")
                .add("dataType", 1)
                .add("size", 10)
                .add("current", current)
                .asObject(DesignModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(modelBean -> {
                    // Both code 200 and the success flag must hold. Otherwise the server message
                    // is shown, pages stays as it was, and a failed later page is marked as failed.
                    if (modelBean.getCode() == 200 && modelBean.isSuccess()) {
                        pages = modelBean.getData().getPages();
                        // Only page 1 chooses between the empty layout and the list; later pages
                        // just append their records. Example: a total of 0 on page 1 hides srl3d
                        // and shows konglayout.
                        if (current == 1) {
                            if (modelBean.getData().getTotal() == 0) {
                                konglayout.setVisibility(View.VISIBLE);
                                srl3d.setVisibility(View.GONE);
                            } else {
                                konglayout.setVisibility(View.GONE);
                                srl3d.setVisibility(View.VISIBLE);
                                designAdapter.setNewData(processData(modelBean.getData().getRecords(), 0));
                            }
                        } else {
                            designAdapter.addData(processData(modelBean.getData().getRecords(), 0));
                        }
                        // Ends the adapter's current load-more state so it can ask for the next
                        // page.
                        designAdapter.loadMoreComplete();
                    } else {
                        TShow.showShort(modelBean.getMsg());
                        if (current > 1) {
                            current--;
                            designAdapter.loadMoreFail();
                        }
                    }
                }, (OnError) errorInfo -> {
                    TShow.showShort(errorInfo.getErrorMsg());
                    if (current > 1) {
                        current--;
                        designAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Casts data to a list of RecordsBean and wraps each record in a BaseEntity, keeping their
     * order. Item type 1 is used when type is 0, and 2 for any other value. An empty list gives an
     * empty result.
     */
    public List<BaseEntity> processData(Object data, int type) {
        List<DesignModel.DataBean.RecordsBean> list = (List<DesignModel.DataBean.RecordsBean>) data;
        List<BaseEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (type == 0) {
                arrayList.add(new BaseEntity(1, list.get(i)));
            } else {
                arrayList.add(new BaseEntity(2, list.get(i)));
            }
        }
        return arrayList;
    }


    /**
     * The binder wires this to both iv_left and share_tv, and the id of the clicked view picks the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.share_tv:
                startActivity(new Intent(this, ThreeDDesignActivity.class));
                break;
        }
    }
}
