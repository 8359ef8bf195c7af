/*
 * Shows one salesperson's profile and figures. The profile comes only from intent extras: avatar,
 * salesmanname, applytime and linkphone. The phone is shown partly masked, but the call button
 * dials the unmasked linkphone extra. initVariables also requests the figures for the id extra and
 * fills nine counters in three rows: day, month and total values. Because initVariables writes to
 * bound views, those views must be bound before it runs.
 */
package com.example.zzproduct.mvp.view.activity.workercenter;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.example.zzproduct.MBaseActivity;
import com.example.zzproduct.R;
import com.example.zzproduct.api.exception.ErrorInfo;
import com.example.zzproduct.api.exception.OnError;
import com.example.zzproduct.app.GlideApp;
import com.example.zzproduct.mvp.model.bean.WorkerDetailBean;
import com.example.zzproduct.utils.CircleBitmapTarget;
import com.example.zzproduct.utils.TShow;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;
import com.evrolix.libutil.IntentUtils;

import java.util.concurrent.TimeUnit;

import org.jsoup.helper.StringUtil;

import rxhttp.wrapper.param.RxHttp;

public class WoerkerDetailActivity extends MBaseActivity {
    TextView title;
    ImageView iv_back;
    ImageView iv_worker_detail_head;
    TextView tv_worker_detail_name;
    TextView tv_worker_detail_phone;
    TextView tv_worker_applytime;
    TextView tv_saler_num;
    TextView tv_pay_num;
    TextView tv_total_money;
    TextView tv_week_saler_num;
    TextView tv_week_pay_num;
    TextView tv_week_total_money;
    TextView tv_total_saler_num;
    TextView tv_total_pay_num;
    TextView tv_total_total_money;
    TextView tv_call;
    /**
     * Holds only the display copy of the number, masked in initVariables; dialing never reads it.
     */
    private String phone=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        title.setText("详情");

    }

    @Override
    public void initListener() {
        super.initListener();
        // Both clicks are throttled to the first tap per second, so a double tap cannot finish
        // twice or open the dialer twice.
        addDisposable(RxView.clicks(iv_back)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(o -> finish()),
                RxView.clicks(tv_call)
                        .throttleFirst(1,TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // Reads linkphone from the intent again, so the dialer gets the full
                            // number rather than the masked phone field.
                            startActivity(IntentUtils.getDialIntent(getIntent().getStringExtra("linkphone")));
                        }));
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Loads the avatar as a bitmap, crops it to a circle and shows bg_empty_img if the load
        // fails.
        GlideApp.with(this).asBitmap()
                .load(getIntent().getStringExtra("avatar"))
                .error(R.mipmap.bg_empty_img)
                .apply(RequestOptions.circleCropTransform())
                .into(new CircleBitmapTarget(iv_worker_detail_head));
        tv_worker_detail_name.setText(getIntent().getStringExtra("salesmanname"));
        tv_worker_applytime.setText(getIntent().getStringExtra("applytime"));
        phone = getIntent().getStringExtra("linkphone");
        // Masks digits 4-7, for example "13812345678" becomes "138****5678". Numbers shorter
        // than 7 characters are shown unmasked.
        if (!StringUtil.isBlank(phone) && phone.length() >= 7) {
            phone = phone.substring(0,3) + "****" + phone.substring(7,phone.length());
        }
        tv_worker_detail_phone.setText(phone);
        // Appends the id extra to the path. On success nine values fill the counters; on any other
        // result the server message is toasted.
        RxHttp.get("/zwx-order/bizextendorderrecord/salesman/data/" + getIntent().getStringExtra("id"))
                .asObject(WorkerDetailBean.class)
                .doOnSubscribe(disposable -> {

                })
                .as(RxLife.asOnMain(this))  //感知生命周期,不脱离RxLife不会导致内存泄漏
                .subscribe(result -> {
                    // Success needs both code 200 and isSuccess. Otherwise the counters keep their
                    // layout defaults.
                    if (result.getCode() == 200 && result.isSuccess()) {
                        tv_saler_num.setText(result.getData().getDaySalesmanNum());
                        tv_pay_num.setText(result.getData().getDayOrderNum());
                        tv_total_money.setText(result.getData().getDayEstimatedAmount());
                        // The tv_week_* views receive the month figures, not weekly ones.
                        tv_week_saler_num.setText(result.getData().getMonthSalesmanNum());
                        tv_week_pay_num.setText(result.getData().getMonthOrderNum());
                        tv_week_total_money.setText(result.getData().getMonthEstimatedAmount());
                        tv_total_saler_num.setText(result.getData().getTotalSalesmanNum());
                        tv_total_pay_num.setText(result.getData().getTotalOrderNum());
                        tv_total_total_money.setText(result.getData().getTotalEstimatedAmount());
                    } else {
                        TShow.showShort(result.getMsg());
                    }
                }, (OnError) this::showInitError);
    }
    /**
     * Request or parsing failures arrive here through OnError and are shown as a toast.
     */
    private void showInitError(ErrorInfo errorInfo) throws Exception {
        TShow.showShort(errorInfo.getErrorMsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woerker_detail;
    }
}
