/*
 * Shows one member's detail page, built from values passed in the launching Intent and from two
 * statistics requests. initVariables fills the avatar, name, apply time and a masked phone from
 * extras, and shows or hides twolayout from the IsSalesman extra. It then issues two independent
 * GET requests keyed by the id extra, whose replies fill two sets of counters. onViewClicked,
 * wired by SalerDetailActivity$$ViewBinder, switches between the jingxiaoshang and yewuyuan
 * panels, and the call button dials the unmasked number.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.SalerDetailBean;
import com.example.zzproduct.mvp.model.bean.WorkerDetailBean;
import com.example.zzproduct.utils.CircleBitmapTarget;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.IntentUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class SalerDetailActivity extends MBaseActivity {
    /**
     * Package-private so SalerDetailActivity$$ViewBinder can assign these views directly.
     */
    TextView title;
    ImageView iv_back;
    ImageView iv_worker_detail_head;
    TextView tv_worker_detail_name;
    TextView tv_worker_detail_phone;
    TextView tv_worker_applytime;
    TextView tv_saler_num;
    TextView tv_total_money;
    TextView tv_week_saler_num;
    TextView tv_week_total_money;
    TextView tv_total_saler_num;
    TextView tv_total_total_money;
    TextView tv_call;
    TextView jingxiaoshangtext;
    View jingxiaoshangview;
    RelativeLayout jingxiaoshanglayout;
    TextView yewuyuantext;
    View yewuyuanview;
    RelativeLayout yewuyuanlayout;
    LinearLayout jingxiaoshangtongjilayout;
    TextView salernum1;
    TextView orderNum1;
    TextView yuguzhi1;
    TextView salernum2;
    TextView orderNum2;
    TextView yuguzhi2;
    TextView salernum3;
    TextView orderNum3;
    TextView yuguzhi3;
    TextView tvWorkerApplytime2;
    LinearLayout yewuyuantongjilayout;
    LinearLayout twolayout;
    /**
     * Read from the IsSalesman extra; the string "0" hides twolayout and any other value shows it.
     */
    private String IsSalesman;
    /**
     * Holds the masked form after initVariables, so it cannot be used for dialing.
     */
    private String phone=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_woerker_saler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title.setText("详情");
    }

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(
                RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> finish())
                ,RxView.clicks(tv_call).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> startActivity(IntentUtils.getDialIntent(getIntent().getStringExtra("linkphone"))))
        );
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Loads the avatar as a bitmap cropped to a circle; a failed load shows bg_empty_img
        // instead.
        GlideApp.with(this)
                .asBitmap()
                .load(getIntent().getStringExtra("avatar"))
                .error(R.mipmap.bg_empty_img)
                .apply(RequestOptions.circleCropTransform())
                .into(new CircleBitmapTarget(iv_worker_detail_head));
        tv_worker_detail_name.setText(getIntent().getStringExtra("salesmanname"));
        tv_worker_applytime.setText(getIntent().getStringExtra("applytime"));
        tvWorkerApplytime2.setText(getIntent().getStringExtra("applytime"));
       IsSalesman =  getIntent().getStringExtra("IsSalesman");
       if (IsSalesman.equals("0")){
           twolayout.setVisibility(View.GONE);
       }else {
           twolayout.setVisibility(View.VISIBLE);

       }
        phone = (getIntent().getStringExtra("linkphone"));
        // Blank, null or shorter than seven character numbers are shown as given. Otherwise the
        // first three characters and everything from index 7 on are kept around four stars, so a
        // value of seven or more characters such as 12345678901 becomes 123****8901.
        if (!StringUtil.isBlank(phone) && phone.length() >= 7) {
            String s1 = phone.substring(0, 3);
            String s2 = phone.substring(7, phone.length());
            phone=s1+"****"+s2;
        }
        tv_worker_detail_phone.setText(phone);
        // The id extra is appended unchanged to both request paths.
        String id = getIntent().getStringExtra("id");
        // Store-level counts: day, month and total order number and amount. Only a reply with code
        // 200 and isSuccess true fills the labels. Any other reply shows its msg, and a transport
        // or parse failure shows the ErrorInfo message.
        RxHttp.get("/zwx-order/bizextendorderrecord/store/data/"+id)
                .asObject(SalerDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))                               //感知生命周期，并在结束时自动切断请求,不调用不会有任何效果
                .subscribe(s -> {
                    // Replies arrive on the main thread through RxLife.asOnMain, which lets these
                    // setText calls touch views directly.
                    if (s.getCode() == 200 && s.isSuccess()) {
                        tv_saler_num.setText(s.getData().getDayOrderNum());
                        tv_total_money.setText(s.getData().getDayOrderAmount());
                        // The tv_week_* labels receive the month figures.
                        tv_week_saler_num.setText(s.getData().getMonthOrderNum());
                        tv_week_total_money.setText(s.getData().getMonthOrderAmount());
                        tv_total_saler_num.setText(s.getData().getTotalOrderNum());
                        tv_total_total_money.setText(s.getData().getTotalOrderAmount());
                    } else {
                        TShow.showShort(s.getMsg());
                    }
                }, (OnError) (ErrorInfo info) -> TShow.showShort(info.getErrorMsg()));
        // Runs alongside the store request, with no ordering between the two. Its reply fills the
        // salernum, orderNum and yuguzhi rows 1, 2 and 3 with the day, month and total figures,
        // using the same success and error rules.
        RxHttp.get("/zwx-order/bizextendorderrecord/salesman/data/"+id)
                .asObject(WorkerDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .as(RxLife.asOnMain(this))                               //感知生命周期，并在结束时自动切断请求,不调用不会有任何效果
                .subscribe(s -> {
                    if (s.getCode() == 200 && s.isSuccess()) {
                        salernum1.setText(s.getData().getDaySalesmanNum());
                        orderNum1.setText(s.getData().getDayOrderNum());
                        yuguzhi1.setText(s.getData().getDayEstimatedAmount());
                        salernum2.setText(s.getData().getMonthSalesmanNum());
                        orderNum2.setText(s.getData().getMonthOrderNum());
                        yuguzhi2.setText(s.getData().getMonthEstimatedAmount());
                        salernum3.setText(s.getData().getTotalSalesmanNum());
                        orderNum3.setText(s.getData().getTotalOrderNum());
                        yuguzhi3.setText(s.getData().getTotalEstimatedAmount());
                    } else {
                        TShow.showShort(s.getMsg());
                    }
                }, (OnError) (ErrorInfo info) -> TShow.showShort(info.getErrorMsg()));

    }

    /**
     * Called by the binder's click listeners on jingxiaoshanglayout and yewuyuanlayout. The chosen
     * header gets color ff_4444 and its indicator view, while the other goes gray_99 with its
     * indicator gone, and only the matching statistics layout stays visible. Any other view id
     * changes nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jingxiaoshanglayout:
                jingxiaoshangtext.setTextColor(getResources().getColor(R.color.ff_4444));
                yewuyuantext.setTextColor(getResources().getColor(R.color.gray_99));
                jingxiaoshangview.setVisibility(View.VISIBLE);
                yewuyuanview.setVisibility(View.GONE);
                jingxiaoshangtongjilayout.setVisibility(View.VISIBLE);
                yewuyuantongjilayout.setVisibility(View.GONE);
                break;
            case R.id.yewuyuanlayout:
                // Mirror of the case above, with the roles of the two panels swapped.
                jingxiaoshangtext.setTextColor(getResources().getColor(R.color.gray_99));
                yewuyuantext.setTextColor(getResources().getColor(R.color.ff_4444));
                jingxiaoshangview.setVisibility(View.GONE);
                yewuyuanview.setVisibility(View.VISIBLE);
                jingxiaoshangtongjilayout.setVisibility(View.GONE);
                yewuyuantongjilayout.setVisibility(View.VISIBLE);
                break;
        }
    }



}
