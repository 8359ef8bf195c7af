/*
 * Shows a rules page whose kind comes from the "data" intent extra. initView sets up an empty list
 * and posts that value as type in a JSON body. On success the response sets the page title, and
 * its content items replace the list rows, each tagged by contentType as row type 1 or 2.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zzproduct.BaseEntity;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.mvp.model.bean.WorkerRuleBean;
import com.example.zzproduct.mvp.view.adapter.AdApterWorkerRule;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class WorkerRuleActivity extends MBaseActivity {
    ImageView iv_back;
    TextView title;
    RecyclerView rv_worker_rule;
    /**
     * Starts with an empty list. It is replaced only when the response has content.
     */
    private AdApterWorkerRule adApterWorkerRule;
    private String type = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(iv_back)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> finish()));
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        rv_worker_rule.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adApterWorkerRule = new AdApterWorkerRule(new ArrayList<>());
        rv_worker_rule.setAdapter(adApterWorkerRule);
        // The extra is sent unchanged as the request's type.
        type = getIntent().getStringExtra("data");
        getData(type);
    }

    private void getData(String strings) {
        RxHttp.postJson("/zwx-system/sysSalesmanSetting/getRecruitSalesmanRuleApp")
                .add("type",strings)
                .asObject(WorkerRuleBean.class)
                .doOnSubscribe(disposable -> {

                })
                .as(RxLife.asOnMain(this))  //感知生命周期,不脱离RxLife不会导致内存泄漏
                .subscribe(result -> {
                    // Success needs code 200 and isSuccess. Otherwise the server message is
                    // toasted and the title stays as the layout set it.
                    if (result.getCode() == 200 && result.isSuccess()) {
                        title.setText(result.getData().getTitle());
                        // Empty content leaves the list with its initial empty rows.
                        if (result.getData().getContent().size() != 0) {
                            adApterWorkerRule.setNewData(processData(result.getData().getContent()));
                        }
                    } else {
                        TShow.showShort(result.getMsg());
                    }
                }, (OnError) this::showGetDataError);
    }
    private void showGetDataError(ErrorInfo errorInfo) throws Exception {
        TShow.showShort(errorInfo.getErrorMsg());
    }
    /**
     * Keeps the order of the items and maps contentType 1 to row type 1 and 2 to row type 2. Any
     * other contentType is dropped, so types [1, 3, 2] give two rows.
     */
    private List<BaseEntity> processData(Object object) {
        List<WorkerRuleBean.DataBean.ContentBean> beans = (List<WorkerRuleBean.DataBean.ContentBean>) object;
        List<BaseEntity> list = new ArrayList<>();
        for (int i =0;i < beans.size();i++) {
            if (beans.get(i).getContentType() == 1) {
                list.add(new BaseEntity(1,beans.get(i)));
            } else if (beans.get(i).getContentType() == 2) {
                list.add(new BaseEntity(2,beans.get(i)));
            }
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_rule;
    }
}
