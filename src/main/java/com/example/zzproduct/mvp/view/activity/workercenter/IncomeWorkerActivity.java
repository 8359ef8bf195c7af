/*
 * Shows the worker's accumulated income: a title bar with a back button and six TextViews. Three
 * show the user's own order count, estimated income and received income, and three show the same
 * for the team. initVariables fetches the figures once with a GET request and writes them on the
 * main thread; nothing in this class refreshes them afterwards.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.mvp.model.bean.InfoWorkerBean;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class IncomeWorkerActivity extends MBaseActivity {
    TextView title;
    ImageView iv_back;
    TextView tv_pay_num;
    TextView tv_future_income;
    TextView tv_finish_income;
    TextView tv_pay_num_team;
    TextView tv_future_income_team;
    TextView tv_finish_income_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("累计收益");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Taps on the back icon are throttled to one per second and close the screen.
        addDisposable(RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }));
    }


    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // RxLife.asOnMain delivers the result on the main thread and ties the request to this
        // activity's lifecycle, so the TextView writes run on the UI thread.
        RxHttp.get("/zwx-order/bizextendorderrecord/earnPage")
                .asObject(InfoWorkerBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(homeBean -> {
                    // Both conditions must hold, code 200 and isSuccess; otherwise the server's
                    // message is toasted and the six views keep their layout text. Money values
                    // get a ￥ prefix, while order counts are set without one.
                    if (homeBean.getCode() == 200 && homeBean.isSuccess()) {
                        tv_pay_num.setText(homeBean.getData().getPersonOrderNum());
                        tv_future_income.setText("￥" + homeBean.getData().getPersonEstimateIncome());
                        tv_finish_income.setText("￥" + homeBean.getData().getPersonHadIncomeAmount());

                        tv_pay_num_team.setText(homeBean.getData().getTermOrderNum());
                        tv_future_income_team.setText("￥" + homeBean.getData().getTermEstimateIncome());
                        tv_finish_income_team.setText("￥" + homeBean.getData().getTermHadIncomeAmount());
                    } else {
                        TShow.showShort(homeBean.getMsg());
                    }
                }, (OnError) (ErrorInfo error) -> {
                    // Network and parse failures reach this handler instead, which toasts the
                    // error message and leaves the views unchanged.
                    TShow.showShort(error.getErrorMsg());
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_worker;
    }
}
